/*
 * The show / don't show panel after a won hand.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * The seat-options handler answers no on don't show and yes on show; it is told apart from the
 * muck/show listener's show callback only by the type of source.
 */
public interface IPokerActionShowDontShowButtonPanelView extends IPokerActionView {

    interface Listener {
        void onDontShowbuttonClick(IPokerActionShowDontShowButtonPanelView source);
        void onShowbuttonClick(IPokerActionShowDontShowButtonPanelView source);
    }

    void setListener(Listener listener);
    void setDontShowButtonEnabled(boolean enabled);
    void setDontShowButtonTitle(String title);
    void setShowButtonEnabled(boolean enabled);
    void setShowButtonTitle(String title);
}
