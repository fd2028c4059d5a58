/*
 * The table's toaster: a short message shown over the table.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.toaster;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IPokerActionToasterView extends IPokerActionView {
    void show(String message, boolean animate);
    void hide(boolean animate);
}
