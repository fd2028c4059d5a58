/*
 * Base state for one screen held in a stack run by ActivityStateStack. The stack drives the final
 * stack* callbacks, which record the id, status and container and then call the overridable on*
 * hooks that subclasses fill in. Navigation helpers pass the request to the stack with this state
 * as the source. Dialogs, in-app notifications and the progress indicator are kept as pending data
 * and pushed to the attached container only when it can show them, so they are re-applied after
 * attach or resume. stackOnCreated must run before showDialog, because the dialog queue is created
 * there.
 */
package com.zenrino.ui.state;

import com.zenrino.core.ui.state.ActivityKeyCode;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.core.ui.state.IActivityContainer;
import com.zenrino.core.ui.state.IActivityState;
import com.zenrino.ui.container.IAppActivityContainer;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.ui.dialog.impl.DialogManager;
import com.zenrino.ui.dialog.impl.DialogPresenter;
import com.zenrino.ui.inapppush.IInAppNotificationPresenter;
import com.zenrino.ui.inapppush.impl.InAppNotificationManager;
import com.zenrino.utils.ThreadUtils;

public class BaseActivityState implements IActivityState {

    /**
     * When set, the popTo, popToStateOrCreateNew and removeFromBackstack helpers are skipped
     * whenever this state's id equals the id of the stack's last state.
     */
    public static boolean isStackFixEnabled = false;
    private int stateId;
    private IActivityContainer container;
    /**
     * Starts as UNKNOWN and only changes through stackSetStateStatus; dialogs and notifications
     * are shown only while it is ACTIVE.
     */
    private IActivityState.Status stateStatus = IActivityState.Status.UNKNOWN;

    private Object activityData;

    /**
     * Wanted visibility of the progress indicator, kept so it can be re-applied to a container
     * that is attached later.
     */
    private boolean progressDialogActive;

    private IActivityResultListener activityResultListener;

    private IDialogQueue dialogPresenterQueue;

    protected void onActivityResult(int requestCode, int resultCode, final Object data) {
        // Read once into a local, so the null check and the call always use the same listener even
        // if it is replaced in between.
        final IActivityResultListener resultListener = activityResultListener;
        if (resultListener != null) {
            resultListener.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    public void setActivityResultListener(IActivityResultListener listener) {
        this.activityResultListener = listener;
    }

    public IActivityState startActivityState(Class<? extends IActivityState> stateClass, Object openingData) {
        return ActivityStateStack.startActivityState(stateClass, openingData);
    }

    public IActivityState startActivityState(Class<? extends IActivityState> stateClass) {
        return ActivityStateStack.startActivityState(stateClass, null);
    }

    public void finish() {
        ActivityStateStack.finishActivityState(this);
    }

    public void popToState(Class<? extends IActivityState> stateClass) {
        if (isActivityStateAvailable())
            ActivityStateStack.popToStateClass(this, stateClass);
    }

    public void popToState(Class<? extends IActivityState> stateClass, Object data) {
        if (isActivityStateAvailable())
            ActivityStateStack.popToStateClass(this, stateClass, data);
    }

    public void popToStateOrCreateNew(Class<? extends IActivityState> stateClass, Object data) {
        if (isActivityStateAvailable())
            ActivityStateStack.popToStateOrCreateNew(this, stateClass, data);
    }

    public void removeFromBackstack() {
        if (isActivityStateAvailable())
            ActivityStateStack.removeFromBackStack(this);
    }

    /**
     * Returns true unless the static flag is set and the stack's last state carries this state's
     * id; with the flag off, every navigation request goes through.
     */
    private boolean isActivityStateAvailable() {
        if (isStackFixEnabled) {
            final IActivityState lastState = ActivityStateStack.getLastState();
            if (lastState != null && this.stackGetAssociatedStateId() == lastState.stackGetAssociatedStateId()) {
                return false;
            }
        }
        return true;
    }

    public void removeParentTillState(Class<? extends IActivityState> stateClass) {
        ActivityStateStack.removeParentTillStateClass(this, stateClass);
    }

    @Override
    public final void stackAssociateStateId(int stateId) {
        this.stateId = stateId;
    }

    @Override
    public final int stackGetAssociatedStateId() {
        return stateId;
    }

    /**
     * Caution: see declaration.
     * */
    @Override
    @Deprecated
    public final IActivityContainer stackGetAttachedContainer() {
        return (IActivityContainer) container;
    }

    /**
     * General access method for attached container. Can be cast to specific container type.
     * Caution: Will throw a ClassCastException when using an incorrect type.
     * */
    @SuppressWarnings("unchecked")
    public final <T> T getContainer() {
        // Unchecked cast, so a type mismatch only shows up at the caller's assignment; returns
        // null while no container is attached.
        return (T) container;
    }



    @Override
    public void stackSetStateStatus(Status status) {
        stateStatus = status;
    }

    @Override
    public Status stackGetStateStatus(){
        return stateStatus;
    }

    protected boolean isStateActive() {
        return stateStatus == Status.ACTIVE;
    }

    @Override
    public final void stackOnCreated() {
        // The queue is built before onCreated, so a subclass can show dialogs from its own
        // onCreated.
        dialogPresenterQueue = createPresenterQueue();
        onCreated();
    }

    @Override
    public final void stackOnDestroyed() {
        onDestroyed();
        DialogManager.releaseQueue(dialogPresenterQueue);
    }

    @Override
    public final void stackOnAttachedToView(IActivityContainer container) {
        // The container is set before onAttached so the hook can reach it through getContainer;
        // the pending progress state is then re-applied to the new view.
        this.container = container;
        onAttached();
        showPendingProgressDialog();
    }

    @Override
    public final void stackOnDetachedFromView() {
        // The hook runs while the container is still attached, so subclasses can release view
        // resources before it is cleared.
        onDetached();
        this.container = null;
    }

    @Override
    public final void stackOnResume() {
        onResume();
        // Both calls do nothing unless the status is ACTIVE at this point.
        showPendingDialogs();
        showPendingInAppNotifications();
    }

    @Override
    public final void stackOnPause() {
        onPause();
    }

    @Override
    public final void stackOnBecomeTop() {
        onBecomeTop();
    }

    @Override
    public final void stackOnLeaveTop() {
        onLeaveTop();
    }

    @Override
    public final void stackOnBackPressed() {
        onBackPressed();
    }

    @Override
    public final boolean stackOnKeyDown(ActivityKeyCode keyCode) {
        return onKeyDown(keyCode);
    }

    @Override
    public final void stackOnActivityResult(int requestCode, int resultCode, Object data) {
        onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void setOpeningData(Object data) {
        this.activityData = data;
    }

    @Override
    public final void openingDataUpdate() {
        // Always posted to the main thread, so onOpeningDataUpdate runs there whichever thread
        // calls this.
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                onOpeningDataUpdate();
            }
        });
    }

