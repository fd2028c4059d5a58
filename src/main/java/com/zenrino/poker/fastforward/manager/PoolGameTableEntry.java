/*
 * One fast-forward pool entry the user plays: the pool (its info: id, table spec, buy-in limits)
 * and the tables the server moves the entry through, one after another, all shown in the same
 * table views through one TableViewBridge. The table menu's auto rebuy switch is kept here.
 */
package com.zenrino.poker.fastforward.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.TableViewBridge;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.NumberFormatter;

public class PoolGameTableEntry implements IGameTableEntry {

    final AppContext appContext;
    final PoolTableInfo poolInfo;
    final long entryId;
    final Object grandLock = new Object();
    final TableViewBridge viewBridge = new TableViewBridge();
    final TableActionProposalCenter center = new TableActionProposalCenter(grandLock, this, viewBridge.getTableViewContainer());
    BaseMessageHandlerList compositeHandler;
    private long gameTableId;
    private boolean autoRebuyEnabledOnMenu;
    private String previousHandId;
    private boolean isLocked;
    private boolean showInBB;

    public static String buildUniquePoolGameId(long entryId) {
        return "pool:" + entryId;
    }

    public PoolGameTableEntry(AppContext appContext, PoolTableInfo poolInfo, long entryId) {
        this.appContext = appContext;
        this.poolInfo = poolInfo;
        this.entryId = entryId;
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
        viewBridge.attachTableView(instanceId, uiTableContainer);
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
    public void quitEntry() {
        synchronized (grandLock) {
            if (compositeHandler != null) {
                appContext.sessionState().backend().unregisterMessageHandler(compositeHandler);
                compositeHandler = null;
            }
        }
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
