/*
 * The table's info panel, with the menu container of the tournament kind the table plays.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo;

import com.zenrino.lobby.vo.MtctCategory;

public interface IPokerTableInfoPanelView {
    void makeVisible();
    void dismiss();
    void makeVisibleMenuContainer(MtctCategory category, boolean visible);
}
