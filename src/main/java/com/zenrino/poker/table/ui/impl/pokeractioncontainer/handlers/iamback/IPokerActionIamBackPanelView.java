/*
 * The "I am back" panel of the action area, shown while the user sits out; the table activity
 * container inflates it from its stub on first use. A tap on it is the user's I am back.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IPokerActionIamBackPanelView extends IPokerActionView {

    interface Listener {
        void onIamBackClick(IPokerActionIamBackPanelView source);
    }

    void setListener(Listener listener);
}
