/*
 * Handles the on/off gameplay settings and the auto-rebuy option of the table info menu. Each
 * toggle callback writes the new value into the shared settingsVo and forwards a
 * TableGameSettingsDataChangeVo to the data-change listener. The reward-surfacing toggles also
 * update the PGCommonUserMessagesHandlerComponent, and the raise-bar toggle is tracked.
 * attachToContainer and refreshMenuItemState push current values into the container: the former
 * mostly from settingsVo, the latter from the session's game settings. Auto-rebuy goes straight to
 * the game table entry, so setGameTableEntry must run before attachToContainer or
 * rebuyToMaxAutoChanged for it to take effect. The theme-style callbacks are empty here.
 */
package com.zenrino.poker.tableinfo.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.components.PGCommonUserMessagesHandlerComponent;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.state.SessionState;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo.GameSettingsId;
import com.zenrino.poker.fastforward.manager.PoolGameTableEntry;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;
import com.zenrino.trackers.impl.Tracker;

import messages.RequestAutoRebuyOn;
import messages.RequestAutorebuyOff;

public class PortraitTableInfoMenuItemSettingsState extends TableInfoMenuItemSettingsState {

    /**
     * Used by both attachToContainer and rebuyToMaxAutoChanged; while it is null, auto-rebuy
     * changes are dropped.
     */
    private IGameTableEntry gameTableEntry;

    public PortraitTableInfoMenuItemSettingsState(GameSettingsVo settingsVo) {
        super(settingsVo);
    }

    @Override
    public void setGameTableEntry(IGameTableEntry gameTableEntry) {
        this.gameTableEntry = gameTableEntry;
    }

    @Override
    public void attachToContainer(ITableInfoTabMenuContainer container) {
        super.attachToContainer(container);
        // Seeded from settingsVo after super.attachToContainer; the two reward-surfacing flags
        // below come from the session settings instead.
        this.container.raiseBarAutoConfirmChanged("", settingsVo.isRaiseBarEnabled());
        this.container.throwAnimAutoConfirmChanged("", settingsVo.isThrowAnimEnabled());
        this.container.rabbitFeatureAutoConfirmChanged("", settingsVo.isRabbitFeatureEnabled());
        this.container.displayBigBlindsConfirmChanged("", settingsVo.isDisplayBigBlindsEnabled());

        // The reward-surfacing controls are seeded only when a session exists; otherwise this call
        // leaves them untouched.
        SessionState sessionState = BaseApplicationController.instance().appContext().sessionState();
        if (sessionState != null) {
            GameSettingsVo gameSettings = sessionState.userSettings().gameSettings();
            this.container.rewardSurfacingAutoConfirmChanged("", gameSettings.isRewardSurfacingFeatureEnabled());
            this.container.rewardSurfacingNudgeAutoConfirmChanged("", gameSettings.isRewardSurfacingNudgeFeatureEnabled());
        }
        this.container.setGameTableEntry(gameTableEntry);
    }

    public void refreshMenuItemState() {
        // Re-syncs all six toggles from the live session settings; it is skipped when there is no
        // session, no container or no game settings.
        SessionState sessionState = BaseApplicationController.instance().appContext().sessionState();
        if (sessionState != null) {
            GameSettingsVo gameSettings = sessionState.userSettings().gameSettings();
            if (container != null && gameSettings != null) {
                container.raiseBarAutoConfirmChanged("", gameSettings.isRaiseBarEnabled());
                container.throwAnimAutoConfirmChanged("", gameSettings.isThrowAnimEnabled());
                container.rabbitFeatureAutoConfirmChanged("", gameSettings.isRabbitFeatureEnabled());
                container.rewardSurfacingAutoConfirmChanged("", gameSettings.isRewardSurfacingFeatureEnabled());
                container.rewardSurfacingNudgeAutoConfirmChanged("", gameSettings.isRewardSurfacingNudgeFeatureEnabled());
                container.displayBigBlindsConfirmChanged("", gameSettings.isDisplayBigBlindsEnabled());
            }
        }
    }

    @Override
    public void raiseBarAutoConfirmChanged(boolean value) {
        settingsVo.setRaiseBarEnabled(value);
        TableGameSettingsDataChangeVo dataChange = new TableGameSettingsDataChangeVo(GameSettingsId.RAISE_BAR, null,
                value, null);
        // Tracking happens before the listener is notified, so it is recorded even when no
        // listener is registered.
        Tracker.trackSetRaise(value);
        notifyDataChangedToTable(dataChange);
    }

    @Override
    public void throwAnimAutoConfirmChanged(boolean value) {
        settingsVo.setThrowAnimEnabled(value);
        notifyDataChangedToTable(new TableGameSettingsDataChangeVo(GameSettingsId.THROW_ANIMATION, null,
                value, null));
    }

