/*
 * The casino side game as one of the open games: it takes a table slot like a poker table, but
 * shows a web page (the casino game) instead of a table. Its info says which casino game it is,
 * whether the casino page is the active one and whether the game is still alive; the page itself
 * is the web view the table screen gives it. It has no server messages, seats or hands.
 */
package com.zenrino.poker.cashgame.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.TableViewBridge;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.state.ITableActivityStateAction;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.poker.vo.WebTableInfo;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.utils.NumberFormatter;

public class WebGameTableEntry implements IGameTableEntry {

    private final AppContext appContext;
    private final WebTableInfo info;
    private final TableViewBridge viewBridge = new TableViewBridge();
    private Object casinoWebView;
    private String previousHandId;
    private boolean isLocked;
    private boolean showInBB;

    public static String buildUniqueWebGameId(int gameType) {
        return "web:" + gameType;
    }

    public WebGameTableEntry(AppContext appContext, WebTableInfo info) {
        this.appContext = appContext;
        this.info = info;
    }

    public WebTableInfo getWebTableInfo() {
        return info;
    }

    /**
     * The web view of the casino page, kept while the game lives so the page survives a move to
     * another holder.
     */
    public void setCasinoWebView(Object casinoWebView) {
        this.casinoWebView = casinoWebView;
    }

    /**
     * Whether the casino page is the one shown (false: a poker table is in front of it).
     */
    public void setCasinoMainGameStatus(boolean isCasinoGameActive) {
        info.isCasinoGameActive = isCasinoGameActive;
    }

    /**
     * The casino game ended for lack of balance: the table screen tells the user.
     */
    public void showCasinoLowBalancePopup() {
        appContext.sessionState().gameManager().postTableStateAction(new ITableActivityStateAction() {
            @Override
            public void performAction(TableActivityState tableActivity) {
                tableActivity.showDialog(BasicMessagePopupPresenter.okDialog(ResourcesManager.getString(RR_basepokerapp.string.common_balance),
                        ResourcesManager.getString(RR_basepokerapp.string.cashier_error_you_do_not_have_enough_money_in_your_account_to_buy_more_chips)));
            }
        });
    }

    @Override
    public String getUniqueId() {
        return buildUniqueWebGameId(info.gameType);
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
        return null;
    }

    @Override
    public void quitEntry() {
        info.isGameAlive = false;
        casinoWebView = null;
        appContext.sessionState().gameManager().removeGameEntry(this);
    }

    @Override
    public PokerGameType getPokerGameType() {
        return PokerGameType.ALL;
    }

    @Override
    public long getGameTableId() {
        return info.gameType;
    }

    @Override
    public BaseMessageHandlerList getBaseMessageHandlerList() {
        return null;
    }

    @Override
    public PokerGameMoneyType getGameMoneyType() {
        return PokerGameMoneyType.REAL;
    }

    @Override
    public String getEntryName() {
        return "";
    }

    @Override
    public PokerGameEntryType getTableEntryType() {
        return PokerGameEntryType.CASH;
    }

    @Override
    public String getShortDescription() {
        return "";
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
        return AppConsts.GameMode.CASH_GAME;
    }

    @Override
    public int getTableSeatCount() {
        return 0;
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
        return NumberFormatter.EMPTY;
    }

    @Override
    public long getBigBlinds() {
        return 0;
    }

    @Override
    public long getAntes() {
        return 0;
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
        return casinoWebView;
    }

    @Override
    public int getGameType() {
        return info.gameType;
    }

    @Override
    public boolean getIsCasinoActive() {
        return info.isCasinoGameActive;
    }

    @Override
    public boolean getIsCasinoGameAlive() {
        return info.isGameAlive;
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
