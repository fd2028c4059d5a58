/*
 * Base dialog presenter. While shown it is attached to an AppDialogContainer (getContainer);
 * attachedToView is the hook that fills the view. dismiss takes it out of every queue and lets
 * the top state show what is left.
 */
package com.zenrino.ui.dialog.impl;

import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.IDialogPresenter;

public class DialogPresenter implements IDialogPresenter {

    private final int replaceFlag;
    private final int priority;
    private final String presenterId;
    private AppDialogContainer container;

    public DialogPresenter(int replaceFlag, int priority, String presenterId) {
        this.replaceFlag = replaceFlag;
        this.priority = priority;
        this.presenterId = presenterId;
    }

    @Override
    public int getReplaceFlag() {
        return replaceFlag;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public String getPresenterId() {
        return presenterId;
    }

    public AppDialogContainer getContainer() {
        return container;
    }

    @Override
    public final void attachToContainer(AppDialogContainer container) {
        this.container = container;
        attachedToView();
    }

    @Override
    public final void detachFromContainer() {
        detachedFromView();
        this.container = null;
    }

    protected void attachedToView() {
    }

    protected void detachedFromView() {
    }

    public void dismiss() {
        DialogManager.dismissPresenter(this);
    }
}
