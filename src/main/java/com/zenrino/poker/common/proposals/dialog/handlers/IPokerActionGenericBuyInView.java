/*
 * The pool's buy-in panel shown in the action area (portrait tables); the landscape table supplies
 * none.
 */
package com.zenrino.poker.common.proposals.dialog.handlers;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IPokerActionGenericBuyInView extends IPokerActionView {
}
