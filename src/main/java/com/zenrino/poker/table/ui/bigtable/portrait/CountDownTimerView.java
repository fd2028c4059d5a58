/*
 * A bar that runs down while a player has time to act. start(remaining, total) draws the part of
 * the bar that is left and lets it shrink to nothing over the remaining time; the colour map gives
 * the bar's colour resources (the first is used; none means the default colour).
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

public class CountDownTimerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int defaultColor = Color.rgb(0x3c, 0xb3, 0x71);
    private ValueAnimator animator;
    private float fraction;

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(defaultColor);
    }

    public void setColorMap(Integer[] colorResIds) {
        if (colorResIds == null || colorResIds.length == 0 || colorResIds[0] == null)
            paint.setColor(defaultColor);
        else
            paint.setColor(ContextCompat.getColor(getContext(), colorResIds[0]));
        invalidate();
    }

    public void start(long remainingMs, long totalMs) {
        stop();
        if (totalMs <= 0)
            return;
        float startFraction = Math.max(0f, Math.min(1f, remainingMs / (float) totalMs));
        fraction = startFraction;
        animator = ValueAnimator.ofFloat(startFraction, 0f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(Math.max(0, remainingMs));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), paint);
    }
}
