/*
 * The portrait table's rabbit hunt panel (see the cards that would have come); the landscape table
 * supplies none.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IPortRabbitHunt extends IPokerActionView {
}
