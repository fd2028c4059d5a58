/*
 * The portrait table's tournament info dialog; the landscape table supplies none.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IPortTableInfoDialogTournamentView extends IPokerActionView {
}
