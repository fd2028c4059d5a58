/*
 * The logic side of a screen, driven by ActivityStateStack through the stack* calls. The status
 * tells whether the screen is on display (ACTIVE) or not.
 */
package com.zenrino.core.ui.state;

public interface IActivityState {

    enum Status {
        UNKNOWN,
        INACTIVE,
        ACTIVE
    }

    void stackAssociateStateId(int stateId);

    int stackGetAssociatedStateId();

    @Deprecated
    IActivityContainer stackGetAttachedContainer();

    void stackSetStateStatus(Status status);

    Status stackGetStateStatus();

    void stackOnCreated();

    void stackOnDestroyed();

    void stackOnAttachedToView(IActivityContainer container);

    void stackOnDetachedFromView();

    void stackOnResume();

    void stackOnPause();

    void stackOnBecomeTop();

    void stackOnLeaveTop();

    void stackOnBackPressed();

    boolean stackOnKeyDown(ActivityKeyCode keyCode);

    void stackOnActivityResult(int requestCode, int resultCode, Object data);

    void setOpeningData(Object data);

    void openingDataUpdate();

    <T> T getOpeningData();
}
