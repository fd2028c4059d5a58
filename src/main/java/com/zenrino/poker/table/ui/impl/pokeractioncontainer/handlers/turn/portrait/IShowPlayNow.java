/*
 * The portrait table's play-now panel (join another game at once); the landscape table supplies
 * none.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IShowPlayNow extends IPokerActionView {
}
