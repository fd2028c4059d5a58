/*
 * Runs one sit-and-go jackpot game entry as a state machine whose states handle registering,
 * joining, joined, disconnected, closing and rank-with-replay. Every state, proposal state and
 * entry point shares one lock, grandLock. The constructor builds a view bridge and a proposal
 * center. With no registration it starts registering; otherwise onEntryHasRegistration opens a
 * backend handler list and enters the joining state. Once joined, joinedTableCreateController
 * builds the table controller and attaches the table, idle-info and extra-data handlers, and
 * disconnectTableController undoes that. closeTableEntry tears everything down and removes the
 * entry from the game manager. Backend connection events, user-settings changes and leave clicks
 * arrive through listener callbacks that take the lock first.
 */
package com.zenrino.poker.sngjp.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.UserSettings;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.core.notifications.NotificationGeneric;
import com.zenrino.core.notifications.NotificationListener;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.pg.PGCommonTableActionHelper;
import com.zenrino.poker.common.proposals.pg.PGCommonExtraDataTableMessageHandler;
import com.zenrino.poker.common.proposals.pg.PGCommonInfoOnTableMessageHandler;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.common.proposals.state.TableActionInfoOnTableTournamentsProposalState;
import com.zenrino.poker.common.proposals.state.TableActionLeaveTableProposalState;
import com.zenrino.poker.common.proposals.state.TableActionSngJpInfoProposalState;
import com.zenrino.poker.common.proposals.state.TableActionToTableControllerProposalState;
import com.zenrino.poker.common.proposals.state.TableActionToasterProposalState;
import com.zenrino.poker.common.proposals.state.TableActionTurnAreaStatusMessageState;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.pg.handlers.cashtable.PGTableMessageHandler;
import com.zenrino.poker.pg.session.TournamentsManager;
import com.zenrino.poker.sngjp.pg.vo.SngJpBountyPayoutInfoVo;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.TableViewBridge;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.table.ui.state.ITableActivityStateAction;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.BasicStateMachine;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;

