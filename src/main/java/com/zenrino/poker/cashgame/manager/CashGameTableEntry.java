/*
 * One cash table the user plays, as a state machine like the Spins entry: joining (the table's
 * handler list is registered with the backend and the table is asked for), joined (the table
 * controller with the table, idle-info and extra-data handlers shows it and plays the hands; the
 * free seats are offered until the user picks one, which is asked for with the buy-in),
 * disconnected and closed. Every state, proposal state and entry point shares the lock grandLock. The table views
 * the holders connect share one TableViewBridge, which the controller drives and the proposal
 * center proposes to. Seated, the user may buy more chips (the rebuy offer: the buy-in up to the
 * table's maximum less his stack). Leaving (the leave proposal, quitEntry) sends leave-table,
 * unregisters the handlers and removes the entry from the games manager.
 */
package com.zenrino.poker.cashgame.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.context.settings.UserSettings;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.core.notifications.NotificationGeneric;
import com.zenrino.core.notifications.NotificationListener;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.cashgame.pg.PGCashGameErrorMessageBuilder;
import com.zenrino.poker.cashgame.proposals.cooked.TableActionTakeSeatSitHereProposal;
import com.zenrino.poker.common.pg.PGCommonTableActionHelper;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.fastforward.proposals.state.PoolTableActionBuyInProposalState;
import com.zenrino.poker.common.proposals.pg.PGCommonExtraDataTableMessageHandler;
import com.zenrino.poker.common.proposals.pg.PGCommonInfoOnTableMessageHandler;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.common.proposals.state.TableActionLeaveTableProposalState;
import com.zenrino.poker.common.proposals.state.TableActionToTableControllerProposalState;
import com.zenrino.poker.common.proposals.state.TableActionToasterProposalState;
import com.zenrino.poker.common.proposals.state.TableActionTurnAreaStatusMessageState;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.pg.handlers.cashtable.PGTableMessageHandler;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.TableViewBridge;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.BasicStateMachine;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.TimerUtils;

import messages.AddPlayer;
import messages.RemovePlayer;
import messages.RequestRebuy;
import messages.RequestJoinTable;
import messages.ResponseJoinTable;

/**
 * Besides acting as the games manager's entry, it listens to its own leave proposal, to user
 * settings changes and to its table's handler list. Each of these callbacks takes grandLock before
 * it touches the state.
 */
