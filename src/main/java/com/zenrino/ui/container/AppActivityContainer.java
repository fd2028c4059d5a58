/*
 * Base activity of every screen. It finds the state it shows from the id in its intent, applies
 * the @ActivityOrientationTag, runs the subclass's containerOnCreate and then attaches the state.
 * Resume, pause, back, keys, activity results and destruction are passed to the state through
 * ActivityStateStack. The layout of a container is found by name: the class name without
 * "Container" in snake case (WhiteLabelLoginActivityContainer -> white_label_login_activity).
 * Dialogs are shown in a Dialog holding the AppDialogContainer paired with the presenter; the
 * wait view and in-app notifications are drawn over the content.
 */
package com.zenrino.ui.container;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrino.core.ui.state.ActivityKeyCode;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.core.ui.state.IActivityState;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.impl.DialogManager;
import com.zenrino.ui.inapppush.IInAppNotificationPresenter;
import com.zenrino.ui.inapppush.impl.InAppNotificationShowOnTop;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.HomeGameRadiatorWebActivityState;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.ui.state.PokerActivityState;

public class AppActivityContainer extends AppCompatActivity implements IAppActivityContainer {

    /**
     * Read from the intent in onCreate, with 0 when the extra is missing, and returned unchanged
     * by containerGetAssociatedStateId.
     */
    private int stateId;
    /**
     * Null before onCreate finds a state, when no state matches, and again once onDestroy has run;
     * each lifecycle forward checks it, so a container without a state passes nothing on.
     */
    private IActivityState state;

