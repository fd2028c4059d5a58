/*
 * Runs a value from 0 to 1 over a given time on the main thread and hands each step to onUpdate;
 * cancel stops it where it is. The optional listener hears when a run reaches its end.
 */
package com.zenrino.ui.utils;

import android.animation.ValueAnimator;

public abstract class AnimatedValueHolder {

    public interface Listener {
        void onAnimationFinished(AnimatedValueHolder source);
    }

    private final Listener listener;
    private ValueAnimator animator;

    public AnimatedValueHolder(Listener listener) {
        this.listener = listener;
    }

    public void start(long durationMs) {
        cancel();
        final ValueAnimator current = ValueAnimator.ofFloat(0f, 1f);
        animator = current;
        current.setDuration(durationMs);
        current.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animator != current)
                    return;
                float progress = (Float) animation.getAnimatedValue();
                onUpdate(progress);
                if (progress >= 1f) {
                    animator = null;
                    if (listener != null)
                        listener.onAnimationFinished(AnimatedValueHolder.this);
                }
            }
        });
        current.start();
    }

    public void cancel() {
        ValueAnimator current = animator;
        animator = null;
        if (current != null)
            current.cancel();
    }

    protected abstract void onUpdate(float progress);
}
