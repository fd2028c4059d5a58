/*
 * What the big table's holder needs of the container it shows (a poker table or a casino web
 * table): the view to lay out and animate, and switching off the casino grids and the "similar
 * table" offer.
 */
package com.zenrino.poker.table.ui.bigtable;

public interface IBigTableViewContainerState {

    /**
     * The table's view; the holder lays it out as a RelativeLayout.
     */
    Object getTableView();

    void disableSimilarTable(boolean isCasinoMode);

    void disableCasinoGrids(boolean isDisable);
}
