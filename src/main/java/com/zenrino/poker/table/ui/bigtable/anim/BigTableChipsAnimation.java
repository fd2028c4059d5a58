/*
 * One animation of the table's chip layer: images (chips, the dealer button, card backs) that
 * fly at once, each from one point of the layer to another, and are taken off the layer when they
 * land. The listener hears once the last one has landed (or the animation was cancelled).
 */
package com.zenrino.poker.table.ui.bigtable.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenrino.core.ui.utils.BasePointF;

import java.util.ArrayList;
import java.util.List;

public class BigTableChipsAnimation {

    public interface Listener {
        void onComplete(BigTableChipsAnimation animation);
    }

    private final ViewGroup layer;
    private final long duration;
    private final List<Animator> flights = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private int flying;
    private boolean completed;

    public BigTableChipsAnimation(ViewGroup layer, long duration) {
        this.layer = layer;
        this.duration = duration;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * An image of sizePx square whose centre flies from one point to the other, scaled while it
     * flies from 1 to endScale, starting after delayMs.
     */
    public void addFlight(int drawableRes, int sizePx, BasePointF from, BasePointF to, float endScale, long delayMs) {
        final ImageView image = new ImageView(layer.getContext());
        image.setImageResource(drawableRes);
        image.setLayoutParams(new FrameLayout.LayoutParams(sizePx, sizePx));
        float half = sizePx / 2f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(image, "x", from.getX() - half, to.getX() - half),
                ObjectAnimator.ofFloat(image, "y", from.getY() - half, to.getY() - half),
                ObjectAnimator.ofFloat(image, "scaleX", 1f, endScale),
                ObjectAnimator.ofFloat(image, "scaleY", 1f, endScale));
        set.setDuration(duration);
        set.setStartDelay(delayMs);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                image.setVisibility(ImageView.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layer.removeView(image);
                flying--;
                if (flying == 0)
                    complete();
            }
        });
        image.setVisibility(ImageView.INVISIBLE);
        image.setX(from.getX() - half);
        image.setY(from.getY() - half);
        layer.addView(image);
        flights.add(set);
    }

    /** Starts every flight; without any the animation is complete at once. */
    public void start() {
        flying = flights.size();
        if (flying == 0) {
            complete();
            return;
        }
        for (Animator flight : new ArrayList<>(flights)) {
            flight.start();
        }
    }

    /** Ends the flights where they are; the listeners still hear of the end. */
    public void cancel() {
        for (Animator flight : new ArrayList<>(flights)) {
            flight.end();
        }
    }

    public boolean isCompleted() {
        return completed;
    }

    private void complete() {
        if (completed)
            return;
        completed = true;
        for (Listener listener : listeners) {
            listener.onComplete(this);
        }
    }
}
