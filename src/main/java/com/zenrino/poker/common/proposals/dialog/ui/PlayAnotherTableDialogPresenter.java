/*
 * The "play another table" message dialog: a basic OK message popup without the cross button.
 */
package com.zenrino.poker.common.proposals.dialog.ui;

import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;

public class PlayAnotherTableDialogPresenter extends BasicMessagePopupPresenter {

    public PlayAnotherTableDialogPresenter(int replaceFlag, int priority, String presenterId, String title, String body,
                                           String okBtnTitle, String yesBtnTitle, String noBtnTitle, String checkBoxTitle,
                                           boolean checkBoxState, Listener listener) {
        super(replaceFlag, priority, presenterId, title, body, okBtnTitle, yesBtnTitle, noBtnTitle, checkBoxTitle,
                checkBoxState, false, listener);
    }
}
