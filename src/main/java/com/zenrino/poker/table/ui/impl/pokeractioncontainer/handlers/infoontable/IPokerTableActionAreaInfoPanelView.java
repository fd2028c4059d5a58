/*
 * The info panel of the action area (a message where the action buttons sit); the table activity
 * container inflates it from its stub on first use.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IPokerTableActionAreaInfoPanelView extends IPokerActionView {
}
