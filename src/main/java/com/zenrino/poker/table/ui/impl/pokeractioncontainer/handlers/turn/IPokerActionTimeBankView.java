/*
 * The time bank panel of the action area (extra time for the user's turn); the landscape table
 * supplies none.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IPokerActionTimeBankView extends IPokerActionView {
}
