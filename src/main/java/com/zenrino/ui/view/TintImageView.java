/*
 * An ImageView whose picture is tinted with one colour (the table floor behind the tables, whose
 * colour follows the active table). The new colour is set at once or faded in from the current
 * one.
 */
package com.zenrino.ui.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TintImageView extends AppCompatImageView {

    private static final long TINT_ANIMATION_MS = 300;

    private int tintColor;
    private ValueAnimator tintAnimator;

    public TintImageView(Context context) {
        super(context);
    }

    public TintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTintColor() {
        return tintColor;
    }

    public void setTintColor(int color, boolean animate) {
        if (tintAnimator != null) {
            tintAnimator.cancel();
            tintAnimator = null;
        }
        if (!animate || color == tintColor) {
            applyTint(color);
            return;
        }
        tintAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), tintColor, color);
        tintAnimator.setDuration(TINT_ANIMATION_MS);
        tintAnimator.addUpdateListener(animation -> applyTint((Integer) animation.getAnimatedValue()));
        tintAnimator.start();
    }

    private void applyTint(int color) {
        tintColor = color;
        setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
}
