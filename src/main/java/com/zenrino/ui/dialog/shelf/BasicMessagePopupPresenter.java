/*
 * Presenter for a simple message dialog with a title, a body, an optional checkbox and either one
 * OK button or a Yes/No pair, plus nested builders that fill in defaults. A builder collects
 * optional settings, substitutes localized button labels and a default replace flag and priority,
 * and then calls the protected constructor. When the dialog attaches to a view, the stored texts
 * are pushed to the container through setup. When the container reports a click, the presenter
 * records the checkbox state, notifies its own Listener once and then dismisses itself.
 */
package com.zenrino.ui.dialog.shelf;

import com.zenrino.poker.common.proposals.dialog.ui.PlayAnotherTableDialogPresenter;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;

/**
 * Subclasses declare their own tag, as BasicMessagePopupV2Presenter does with the same string used
 * by BasicMessagePopupV2Container.
 */
@DialogIdTag("BasicMessagePopup")
public class BasicMessagePopupPresenter extends DialogPresenter implements IBasicMessagePopupContainer.Listener
{
    private final String title;
    private final String body;
    /**
     * The builders here set either okBtnTitle or the yes/no pair: the OK builder passes null for
     * yes and no, and the Yes/No builders pass null for OK.
     */
    private final String okBtnTitle;
    private final String yesBtnTitle;
    private final String noBtnTitle;
    private final String checkBoxTitle;
    /**
     * Not final because it starts as the builder's initial value and is later overwritten with the
     * state the container reports, so isChecked reflects the user's choice after a result.
     */
    private boolean checkBoxState;
    private boolean showCrossButton;

    /**
     * Cleared by onResult before it is called, so it receives at most one result.
     */
    private Listener listener;

    /**
     * Arguments are stored unchanged, because defaults are applied by the builders. Outside this
     * package and its subclasses, instances come from the static factories and builders.
     */
    protected BasicMessagePopupPresenter(int replaceFlag, int priority, String presenterId, String title, String body,
                                         String okBtnTitle, String yesBtnTitle, String noBtnTitle, String checkBoxTitle,
                                         boolean checkBoxState, boolean showCrossButton,
                                         Listener listener) {
        super(replaceFlag, priority, presenterId);

        this.title = title;
        this.body = body;
        this.okBtnTitle = okBtnTitle;
        this.yesBtnTitle = yesBtnTitle;
        this.noBtnTitle = noBtnTitle;
        this.checkBoxTitle = checkBoxTitle;
        this.checkBoxState = checkBoxState;
        this.showCrossButton = showCrossButton;
        this.listener = listener;
    }

    @Override
    protected void attachedToView() {
        // The cast requires the attached container to implement IBasicMessagePopupContainer; any
        // other container makes this throw ClassCastException.
        IBasicMessagePopupContainer c = (IBasicMessagePopupContainer) getContainer();
        // All display values, including the checkbox state and the cross-button flag, are pushed
        // in one call each time the presenter attaches.
        c.setup(title, body, okBtnTitle, yesBtnTitle, noBtnTitle, checkBoxTitle, checkBoxState, showCrossButton);
    }

    /**
     * Final so the order stays fixed: record the checkbox, notify, then dismiss. Subclasses change
     * the reaction by overriding onResult instead.
     */
    @Override
    public final void onBasicMessagePopupResult(IBasicMessagePopupContainer container, boolean result, boolean checked) {
        // Stored before onResult so that a listener calling isChecked() on the presenter sees the
        // state the user left the box in.
        this.checkBoxState = checked;
        onResult(result);
        // Runs whatever the result, and only after the listener has returned.
        dismiss();
    }

    /**
     * Hook for subclasses. The default takes the listener and nulls the field before calling it,
     * so a second result finds null and does nothing; a null listener is a no-op.
     */
    protected void onResult(boolean result) {
        Listener listener = this.listener;
        this.listener = null;
        if (listener != null) {
            listener.onBasicMessagePopupResult(this, result);
        }
    }

