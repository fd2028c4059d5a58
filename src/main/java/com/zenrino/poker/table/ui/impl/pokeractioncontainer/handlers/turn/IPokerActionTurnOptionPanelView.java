/*
 * The turn panel: the action buttons and the bet panel beside them.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IPokerActionTurnOptionPanelView extends IPokerActionView {
    IPokerActionTurnOptionButtonsView getActionButtonsView();
    IPokerActionTurnOptionBetPanelView getBetPanelView();
    void setBetPanelVisible(boolean isVisible);
}
