/*
 * View helpers: maps BaseGravity to Android's Gravity (horizontal alignment, centred vertically).
 */
package com.zenrino.core.ui.utils;

import android.view.Gravity;

public class UiUtils {

    private UiUtils() {
    }

    public static int toDroidGravity(BaseGravity gravity) {
        switch (gravity) {
            case LEFT: return Gravity.LEFT | Gravity.CENTER_VERTICAL;
            case RIGHT: return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            default: return Gravity.CENTER;
        }
    }
}