    /**
     * Access for a state's opening data (see #setOpeningData).
     * It can be cast to a specific type.
     * Caution: If it is cast to an incorrect type, it will throw an exception.
     * */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getOpeningData() {
        return (T) activityData;
    }

    protected void onCreated() {

    }

    protected void onDestroyed() {

    }

    protected void onAttached() {
    }

    protected void onDetached() {
    }

    protected void onResume() {

    }

    protected void onPause() {

    }

    protected void onOpeningDataUpdate() {

    }

    protected void onBecomeTop() {
    }

    protected void onLeaveTop() {

    }

    protected void onBackPressed() {
    }

    protected boolean onKeyDown(ActivityKeyCode keyCode) {
        return false;
    }

    /**
     * Subclasses may override this to supply another queue; the default comes from DialogManager.
     */
    protected IDialogQueue createPresenterQueue(){
        return DialogManager.createQueueWithGlobal();
    }

    /** The queue this state shows its dialogs from (a table's proposal dialogs wait in it). */
    public IDialogQueue dialogQueue() {
        return dialogPresenterQueue;
    }

    public void showDialog(DialogPresenter dialogPresenter) {
        // The dialog is shown at once only when push returns the presenter just pushed; otherwise
        // it stays queued, and a later showPendingDialogs call, for example on resume, displays
        // the queue's top entry.
        final IDialogPresenter poppedPresenter = dialogPresenterQueue.push(dialogPresenter);
        if (poppedPresenter == dialogPresenter) {
            showPendingDialogs();
        }
    }

    /**
     * The container always mirrors the queue's top, and an empty queue dismisses any dialog that
     * is shown; nothing happens while the state is not ACTIVE or has no container.
     */
    public void showPendingDialogs() {
        if (!isStateActive()) {
            return;
        }

        // The cast to IAppActivityContainer happens here, so an attached container of another type
        // throws ClassCastException.
        final IAppActivityContainer container = getContainer();
        if (container == null)
            return;

        final IDialogPresenter pendingPresenter = dialogPresenterQueue.peekTopEntry();
        if (pendingPresenter != null) {
            container.showDialog(pendingPresenter);
        } else {
            container.dismissDialog();
        }
    }

    public void showPendingInAppNotifications() {
        if (!isStateActive()) {
            return;
        }

        final IAppActivityContainer container = getContainer();
        if (container == null)
            return;

        // The notification comes from the global InAppNotificationManager, not from this state, so
        // every active state shows the same top entry; null hides the current one.
        final IInAppNotificationPresenter pendingInAppNotificationPresenter = InAppNotificationManager.getTopNotification();
        if (pendingInAppNotificationPresenter != null) {
            container.showInAppNotification(pendingInAppNotificationPresenter);
        } else {
            container.hideInAppNotification();
        }
    }

    public void showProgressDialog(final String title, final String message) {
        progressDialogActive = true;
        showPendingProgressDialog();
    }

    public void showProgressDialog(final String message) {
        progressDialogActive = true;
        showPendingProgressDialog();
    }

    public void hideProgressDialog() {
        progressDialogActive = false;
        showPendingProgressDialog();
    }

    /**
     * Applies progressDialogActive to the container, always passing a null title and message;
     * without a container the flag waits for the next attach.
     */
    private void showPendingProgressDialog() {
        final IAppActivityContainer container = getContainer();
        if (container == null)
            return;

        if (progressDialogActive) {
            container.showWaitView(null, null);
        } else {
            container.hideWaitView();
        }
    }

    /**
     * Should return the state's id used for analytics.
     */
    public String symbolicId() {
        // Empty by default; subclasses override it.
        return "";
    }

    /**
     * Should return the activity's title to be used in navigation etc.
     */
    public String activityTitle() {
        return "";
    }
}
