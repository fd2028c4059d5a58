/*
 * A panel of the table's action area that a handler shows and hides.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers;

public interface IPokerActionView {
    void makeVisible();
    void dismiss();
}