    /**
     * Returns the builder's initial value until a result arrives, then the value the container
     * reported.
     */
    public boolean isChecked()
    {
        return checkBoxState;
    }

    /**
     * Receives the presenter itself, so the callee can read isChecked(), along with the boolean
     * the container reported.
     */
    public interface Listener
    {
        void onBasicMessagePopupResult(BasicMessagePopupPresenter p, boolean result);
    }

    /**
     * Each factory starts a fresh builder, so unspecified options keep the builder defaults: OK
     * label from resources, no listener, no checkbox title, no cross button, replace flag 0 and
     * priority 1000.
     */
    public static BasicMessagePopupPresenter okDialog(String title, String body) {
        return builderOkDialog().setTitle(title).setBody(body).build();
    }

    public static BasicMessagePopupPresenter okDialog(String title, String body, String okBtnTitle) {
        return builderOkDialog().setTitle(title).setBody(body).setOkBtnTitle(okBtnTitle).build();
    }

    public static BasicMessagePopupPresenter okDialog(String title, String body, Listener listener) {
        return builderOkDialog().setTitle(title).setBody(body).setListener(listener).build();
    }

    public static BasicMessagePopupPresenter okDialog(String title, String body, String okBtnTitle, Listener listener) {
        return builderOkDialog().setTitle(title).setBody(body).setOkBtnTitle(okBtnTitle).setListener(listener).build();
    }

    /**
     * Unlike the OK builder, the Yes/No builder shows the cross button by default.
     */
    public static BasicMessagePopupPresenter yesNoDialog(String title, String body, Listener listener) {
        return builderYesNoDialog().setTitle(title).setBody(body).setListener(listener).build();
    }

    public static BasicMessagePopupPresenter yesNoDialog(String title, String body, String yesBtnTitle, String noBtnTitle, Listener listener) {
        return builderYesNoDialog().setTitle(title).setBody(body).setYesBtnTitle(yesBtnTitle).setNoBtnTitle(noBtnTitle).setListener(listener).build();
    }

    /**
     * Every call returns a new builder, so settings never leak between dialogs.
     */
    public static BuilderOkDialog builderOkDialog() {
        return new BuilderOkDialog();
    }

    public static BuilderYesNoDialog builderYesNoDialog() {
        return new BuilderYesNoDialog();
    }

    /**
     * Collects settings for a single-button dialog. Every setter returns this for chaining, and
     * unset values become defaults only in build().
     */
    public static class BuilderOkDialog {
        private String title;
        private String body;
        private String okBtnTitle;
        private String checkBoxTitle;
        private String presenterId;
        /**
         * Boxed so build() can tell "not set" (null) from an explicit value. A null priority
         * becomes 1000 and a null replace flag becomes 0.
         */
        private Integer presenterPriority;
        private Integer presenterReplaceFlag;
        private boolean checkBoxValue;
        /**
         * Defaults to false, so OK dialogs hide the cross button unless asked.
         */
        private boolean showCrossButton;

        private Listener listener;

        public BuilderOkDialog setTitle(String title) {
            this.title = title;
            return this;
        }

        public BuilderOkDialog setBody(String body) {
            this.body = body;
            return this;
        }

        public BuilderOkDialog setOkBtnTitle(String okBtnTitle) {
            this.okBtnTitle = okBtnTitle;
            return this;
        }

        public BuilderOkDialog setCheckBoxTitle(String checkBoxTitle) {
            this.checkBoxTitle = checkBoxTitle;
            return this;
        }

        public BuilderOkDialog setChecked(boolean checked) {
            this.checkBoxValue = checked;
            return this;
        }

        public BuilderOkDialog showCrossButton(boolean showCrossButton) {
            this.showCrossButton = showCrossButton;
            return this;
        }

        public BuilderOkDialog setPresenterId(String presenterId) {
            this.presenterId = presenterId;
            return this;
        }

        public BuilderOkDialog setPresenterReplaceFlag(Integer presenterReplaceFlag) {
            this.presenterReplaceFlag = presenterReplaceFlag;
            return this;
        }

        public BuilderOkDialog setPresenterPriority(Integer presenterPriority) {
            this.presenterPriority = presenterPriority;
            return this;
        }

