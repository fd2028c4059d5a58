/*
 * A dialog's logic, queued per state and shown by the state's container. Higher priority is shown
 * first; a non-zero replace flag makes a presenter replace a queued one with the same id.
 */
package com.zenrino.ui.dialog;

public interface IDialogPresenter {
    int getReplaceFlag();

    int getPriority();

    String getPresenterId();

    void attachToContainer(AppDialogContainer container);

    void detachFromContainer();
}
