/*
 * Told while the table's chip/card animation runs, so a panel can hold back what must wait for it.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer;

public interface IPokerAnimationListener {
    void setAnimationInProgress(boolean isAnimationInProgress);
}