public class SngJpGameTableEntry extends BasicStateMachine.Machine<SngJpGameTableEntry.State>
    implements IGameTableEntry, TableActionLeaveTableProposalState.Listener, NotificationListener<NotificationGeneric>, BaseMessageHandlerList.Listener {

    /**
     * Set at most once per joined table by bountyPayoutInfoReceived and cleared by
     * disconnectTableController; getGameTableId reads its sngJpID.
     */
    SngJpBountyPayoutInfoVo payoutInfo;

    /**
     * Base for the entry's states; each state copies the entry's shared lock and logger when
     * built, so all states synchronize on the same object as the entry.
     */
    abstract static class State extends BasicStateMachine.State {
        protected final SngJpGameTableEntry gameEntry;
        protected final Object grandLock;
        protected final LoggerD.Log log;

        public State(SngJpGameTableEntry gameEntry) {
            this.gameEntry = gameEntry;
            this.grandLock = gameEntry.grandLock;
            this.log = gameEntry.log;
        }

        /**
         * Passes this state as the one being left, so the machine switches away from the state
         * that asked.
         */
        protected void switchToState(State newState) {
            gameEntry.switchToState(this, newState);
        }

        /**
         * Compares exact classes, so only the closing and rank-with-replay states count as
         * finished; onFinishedWithMessage relies on this so it does not start a second closing
         * state.
         */
        public boolean isFinished() {
            return
                this.getClass() == SngJpGameClosingState.class || this.getClass() == SngJpGameRankWithReplayState.class ;
        }

        /**
         * No-op by default; onNotification calls it on the active state after sound, vibrate and
         * view settings have been applied.
         */
        protected void onGameSettingsUpdated(GameSettingsVo gameSettings) {
        }
    }

    final String gameEntryUniqueId;
    final AppContext appContext;
    /**
     * Not final: onEntryHasRegistration may replace it with a new instance id and remap the entry
     * in the game manager.
     */
    int sngJpInstanceId;
    final PGSngJpLobbyEntry lobbyEntry;
    final TournamentsManager tournamentsManager;
    final PokerSoundPlayer soundPlayer;

    /**
     * Handed to the proposal center, every proposal state and every State; public entry points
     * synchronize on it before touching activeState or the handlers.
     */
    final Object grandLock = new Object();

    final TableViewBridge viewBridge;
    final TableActionProposalCenter center;
    BaseTableController tableController;

    BaseMessageHandlerList compositeHandler;
    private PGTableMessageHandler tableHandler;
    private PGCommonInfoOnTableMessageHandler tableIdleMessageHandler;
    private PGCommonExtraDataTableMessageHandler tableExtraDataMessageHandler;

    TableActionIdleStatusMessageState onTableStatusMessageProposal;
    TableActionToasterProposalState proposalToasterState;
    TableActionInfoOnTableTournamentsProposalState proposalInfoOnTableState;

    /**
     * Built once in the constructor and shared by the info proposal states; getFormatter builds a
     * fresh one on each call instead.
     */
    NumberFormatter numberFormatter;

    private boolean isTableInPortrait;
    TableActionSngJpInfoProposalState proposalTableInfoState;
    private TableActionToTableControllerProposalState proposalStateTableController;

    private String tableBackgroundImage;
    TableActionLeaveTableProposalState proposalLeaveTable;

    TableActionTurnAreaStatusMessageState turnAreaStatusMessageState;
    private String previousHandID;
    protected boolean isLocked;

    private boolean showInBB;

    /**
     * A negative registrationId means the entry is not registered yet; zero or more means a
     * registration exists and the entry goes straight to joining the table.
     */
    public SngJpGameTableEntry(String gameEntryUniqueId, AppContext appContext, PGSngJpLobbyEntry lobbyEntry, int sngJpInstanceId, int registrationId, boolean isTableInPortrait) {
        this.gameEntryUniqueId = gameEntryUniqueId;
        this.appContext = appContext;
        this.sngJpInstanceId = sngJpInstanceId;
        this.lobbyEntry = lobbyEntry;
        tournamentsManager = appContext.sessionState().tournamentsManager();
        soundPlayer = new PokerSoundPlayer(this.appContext);
        this.isTableInPortrait = isTableInPortrait;
        UserSettings userSettings = (UserSettings) this.appContext.sessionState().userSettings();
        soundPlayer.setEnabled(userSettings.gameSettings().isSoundEnabled());
        soundPlayer.setVibrateEnabled(userSettings.gameSettings().isVibrateEnabled());
        // Subscribes to settings changes so onNotification can update sound and view;
        // closeTableEntry removes this listener.
        appContext.sessionState().userSettings().addListener(this);

        viewBridge = new TableViewBridge();
        // The center shares the entry's lock and takes this entry as its owner, so proposal work
        // runs under the same lock as state switches.
        center = new TableActionProposalCenter(grandLock, this, viewBridge.getTableViewContainer());

        center.addProposalState(onTableStatusMessageProposal = new TableActionIdleStatusMessageState(grandLock, center));
        center.addProposalState(turnAreaStatusMessageState = new TableActionTurnAreaStatusMessageState(grandLock, center));
        center.addProposalState(proposalLeaveTable = new TableActionLeaveTableProposalState(grandLock, true, this));

        String formattedBalance = ToolBox.currencyRateForRegTableInfo(appContext, this.lobbyEntry.getMoneyType(), this.lobbyEntry.getGameCurrencyCode());
        String screenName = this.appContext.sessionState().serverUserProfile().getScreenName();
        numberFormatter = ToolBox.gameCurrencyNumberFormatter(appContext, this.lobbyEntry.getMoneyType(), this.lobbyEntry.getGameCurrencyCode());
        String splashTitle = this.lobbyEntry.getUltraClicked() ? this.lobbyEntry.getUltraName() : this.lobbyEntry.getName();
        center.addProposalState(proposalTableInfoState = new TableActionSngJpInfoProposalState(this.appContext, this.grandLock, sngJpInstanceId, splashTitle, screenName, numberFormatter, formattedBalance, MtctCategory.SNG_JP, this.appContext.sessionState().userSettings(), center));
        proposalTableInfoState.setTableInfoData(null);
        // activeState is still null here. For example, registrationId -1 leads to
        // SngJpGameRegisterSameEntryState, while registrationId 5 runs onEntryHasRegistration and
        // ends in the joining state.
        if (registrationId < 0)
            switchToState(this.activeState, new SngJpGameRegisterSameEntryState(this));
        else {
            onEntryHasRegistration(this.sngJpInstanceId, registrationId);
        }
    }

    /**
     * Connects a registered entry to the backend. If the instance id changed, the game manager is
     * remapped with the old id. For example, old 10 and new 12 calls remapSngJpGame(this, 10). A
     * composite handler is then built for the domain of the money type and the registration id and
     * registered with the backend. Finally the toaster and info-on-table proposal states are added
     * under the new id.
     */
    void onEntryHasRegistration(int newSngJpInstanceId, int registrationId) {
        int oldSngJpInstanceId = this.sngJpInstanceId;
        this.sngJpInstanceId = newSngJpInstanceId;
        if (newSngJpInstanceId != oldSngJpInstanceId)
            appContext.sessionState().gameManager().remapSngJpGame(this, oldSngJpInstanceId);

        // Shows the connecting message before the backend handler exists, so the table is not
        // blank while joining.
        onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);

        IPGPokerBackend.Domain domain = ToolBox.toDomain(lobbyEntry.getMoneyType());
        compositeHandler = new BaseMessageHandlerList(domain, registrationId);
        appContext.sessionState().backend().registerMessageHandler(compositeHandler);

        proposalToasterState = new TableActionToasterProposalState(appContext, grandLock, newSngJpInstanceId, center);
        center.addProposalState(proposalToasterState);

        String screenName = appContext.sessionState().serverUserProfile().getScreenName();
        String buyIn = ToolBox.gameCurrencyNumberFormatter(appContext, lobbyEntry.getMoneyType(), lobbyEntry.getGameCurrencyCode()).format(lobbyEntry.getBuyIn());
        String entryTitle = lobbyEntry.getUltraClicked() ? lobbyEntry.getUltraName() : lobbyEntry.getName();
        proposalInfoOnTableState = new TableActionInfoOnTableTournamentsProposalState(appContext, grandLock, newSngJpInstanceId, numberFormatter, screenName, MtctCategory.SNG_JP, center, lobbyEntry.getSpec(), buyIn, entryTitle);
        center.addProposalState(proposalInfoOnTableState);

        // Passes null as the state being left when entering the joining state.
        switchToState(null, new SngJpGameJoiningTableState(this, registrationId));
    }

    /**
     * Sends leave-table through the composite handler, then unregisters it and detaches this
     * listener. Nulling it turns repeat calls into no-ops and makes connectionLost ignore later
     * events.
     */
    void disconnectFromTable() {
        if (this.compositeHandler != null) {
            PGCommonTableActionHelper.leaveTable(this.compositeHandler);

            appContext.sessionState().backend().unregisterMessageHandler(this.compositeHandler);
            this.compositeHandler.setListener(null);
            this.compositeHandler = null;
        }
    }

    /**
     * The caller must hold grandLock, as both public callers do. The active state is left first,
     * by switching to null. Each proposal state is removed and nulled so a second call skips it.
     * The info-on-table state drops its handlers before removal. Only after that does the entry
     * leave the backend, stop listening to settings and drop out of the game manager.
     */
    void closeTableEntry() {
        switchToState(activeState, null);

        if (proposalLeaveTable != null) {
            center.removeProposalState(proposalLeaveTable);
            proposalLeaveTable = null;
        }

        if (onTableStatusMessageProposal != null) {
            center.removeProposalState(onTableStatusMessageProposal);
            onTableStatusMessageProposal = null;
        }

        if (turnAreaStatusMessageState != null)
            center.removeProposalState(turnAreaStatusMessageState);

        if (proposalStateTableController != null) {
            center.removeProposalState(proposalStateTableController);
            proposalStateTableController = null;
        }

        if (proposalTableInfoState != null) {
            center.removeProposalState(proposalTableInfoState);
            proposalTableInfoState = null;
        }

        if (proposalInfoOnTableState != null) {
            // Detaches the info-on-table state from the composite handler before
            // disconnectFromTable discards that handler.
            proposalInfoOnTableState.registerHandlers(null);
            center.removeProposalState(proposalInfoOnTableState);
            proposalInfoOnTableState = null;
        }

        if (proposalToasterState != null) {
            center.removeProposalState(proposalToasterState);
            proposalToasterState = null;
        }

        disconnectFromTable();

        appContext.sessionState().userSettings().removeListener(this);

        tableHandler = null;
        tableIdleMessageHandler = null;
        tableController = null;

        // Removal from the game manager comes last, after every handler and listener has been
        // detached.
        appContext.sessionState().gameManager().removeSngJpGame(this);
    }

    public PGSngJpLobbyEntry getLobbyEntry() {
        return lobbyEntry;
    }

    @Override
    public String getUniqueId() {
        return gameEntryUniqueId;
    }

    @Override
    public void connectToUiTableContainer(String instanceId, ITableViewContainer uiTableContainer) {
        viewBridge.attachTableView(instanceId, uiTableContainer);
    }

    @Override
    public void disconnectFromUiTableContainer(ITableViewContainer uiTableContainer) {
        viewBridge.removeTableView(uiTableContainer);
    }

    /**
     * Scans the center's cooked proposals for the first one matching the timer filter and returns
     * it cast to its timer data.
     */
    @Override
    public ITableActionProposal.ITimerData getActiveProposalWithTimer() {
        ITableActionProposal[] proposals = center.getAllCookedProposal();

        return (ITableActionProposal.ITimerData) TableProposalUtils.findProposalFromList(TableProposalUtils.PROPOSAL_WITH_TIMER, proposals);
    }

    @Override
    public void onNotification(NotificationGeneric notification, Object changedObject) {
        synchronized (grandLock) {
            if (!(changedObject instanceof UserSettings)) {
                return;
            }

            GameSettingsVo gameSettings = ((UserSettings)changedObject).gameSettings();

            soundPlayer.setEnabled(gameSettings.isSoundEnabled());
            soundPlayer.setVibrateEnabled(gameSettings.isVibrateEnabled());
            viewBridge.getTableViewContainer().updateGameSettings(((UserSettings)changedObject).getDeltaGameSettingsChanges(), gameSettings);
            viewBridge.getTableViewContainer().updateTableSettings(gameSettings.isFourColorDeck());
            viewBridge.getTableViewContainer().updateRaiseBarSettings(gameSettings.isRaiseBarEnabled());

            if (activeState != null)
                activeState.onGameSettingsUpdated(gameSettings);
        }
    }

    @Override
    public void onUserClickLeaveTable() {
        synchronized (grandLock) {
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
    public PokerGameType getPokerGameType() {
        return lobbyEntry.getSpec().pokerType;
    }

    /**
     * Returns 0 until bounty payout info arrives, and returns 0 again after
     * disconnectTableController clears payoutInfo.
     */
    @Override
    public long getGameTableId() {
        if (payoutInfo != null)
            return payoutInfo.sngJpID;

        return 0;
    }

    @Override
    public BaseMessageHandlerList getBaseMessageHandlerList() {
        return compositeHandler;
    }

    @Override
    public PokerGameMoneyType getGameMoneyType() {
        return lobbyEntry.getMoneyType();
    }

    @Override
    public String getEntryName() {
        if (lobbyEntry.getUltraClicked())
            return lobbyEntry.getUltraName();
        return lobbyEntry.getName();
    }

    @Override
    public PokerGameEntryType getTableEntryType() {
        return PokerGameEntryType.SNG_JP;
    }

    @Override
    public String getShortDescription() {
        String title = ResourcesManager.getString(RR_basepokerapp.string.lobby_gameentry_title_sngjp);
        NumberFormatter formatter = getFormatter();
        return title + " " + lobbyEntry.makeBuyInText(formatter, true);
    }

    /**
     * Returns the current instance id boxed, which may differ from the id the entry was created
     * with after onEntryHasRegistration remaps it.
     */
    public Integer getSngJpInstanceId() {
        return sngJpInstanceId;
    }

    @Override
    public void connectionLost(BaseMessageHandlerList messageHandlerList) {
        // Acts only while the composite handler is still held, so a loss reported after
        // disconnectFromTable does not put the entry back into the disconnected state.
        synchronized (grandLock) {
            if (compositeHandler != null)
                switchToState(activeState, new SngJpGameDisconnectedState(this));
        }
    }

    @Override
    public void connectionRestored(BaseMessageHandlerList messageHandlerList) {
        // Forwards the restore only to the disconnected state; any other state, or a closed entry,
        // ignores it.
        synchronized (grandLock) {
            if ((activeState == null) || (activeState.getClass() != SngJpGameDisconnectedState.class))
                return; // no problem if we left table or some other state
            ((SngJpGameDisconnectedState)activeState).connectionRestored();
        }
    }

    public boolean isTablePortrait() {
        return isTableInPortrait;
    }

    public void setTableMode(boolean isPortrait) {
        isTableInPortrait = isPortrait;
    }

    /**
     * Requires onEntryHasRegistration to have run, because compositeHandler and
     * proposalInfoOnTableState must be non-null. Registering this entry as listener lets
     * connectionLost and connectionRestored reach it from now on.
     */
    void joinedTableCreateController(TableData tableData) {
        compositeHandler.setListener(this);

        String screenName = appContext.sessionState().serverUserProfile().getScreenName();
        BaseTableSpec spec = lobbyEntry.getSpec();
        NumberFormatter nf = ToolBox.gameCurrencyNumberFormatter(appContext, lobbyEntry.getMoneyType(), lobbyEntry.getGameCurrencyCode());
        NumberFormatter nfPlayMoney = NumberFormatter.EMPTY;

        TableFeltConfig tableFeltConfig;
        String jpcaption;
        // The ultra variant picks the ultra felt and the jackpot title caption; the plain variant
        // picks the regular felt and the jackpot caption.
        if (lobbyEntry.getUltraClicked()) {
            tableFeltConfig = new TableFeltConfig(TableFeltGameMode.SPINS_ULTRA, null);
            jpcaption = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot_title);
        } else {
            tableFeltConfig = new TableFeltConfig(TableFeltGameMode.SNGJP, null);
            jpcaption = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot);
        }

        GameSettingsVo gameSettings = appContext.sessionState().userSettings().gameSettings();
        String currencyCode = lobbyEntry.getGameCurrencyCode();
        boolean isPlayMoneyGame = lobbyEntry.getMoneyType() == PokerGameMoneyType.PLAY;
        NumberFormatter entryNumberFormatter = appContext.sessionState().backendDataState().numberFormatterMap().formatterForEntry(currencyCode, isPlayMoneyGame);
        String buyinString = lobbyEntry.makeBuyInText(entryNumberFormatter, false);
        // A zero buy-in gives the free label followed by the caption; any other buy-in gives the
        // buy-in text, formatted for the entry's currency and money type, followed by the caption.
        String tableLabel = lobbyEntry.getBuyIn() == 0 ? ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buyin_free) +
                " " + jpcaption
                : buyinString + " " + jpcaption;
        // Entry name on the first line, then limit type and poker type on the second.
        String tableExtraString = getEntryName() + "\n" + PGPokerData.valueToString(spec.limitType) + " " + PGPokerData.valueToString(spec.pokerType);
        // Reads the current showInBB flag, so a showChipsInBB call made before joining decides how
        // the new controller starts.
        tableController = BaseTableController.create(viewBridge.getTableViewContainer(), center, spec, screenName,
                new TableContainerConfig(false), tableFeltConfig,
                soundPlayer, gameSettings, tableLabel, tableExtraString, lobbyEntry.getSngJpId(), isShowInBB());

        // Added only after the controller exists; disconnectTableController removes it again.
        proposalStateTableController = new TableActionToTableControllerProposalState(tableController);
        center.addProposalState(proposalStateTableController);

        tableIdleMessageHandler = new PGCommonInfoOnTableMessageHandler(appContext, compositeHandler, center);
        proposalInfoOnTableState.registerHandlers(compositeHandler);

        tableExtraDataMessageHandler = new PGCommonExtraDataTableMessageHandler(appContext, compositeHandler, center);

        // Created last, once the controller and the other handlers are in place on the composite
        // handler.
        tableHandler = PGTableMessageHandler.create(compositeHandler, appContext, tableController, spec, nf, nfPlayMoney, screenName, lobbyEntry.isRealNameGame(), lobbyEntry.getSngJpId());

        // With null tableData the controller keeps the data it was created with.
        if (tableData != null)
            this.tableController.replaceTableData(tableData);
    }

    @Override
    public void setPreviousHandID(String s) {
        previousHandID = s;
    }

    @Override
    public String getPreviousHandId() {
        return previousHandID;
    }

    /**
     * Reverses joinedTableCreateController but keeps the composite handler and backend
     * registration. Handlers are removed only while the composite handler still exists. The info
     * state is set to disconnected, and payoutInfo is cleared so the next table accepts fresh
     * bounty info.
     */
    void disconnectTableController() {
        if (proposalStateTableController != null) {
            center.removeProposalState(proposalStateTableController);
            proposalStateTableController = null;
        }

        if (tableHandler != null && compositeHandler != null)
            compositeHandler.removeHandler(tableHandler);
        tableHandler = null;
        tableController = null;

        if (tableIdleMessageHandler != null && compositeHandler != null)
            compositeHandler.removeHandler(tableIdleMessageHandler);
        tableIdleMessageHandler = null;


        if (tableExtraDataMessageHandler != null && compositeHandler != null)
            compositeHandler.removeHandler(tableExtraDataMessageHandler);
        tableExtraDataMessageHandler = null;

        if (proposalTableInfoState != null) {
            proposalTableInfoState.showDisconnectedState();
        }
        if (proposalInfoOnTableState != null) {
            proposalInfoOnTableState.registerHandlers(null);
            proposalInfoOnTableState.clear();
        }

        payoutInfo = null;
    }

    @Override
    public AppConsts.GameMode getGameMode() {
        return AppConsts.GameMode.SNG_JP;
    }

    @Override
    public int getTableSeatCount() {
        return lobbyEntry.getSpec().tableSeatCount;
    }

    /**
     * Only the first payout info per table is kept, even when it carries no bounty player.
     * seatIndex counts null seats too, so it matches the array position. For example, with seats
     * [null, A, B] and bounty player B the seat set is 2. With no matching nickname, no bounty
     * seat is set.
     */
    void bountyPayoutInfoReceived(SngJpBountyPayoutInfoVo payoutInfoVo) {
        if (payoutInfo != null)
            return; // only update once per table

        payoutInfo = payoutInfoVo;
        if (payoutInfo.bountyInfo == null || payoutInfo.bountyInfo.bountyPlayerScrName == null)
            return;

        // Reached only when a bounty player name is present; tableController must exist by then.
        SeatData[] players = tableController.getSeatsData();
        // find seat with bounty player and set it in table controller
        String bountyProtogenicName = payoutInfo.bountyInfo.bountyPlayerScrName;

        int seatIndex = 0;
        for(SeatData seat : players) {
            if (seat != null && bountyProtogenicName.equals(seat.nickName)) {
                tableController.setJpBountySeat(seatIndex);
                break;
            }
            seatIndex++;
        }
    }

    @Override
    public boolean isLocked() {
        return isLocked;
    }

    @Override
    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    /**
     * Does nothing with no active state or once the entry is finished, so repeated finish messages
     * create at most one closing state.
     */
    public void onFinishedWithMessage(final String message) {
        synchronized (grandLock) {
            if (activeState == null || activeState.isFinished())
                return;
            switchToState(activeState, new SngJpGameClosingState(this, null, message));
        }
    }

    @Override
    public String getTableBackgroundImage() {
        return tableBackgroundImage;
    }

    /**
     * A null value is ignored and the previous image kept. Otherwise the value is stored and a
     * table-activity action is posted, so the activity refreshes and reads it back through
     * getTableBackgroundImage.
     */
    void setTableBackgroundImage(String moneyTypeGameType) {
        if (moneyTypeGameType == null)
            return;
        this.tableBackgroundImage = moneyTypeGameType;
        appContext.sessionState().gameManager().postTableStateAction(new ITableActivityStateAction() {
            @Override
            public void performAction(TableActivityState tableActivity) {
                tableActivity.refreshTableBackgroundImage();
            }
        });
    }

    /**
     * Replaces only the felt shown by the view; the controller's felt config from creation is left
     * unchanged.
     */
    void setTablefelt(TableFeltGameMode mode){
        TableFeltConfig felt = new TableFeltConfig(mode, null);
        viewBridge.getTableViewContainer().updateTableFelt(felt, getPokerGameType());
    }

    private String formingMiniTableIdentifierString(PGMtctLobbyEntry lobbyEntry, NumberFormatter nf){
        return lobbyEntry.makeBuyInText(nf, false);
    }
    /**
     * Builds a new formatter on each call from the entry's money type and currency code.
     */
    @Override
    public NumberFormatter getFormatter()
    {
        return ToolBox.gameCurrencyNumberFormatter(appContext, lobbyEntry.getMoneyType(), lobbyEntry.getGameCurrencyCode());
    }
    @Override
    public long getBigBlinds()
    {
        return lobbyEntry.getSpec().bigBlind;
    }
    @Override
    public long getAntes()
    {
        return lobbyEntry.getSpec().ante;
    }

    /**
     * The flag is stored before taking the lock and is read later by joinedTableCreateController.
     * Only the joined state receives the change; the view is updated in every state.
     */
    @Override
    public void showChipsInBB(boolean showChipsInBB) {
        showInBB = showChipsInBB;
        synchronized (grandLock) {
            if ((activeState != null) && (activeState.getClass() == SngJpGameJoinedState.class))
                ((SngJpGameJoinedState) activeState).updateShowInBB(showChipsInBB);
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
        return 3;
    }

    @Override
    public boolean getIsCasinoActive() {
        return false;
    }

    @Override
    public boolean getIsCasinoGameAlive() {
        return false;
    }

    @Override
    public boolean isTableInSeatOfferState() {
        return false;
    }

    @Override
    public boolean offerSeatIfAllowed() {
        return false;
    }
}
