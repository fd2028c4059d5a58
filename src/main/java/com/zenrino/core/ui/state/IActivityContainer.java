/*
 * The view side of a screen (an Activity): the stack reads which state it shows and closes it.
 */
package com.zenrino.core.ui.state;

public interface IActivityContainer {
    int containerGetAssociatedStateId();

    void containerFinish();
}
