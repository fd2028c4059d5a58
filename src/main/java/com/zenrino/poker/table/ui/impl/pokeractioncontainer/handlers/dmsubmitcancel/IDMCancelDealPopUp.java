/*
 * A yes/cancel popup of the deal-making panels.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel;

/**
 * dialogContent sets the title and body; yes and cancel each report the popup itself through
 * Listener.
 */
public interface IDMCancelDealPopUp {

    interface Listener {
        void onCustomYesButtonClick(IDMCancelDealPopUp dealMakingCancelIdPopup);
        void onCustomCancelButtonClick(IDMCancelDealPopUp dealMakingCancelIdPopup);
    }

    void setListener(Listener listener);
    void dialogContent(String title, String body);
    void makeVisible();
    void dismiss();
}
