/*
 * Ordered dialog presenters of one state. push returns the entry that is on top afterwards;
 * peekTopEntry gives it without changing the queue.
 */
package com.zenrino.ui.dialog;

public interface IDialogQueue {
    IDialogPresenter push(IDialogPresenter presenter);

    IDialogPresenter peekTopEntry();

    boolean remove(IDialogPresenter presenter);
}
