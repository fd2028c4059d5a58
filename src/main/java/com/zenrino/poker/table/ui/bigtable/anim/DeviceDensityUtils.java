/*
 * The scale for the table's sprite animations, whose sheets are drawn for 640 dpi screens: the
 * screen's density over 640 (480 dpi gives .75, 320 dpi .5, 160 dpi .25).
 */
package com.zenrino.poker.table.ui.bigtable.anim;

import android.content.Context;

public class DeviceDensityUtils {

    private static final float SPRITE_DPI = 640f;

    public static float getDeviceDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi / SPRITE_DPI;
    }
}