public class CashGameTableEntry extends BasicStateMachine.Machine<CashGameTableEntry.State>
        implements IGameTableEntry, TableActionLeaveTableProposalState.Listener, NotificationListener<NotificationGeneric>, BaseMessageHandlerList.Listener {

    /**
     * Each state keeps the entry and its lock, so state code and entry code serialise on one
     * monitor. switchToState passes this state as the one being switched from.
     */
    abstract static class State extends BasicStateMachine.State {
        protected final CashGameTableEntry gameEntry;
        protected final Object grandLock;

        State(CashGameTableEntry gameEntry) {
            this.gameEntry = gameEntry;
            this.grandLock = gameEntry.grandLock;
        }

        protected void switchToState(State newState) {
            gameEntry.switchToState(this, newState);
        }

        /**
         * The server's answer to a join request; states that asked for nothing ignore it.
         */
        void onJoinResponse(ResponseJoinTable response) {
        }
    }

    /**
     * Asks the server to watch the table; its answer either joins the table or, refused, closes
     * the entry with the reason.
     */
    static class JoiningState extends State {
        JoiningState(CashGameTableEntry gameEntry) {
            super(gameEntry);
        }

        @Override
        protected void onEnter() {
            // JOINING replaces the CONNECTING message set in the constructor. The request asks for
            // amount 0 at seat WATCH, and its answer reaches onJoinResponse through joinHandler.
            gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.JOINING);
            gameEntry.compositeHandler.send(new RequestJoinTable(gameEntry.tableInfo.getTableId(), 0, gameEntry.screenName(), RequestJoinTable.WATCH));
        }

        @Override
        void onJoinResponse(ResponseJoinTable response) {
            // A refused watch request ends the entry: the text is kept for getJoinError, and
            // closeTableEntry also removes the entry from the games manager. A refused seat in
            // JoinedState does not close the entry.
            if (response.getErrorCode() != 0) {
                gameEntry.joinError = ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join);
                gameEntry.closeTableEntry();
                return;
            }
            switchToState(new JoinedState(gameEntry));
        }
    }

    /**
     * At the table: the controller shows it and plays the hands. Until the user sits down the
     * entry offers the free seats (sit here); a seat the user picks is asked for with the buy-in.
     */
    static class JoinedState extends State {
        JoinedState(CashGameTableEntry gameEntry) {
            super(gameEntry);
        }

        @Override
        protected void onEnter() {
            // The controller must exist before offerSeatIfAllowed, which reads the seats from
            // tableController and returns false while it is null.
            gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.WAITING_FOR_NEXT_HAND);
            gameEntry.joinedTableCreateController();
            gameEntry.offerSeatIfAllowed();
        }

        @Override
        protected void onLeave() {
            // The offers go first because their proposals still read tableController. rebuyState
            // is nulled so that a later seat gets a fresh rebuy offer. The controller and its
            // handlers are dropped last.
            gameEntry.withdrawSeatOffer();
            if (gameEntry.rebuyState != null) {
                gameEntry.center.removeProposalState(gameEntry.rebuyState);
                gameEntry.rebuyState = null;
            }
            gameEntry.disconnectTableController();
        }

        /**
         * Seated, or refused (the seat was taken meanwhile, the buy-in too high...): the toaster tells
         * why and the free seats are offered again.
         */
        @Override
        void onJoinResponse(ResponseJoinTable response) {
            // Every answer ends the pending request; otherwise seatRequested would block
            // offerSeatIfAllowed for good.
            gameEntry.seatRequested = false;
            // A seat counts only with error 0 and a seat number of 0 or more. Error 0 with a
            // negative seat goes the refusal path.
            if (response.getErrorCode() == 0 && response.getSeatNo() >= 0) {
                gameEntry.seated = true;
                // A second seated answer does not stack a second rebuy offer.
                if (gameEntry.rebuyState == null) {
                    gameEntry.center.addProposalState(gameEntry.rebuyState = gameEntry.new SeatProposalState(TableActionProposalType.REBUY));
                }
                return;
            }
            // The toaster state is null once the entry has been closed.
            if (gameEntry.proposalToasterState != null) {
                gameEntry.proposalToasterState.showToaster(new PGCashGameErrorMessageBuilder(gameEntry.appContext).messageForSitResponse(null, response.getErrorCode(), null));
            }
            gameEntry.offerSeatIfAllowed();
        }
    }

    /**
     * The connection is lost; when it comes back the table is joined again.
     */
    static class DisconnectedState extends State {
        DisconnectedState(CashGameTableEntry gameEntry) {
            super(gameEntry);
        }

        @Override
        protected void onEnter() {
            // Both flags are cleared so that, after the table is joined again, the user is
            // watching and may be offered seats.
            gameEntry.seated = false;
            gameEntry.seatRequested = false;
            gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.DISCONNECTED);
        }

        void connectionRestored() {
            // A fresh JoiningState sends a new watch request on entering.
            switchToState(new JoiningState(gameEntry));
        }
    }

    /**
     * Offers, while attached, the free seats of the table (slot TAKE_SEAT: the seat the user picks
     * is asked for) or more chips to the seated user (slot REBUY, the own plate's Rebuy: a yes asks
     * the buy-in for them).
     */
    class SeatProposalState implements ITableActionProposalState {
        /**
         * REBUY makes the rebuy offer; any other type makes the take-seat offer.
         */
        private final TableActionProposalType type;
        /**
         * This is the proposal put into the center. It is compared by identity, so an answer to an
         * older proposal is ignored.
         */
        private ITableActionProposal proposal;

        SeatProposalState(TableActionProposalType type) {
            this.type = type;
        }

        @Override
        public String getStateId() {
            return type == TableActionProposalType.REBUY ? "CashGameRebuyProposalState" : "CashGameTakeSeatProposalState";
        }

        @Override
        public void onAttached(TableActionProposalCenter center) {
            if (type == TableActionProposalType.REBUY) {
                proposal = TableActionGenericMessageProposal.yesNoMessage(getStateId(), type, null, null, center, null);
            } else {
                // open has the table's seat count. A seat is open only if the controller's data
                // covers that index and its entry is null. With 6 seats and null entries at 1 and
                // 4, only open[1] and open[4] are true. Indices past the data array count as
                // taken.
                boolean[] open = new boolean[tableInfo.getTableSeatCount()];
                SeatData[] seats = tableController.getSeatsData();
                for (int i = 0; i < open.length; i++) {
                    open[i] = i < seats.length && seats[i] == null;
                }
                proposal = new TableActionTakeSeatSitHereProposal(getStateId(), open, new boolean[open.length], center);
            }
            // The proposal fills the slot named by its type; onDetached empties the same slot.
            center.putCookedProposal(type, proposal);
        }

        @Override
        public void onDetached() {
            center.putCookedProposal(type, null);
            proposal = null;
        }

        @Override
        public long eventMask() {
            // Mask 0 subscribes to no table events; the state reacts only to answers to its own
            // proposal.
            return 0;
        }

        @Override
        public void handleEvent(TableProposalEventType eventType, Object param) {
        }

        @Override
        public void handleProposalResponse(ITableActionResponse response) {
            // Nothing is asked for if the proposal is stale or detached, or if the entry has left
            // the table, since disconnectFromTable sets compositeHandler to null.
            if (proposal == null || response.originalProposal() != proposal || compositeHandler == null) {
                return;
            }
            if (type == TableActionProposalType.REBUY) {
                // A rebuy passes the user's own seat with moreChips set, so askBuyIn caps the
                // amount at buyIn less that seat's stack.
                askBuyIn(tableController.getOwnSeat(), true);
            } else {
                // For a take-seat offer, the seat comes from the user's answer.
                askBuyIn(((TableActionTakeSeatSitHereProposal.Response) response).getSeat(), false);
            }
        }
    }

    /**
     * Built by buildUniqueCashGameId; for example, table 42 gives "cash:42".
     */
    final String gameEntryUniqueId;
    final AppContext appContext;
    final PGRingLobbyTableEntry tableInfo;
    final long buyIn;
    /**
     * The one lock of the entry. It is handed to the proposal center and to the proposal states,
     * and each state copies it.
     */
    final Object grandLock = new Object();
    final PokerSoundPlayer soundPlayer;
    final TableViewBridge viewBridge;
    final TableActionProposalCenter center;
    /**
     * Set only by joinedTableCreateController and nulled by disconnectTableController, so it is
     * null outside JoinedState.
     */
    BaseTableController tableController;
    /**
     * Null once disconnectFromTable has run. connectionLost, handleProposalResponse and the buy-in
     * listener check it before they use it.
     */
    BaseMessageHandlerList compositeHandler;
    private PGTableMessageHandler tableHandler;
    private PGCommonInfoOnTableMessageHandler tableIdleMessageHandler;
    private PGCommonExtraDataTableMessageHandler tableExtraDataMessageHandler;
    private BaseMessagesHandler seatsHandler;
    TableActionIdleStatusMessageState onTableStatusMessageProposal;
    TableActionTurnAreaStatusMessageState turnAreaStatusMessageState;
    TableActionLeaveTableProposalState proposalLeaveTable;
    TableActionToasterProposalState proposalToasterState;
    private TableActionToTableControllerProposalState proposalStateTableController;
    private boolean isTableInPortrait;
    private boolean autoRebuyEnabledOnMenu;
    private String previousHandID;
    private boolean isLocked;
    private boolean showInBB;
    String joinError;
    /**
     * seated is true after a seat answer with error 0. seatRequested is true from askBuyIn until
     * the server answers or the buy-in is cancelled. While it is true no new offer is made.
     */
    boolean seated;
    boolean seatRequested;
    /**
     * This is non-null only while a take-seat offer is live, and seatsChanged uses that to decide
     * whether to renew it.
     */
    private SeatProposalState takeSeatState;
    private PoolTableActionBuyInProposalState buyInState;
    SeatProposalState rebuyState;
    /**
     * Built on the handler list and not removed by disconnectTableController, so join answers
     * reach the current state whatever that state is.
     */
    private final BaseMessagesHandler joinHandler;

    public static String buildUniqueCashGameId(int tableId) {
        return "cash:" + tableId;
    }

    /**
     * buyIn: the most chips (cents) the user may sit down with.
     */
    public CashGameTableEntry(AppContext appContext, PGRingLobbyTableEntry tableInfo, long buyIn, boolean isTableInPortrait) {
        this.gameEntryUniqueId = buildUniqueCashGameId(tableInfo.getTableId());
        this.appContext = appContext;
        this.tableInfo = tableInfo;
        this.buyIn = buyIn;
        this.isTableInPortrait = isTableInPortrait;
        // The sound follows the settings at creation; later changes arrive through onNotification.
        // The entry stays a settings listener until closeTableEntry removes it.
        soundPlayer = new PokerSoundPlayer(appContext);
        GameSettingsVo gameSettings = appContext.sessionState().userSettings().gameSettings();
        soundPlayer.setEnabled(gameSettings.isSoundEnabled());
        soundPlayer.setVibrateEnabled(gameSettings.isVibrateEnabled());
        appContext.sessionState().userSettings().addListener(this);

        viewBridge = new TableViewBridge();
        // The center proposes to the bridge's container, so any table view attached later gets the
        // same proposals. The status, turn-area and leave states exist before any request is sent.
        center = new TableActionProposalCenter(grandLock, this, viewBridge.getTableViewContainer());
        center.addProposalState(onTableStatusMessageProposal = new TableActionIdleStatusMessageState(grandLock, center));
        center.addProposalState(turnAreaStatusMessageState = new TableActionTurnAreaStatusMessageState(grandLock, center));
        center.addProposalState(proposalLeaveTable = new TableActionLeaveTableProposalState(grandLock, true, this));
        onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);

        // The list is keyed by money domain and table id, and it is the only handler registered
        // with the backend. Handlers built on it later share its domain and id.
        IPGPokerBackend.Domain domain = ToolBox.toDomain(tableInfo.getMoneyType());
        compositeHandler = new BaseMessageHandlerList(domain, tableInfo.getTableId());
        compositeHandler.setListener(this);
        appContext.sessionState().backend().registerMessageHandler(compositeHandler);
        center.addProposalState(proposalToasterState = new TableActionToasterProposalState(appContext, grandLock, tableInfo.getTableId(), center));
        // This routes every join answer for the table to the current state under the lock. After
        // closeTableEntry, activeState is null and the answer is dropped.
        joinHandler = new BaseMessagesHandler(compositeHandler) {
            @MessageHandlerTag
            public void onResponseJoinTable(ResponseJoinTable response) {
                synchronized (grandLock) {
                    if (activeState != null)
                        activeState.onJoinResponse(response);
                }
            }
        };

        // The first state has no predecessor. Entering JoiningState sends the watch request.
        synchronized (grandLock) {
            switchToState(null, new JoiningState(this));
        }
    }

    String screenName() {
        return appContext.sessionState().serverUserProfile().getScreenName();
    }

    /**
     * This removes both the take-seat offer and the buy-in. A second call finds both null and does
     * nothing.
     */
    void withdrawSeatOffer() {
        if (takeSeatState != null) {
            center.removeProposalState(takeSeatState);
            takeSeatState = null;
        }
        if (buyInState != null) {
            center.removeProposalState(buyInState);
            buyInState = null;
        }
    }

    /**
     * Before the seat is asked for, the buy-in is (slot POOL_BUY_IN): from the table's minimum to
     * buyIn, held to the user's balance. The amount picked asks the server for the seat; a cancel
     * offers the seats again (landscape) or leaves the user watching (portrait). A rebuy goes up
     * to buyIn less the user's stack and asks for the chips (RequestRebuy).
     */
    void askBuyIn(final int seat, final boolean moreChips) {
        // Any earlier offer goes first, so only one buy-in is live at a time.
        withdrawSeatOffer();
        // Set before the buy-in is shown, so offerSeatIfAllowed refuses while the user chooses.
        seatRequested = true;
        BackendDataState data = appContext.sessionState().backendDataState();
        boolean real = tableInfo.getMoneyType() == PokerGameMoneyType.REAL;
        String currency = tableInfo.getGameCurrencyCode();
        // With buyIn 10000 cents and a stack of 6500, a rebuy may go up to 3500. A new seat may go
        // up to 10000.
        long maxBuyIn = moreChips ? buyIn - tableController.getSeatsData()[seat].stack.value : buyIn;
        PoolTableInfo limits = new PoolTableInfo(tableInfo.getTableId(), tableInfo.getTableName(), getSpec(), tableInfo.getStakesLowerLimit(), maxBuyIn, currency);
        buyInState = new PoolTableActionBuyInProposalState(grandLock, compositeHandler, new PoolTableActionBuyInProposalState.Listener() {
            @Override
            public void onPoolBuyInUserAction(long amount, boolean rebuy) {
                withdrawSeatOffer();
                // A negative amount is a cancel. Nothing is sent either when the entry has already
                // left the table.
                seatRequested = amount >= 0 && compositeHandler != null;
                if (seatRequested) {
                    // A rebuy sends only the amount. A seat request sends the amount, the screen
                    // name and the chosen seat, which is ANY_SEAT in portrait; its answer arrives
                    // at JoinedState.onJoinResponse.
                    compositeHandler.send(moreChips ? new RequestRebuy(amount) : new RequestJoinTable(tableInfo.getTableId(), amount, screenName(), seat));
                } else if (!isTableInPortrait) {
                    offerSeatIfAllowed();
                }
            }
        }, limits, real ? data.getRealMoneyBalance() : data.getPlayMoneyBalance(), real ? data.getRealMoneyBalanceGC() : data.getPlayMoneyBalance(),
                ToolBox.currencyConverter(appContext, getFormatter(), currency, currency), TimerUtils.timeStamp() + TimerUtils.SECOND * 10, null);
        center.addProposalState(buyInState);
    }

    public boolean isSeated() {
        return seated;
    }

    public BaseTableSpec getSpec() {
        // A new spec is built from the lobby entry on every call.
        return new BaseTableSpec(tableInfo.getPokerGameType(), tableInfo.getLimitType(), tableInfo.getMoneyType(), tableInfo.getTableSeatCount(),
                tableInfo.getSmallBlind(), tableInfo.getBigBlind(), tableInfo.getAnteAmount());
    }

    void joinedTableCreateController() {
        String screenName = appContext.sessionState().serverUserProfile().getScreenName();
        BaseTableSpec spec = getSpec();
        NumberFormatter nf = getFormatter();
        GameSettingsVo gameSettings = appContext.sessionState().userSettings().gameSettings();
        String tableLabel = tableInfo.getTableName();
        // This gives two lines: the blinds text, then the limit and game type names.
        String tableExtraString = tableInfo.makeBlindsText(nf) + "\n" + PGPokerData.valueToString(spec.limitType) + " " + PGPokerData.valueToString(spec.pokerType);
        // The controller draws on the shared container and proposes through center. The current BB
        // display choice is passed in so that a new controller starts with it.
        tableController = BaseTableController.create(viewBridge.getTableViewContainer(), center, spec, screenName,
                new TableContainerConfig(false), new TableFeltConfig(TableFeltGameMode.CASH, null), soundPlayer, gameSettings, tableLabel, tableExtraString, 0, isShowInBB());

        // This state hands the center's traffic to the controller, and disconnectTableController
        // removes it again.
        proposalStateTableController = new TableActionToTableControllerProposalState(tableController);
        center.addProposalState(proposalStateTableController);
        tableIdleMessageHandler = new PGCommonInfoOnTableMessageHandler(appContext, compositeHandler, center);
        tableExtraDataMessageHandler = new PGCommonExtraDataTableMessageHandler(appContext, compositeHandler, center);
        tableHandler = PGTableMessageHandler.create(compositeHandler, appContext, tableController, spec, nf, NumberFormatter.EMPTY, screenName, false, 0);
        // After the table handler, so a seat offer made again sees the seats as they are now.
        seatsHandler = new BaseMessagesHandler(compositeHandler) {
            // A player joining or leaving changes the free seats, so any live offer is renewed.
            @MessageHandlerTag
            public void onAddPlayer(AddPlayer message) {
                seatsChanged();
            }

            @MessageHandlerTag
            public void onRemovePlayer(RemovePlayer message) {
                seatsChanged();
            }
        };
    }

    /**
     * A live seat offer is made again with the free seats of now.
     */
    void seatsChanged() {
        // This runs only while a take-seat offer is live; while seated or while a buy-in is
        // pending nothing changes.
        synchronized (grandLock) {
            if (takeSeatState != null) {
                offerSeatIfAllowed();
            }
        }
    }

    /**
     * Every step checks for null, so it can run however much of the controller was built.
     */
    void disconnectTableController() {
        if (proposalStateTableController != null) {
            center.removeProposalState(proposalStateTableController);
            proposalStateTableController = null;
        }
        // Only the table handlers leave the list. The list stays registered and joinHandler stays
        // in it, so a new join answer still arrives.
        if (compositeHandler != null) {
            if (tableHandler != null)
                compositeHandler.removeHandler(tableHandler);
            if (tableIdleMessageHandler != null)
                compositeHandler.removeHandler(tableIdleMessageHandler);
            if (tableExtraDataMessageHandler != null)
                compositeHandler.removeHandler(tableExtraDataMessageHandler);
            if (seatsHandler != null)
                compositeHandler.removeHandler(seatsHandler);
        }
        seatsHandler = null;
        tableHandler = null;
        tableIdleMessageHandler = null;
        tableExtraDataMessageHandler = null;
        // With tableController null, offerSeatIfAllowed returns false until a new controller is
        // built.
        tableController = null;
    }

    void disconnectFromTable() {
        if (compositeHandler != null) {
            // Leave-table is sent while the list is still registered, because sending goes through
            // the backend it is registered with.
            PGCommonTableActionHelper.leaveTable(compositeHandler);
            appContext.sessionState().backend().unregisterMessageHandler(compositeHandler);
            // The listener is cleared and the field nulled, so connectionLost and the proposal
            // handlers stop acting for this table.
            compositeHandler.setListener(null);
            compositeHandler = null;
        }
    }

    /**
     * The caller holds grandLock. The state is left first, then the proposal states, the server
     * and the settings; removal from the games manager comes last.
     */
    void closeTableEntry() {
        // Leaving JoinedState here removes its offers and the controller while compositeHandler is
        // still set.
        switchToState(activeState, null);
        if (proposalLeaveTable != null) {
            center.removeProposalState(proposalLeaveTable);
            proposalLeaveTable = null;
        }
        if (turnAreaStatusMessageState != null) {
            center.removeProposalState(turnAreaStatusMessageState);
            turnAreaStatusMessageState = null;
        }
        if (proposalToasterState != null) {
            center.removeProposalState(proposalToasterState);
            proposalToasterState = null;
        }
        if (onTableStatusMessageProposal != null) {
            center.removeProposalState(onTableStatusMessageProposal);
            onTableStatusMessageProposal = null;
        }
        disconnectFromTable();
        appContext.sessionState().userSettings().removeListener(this);
        appContext.sessionState().gameManager().removeGameEntry(this);
    }

    /**
     * Why the server refused the seat, or null.
     */
    public String getJoinError() {
        return joinError;
    }

    public BaseTableController getTableController() {
        return tableController;
    }

    public PGRingLobbyTableEntry getTableInfo() {
        return tableInfo;
    }

    public boolean isAutoRebuyEnabledOnMenu() {
        return autoRebuyEnabledOnMenu;
    }

    /**
     * The table menu's auto rebuy switch (the menu itself sends the request to the server).
     */
    public void setAutoRebuyEnabledOnMenu(boolean enabled) {
        autoRebuyEnabledOnMenu = enabled;
    }

    public boolean isTablePortrait() {
        return isTableInPortrait;
    }

    public void setTableMode(boolean isPortrait) {
        // This takes effect at the next offer: in portrait, offerSeatIfAllowed asks the buy-in for
        // any seat.
        isTableInPortrait = isPortrait;
    }

    @Override
    public String getUniqueId() {
        return gameEntryUniqueId;
    }

    @Override
    public void connectToUiTableContainer(String instanceId, ITableViewContainer uiTableContainer) {
        synchronized (grandLock) {
            // A proposal made before the view came (the buy-in) is shown on it too, after its setup.
            viewBridge.attachTableView(instanceId, uiTableContainer).proposeUserAction(center.getAllCookedProposal());
        }
    }

    @Override
    public void disconnectFromUiTableContainer(ITableViewContainer uiTableContainer) {
        viewBridge.removeTableView(uiTableContainer);
    }

    @Override
    public ITableActionProposal.ITimerData getActiveProposalWithTimer() {
        return (ITableActionProposal.ITimerData) TableProposalUtils.findProposalFromList(TableProposalUtils.PROPOSAL_WITH_TIMER, center.getAllCookedProposal());
    }

    @Override
    public void onNotification(NotificationGeneric notification, Object changedObject) {
        synchronized (grandLock) {
            // Only a UserSettings change updates the sound, the settings, the deck colours and the
            // raise bar.
            if (!(changedObject instanceof UserSettings)) {
                return;
            }
            GameSettingsVo gameSettings = ((UserSettings) changedObject).gameSettings();
            soundPlayer.setEnabled(gameSettings.isSoundEnabled());
            soundPlayer.setVibrateEnabled(gameSettings.isVibrateEnabled());
            viewBridge.getTableViewContainer().updateGameSettings(((UserSettings) changedObject).getDeltaGameSettingsChanges(), gameSettings);
            viewBridge.getTableViewContainer().updateTableSettings(gameSettings.isFourColorDeck());
            viewBridge.getTableViewContainer().updateRaiseBarSettings(gameSettings.isRaiseBarEnabled());
        }
    }

    @Override
    public void onUserClickLeaveTable() {
        synchronized (grandLock) {
            // Leaving by the leave proposal and quitEntry close the entry the same way.
            closeTableEntry();
        }
    }

    @Override
    public void quitEntry() {
        synchronized (grandLock) {
            closeTableEntry();
        }
    }

    @Override
    public void connectionLost(BaseMessageHandlerList messageHandlerList) {
        synchronized (grandLock) {
            // This moves to DisconnectedState from any state, Joining included. A loss reported
            // after leaving the table is ignored.
            if (compositeHandler != null)
                switchToState(activeState, new DisconnectedState(this));
        }
    }

    @Override
    public void connectionRestored(BaseMessageHandlerList messageHandlerList) {
        synchronized (grandLock) {
            // Only DisconnectedState reacts by joining again; in any other state a restore is
            // ignored.
            if (activeState instanceof DisconnectedState)
                ((DisconnectedState) activeState).connectionRestored();
        }
    }

    @Override
    public PokerGameType getPokerGameType() {
        return tableInfo.getPokerGameType();
    }

    @Override
    public long getGameTableId() {
        return tableInfo.getTableId();
    }

    @Override
    public BaseMessageHandlerList getBaseMessageHandlerList() {
        return compositeHandler;
    }

    @Override
    public PokerGameMoneyType getGameMoneyType() {
        return tableInfo.getMoneyType();
    }

    @Override
    public String getEntryName() {
        return tableInfo.getTableName();
    }

    @Override
    public PokerGameEntryType getTableEntryType() {
        return PokerGameEntryType.CASH;
    }

    /**
     * "€0.50/€1.00 NL Hold'em".
     */
    @Override
    public String getShortDescription() {
        return tableInfo.makeBlindsText(getFormatter()) + " " + PGPokerData.valueToString(tableInfo.getLimitType()) + " " + PGPokerData.valueToString(tableInfo.getPokerGameType());
    }

    @Override
    public void setPreviousHandID(String handId) {
        previousHandID = handId;
    }

    @Override
    public String getPreviousHandId() {
        return previousHandID;
    }

    @Override
    public AppConsts.GameMode getGameMode() {
        return AppConsts.GameMode.CASH_GAME;
    }

    @Override
    public int getTableSeatCount() {
        return tableInfo.getTableSeatCount();
    }

    @Override
    public boolean isLocked() {
        return isLocked;
    }

    @Override
    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    @Override
    public String getTableBackgroundImage() {
        return null;
    }

    @Override
    public NumberFormatter getFormatter() {
        return ToolBox.gameCurrencyNumberFormatter(appContext, tableInfo.getMoneyType(), tableInfo.getGameCurrencyCode());
    }

    @Override
    public long getBigBlinds() {
        return tableInfo.getBigBlind();
    }

    @Override
    public long getAntes() {
        return tableInfo.getAnteAmount();
    }

    @Override
    public void showChipsInBB(boolean showChipsInBB) {
        synchronized (grandLock) {
            // The value is kept for the next controller; the container is told after the lock is
            // released.
            showInBB = showChipsInBB;
            if (tableController != null)
                tableController.updateShowInBB(showChipsInBB);
        }
        viewBridge.getTableViewContainer().showChipsInBB(showChipsInBB);
    }

    @Override
    public boolean isShowInBB() {
        return showInBB;
    }

    @Override
    public Object getCasinoWebView() {
        return null;
    }

    @Override
    public int getGameType() {
        return 0;
    }

    @Override
    public boolean getIsCasinoActive() {
        return false;
    }

    @Override
    public boolean getIsCasinoGameAlive() {
        return false;
    }

    /**
     * Watching the table, not seated.
     */
    @Override
    public boolean isTableInSeatOfferState() {
        synchronized (grandLock) {
            // A pending seat request still counts as watching.
            return activeState instanceof JoinedState && !seated;
        }
    }

    /**
     * While watching with a free seat at the table, its free seats are offered (sit here); in
     * portrait the user is seated at once.
     */
    @Override
    public boolean offerSeatIfAllowed() {
        synchronized (grandLock) {
            // An offer needs JoinedState, a controller, no seat and no pending request.
            if (!(activeState instanceof JoinedState) || seated || seatRequested || tableController == null) {
                return false;
            }
            // Any null entry in the seat data is a free seat; with none free, nothing is offered.
            boolean free = false;
            SeatData[] seats = tableController.getSeatsData();
            for (int i = 0; i < seats.length; i++) {
                free |= seats[i] == null;
            }
            if (!free) {
                return false;
            }
            if (isTableInPortrait) {
                // The portrait table has no sit-here layer: the user is seated at any free seat.
                askBuyIn(RequestJoinTable.ANY_SEAT, false);
                return true;
            }
            // Each call replaces the offer, so the new one is built from the current free seats;
            // seatsChanged relies on this.
            withdrawSeatOffer();
            takeSeatState = new SeatProposalState(TableActionProposalType.TAKE_SEAT);
            // Adding the state attaches it, and onAttached reads the seats to build the sit-here
            // proposal.
            center.addProposalState(takeSeatState);
            return true;
        }
    }
}