        public BuilderOkDialog setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Example: builderOkDialog().setTitle("T").setBody("B").build() yields replace flag 0,
         * priority 1000, a null presenter id, the common_ok string as OK label, null yes/no
         * titles, no checkbox title and an unchecked box.
         */
        public BasicMessagePopupPresenter build() {
            return new BasicMessagePopupPresenter(
                    presenterReplaceFlag != null ? presenterReplaceFlag : 0,
                    presenterPriority != null ? presenterPriority : 1000,
                    presenterId, title, body, (okBtnTitle == null
                    ? ResourcesManager.getString(RR_basepokerapp.string.common_ok) :
                    okBtnTitle), null, null, checkBoxTitle, checkBoxValue, showCrossButton, listener
            );
        }
    }

    /**
     * Two-button variant with public fields and a private constructor. Only code inside
     * BasicMessagePopupPresenter, including nested subclasses such as BuilderYesNoDialogV2, can
     * create it, and the V2 builder reads these fields in its own build().
     */
    public static class BuilderYesNoDialog {
        public String title;
        public String body;
        public String yesBtnTitle;
        public String noBtnTitle;
        public String checkBoxTitle;
        public String presenterId;
        public Integer presenterPriority;
        public Integer presenterReplaceFlag;
        public boolean checkBoxValue;
        /**
         * Defaults to true, the opposite of BuilderOkDialog.
         */
        public boolean showCrossButton=true;

        public Listener listener;

        private BuilderYesNoDialog() {
        }

        public BuilderYesNoDialog setTitle(String title) {
            this.title = title;
            return this;
        }

        public BuilderYesNoDialog setBody(String body) {
            this.body = body;
            return this;
        }

        public BuilderYesNoDialog setYesBtnTitle(String yesBtnTitle) {
            this.yesBtnTitle = yesBtnTitle;
            return this;
        }

        public BuilderYesNoDialog setNoBtnTitle(String noBtnTitle) {
            this.noBtnTitle = noBtnTitle;
            return this;
        }

        public BuilderYesNoDialog setCheckBoxTitle(String checkBoxTitle) {
            this.checkBoxTitle = checkBoxTitle;
            return this;
        }

        public BuilderYesNoDialog setChecked(boolean checked) {
            this.checkBoxValue = checked;
            return this;
        }

        public BuilderYesNoDialog showCrossButton(boolean showCrossButton) {
            this.showCrossButton = showCrossButton;
            return this;
        }

        public BuilderYesNoDialog setPresenterId(String presenterId) {
            this.presenterId = presenterId;
            return this;
        }

        public BuilderYesNoDialog setPresenterReplaceFlag(Integer presenterReplaceFlag) {
            this.presenterReplaceFlag = presenterReplaceFlag;
            return this;
        }

        public BuilderYesNoDialog setPresenterPriority(Integer presenterPriority) {
            this.presenterPriority = presenterPriority;
            return this;
        }

        public BuilderYesNoDialog setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Missing yes and no labels fall back to common_yes and common_no independently, so
         * setting only one label keeps the other default. The OK title is always null here.
         */
        public BasicMessagePopupPresenter build() {
            return new BasicMessagePopupPresenter(
                    presenterReplaceFlag != null ? presenterReplaceFlag : 0,
                    presenterPriority != null ? presenterPriority : 1000,
                    presenterId, title, body, null,
                    (yesBtnTitle != null ? yesBtnTitle : ResourcesManager.getString(RR_basepokerapp.string.common_yes)),
                    (noBtnTitle != null ? noBtnTitle : ResourcesManager.getString(RR_basepokerapp.string.common_no)),
                    checkBoxTitle, checkBoxValue, showCrossButton ,listener
            );
        }
    }

    /**
     * Same settings as BuilderYesNoDialog, but build() creates a BasicMessagePopupV2Presenter. The
     * inherited setters return BuilderYesNoDialog, yet a chained build() still dispatches here, so
     * the V2 presenter is produced even when the static type is the base one.
     */
    public static class BuilderYesNoDialogV2 extends BuilderYesNoDialog {

