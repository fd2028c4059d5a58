/*
 * Contract between a message-dialog presenter and its view: the presenter pushes texts through
 * setup, and the view reports clicks through Listener.
 */
package com.zenrino.ui.dialog.shelf;

public interface IBasicMessagePopupContainer {
    interface Listener {
        void onBasicMessagePopupResult(IBasicMessagePopupContainer c, boolean result, boolean checked);
    }

    void setup(String title, String body, String okBtnTitle, String yesBtnTitle, String noBtnTitle, String checkBoxTitle, boolean checked, boolean showCrossButton);
}
