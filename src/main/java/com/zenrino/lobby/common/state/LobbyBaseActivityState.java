/*
 * Base of the lobby screens' states. The opening data is the money type (real when none). On
 * attach it hands the lobby view this state as listener and the session's number formatters,
 * shows the spinner until the first list arrives, and puts a back button in the top panel. While
 * the screen is shown (resume to pause) the subclass keeps its lobby model subscribed. Opening a
 * game the lobby cannot open yet says so in a message popup.
 */
package com.zenrino.lobby.common.state;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.mtct.ui.view.ILobbyWithTimeUpdatesViewContainer;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;
import com.zenrino.lobby.ui.container.ILobbyActivityContainer;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.state.view.TopPanelState;
import com.zenrino.ui.view.ITopPanelEventListener;
import com.zenrino.utils.TimerUtils;

public abstract class LobbyBaseActivityState<T> extends PokerActivityState implements IBaseLobbyViewContainer.Listener<T>, ITopPanelEventListener {

    private static final long TIME_UPDATE_MS = 30 * TimerUtils.SECOND;

    private final TopPanelState topPanelState = new TopPanelState(this, this);
    private TimerUtils.Cancelable timeUpdates;
    protected ILobbyActivityContainer container;
    protected IBaseLobbyViewContainer<T> lobbyView;

    protected PokerGameMoneyType moneyType() {
        final PokerGameMoneyType moneyType = getOpeningData();
        return moneyType != null ? moneyType : PokerGameMoneyType.REAL;
    }

    protected NumberFormatterMap formatters() {
        return appContext().sessionState().backendDataState().numberFormatterMap();
    }

    @Override
    protected void onAttached() {
        container = getContainer();
        lobbyView = container.getLobbyView();
        lobbyView.setListener(this);
        lobbyView.setNumberFormatterMap(formatters());
        lobbyView.setSpinnerVisible(true);
        lobbyView.setNoEntryText(ResourcesManager.getString(RR_basepokerapp.string.lobby_no_games_found));
        topPanelState.attachToContainer(container.getTopPanelContainer());
        topPanelState.showBackButton(true);
    }

    @Override
    protected void onDetached() {
        topPanelState.detachFromContainer();
        lobbyView.setListener(null);
        lobbyView = null;
        container = null;
    }

    /**
     * While shown, a lobby whose rows show times refreshes them every half minute.
     */
    @Override
    protected void onResume() {
        startUpdates();
        if (lobbyView instanceof ILobbyWithTimeUpdatesViewContainer) {
            timeUpdates = TimerUtils.delayMS(TIME_UPDATE_MS, true, new TimerUtils.Callback() {
                @Override
                public void onTimer(TimerUtils.Cancelable reference) {
                    if (lobbyView instanceof ILobbyWithTimeUpdatesViewContainer) {
                        ((ILobbyWithTimeUpdatesViewContainer) lobbyView).updateTimeInformation();
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        if (timeUpdates != null) {
            timeUpdates.cancel();
            timeUpdates = null;
        }
        stopUpdates();
    }

    @Override
    protected void onBackPressed() {
        finish();
    }

    @Override
    public boolean onTopPanelButtonPressed(TopPanelButtonId buttonId) {
        if (buttonId == TopPanelButtonId.BACK_BUTTON) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void hideTopPanelViewTwo(boolean hide) {
        if (container != null) {
            container.setTopPanelVisible(!hide);
        }
    }

    /**
     * Registers a lobby model with the session's backend, so its requests reach the server.
     */
    protected void register(BaseMessagesHandler model) {
        appContext().sessionState().backend().registerMessageHandler(model);
    }

    protected void unregister(BaseMessagesHandler model) {
        appContext().sessionState().backend().unregisterMessageHandler(model);
    }

    /**
     * A list arrived: the view takes the session's formatters as they are now (the currencies may
     * have come after the screen opened).
     */
    protected void listArriving() {
        lobbyView.setNumberFormatterMap(formatters());
    }

    /**
     * The list is shown: the spinner goes, and the empty text shows when there is nothing.
     */
    protected void listShown(int size) {
        lobbyView.setSpinnerVisible(false);
        lobbyView.setNoEntryTextVisible(size == 0);
    }

    protected void showGameNotAvailable() {
        showDialog(BasicMessagePopupPresenter.okDialog(activityTitle(), ResourcesManager.getString(RR_basepokerapp.string.lobby_game_not_available)));
    }

    protected abstract void startUpdates();

    protected abstract void stopUpdates();
}
