/*
 * A place of the table screen that shows tables (the big table, the mini tables, the action
 * panel, the status strip, the radiator). The TableContainerHolderManager allocates a table view
 * in every holder for each game, shows, moves, selects and returns them, and listens to what the
 * user does in a holder (select or swipe tables, add a table, the tiling and casino buttons, the
 * table menu, sit in/out, leave, rebuy).
 */
package com.zenrino.poker.table.ui.tableholder;

import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.vo.CasinoGameType;
import com.zenrino.poker.vo.WebTableInfo;

import java.util.List;

public interface ITableContainerHolder {

    interface Listener {
        /**
         * The item is the one the holder got with allocateTable.
         */
        void onTableSelectedInHolder(ITableContainerHolder sender, Object item);

        void onSwipeToPreviousTableInHolder(ITableContainerHolder sender);

        void onSwipeToNextTableInHolder(ITableContainerHolder sender);

        void onAddSameTableClicked(boolean isCasinoWeb);

        void onAddSameTableClickedForPotrait(boolean isCasinoWeb, int position, IGameTableEntry newActivePokerTable);

        void closeWebTable(boolean notFromCloseButton, IGameTableEntry newActivePokerTable);

        void addSelectionView(ITableContainerHolder sender);

        void onCashClicked();

        void onCashClicked(boolean painFree);

        void onFastForwardClicked(boolean painFree);

        void onSngClicked(boolean painFree);

        void onSngGameClicked(boolean painFree);

        void onTournamentClicked(boolean painFree);

        void onTilingBJclicked(int gameType, CasinoGameType gameFile);

        void onCasinoBlackJackClicked(int value, boolean isInitialLaunch);

        void casinoGameActive(boolean availibity, WebTableInfo info);

        void saveWebGameTableContainer(Object entry);

        void startCasinoGame(int file, CasinoGameType gameType);

        void onCasinoLowBalancePopup();

        void onTableMenuClicked();

        void onTableMenuClicked(int menuId);

        void onRewardSurfacingEnabled(boolean isEnabled);

        void onRewardSurfacingNudgeEnabled(boolean isEnabled);

        void onSitInOutClicked(int menuId, int mode);

        void onLeaveTableClicked(int playMode);

        void onRebuyTableClicked(int playMode, TableInfoMenuItemTag menuId);

        void updateActiveProposal(BaseTableInfoProposal proposal, PokerActionTableContainer view);

        void onTIleClicked(int position);

        void panicButtonClick();
    }

    /**
     * Tells holders apart; the manager keys each game's allocated views by it.
     */
    String getHolderId();

    void setListener(Listener listener);

    /**
     * True when the holder shows only the selected table (the big table, the action panel).
     */
    boolean supportOneTableOnly();

    ITableViewContainer allocateTable(Object tag, IGameTableEntry gameTableEntry, int gameSessionCnt);

    ITableViewContainer allocateWebView(Object tag, IGameTableEntry gameTableEntry, int gameSessionCnt);

    void returnTable(ITableViewContainer table, IGameTableEntry gameTableEntry);

    void showTable(int cellIdx, ITableViewContainer table);

    void moveTable(int currentCellIdx, int newCellIdx, ITableViewContainer table, IGameTableEntry gameTableEntry);

    void changeMiniTableIcon(int type, ITableViewContainer table);

    void setTableSelected(int cellIdx, ITableViewContainer table, int gameSessionCnt, ITableViewContainer actualLiveTable, boolean isStoreVisible, boolean shouldActivateGameTable, boolean isCasinoGameInTileMode, IGameTableEntry selectedTableEntry);

    void showAddSameTableButton(int cellIdx, boolean isCasinoGameSessionLive);

    void isTileViewSelected(boolean isTileViewSelected, List<TableContainerHolderManager.GameTableEntryVo> tableInfoList, int gameSessionCount);
}
