/*
 * Registers the user in one tournament. start asks the server for the user's balance, then shows
 * the registration dialog with what the user may pay with (cash, tickets held for the tournament,
 * points) and, where the tournament asks for one, its table password. The choice goes to the
 * server; its answer ends the helper: success records the registration with the tournaments
 * manager, an error is shown to the user. The listener hears the result once. Sending the user to
 * the cashier (too little cash) and cancelling end it too.
 */
package com.zenrino.poker.pg.session;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.ui.dialog.RegisterToMtctDialogPresenter;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctRegType;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.cashgame.pg.PGCashRequestUserBalanceHelper;
import com.zenrino.poker.pg.session.vo.MtctRegisterProposalVo;
import com.zenrino.poker.pg.session.vo.MtctRegistrationVo;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.ThreadUtils;

import messages.RequestMTCTRegister;
import messages.ResponseMTCTRegister;

/**
 * Registers as a message handler through handlerList and is the callback for both the balance
 * request and the registration dialog, so it drives one registration from start to finish.
 */
public class TournamentRegistrationHelper extends BaseMessagesHandler
        implements PGCashRequestUserBalanceHelper.Listener, RegisterToMtctDialogPresenter.Listener {

    /**
     * SUCCESS comes only from a zero error code, FAILED from a failed balance request or a server
     * error, CANCELED from the dialog, and CANCELED_SHOW_CASHIER when the user picks the cashier
     * in the dialog.
     */
    public enum Result {
        SUCCESS, FAILED, CANCELED, CANCELED_SHOW_CASHIER
    }

    /**
     * Called on the main thread and at most once per helper, because finish ignores every call
     * after the first.
     */
    public interface Listener {
        void onRegistrationHelperFinished(TournamentRegistrationHelper registrationHelper, Result result, int targetMultiplier, int targetItem);
    }

    private final AppContext appContext;
    private final PokerActivityState state;
    private final PGMtctLobbyEntry lobbyEntry;
    private final Listener listener;
    /**
     * Shared with the balance helper built in start. start registers the whole list with the
     * backend and finish unregisters it, so both handlers stop receiving messages together.
     */
    private final BaseMessageHandlerList handlerList;
    private PGCashRequestUserBalanceHelper balanceHelper;
    /**
     * Set when the user picks a buy-in, and read when a success response creates the registration
     * record.
     */
    private MtctRegType regType;
    /**
     * Guards finish, so a response or a dialog callback that arrives after the helper has ended
     * does not notify the listener twice.
     */
    private boolean finished;

    /**
     * Private, so helpers are built through forMtct, which picks the backend domain.
     */
    private TournamentRegistrationHelper(AppContext appContext, PokerActivityState state, PGMtctLobbyEntry lobbyEntry, Listener listener,
                                         BaseMessageHandlerList handlerList) {
        super(handlerList);
        this.appContext = appContext;
        this.state = state;
        this.lobbyEntry = lobbyEntry;
        this.listener = listener;
        this.handlerList = handlerList;
    }

    public static TournamentRegistrationHelper forMtct(AppContext appContext, PokerActivityState state, PGMtctLobbyEntry lobbyEntry, Listener listener) {
        // REAL money uses the Real domain; every other money type uses Play.
        IPGPokerBackend.Domain domain = lobbyEntry.getMoneyType() == PokerGameMoneyType.REAL ? IPGPokerBackend.Domain.Real : IPGPokerBackend.Domain.Play;
        return new TournamentRegistrationHelper(appContext, state, lobbyEntry, listener, new BaseMessageHandlerList(domain, 0));
    }

    /**
     * The list is registered before the balance request is sent, so the reply already has a
     * handler to reach.
     */
    public void start() {
        appContext.sessionState().backend().registerMessageHandler(handlerList);
        balanceHelper = new PGCashRequestUserBalanceHelper(handlerList, this);
        balanceHelper.requestUserBalance(appContext.sessionState().getUserId(), this);
    }

    @Override
    public void onUserBalanceSuccess(PGCashRequestUserBalanceHelper helper, long realMoney, long realMoneyGc, long playMoney) {
        // Only the answer to the request is wanted; balances the server sends later are not.
        handlerList.removeHandler(helper);
        // A REAL tournament offers the real-money balance; any other tournament offers the
        // play-money balance.
        final MtctRegisterProposalVo proposal = buildProposal(lobbyEntry.getMoneyType() == PokerGameMoneyType.REAL ? realMoney : playMoney);
        // Builds the proposal on the calling thread, then shows the dialog on the main thread.
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                state.showDialog(new RegisterToMtctDialogPresenter(lobbyEntry.getEntryName(), proposal, TournamentRegistrationHelper.this));
            }
        });
    }

    @Override
    public void onUserBalanceFailed(PGCashRequestUserBalanceHelper helper) {
        // The general failure text is shown, because no balance means the dialog cannot be
        // offered.
        showError(ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_registration_failed));
        finish(Result.FAILED);
    }

    /**
     * Combines the tournament template with the user's balances. freeRollBalance is the ticket
     * count the backend data holds for this tournament id, and fppBalance is the last points
     * balance the tournaments manager received. Fields not set here keep their Java defaults (0,
     * false or null).
     */
    MtctRegisterProposalVo buildProposal(long balance) {
        PGMtctLobbyEntry.Template template = lobbyEntry.getTemplate();
        MtctRegisterProposalVo proposal = new MtctRegisterProposalVo();
        proposal.mtctId = lobbyEntry.getMtctId();
        proposal.name = lobbyEntry.getEntryName();
        proposal.moneyType = lobbyEntry.getMoneyType();
        proposal.tournamentCatogory = template.category.getServerId();
        proposal.lobbyBuyIn = template.buyIn;
        proposal.lobbyBuyInEntryFee = template.entryFee;
        proposal.lobbyBountyAmount = template.bountyAmount;
        proposal.buyInType = template.buyInType;
        proposal.isFreerollOnly = template.freerollOnly;
        proposal.fppBuyIn = template.fppBuyIn;
        proposal.balance = balance;
        proposal.freeRollBalance = appContext.sessionState().backendDataState().getFreeRollCount(lobbyEntry.getMtctId());
        proposal.fppBalance = appContext.sessionState().tournamentsManager().getFppBalance();
        proposal.isPasswordProtected = template.passwordProtected;
        proposal.isRealNameGame = template.realNameGame;
        proposal.prizeType = template.prizeType;
        proposal.maxSeats = template.maxSeats;
        proposal.useLRCloseConfig = template.useLRCloseConfig;
        proposal.lateRegistrationTillLevel = template.lateRegistrationTillLevel;
        // Both currency codes are the game currency, so this converter only formats amounts and
        // does not convert them.
        proposal.currencyConverter = ToolBox.currencyConverter(appContext,
                ToolBox.gameCurrencyNumberFormatter(appContext, lobbyEntry.getMoneyType(), lobbyEntry.getGameCurrencyCode()),
                lobbyEntry.getGameCurrencyCode(), lobbyEntry.getGameCurrencyCode());
        String fixedCurrencyCode = appContext.appConfig().getFixCurrencyCode();
        // A second, converting view is added only for real money when the app config names a fixed
        // currency. For example, with a fixed code set, amounts in the game currency are also
        // shown converted into that code.
        if (fixedCurrencyCode != null && lobbyEntry.getMoneyType() == PokerGameMoneyType.REAL) {
            proposal.fixedCurrencyCode = fixedCurrencyCode;
            proposal.fixedCurrencyConverter = ToolBox.currencyConverter(appContext,
                    ToolBox.gameCurrencyNumberFormatter(appContext, lobbyEntry.getMoneyType(), fixedCurrencyCode),
                    lobbyEntry.getGameCurrencyCode(), fixedCurrencyCode);
        }
        return proposal;
    }

    @Override
    public void onBuyInResult(RegisterToMtctDialogPresenter presenter, MtctBuyInType buyInType, long amount, String tablePassword, MtctRegType regType) {
        // The registration type is derived from the chosen buy-in type and kept until the server
        // answers.
        this.regType = MtctRegType.fromBuyInType(buyInType);
        // The helper stays open after sending and ends only when onResponseMTCTRegister sees the
        // answer for this tournament.
        send(new RequestMTCTRegister(lobbyEntry.getMtctId(), buyInType.getServerId(), amount, tablePassword));
    }

    @Override
    public void onBuyInOpenCashier(RegisterToMtctDialogPresenter presenter) {
        // Ends without any server request; what happens at the cashier is up to the listener.
        finish(Result.CANCELED_SHOW_CASHIER);
    }

    @Override
    public void onBuyInCanceled(RegisterToMtctDialogPresenter presenter) {
        finish(Result.CANCELED);
    }

    @MessageHandlerTag
    public void onResponseMTCTRegister(ResponseMTCTRegister response) {
        // A response for another tournament is ignored, and the helper keeps waiting for its own.
        if (response.getMtctId() != lobbyEntry.getMtctId()) {
            return;
        }
        if (response.getErrorCode() == 0) {
            // addRegistration stores by tournament id, so this replaces any earlier record for the
            // same tournament.
            appContext.sessionState().tournamentsManager().addRegistration(
                    new MtctRegistrationVo(lobbyEntry.getMtctId(), lobbyEntry.getEntryName(), lobbyEntry.getStartTime(), regType));
            finish(Result.SUCCESS);
        } else {
            // The error text is queued before finish, so the user sees why registration failed.
            showError(registrationErrorText(response.getErrorCode()));
            finish(Result.FAILED);
        }
    }

    /**
     * The server's registration error codes: 1 wrong table password, 2 not enough funds, 3
     * registration closed; any other code is a general failure.
     */
    static String registrationErrorText(int errorCode) {
        // For example, code 2 gives the no-funds text, and a code such as 9 falls through to the
        // general failure text.
        switch (errorCode) {
            case 1:
                return ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_registration_wrong_password);
            case 2:
                return ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_registration_no_funds);
            case 3:
                return ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_registration_closed);
            default:
                return ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_registration_failed);
        }
    }

    /**
     * Posts the popup to the main thread with the registration title, so it can be called from the
     * message thread.
     */
    private void showError(final String text) {
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                state.showDialog(BasicMessagePopupPresenter.okDialog(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourny_reg_register_title), text));
            }
        });
    }

    private void finish(final Result result) {
        if (finished) {
            return;
        }
        finished = true;
        // After this, neither this helper nor its balance helper receives server messages.
        appContext.sessionState().backend().unregisterMessageHandler(handlerList);
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                // targetMultiplier and targetItem are always 0 from this helper.
                listener.onRegistrationHelperFinished(TournamentRegistrationHelper.this, result, 0, 0);
            }
        });
    }
}
