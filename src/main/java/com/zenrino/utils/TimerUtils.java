/*
 * Timers on the main thread. delayMS schedules a callback after the given milliseconds, once or
 * repeating, and returns a Cancelable that is also handed to the callback, so a callback can tell
 * which timer fired. A cancelled timer never fires again.
 */
package com.zenrino.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class TimerUtils {

    public static final long SECOND = 1000;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TimerUtils() {
    }

    public interface Callback {
        void onTimer(Cancelable reference);
    }

    public interface Cancelable {
        void cancel();

        boolean isCanceled();
    }

    public static long timeStamp() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Start time of a timer that runs durationMs and ends at expiresAt.
     */
    public static long calculateStartTs(long expiresAt, long durationMs) {
        return expiresAt - durationMs;
    }

    public static Cancelable delayMS(long delayMs, Callback callback) {
        return delayMS(delayMs, false, callback);
    }

    public static Cancelable delayMS(final long delayMs, final boolean repeat, final Callback callback) {
        final TimerRef ref = new TimerRef();
        ref.runnable = new Runnable() {
            @Override
            public void run() {
                if (ref.cancelled) {
                    return;
                }
                if (repeat) {
                    mainHandler.postDelayed(this, delayMs);
                }
                callback.onTimer(ref);
            }
        };
        mainHandler.postDelayed(ref.runnable, delayMs);
        return ref;
    }

    private static class TimerRef implements Cancelable {
        private volatile boolean cancelled;
        private Runnable runnable;

        @Override
        public void cancel() {
            cancelled = true;
            mainHandler.removeCallbacks(runnable);
        }

        @Override
        public boolean isCanceled() {
            return cancelled;
        }
    }
}
