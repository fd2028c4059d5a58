/*
 * A deal-making message popup (waiting for the other players, a veto, a time-out ...), with or
 * without the reset icon.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel;

public interface IDMCustomDealPopUp {

    enum DialogIcon {
        NO_ICON, RESET_ICON
    }

    interface Listener {
        void onCloseButtonClick(IDMCustomDealPopUp dmCustomPopUp);
    }

    void makeVisible();
    void dismiss();
    void setListener(Listener listener);
    void dialogContent(String title, String body, DialogIcon icon);
}
