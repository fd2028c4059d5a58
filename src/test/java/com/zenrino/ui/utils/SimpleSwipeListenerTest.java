/*
 * Feeds SimpleSwipeListener.onFling pairs of synthetic events and records each direction callback
 * it fires as a letter. fling starts at (300, 300) and ends at the given offset 50 ms later. It
 * passes the same velocity on both axes and returns whether the fling was taken as a swipe.
 */
package com.zenrino.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A fling is a swipe along its longer axis, once it is long and fast enough. */
@RunWith(RobolectricTestRunner.class)
public class SimpleSwipeListenerTest {

    private final StringBuilder swipes = new StringBuilder();
    private final SimpleSwipeListener listener = new SimpleSwipeListener() {
        @Override public void onSwipeLeft() { swipes.append('L'); }
        @Override public void onSwipeRight() { swipes.append('R'); }
        @Override public void onSwipeUp() { swipes.append('U'); }
        @Override public void onSwipeDown() { swipes.append('D'); }
    };

    private boolean fling(float dx, float dy, float velocity) {
        MotionEvent start = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0);
        MotionEvent end = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 300 + dx, 300 + dy, 0);
        return listener.onFling(start, end, velocity, velocity);
    }

    @Test
    public void longerAxisGivesTheDirection() {
        // |dx| 150 beats |dy| 40, so the swipe is horizontal, with the sign choosing left or
        // right; the vertical pair swaps the axes, and their -500 velocity still counts.
        fling(-150, 40, 500);
        fling(150, -40, 500);
        fling(30, -200, -500);
        fling(-30, 200, -500);
        assertEquals("LRUD", swipes.toString());
    }

    @Test
    public void shortOrSlowMovesAreNoSwipe() {
        // 80 pixels falls short of the distance limit, and 50 falls short of the velocity limit
        // even over 200 pixels.
        assertFalse(fling(0, 80, 500));
        assertFalse(fling(0, 200, 50));
        assertEquals("", swipes.toString());
    }
}
