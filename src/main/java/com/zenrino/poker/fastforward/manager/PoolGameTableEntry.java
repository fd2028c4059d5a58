/*
 * One fast-forward pool entry the user plays: the pool (its info: id, table spec, buy-in limits)
 * and the tables the server moves the entry through, one after another, all shown in the same
 * table views through one TableViewBridge. The table menu's auto rebuy switch is kept here.
 * Made, it asks for the buy-in (PoolTableActionBuyInProposalState, from the user's balance); the
 * amount picked joins the pool (RequestJoinPool; its rebuy flag turns auto rebuy on), a cancel
 * leaves it. The server's pool messages come through a PoolEntryMessageDispatcher on the pool's
 * handler list: waiting shows as the table's status; a started game joins its table as the cash
 * entry joins one (the table's handler list, a BaseTableController with PGTableMessageHandler
 * driving the entry's views, the turn answers to it), its end lets the table go and the entry
 * waits for the next; sit-out, kick-out and rebuy texts show as the toaster, the balances sent
 * (pool balance, rebuy answer) become the user's. Leaving closes the entry (ClosePoolEntry).
 */
package com.zenrino.poker.fastforward.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.common.proposals.state.TableActionLeaveTableProposalState;
import com.zenrino.poker.common.proposals.state.TableActionToTableControllerProposalState;
import com.zenrino.poker.common.proposals.state.TableActionToasterProposalState;
import com.zenrino.poker.fastforward.pg.IPoolEntryEventListener;
import com.zenrino.poker.fastforward.pg.PoolEntryMessageDispatcher;
import com.zenrino.poker.fastforward.proposals.state.PoolTableActionBuyInProposalState;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.pg.handlers.cashtable.PGTableMessageHandler;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.TableViewBridge;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.TimerUtils;

import messages.ClosePoolEntry;
import messages.RequestAutoRebuyOn;
import messages.RequestJoinPool;
import messages.UserBalance;

/**
 * The entry receives the buy-in answer, the leave answer and the pool events through its listener
 * methods; the table fields change only under grandLock.
 */
