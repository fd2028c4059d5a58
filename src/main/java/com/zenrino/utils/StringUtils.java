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

    /**
     * A tournament name as the screens show it: the server's name without surrounding blanks and
     * with runs of blanks (line breaks included) made one space; null gives "".
     */
    public static String getUpdatedEntryName(String entryName) {
        return entryName == null ? "" : entryName.trim().replaceAll("\\s+", " ");
    }
}
