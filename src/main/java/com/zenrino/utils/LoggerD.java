/*
 * Debug logger over android.util.Log. Static calls log under one app tag; getLogger gives a Log
 * bound to its own tag (usually a class's simple name). The isLoggable checks ask android.util.Log
 * whether the level is on for the tag. The latest lines are also kept in memory for the log popup.
 */
package com.zenrino.utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LoggerD {

    private static final String TAG = "PokerApp";
    private static final int KEPT_LINES = 100;
    private static final LinkedList<String> recent = new LinkedList<>();

    public static synchronized List<String> recentLines() {
        return new ArrayList<>(recent);
    }

    private static synchronized void keep(String tag, String message) {
        recent.add(tag + ": " + message);
        if (recent.size() > KEPT_LINES) {
            recent.removeFirst();
        }
    }

    private LoggerD() {
    }

    public static Log getLogger(String tag) {
        return new Log(tag);
    }

    public static void d(String message) {
        keep(TAG, message);
        android.util.Log.d(TAG, message);
    }

    public static void e(String message) {
        keep(TAG, message);
        android.util.Log.e(TAG, message);
    }

    /**
     * Deal-making trace lines.
     */
    public static void dm(String message) {
        keep("DM", message);
        android.util.Log.d("DM", message);
    }

    public static boolean isLoggableD() {
        return android.util.Log.isLoggable(TAG, android.util.Log.DEBUG);
    }

    public static class Log {
        private final String tag;

        Log(String tag) {
            this.tag = tag;
        }

        public void d(String message) {
            keep(tag, message);
            android.util.Log.d(tag, message);
        }

        public void e(String message) {
            keep(tag, message);
            android.util.Log.e(tag, message);
        }

        public void e(String message, Throwable t) {
            keep(tag, message + " " + t);
            android.util.Log.e(tag, message, t);
        }

        public void w(String message) {
            keep(tag, message);
            android.util.Log.w(tag, message);
        }

        public boolean isLoggableD() {
            return android.util.Log.isLoggable(tag, android.util.Log.DEBUG);
        }

        public boolean isLoggableW() {
            return android.util.Log.isLoggable(tag, android.util.Log.WARN);
        }

        public boolean isLoggableI() {
            return android.util.Log.isLoggable(tag, android.util.Log.INFO);
        }

        public boolean isLoggableE() {
            return android.util.Log.isLoggable(tag, android.util.Log.ERROR);
        }
    }
}