public class PoolGameTableEntry implements IGameTableEntry, IPoolEntryEventListener, PoolTableActionBuyInProposalState.Listener,
        TableActionLeaveTableProposalState.Listener {

    final AppContext appContext;
    final PoolTableInfo poolInfo;
    final long entryId;
    /**
     * One lock for the whole entry, passed to the center, the dispatcher and every proposal state,
     * so pool messages and user answers never run at the same time.
     */
    final Object grandLock = new Object();
    final TableViewBridge viewBridge = new TableViewBridge();
    /**
     * The center publishes proposals to every attached view through the bridge's single container.
     */
    final TableActionProposalCenter center = new TableActionProposalCenter(grandLock, this, viewBridge.getTableViewContainer());
    /**
     * Set to null by quitEntry; each sender checks it, so nothing is sent after the entry has
     * quit.
     */
    BaseMessageHandlerList compositeHandler;
    private BaseMessageHandlerList tableHandler;
    private BaseTableController tableController;
    private TableActionToTableControllerProposalState controllerState;
    /**
     * 0 between tables; onGameFinished compares against it, so the end of a table the entry has
     * already left is ignored.
     */
    private long gameTableId;
    private boolean autoRebuyEnabledOnMenu;
    private String previousHandId;
    private boolean isLocked;
    /**
     * Passed to each new controller in onGameStarted, so a change takes effect only from the next
     * table.
     */
    private boolean showInBB;

    public static String buildUniquePoolGameId(long entryId) {
        // For example, entry 42 gives "pool:42"; getUniqueId uses the same form.
        return "pool:" + entryId;
    }

    final TableActionIdleStatusMessageState statusState;
    final TableActionToasterProposalState toasterState;
    final TableActionLeaveTableProposalState leaveState;
    private PoolTableActionBuyInProposalState buyInState;

    public PoolGameTableEntry(AppContext appContext, PoolTableInfo poolInfo, long entryId) {
        this.appContext = appContext;
        this.poolInfo = poolInfo;
        this.entryId = entryId;
        // The pool's handler list, keyed by the domain of the money type and the pool id;
        // per-table messages use a separate list.
        compositeHandler = new BaseMessageHandlerList(ToolBox.toDomain(poolInfo.spec.moneyType), poolInfo.poolId);
        // The dispatcher is not kept in a field; it works through the handler list it is added to,
        // and hands this entry's pool events to this.
        new PoolEntryMessageDispatcher(compositeHandler, grandLock, appContext).addHandlerForEntryId(entryId, this);
        appContext.sessionState().backend().registerMessageHandler(compositeHandler);
        center.addProposalState(statusState = new TableActionIdleStatusMessageState(grandLock, center));
        center.addProposalState(toasterState = new TableActionToasterProposalState(appContext, grandLock, poolInfo.poolId, center));
        // Built with confirm true, so the view asks the user before the leave answer comes back.
        center.addProposalState(leaveState = new TableActionLeaveTableProposalState(grandLock, true, this));
        BackendDataState data = appContext.sessionState().backendDataState();
        // A real-money pool passes the real balance and its GC balance; otherwise the play-money
        // balance is passed in both places.
        boolean real = poolInfo.spec.moneyType == PokerGameMoneyType.REAL;
        // The converter goes from the game currency to itself; the time stamp passed is ten
        // seconds ahead of now.
        buyInState = new PoolTableActionBuyInProposalState(grandLock, compositeHandler, this, poolInfo,
                real ? data.getRealMoneyBalance() : data.getPlayMoneyBalance(), real ? data.getRealMoneyBalanceGC() : data.getPlayMoneyBalance(),
                ToolBox.currencyConverter(appContext, getFormatter(), poolInfo.gameCurrencyCode, poolInfo.gameCurrencyCode),
                TimerUtils.timeStamp() + TimerUtils.SECOND * 10, null);
        // Added after the other states, so its proposal is among those shown once a view connects.
        center.addProposalState(buyInState);
    }

    /**
     * The amount picked joins the pool; a cancel leaves it.
     */
    @Override
    public void onPoolBuyInUserAction(long amount, boolean rebuy) {
        // The buy-in proposal is taken down first, whatever the answer was.
        center.removeProposalState(buyInState);
        // A negative amount means cancel; if the entry has already quit, it quits too instead of
        // sending.
        if (amount < 0 || compositeHandler == null) {
            quitEntry();
            return;
        }
        // JOINING stays on screen until a wait or game message replaces it.
        statusState.displayMessage(TableActionIdleStatusMessageState.MessageId.JOINING);
        compositeHandler.send(new RequestJoinPool(poolInfo.poolId, entryId, amount));
        // A rebuy choice turns the menu switch on and tells the server to rebuy automatically.
        if (rebuy) {
            setAutoRebuyEnabledOnMenu(true);
            compositeHandler.send(new RequestAutoRebuyOn());
        }
    }

    /**
     * The game's table: its messages reach a table controller that shows it in the entry's views.
     */
    @Override
    public void onGameStarted(int tableId) {
        synchronized (grandLock) {
            // Once the entry has quit, a late start is ignored.
            if (compositeHandler == null) {
                return;
            }
            // A new game can start before the old table's finish arrives; releasing first keeps
            // only one table handler and one controller state at a time.
            releaseTable();
            gameTableId = tableId;
            statusState.hideMessage();
            // Keyed by the table id, so this list gets only this table's messages.
            tableHandler = new BaseMessageHandlerList(ToolBox.toDomain(poolInfo.spec.moneyType), tableId);
            appContext.sessionState().backend().registerMessageHandler(tableHandler);
            String screenName = appContext.sessionState().serverUserProfile().getScreenName();
            tableController = BaseTableController.create(viewBridge.getTableViewContainer(), center, poolInfo.spec, screenName, new TableContainerConfig(false),
                    new TableFeltConfig(TableFeltGameMode.FAST_FORWARD, null), new PokerSoundPlayer(appContext), appContext.sessionState().userSettings().gameSettings(),
                    poolInfo.poolName, "", 0, showInBB);
            // Connects the table's messages to the controller; NumberFormatter.EMPTY is passed as
            // the second formatter.
            PGTableMessageHandler.create(tableHandler, appContext, tableController, poolInfo.spec, getFormatter(), NumberFormatter.EMPTY, screenName, false, 0);
            // Added last, after the handler and controller exist, so the turn answers have a
            // controller to reach.
            center.addProposalState(controllerState = new TableActionToTableControllerProposalState(tableController));
        }
    }

    /**
     * The caller holds grandLock: the game's table and its controller are let go.
     */
    private void releaseTable() {
        // The controller state is removed first, so the user's answers stop going to the
        // controller before its messages stop.
        if (controllerState != null) {
            center.removeProposalState(controllerState);
            controllerState = null;
        }
        if (tableHandler != null) {
            appContext.sessionState().backend().unregisterMessageHandler(tableHandler);
            tableHandler = null;
        }
        tableController = null;
        // 0 marks that the entry has no table until the next onGameStarted.
        gameTableId = 0;
    }

    @Override
    public void onGameClosed(int poolId) {
        // The server's close confirmation triggers the full teardown.
        quitEntry();
    }

    @Override
    public void onGameFinished(int tableId) {
        synchronized (grandLock) {
            // A finish for an earlier table is dropped, so it cannot release the table the entry
            // plays at now.
            if (tableId == gameTableId) {
                releaseTable();
                statusState.displayMessage(TableActionIdleStatusMessageState.MessageId.WAITING_FOR_NEXT_HAND);
            }
        }
    }

    @Override
    public void onWaitNotification() {
        statusState.displayMessage(TableActionIdleStatusMessageState.MessageId.WAITING_FOR_PLAYERS);
    }

    @Override
    public void onPoolSitOut(SitOutReason reason) {
        // The text comes from the app's resources; the reason is not shown.
        toasterState.showToaster(ResourcesManager.getString(RR_basepokerapp.string.pool_sit_out));
    }

    @Override
    public void onPoolKickOut(String message) {
        toasterState.showToaster(message);
    }

    @Override
    public void onPoolRebuyResponse(RebuyStatus status, String message, UserBalance userBalance) {
        // The rebuy answer may come without a balance; then the user's balance stays as it is.
        if (userBalance != null) {
            onPoolBalanceUpdate(userBalance.getRealMoneyBalance(), userBalance.getRealMoneyBalanceGC(), userBalance.getPlayMoneyBalance());
        }
        if (message != null) {
            toasterState.showToaster(message);
        }
    }

    @Override
    public void onPoolBalanceUpdate(long realMoneyBalance, long realMoneyBalanceGC, long playMoneyBalance) {
        // Pool balances replace the user's balances for the whole session.
        appContext.sessionState().backendDataState().setUserBalance(realMoneyBalance, realMoneyBalanceGC, playMoneyBalance);
    }

    @Override
    public void onItaliaAuthorizationCodes(String sessionId, String participationId) {
    }

    public PoolTableInfo getPoolInfo() {
        return poolInfo;
    }

    public boolean isAutoRebuyEnabledOnMenu() {
        return autoRebuyEnabledOnMenu;
    }

    public void setAutoRebuyEnabledOnMenu(boolean enabled) {
        autoRebuyEnabledOnMenu = enabled;
    }

    @Override
    public String getUniqueId() {
        return buildUniquePoolGameId(entryId);
    }

    @Override
    public void connectToUiTableContainer(String instanceId, ITableViewContainer uiTableContainer) {
        // A proposal made before the view came (the buy-in) is shown on it too, after its setup.
        viewBridge.attachTableView(instanceId, uiTableContainer).proposeUserAction(center.getAllCookedProposal());
    }

    @Override
    public void disconnectFromUiTableContainer(ITableViewContainer uiTableContainer) {
        viewBridge.removeTableView(uiTableContainer);
    }

    @Override
    public ITableActionProposal.ITimerData getActiveProposalWithTimer() {
        // The finder returns a timer proposal from the center's proposals, or null when there is
        // none.
        return (ITableActionProposal.ITimerData) TableProposalUtils.findProposalFromList(TableProposalUtils.PROPOSAL_WITH_TIMER, center.getAllCookedProposal());
    }

    /**
     * Leaving the pool asks the server to close the entry; it pays the chips back and confirms
     * (onGameClosed).
     */
    @Override
    public void onUserClickLeaveTable() {
        synchronized (grandLock) {
            // Only the table is let go now; the status, toaster and leave states stay until
            // onGameClosed calls quitEntry.
            releaseTable();
            if (compositeHandler != null) {
                compositeHandler.send(new ClosePoolEntry(entryId, poolInfo.poolId));
            }
        }
    }

    @Override
    public void quitEntry() {
        synchronized (grandLock) {
            // Tears down under the lock in a fixed order: the table, then the four proposal
            // states, then the pool's handler list.
            releaseTable();
            center.removeProposalState(buyInState);
            center.removeProposalState(toasterState);
            center.removeProposalState(statusState);
            center.removeProposalState(leaveState);
            if (compositeHandler != null) {
                appContext.sessionState().backend().unregisterMessageHandler(compositeHandler);
                compositeHandler = null;
            }
        }
        // Runs outside grandLock, after the entry has stopped taking messages.
        appContext.sessionState().gameManager().removeGameEntry(this);
    }

    @Override
    public PokerGameType getPokerGameType() {
        return poolInfo.spec.pokerType;
    }

    /**
     * The table the pool entry plays at now (0 between tables).
     */
    @Override
    public long getGameTableId() {
        return gameTableId;
    }

    @Override
    public BaseMessageHandlerList getBaseMessageHandlerList() {
        return compositeHandler;
    }

    @Override
    public PokerGameMoneyType getGameMoneyType() {
        return poolInfo.spec.moneyType;
    }

    @Override
    public String getEntryName() {
        return poolInfo.poolName;
    }

    @Override
    public PokerGameEntryType getTableEntryType() {
        // Pool entries count as cash entries.
        return PokerGameEntryType.CASH;
    }

    @Override
    public String getShortDescription() {
        return poolInfo.poolName;
    }

    @Override
    public void setPreviousHandID(String handId) {
        previousHandId = handId;
    }

    @Override
    public String getPreviousHandId() {
        return previousHandId;
    }

    @Override
    public AppConsts.GameMode getGameMode() {
        return AppConsts.GameMode.FF;
    }

    @Override
    public int getTableSeatCount() {
        return poolInfo.spec.tableSeatCount;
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
        // Builds a new formatter on each call, from the money type and the game currency.
        return ToolBox.gameCurrencyNumberFormatter(appContext, poolInfo.spec.moneyType, poolInfo.gameCurrencyCode);
    }

    @Override
    public long getBigBlinds() {
        return poolInfo.spec.bigBlind;
    }

    @Override
    public long getAntes() {
        return poolInfo.spec.ante;
    }

    @Override
    public void showChipsInBB(boolean showChipsInBB) {
        // Read only when the next table's controller is made in onGameStarted.
        showInBB = showChipsInBB;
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
        return 1;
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
