/*
 * The muck / show panel at showdown.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * PokerActionSeatOptionsHandler sets both titles from resources and answers its proposal no on
 * muck and yes on show.
 */
public interface IPokerActionMuckShowButtonPanelView extends IPokerActionView {

    interface Listener {
        void onMuckbuttonClick(IPokerActionMuckShowButtonPanelView source);
        void onShowbuttonClick(IPokerActionMuckShowButtonPanelView source);
    }

    void setListener(Listener listener);
    void setMuckButtonEnabled(boolean enabled);
    void setMuckButtonTitle(String title);
    void setShowButtonEnabled(boolean enabled);
    void setShowButtonTitle(String title);
}
