/*
 * Stands in for the sprite library's com.lib.sprite.util.Util (the library is not served): the
 * dp to pixel conversion its callers use.
 */
package com.lib.sprite.util;

import android.content.Context;
import android.util.TypedValue;

public class Util {

    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
