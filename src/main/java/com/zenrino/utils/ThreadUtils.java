/*
 * Posts work to the main (UI) thread. The runnable always goes through the main looper's queue,
 * even when the caller is already on the main thread.
 */
package com.zenrino.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void performOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
