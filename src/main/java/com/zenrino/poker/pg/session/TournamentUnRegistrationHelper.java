/*
 * Unregisters the user from one tournament. start asks the user to confirm; on yes the request
 * (with how the registration was paid, so the refund goes the same way) goes to the server, whose
 * answer ends the helper: success drops the registration from the tournaments manager, an error is
 * shown. The listener hears the result once.
 */
package com.zenrino.poker.pg.session;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.vo.MtctRegType;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.ThreadUtils;

import messages.RequestMTCTUnRegister;
import messages.ResponseMTCTUnRegister;

/**
 * Registers itself with the backend directly, without a handler list, because it sends one request
 * and handles one response type.
 */
public class TournamentUnRegistrationHelper extends BaseMessagesHandler {

    public enum Result {
        SUCCESS, FAILED, CANCELED
    }

    public interface Listener {
        void onUnRegistrationHelperFinished(TournamentUnRegistrationHelper unRegistrationHelper, Result result);
    }

    private final AppContext appContext;
    private final PokerActivityState state;
    private final PGMtctLobbyEntry lobbyEntry;
    /**
     * How the registration was paid; it is sent with the request so the refund goes the same way.
     * It may be null.
     */
    private final MtctRegType regType;
    private final Listener listener;
    /**
     * Guards finish, so the listener hears only one result even if a response arrives after the
     * helper has ended.
     */
    private boolean finished;

    public TournamentUnRegistrationHelper(AppContext appContext, PokerActivityState state, PGMtctLobbyEntry lobbyEntry, MtctRegType regType, Listener listener) {
        // REAL money uses the Real domain; every other money type uses Play.
        super(lobbyEntry.getMoneyType() == PokerGameMoneyType.REAL ? IPGPokerBackend.Domain.Real : IPGPokerBackend.Domain.Play, 0);
        this.appContext = appContext;
        this.state = state;
        this.lobbyEntry = lobbyEntry;
        this.regType = regType;
        this.listener = listener;
    }

    public void start() {
        // The tournament name fills the confirmation question's format string.
        state.showDialog(BasicMessagePopupPresenter.yesNoDialog(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourny_unreg_title),
                String.format(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourny_unreg_question), lobbyEntry.getEntryName()),
                new BasicMessagePopupPresenter.Listener() {
                    @Override
                    public void onBasicMessagePopupResult(BasicMessagePopupPresenter presenter, boolean ok) {
                        if (ok) {
                            // The handler is registered only after the user confirms, so
                            // cancelling sends nothing to the server.
                            appContext.sessionState().backend().registerMessageHandler(TournamentUnRegistrationHelper.this);
                            // A null registration type falls back to CASH before its server id is
                            // taken.
                            send(new RequestMTCTUnRegister(lobbyEntry.getMtctId(), (regType == null ? MtctRegType.CASH : regType).getServerId()));
                        } else {
                            finish(Result.CANCELED);
                        }
                    }
                }));
    }

    @MessageHandlerTag
    public void onResponseMTCTUnRegister(ResponseMTCTUnRegister response) {
        // A response for another tournament is ignored, and the helper keeps waiting for its own.
        if (response.getMtctId() != lobbyEntry.getMtctId()) {
            return;
        }
        if (response.getErrorCode() == 0) {
            // The registration is removed from the session list only once the server confirms it.
            appContext.sessionState().tournamentsManager().removeRegistration(lobbyEntry.getMtctId());
            finish(Result.SUCCESS);
        } else {
            // The failure popup is posted to the main thread because this method runs when the
            // server message arrives.
            ThreadUtils.performOnMainThread(new Runnable() {
                @Override
                public void run() {
                    state.showDialog(BasicMessagePopupPresenter.okDialog(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourny_unreg_title),
                            ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_unregistration_failed)));
                }
            });
            finish(Result.FAILED);
        }
    }

    private void finish(final Result result) {
        if (finished) {
            return;
        }
        finished = true;
        // Stops further unregistration responses from reaching this helper.
        appContext.sessionState().backend().unregisterMessageHandler(this);
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onUnRegistrationHelperFinished(TournamentUnRegistrationHelper.this, result);
            }
        });
    }
}
