/*
 * Shows one line of text in a FrameLayout and toggles the layout's own visibility, either at once
 * or through a one-second alpha fade. Both show and hide first cancel any fade that is still
 * running, so each call replaces the one before it. A fade-in makes the view visible when it
 * starts, and a fade-out sets it to GONE when it ends. The text view is looked up after inflation,
 * so show must not be called until onFinishInflate has run outside edit mode.
 */
package com.zenrino.poker.table.ui.view.toaster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.toaster.IPokerActionToasterView;

public class TableToasterView extends FrameLayout implements IPokerActionToasterView {
    /**
     * Length in milliseconds of both the fade-in and the fade-out.
     */
    private static final int TOASTER_ANIMATION_TIME = 1000;

    private AlphaAnimation showAnimation;
    private TextView text;
    private AlphaAnimation hideAnimation;

    public TableToasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

        text = (TextView) findViewById(R.id.table_toaster_text);
        // The text starts empty, so nothing is shown until show supplies a message.
        text.setText("");
    }

    @Override
    public void show(String message, boolean animate) {
        // Stopping the current fade first lets this call take over, so it does not blend with a
        // fade that is still running.
        stopAnimations();
        text.setText(message);
        if (animate){
            doShowAnimation();
        } else {
            // With no fade the view just appears, at full opacity, because stopAnimations has
            // already removed any alpha left behind by an earlier fade.
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void hide(boolean animate) {
        stopAnimations();
        if (animate){
            doHideAnimation();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void dismiss() {
        // Dismissing is always the immediate hide, with no fade.
        hide(false);
    }

    @Override
    public void makeVisible() {
        // do nothing
    }

    private void stopAnimations() {
        if (showAnimation != null){
            showAnimation.cancel();
            showAnimation = null;
        }
        if (hideAnimation != null){
            hideAnimation.cancel();
            hideAnimation = null;
        }

        // clearAnimation also removes a finished fill-after fade that is still attached to the
        // view, so its last alpha no longer applies.
        clearAnimation();
    }

    private void doHideAnimation() {
        hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(TOASTER_ANIMATION_TIME);
        // Fill-after holds the view at alpha 0 once the fade ends, until GONE takes effect.
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view only becomes GONE once the fade has run out, so its space stays in the
                // layout while it fades.
                setVisibility(GONE);
                hideAnimation = null;
            }
        });
        startAnimation(hideAnimation);
    }

    private void doShowAnimation() {
        showAnimation = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.setDuration(TOASTER_ANIMATION_TIME);
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Setting visibility when the fade starts makes a GONE view appear as the fade
                // begins.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                showAnimation = null;
            }
        });
        startAnimation(showAnimation);
    }
}
