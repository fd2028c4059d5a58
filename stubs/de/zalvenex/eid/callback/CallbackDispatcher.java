/*
 * Stand-in for the eID core SDK's callback dispatcher (the SDK cannot be had): every callback the
 * core (or the library) hands it runs on the main thread, in the order handed in.
 */
package de.zalvenex.eid.callback;

import android.os.Handler;
import android.os.Looper;

public class CallbackDispatcher {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void dispatch(Runnable callback) {
        handler.post(callback);
    }
}
