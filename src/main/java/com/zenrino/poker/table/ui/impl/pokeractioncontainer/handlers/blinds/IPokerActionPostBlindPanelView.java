/*
 * The post-blind panel: accept (post) or cancel, with a reason text.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.blinds;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * PokerActionSeatOptionsHandler sets the accept button to post the blind with the proposal's
 * message as its value, the cancel button to wait for the big blind with an empty value, and a
 * fixed reason text.
 */
public interface IPokerActionPostBlindPanelView extends IPokerActionView {

    interface Listener {
        /**
         * accepted is passed on unchanged by the seat-options handler as its yes or no answer.
         */
        void onPokerPostBlindButtonClick(IPokerActionPostBlindPanelView source, boolean accepted);
    }

    void setListener(Listener listener);
    void setAcceptButtonVisible(boolean visible);
    void setCancelButtonVisible(boolean visible);
    void setAcceptButtonEnabled(boolean enabled);
    void setCancelButtonEnabled(boolean enabled);
    void setupAcceptButton(String name, String blindValue);
    void setupCancelButton(String name, String value);
    void setReasonText(String reason);
}
