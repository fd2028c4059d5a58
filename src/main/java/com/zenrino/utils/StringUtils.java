/*
 * Small string helpers shared by the app.
 */
package com.zenrino.utils;

public class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
