/*
 * Handles the table-theme options of the table info menu. Four style callbacks (card back, card
 * front, table background, table zoom) write the chosen option into the shared settingsVo, then
 * forward a TableGameSettingsDataChangeVo to the registered data-change listener. On attach, it
 * lets the superclass attach first, seeds the container's toggle controls from settingsVo and
 * hands the container the game table entry. For that reason, setGameTableEntry should be called
 * before attachToContainer. The on/off toggle callbacks are empty here, so toggles change neither
 * settingsVo nor the table.
 */
package com.zenrino.poker.tableinfo.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.state.SessionState;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo.GameSettingsId;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;

public class PortaitTableThemeSettingState extends TableInfoMenuItemSettingsState {

    /**
     * Held only so attachToContainer can pass it on; it stays null until setGameTableEntry runs.
     */
    private IGameTableEntry gameTableEntry;

    public PortaitTableThemeSettingState(GameSettingsVo settingsVo) {
        super(settingsVo);
    }

    @Override
    public void setGameTableEntry(IGameTableEntry gameTableEntry) {
        this.gameTableEntry = gameTableEntry;
    }

    @Override
    public void attachToContainer(ITableInfoTabMenuContainer container) {
        super.attachToContainer(container);
        // Follows super.attachToContainer; each control is seeded from settingsVo, the same object
        // that the style callbacks update.
        this.container.raiseBarAutoConfirmChanged("", settingsVo.isRaiseBarEnabled());
        this.container.throwAnimAutoConfirmChanged("", settingsVo.isThrowAnimEnabled());
        this.container.rabbitFeatureAutoConfirmChanged("", settingsVo.isRabbitFeatureEnabled());
        this.container.rewardSurfacingAutoConfirmChanged("", settingsVo.isRewardSurfacingFeatureEnabled());
        this.container.rewardSurfacingNudgeAutoConfirmChanged("", settingsVo.isRewardSurfacingNudgeFeatureEnabled());
        // Passes whatever entry was set earlier, which is null if setGameTableEntry has not run
        // yet.
        this.container.setGameTableEntry(gameTableEntry);
        this.container.displayBigBlindsConfirmChanged("", settingsVo.isDisplayBigBlindsEnabled());
    }

    public void refreshMenuState() {
        // Reads the live session settings rather than settingsVo. Nothing happens when there is no
        // session, no container or no game settings.
        SessionState sessionState = BaseApplicationController.instance().appContext().sessionState();
        if (sessionState != null) {
            GameSettingsVo gameSettings = sessionState.userSettings().gameSettings();
            if (container != null && gameSettings != null) {
                container.updateCardBackStyle(gameSettings.getCardBackStyle());
                container.updateCardFrontStyle(gameSettings.getCardFrontStyle());
                container.updateTableBckgrndStyle(gameSettings.getTableBckgrndStyle());
                container.updateTableZoomStyle(gameSettings.getTableZoomStyle());
            }
        }
    }

    /**
     * Toggle callbacks do nothing in this state; only the four style options are stored and
     * forwarded.
     */
    @Override
    public void raiseBarAutoConfirmChanged(boolean value) {
    }

    @Override
    public void throwAnimAutoConfirmChanged(boolean value) {
    }

    @Override
    public void rabbitFeatureAutoConfirmChanged(boolean value) {
    }

    @Override
    public void rewardSurfacingAutoConfirmChanged(boolean value) {
    }

    @Override
    public void rewardSurfacingNudgeAutoConfirmChanged(boolean value) {
    }

    @Override
    public void onBackCardStyleChanged(GameOptions option) {
        // The option is stored first, so settingsVo already holds it when the listener is told.
        // For example, picking a back style updates settingsVo and then sends CARD_BACK_ID with
        // that option.
        settingsVo.setCardBackStyle(option);
        notifyDataChangedToTable(new TableGameSettingsDataChangeVo(GameSettingsId.CARD_BACK_ID, option,
                true, null));
    }

    @Override
    public void onFrontCardStyleChanged(GameOptions option) {
        settingsVo.setCardFrontStyle(option);
        notifyDataChangedToTable(new TableGameSettingsDataChangeVo(GameSettingsId.CARD_FRONT_ID, option,
                 true, null));
    }

    @Override
    public void onTableBackgrndStyleChanged(GameOptions option) {
        settingsVo.setTableBckgrndStyle(option);
        notifyDataChangedToTable(new TableGameSettingsDataChangeVo(GameSettingsId.TABLE_BACKGROUND_ID, option,
                true, null));
    }

    @Override
    public void onTableZoomStyleChanged(GameOptions option) {
        settingsVo.setTableZoomStyle(option);
        notifyDataChangedToTable(new TableGameSettingsDataChangeVo(GameSettingsId.TABLE_ZOOM_ID, option,
                true, null));
    }

    private void notifyDataChangedToTable(TableGameSettingsDataChangeVo dataChange) {
        // Without a registered listener, the change stays only in settingsVo and the table is not
        // notified.
        if (onDataChangeListener != null)
            onDataChangeListener.onGameSettingsUpdated(dataChange);
    }

}
