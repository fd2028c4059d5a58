/*
 * Holder of the table radiator (the strip that shows the user's open tables on other screens, and
 * the table screen's button that slides the mini tables in and out). As one of the table screen's
 * holders it gets a table view for every open game and shows how many there are; the radiator
 * draws nothing of a game itself, so its table views take every call and show nothing.
 * IRadiatorView is the view it drives.
 */
package com.zenrino.poker.table.ui.radiator;

import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;

import java.util.ArrayList;
import java.util.List;

public class RadiatorTableContainerHolder implements ITableContainerHolder {

    public interface IRadiatorView {
        /**
         * Shows how many tables the user has open.
         */
        void showTableCount(int count);
    }

    /**
     * Told when the user taps the radiator (the table screens slide their mini tables in or out).
     */
    public interface Listener {
        void onRadiatorClick(IRadiatorView radiatorView);
    }

    private static final String HOLDER_ID = "tableActivity_Radiator";

    private final IRadiatorView radiatorView;
    private final List<ITableViewContainer> tables = new ArrayList<ITableViewContainer>();

    public RadiatorTableContainerHolder(IRadiatorView radiatorView) {
        this.radiatorView = radiatorView;
    }

    @Override
    public String getHolderId() {
        return HOLDER_ID;
    }

    /**
     * The radiator's taps go to the screen (Listener), not to the holder manager.
     */
    @Override
    public void setListener(ITableContainerHolder.Listener listener) {
    }

    @Override
    public boolean supportOneTableOnly() {
        return false;
    }

    @Override
    public ITableViewContainer allocateTable(Object tag, IGameTableEntry gameTableEntry, int gameSessionCnt) {
        ITableViewContainer table = new ITableViewContainer() {
        };
        tables.add(table);
        radiatorView.showTableCount(tables.size());
        return table;
    }

    @Override
    public ITableViewContainer allocateWebView(Object tag, IGameTableEntry gameTableEntry, int gameSessionCnt) {
        return allocateTable(tag, gameTableEntry, gameSessionCnt);
    }

    @Override
    public void returnTable(ITableViewContainer table, IGameTableEntry gameTableEntry) {
        tables.remove(table);
        radiatorView.showTableCount(tables.size());
    }

    @Override
    public void showTable(int cellIdx, ITableViewContainer table) {
    }

    @Override
    public void moveTable(int currentCellIdx, int newCellIdx, ITableViewContainer table, IGameTableEntry gameTableEntry) {
    }

    @Override
    public void changeMiniTableIcon(int type, ITableViewContainer table) {
    }

    @Override
    public void setTableSelected(int cellIdx, ITableViewContainer table, int gameSessionCnt, ITableViewContainer actualLiveTable, boolean isStoreVisible,
                                 boolean shouldActivateGameTable, boolean isCasinoGameInTileMode, IGameTableEntry selectedTableEntry) {
    }

    @Override
    public void showAddSameTableButton(int cellIdx, boolean isCasinoGameSessionLive) {
    }

    @Override
    public void isTileViewSelected(boolean isTileViewSelected, List<TableContainerHolderManager.GameTableEntryVo> tableInfoList, int gameSessionCount) {
    }
}
