/*
 * The language the app shows its texts in: the device language (two letters).
 */
package com.zenrino.app.utils;

import java.util.Locale;

public class AppUtils {

    private AppUtils() {
    }

    public static String getAppLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The id under which backend texts are keyed for the app language.
     */
    public static String getAppLanguageId() {
        return getAppLanguage();
    }
}