    @Override
    public void rabbitFeatureAutoConfirmChanged(boolean value) {
        settingsVo.setRabbitFeatureEnabled(value);
        notifyDataChangedToTable(new TableGameSettingsDataChangeVo(GameSettingsId.RABBIT_FEATURE, null, value,
                null));

    }

    @Override
    public void rewardSurfacingAutoConfirmChanged(boolean value) {

        settingsVo.setRewardSurfacingFeatureEnabled(value);
        //Link nudge settings with reward surfacing
        settingsVo.setRewardSurfacingNudgeFeatureEnabled(value);

        // Only one change event, REWARD_SURFACING_FEATURE, is sent although both flags change; the
        // listener gets no separate nudge event.
        notifyDataChangedToTable(new TableGameSettingsDataChangeVo(GameSettingsId.REWARD_SURFACING_FEATURE, null,
                value, null));

        // The handler is looked up by name on every toggle. If it is not registered, the deck
        // update is skipped, but settingsVo and the table have already been updated.
        PGCommonUserMessagesHandlerComponent rsMessageHandler =
            (PGCommonUserMessagesHandlerComponent) BaseApplicationController.
              instance().appContext().sessionState().componentManager()
                .getComponent("PGCommonUserMessagesHandlerComponent");

        if (rsMessageHandler != null) {
            rsMessageHandler.updateRewardsDeckValue(value);
        }
    }

    @Override
    public void rewardSurfacingNudgeAutoConfirmChanged(boolean value) {

        settingsVo.setRewardSurfacingNudgeFeatureEnabled(value);

        notifyDataChangedToTable(new TableGameSettingsDataChangeVo(GameSettingsId.REWARD_SURFACING_NUDGE_FEATURE, null,
                value, null));

        // Same lookup as for the main flag, but this path updates only the nudge value and leaves
        // the reward-surfacing flag as it is.
        PGCommonUserMessagesHandlerComponent rsMessageHandler =
                (PGCommonUserMessagesHandlerComponent) BaseApplicationController.
                        instance().appContext().sessionState().componentManager()
                        .getComponent("PGCommonUserMessagesHandlerComponent");

        if (rsMessageHandler != null) {
            rsMessageHandler.updateRewardsDeckNudgeValue(value);
        }
    }

    @Override
    public void rebuyToMaxAutoChanged(boolean value) {

        // Acts only for pool or cash entries that have a message handler list; any other entry
        // type, or a null entry, makes the call a no-op.
        if (gameTableEntry != null
                && (gameTableEntry instanceof PoolGameTableEntry || gameTableEntry instanceof CashGameTableEntry)
                && gameTableEntry.getBaseMessageHandlerList() != null) {

            // The flag is recorded on the entry before the request goes out. For example, true on
            // a CashGameTableEntry sets its menu flag and sends RequestAutoRebuyOn, while false
            // sends RequestAutorebuyOff.
            if (gameTableEntry instanceof PoolGameTableEntry) {
                ((PoolGameTableEntry) gameTableEntry).setAutoRebuyEnabledOnMenu(value);
            } else if (gameTableEntry instanceof CashGameTableEntry) {
                ((CashGameTableEntry) gameTableEntry).setAutoRebuyEnabledOnMenu(value);
            }

            gameTableEntry.getBaseMessageHandlerList().send(value ? new RequestAutoRebuyOn()
                    : new RequestAutorebuyOff());
        }
    }

    /**
     * Style callbacks are empty in this state, so theme changes made here neither touch settingsVo
     * nor reach the table.
     */
    @Override
    public void onBackCardStyleChanged(GameOptions option) {
    }

    @Override
    public void onFrontCardStyleChanged(GameOptions option) {
    }

    @Override
    public void onTableBackgrndStyleChanged(GameOptions option) {
    }

    @Override
    public void onTableZoomStyleChanged(GameOptions option) {
    }

    private void notifyDataChangedToTable(TableGameSettingsDataChangeVo dataChange) {
        // With no listener registered, the change stays only in settingsVo.
        if (onDataChangeListener != null)
            onDataChangeListener.onGameSettingsUpdated(dataChange);
    }

    @Override
    public void displayBigBlindsChanged(boolean value) {
        // Stores the value and forwards it as DISPLAY_BIG_BLINDS, the flag the container was
        // seeded with through displayBigBlindsConfirmChanged.
        settingsVo.setDisplayBigBlinds(value);
        notifyDataChangedToTable(new TableGameSettingsDataChangeVo(GameSettingsId.DISPLAY_BIG_BLINDS,
                null, value, null));
    }
}