    /**
     * The dialog and shownPresenter are set and cleared together, so shownPresenter is non-null
     * exactly while a dialog is up.
     */
    private Dialog dialog;
    private IDialogPresenter shownPresenter;
    private View waitView;
    private TextView notificationView;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before containerCreated(this), because the container is handed over and its
        // id getter returns this field.
        stateId = getIntent().getIntExtra(ActivityStateStack.EXTRA_STATE_ID, 0);
        state = ActivityStateStack.containerCreated(this);
        if (state == null) {
            // Without a matching state the activity closes at once: no orientation, no subclass
            // setup and no attach.
            finish();
            return;
        }
        applyOrientation();
        // Runs before containerAttached, so the views a subclass creates here
        // (GeneralWebActivityContainer calls setContentView) already exist when the state
        // attaches.
        containerOnCreate(savedInstanceState);
        ActivityStateStack.containerAttached(this, state);
    }

    private void applyOrientation() {
        // Read from the runtime class, so a subclass's annotation decides; with no annotation the
        // requested orientation is left as it is.
        final ActivityOrientationTag tag = getClass().getAnnotation(ActivityOrientationTag.class);
        if (tag == null) {
            return;
        }
        switch (tag.value()) {
            case ForcedPortrait:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case ForcedLandscape:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            // Any other tag value, such as the Native used by GeneralWebActivityContainer, lets
            // the system choose.
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
        }
    }

    protected void containerOnCreate(Bundle savedInstanceState) {
    }

    protected void containerDetachedFromState() {
    }

    protected void containerOnDestroy() {
    }

    protected int getViewResId() {
        // Example: GeneralWebActivityContainer becomes GeneralWebActivity, then
        // General_Web_Activity, then general_web_activity; a run of capitals is not split, and 0
        // comes back when no layout has that name.
        String name = getClass().getSimpleName().replaceAll("Container$", "")
                .replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
        return getResources().getIdentifier(name, "layout", getPackageName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (state != null) {
            ActivityStateStack.containerResumed(state);
        }
    }

    @Override
    protected void onPause() {
        // The state is told before super.onPause, while the activity is still in its resumed
        // state.
        if (state != null) {
            ActivityStateStack.containerPaused(state);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (state != null) {
            // The dialog is dismissed first, so its presenter is detached while the views still
            // exist.
            dismissDialog();
            // isFinishing() lets the stack tell a real close from a destroy the system does on its
            // own, such as a configuration change.
            ActivityStateStack.containerDestroyed(this, state, isFinishing());
            // Subclasses drop their own state reference here, before containerOnDestroy tears down
            // their views.
            containerDetachedFromState();
            containerOnDestroy();
            // Cleared last, so any callback that arrives later finds no state and does nothing.
            state = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (state != null) {
            // super is not called, so back never finishes the activity by itself; the state alone
            // decides, and without a state back does nothing.
            state.stackOnBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is left out because it already reaches the state through onBackPressed; any other
        // key is translated, and a key the state does not consume falls through to the default
        // handling.
        if (state != null && keyCode != KeyEvent.KEYCODE_BACK
                && state.stackOnKeyDown(ActivityKeyCode.fromDroidKeyCode(keyCode))) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (state != null) {
            state.stackOnActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int containerGetAssociatedStateId() {
        return stateId;
    }

    @Override
    public void containerFinish() {
        finish();
    }

    /* ---------- dialogs ---------- */

    @Override
    public void showDialog(IDialogPresenter presenter) {
        // Showing the presenter that is already up is ignored rather than rebuilding its dialog.
        if (presenter == shownPresenter) {
            return;
        }
        // Only one dialog exists at a time; the previous presenter is detached before the new one
        // is built.
        dismissDialog();

        final AppDialogContainer dialogContainer = DialogManager.createContainerFor(presenter);
        final View view = getLayoutInflater().inflate(dialogContainer.getViewResId(this), null);
        dialog = new Dialog(this);
        // Not cancelable, so neither back nor a tap outside closes it; back is routed through the
        // key listener below instead.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            // Both the down and the up event arrive for one press, so acting on ACTION_UP alone
            // makes a single press fire once.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dialogContainer.backButtonPressed();
                return true;
            }
            return false;
        });
        // Set before attaching, so isDialogShown is already true while the container and presenter
        // set themselves up.
        shownPresenter = presenter;
        dialogContainer.attach(this, presenter, view);
        presenter.attachToContainer(dialogContainer);
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        if (dialog == null) {
            return;
        }
        // The presenter is saved and the fields cleared before detachFromContainer, so a
        // showDialog or dismissDialog made from inside detach finds a consistent state.
        final IDialogPresenter presenter = shownPresenter;
        dialog.dismiss();
        dialog = null;
        shownPresenter = null;
        presenter.detachFromContainer();
    }

    /**
     * True while a dialog is shown over this screen.
     */
    public boolean isDialogShown() {
        return shownPresenter != null;
    }

    /* ---------- panic page ---------- */

    /**
     * Opens the panic page (the app config's "panic_button" page) over this screen, as the main
     * menu's panic button does; nothing opens when the config has no such page.
     */
    public void showPanicWebGeneric() {
        // Only a PokerActivityState can resolve the URL and start the web state; with any other
        // state the call does nothing.
        if (state instanceof PokerActivityState) {
            final PokerActivityState pokerState = (PokerActivityState) state;
            final String url = pokerState.resolveExternalUrl(MainMenuActivityState.PANIC_BUTTON_URL_NAME);
            if (url != null) {
                pokerState.startActivityState(HomeGameRadiatorWebActivityState.class, new GeneralWebActivityState.DataBundle(url,
                        ResourcesManager.getString(RR_basepokerapp.string.panic_button_text), true));
            }
        }
    }

    /* ---------- in-app notifications ---------- */

    @Override
    public void showInAppNotification(final IInAppNotificationPresenter presenter) {
        if (notificationView == null) {
            // Created on first use and reused afterwards; padding is in pixels.
            notificationView = new TextView(this);
            notificationView.setGravity(Gravity.CENTER);
            notificationView.setPadding(24, 24, 24, 24);
            notificationView.setBackgroundColor(0xEE202020);
            notificationView.setTextColor(0xFFFFFFFF);
            contentFrame().addView(notificationView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        notificationView.setText(presenter.getText());
        // The click listener is replaced on every call, so a tap always goes to the latest
        // presenter.
        notificationView.setOnClickListener(v -> presenter.onClicked());
        notificationView.setVisibility(View.VISIBLE);
        // Without the annotation the banner keeps its z-order and can stay beneath views added
        // after it, such as the wait overlay.
        if (getClass().isAnnotationPresent(InAppNotificationShowOnTop.class)) {
            notificationView.bringToFront();
        }
    }

    @Override
    public void hideInAppNotification() {
        if (notificationView != null) {
            // Hiding keeps the view so the next notification can reuse it.
            notificationView.setVisibility(View.GONE);
        }
    }

    /* ---------- wait view ---------- */

    @Override
    public void showWaitView(String title, String message) {
        if (waitView == null) {
            FrameLayout overlay = new FrameLayout(this);
            overlay.setBackgroundColor(0x88000000);
            // Being clickable, the overlay swallows touches meant for the content beneath it while
            // it is visible.
            overlay.setClickable(true);
            overlay.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            contentFrame().addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            waitView = overlay;
        }
        waitView.setVisibility(View.VISIBLE);
        // Raised on every show so it also covers views added after it, such as the notification
        // banner.
        waitView.bringToFront();
    }

    @Override
    public void hideWaitView() {
        if (waitView != null) {
            waitView.setVisibility(View.GONE);
        }
    }

    private FrameLayout contentFrame() {
        // The activity's own content frame, to which both overlays are added.
        return (FrameLayout) findViewById(android.R.id.content);
    }
}
