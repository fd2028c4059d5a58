/*
 * The big table's panel that offers to play another table; the table activity container inflates it
 * from its stub on first use.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.playanothertable;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IBigTablePlayAnotherTablePanelView extends IPokerActionView {
}
