/*
 * Presenter variant for the V2 dialog that adds only factory methods; its behavior is inherited
 * from BasicMessagePopupPresenter, and it carries the same DialogIdTag as
 * BasicMessagePopupV2Container. The factories use BuilderYesNoDialogV2 or BuilderOkDialogV2, whose
 * build() yields this class even though the chained setters are typed as the base builder. The declared
 * return type is therefore BasicMessagePopupPresenter.
 */
package com.zenrino.ui.dialog.shelf;

import com.zenrino.ui.dialog.impl.DialogIdTag;

@DialogIdTag("BasicMessagePopupV2")
public class BasicMessagePopupV2Presenter extends BasicMessagePopupPresenter {

    protected BasicMessagePopupV2Presenter(int replaceFlag, int priority, String presenterId, String title, String body,
                                         String okBtnTitle, String yesBtnTitle, String noBtnTitle, String checkBoxTitle,
                                         boolean checkBoxState, boolean showCrossButton,
                                         com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter.Listener listener) {
        super(replaceFlag, priority, presenterId, title, body, okBtnTitle, yesBtnTitle, noBtnTitle, checkBoxTitle, checkBoxState, showCrossButton, listener);
    }

    public static BuilderYesNoDialogV2 builderYesNoDialogV2() {
        return new BuilderYesNoDialogV2();
    }

    public static BuilderOkDialogV2 builderOkDialogV2() {
        return new BuilderOkDialogV2();
    }
    /**
     * The checkbox starts unchecked because setChecked is never called, and null yes or no labels
     * fall back to the resource strings.
     */
    public static BasicMessagePopupPresenter yesNoDialogWithCheckbox(String title, String body, String yesBtnTitle, String noBtnTitle, String checkBoxTitle, Listener listener) {
        return builderYesNoDialogV2().setTitle(title).setBody(body).setYesBtnTitle(yesBtnTitle).setNoBtnTitle(noBtnTitle).setCheckBoxTitle(checkBoxTitle).setListener(listener).build();
    }

    public static BasicMessagePopupPresenter yesNoDialogWithBoldSupport(String title, String body, String yesBtnTitle, String noBtnTitle, boolean showCrossButton, Listener listener) {
        return builderYesNoDialogV2().setTitle(title).setBody(body).setYesBtnTitle(yesBtnTitle).setNoBtnTitle(noBtnTitle).showCrossButton(showCrossButton)
                .setListener(listener).build();
    }

    /**
     * Built with the Yes/No V2 builder, so okBtnTitle becomes the yes label. Since no no-label is
     * given, the builder substitutes common_no.
     */
    public static BasicMessagePopupPresenter OkDialogWithBoldSupport(String title, String body, String okBtnTitle, boolean showCrossButton, Listener listener) {
        return builderYesNoDialogV2().setTitle(title).setBody(body).setYesBtnTitle(okBtnTitle).showCrossButton(showCrossButton).setListener(listener).build();
    }

    public static BasicMessagePopupPresenter OkRCPUDialogWithBoldSupport(String title, String body, boolean showCrossButton, Listener listener) {
        return builderOkDialogV2().setTitle(title).setBody(body).showCrossButton(showCrossButton).setListener(listener).build();
    }
}
