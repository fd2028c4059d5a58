/*
 * Hidden log viewer of the login screen: five taps within three seconds open a dialog with the
 * latest lines the app logged through LoggerD.
 */
package com.zenrino.logging;

import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zenrino.utils.LoggerD;

public class LogPopUp {

    private static final int CLICKS_TO_OPEN = 5;
    private static final long CLICK_WINDOW_MS = 3000;

    private final Context context;
    private int clicks;
    private long firstClickTime;

    public LogPopUp(Context context) {
        this.context = context;
    }

    public void handleUserClicks() {
        final long now = SystemClock.uptimeMillis();
        if (clicks == 0 || now - firstClickTime > CLICK_WINDOW_MS) {
            clicks = 0;
            firstClickTime = now;
        }
        clicks++;
        if (clicks >= CLICKS_TO_OPEN) {
            clicks = 0;
            new AlertDialog.Builder(context)
                    .setTitle("Log")
                    .setMessage(TextUtils.join("\n", LoggerD.recentLines()))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