        public BuilderYesNoDialogV2() {
            super();
        }

        /**
         * The covariant return type lets callers holding a BuilderYesNoDialogV2 get the V2
         * presenter type without a cast.
         */
        @Override
        public BasicMessagePopupV2Presenter build() {
            return new BasicMessagePopupV2Presenter(
                    presenterReplaceFlag != null ? presenterReplaceFlag : 0,
                    presenterPriority != null ? presenterPriority : 1000,
                    presenterId, title, body, null,
                    (yesBtnTitle != null ? yesBtnTitle : ResourcesManager.getString(RR_basepokerapp.string.common_yes)),
                    (noBtnTitle != null ? noBtnTitle : ResourcesManager.getString(RR_basepokerapp.string.common_no)),
                    checkBoxTitle, checkBoxValue, showCrossButton, listener
            );
        }
    }

    /**
     * Same settings and defaults as BuilderOkDialog, but build() creates a
     * BasicMessagePopupV2Presenter.
     */
    public static class BuilderOkDialogV2 extends BuilderOkDialog {

        @Override
        public BasicMessagePopupV2Presenter build() {
            return new BasicMessagePopupV2Presenter(
                    super.presenterReplaceFlag != null ? super.presenterReplaceFlag : 0,
                    super.presenterPriority != null ? super.presenterPriority : 1000,
                    super.presenterId, super.title, super.body, (super.okBtnTitle == null
                    ? ResourcesManager.getString(RR_basepokerapp.string.common_ok) :
                    super.okBtnTitle), null, null, super.checkBoxTitle, super.checkBoxValue, super.showCrossButton, super.listener
            );
        }
    }

    /**
     * OK builder that produces a PlayAnotherTableDialogPresenter. It declares its own copies of
     * the setting fields; the overridden setters write those copies, and build() reads only them.
     */
    public static class BuilderOkDialogForPlayAnotherTable extends BuilderOkDialog {
        private String title;
        private String body;
        private String okBtnTitle;
        private String checkBoxTitle;
        private String presenterId;
        private Integer presenterPriority;
        private Integer presenterReplaceFlag;
        private boolean checkBoxValue;
        private Listener listener;

        @Override
        public BuilderOkDialog setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public BuilderOkDialog setBody(String body) {
            this.body = body;
            return this;
        }

        @Override
        public BuilderOkDialog setOkBtnTitle(String okBtnTitle) {
            this.okBtnTitle = okBtnTitle;
            return this;
        }

        @Override
        public BuilderOkDialog setCheckBoxTitle(String checkBoxTitle) {
            this.checkBoxTitle = checkBoxTitle;
            return this;
        }

        @Override
        public BuilderOkDialog setChecked(boolean checked) {
            this.checkBoxValue = checked;
            return this;
        }

        @Override
        public BuilderOkDialog setPresenterId(String presenterId) {
            this.presenterId = presenterId;
            return this;
        }

        @Override
        public BuilderOkDialog setPresenterReplaceFlag(Integer presenterReplaceFlag) {
            this.presenterReplaceFlag = presenterReplaceFlag;
            return this;
        }

        @Override
        public BuilderOkDialog setPresenterPriority(Integer presenterPriority) {
            this.presenterPriority = presenterPriority;
            return this;
        }

        @Override
        public BuilderOkDialog setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The OK label falls back to common_ok as in BuilderOkDialog, and yes and no titles are
         * null. The PlayAnotherTableDialogPresenter constructor takes no cross-button argument.
         */
        @Override
        public PlayAnotherTableDialogPresenter build() {
            return new PlayAnotherTableDialogPresenter(
                    presenterReplaceFlag != null ? presenterReplaceFlag : 0,
                    presenterPriority != null ? presenterPriority : 1000,
                    presenterId, title, body, okBtnTitle == null ? ResourcesManager.getString(RR_basepokerapp.string.common_ok) : okBtnTitle,
                    null, null, checkBoxTitle, checkBoxValue, listener);
        }
    }
}
