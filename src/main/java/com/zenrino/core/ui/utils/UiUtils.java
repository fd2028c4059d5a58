/*
 * View helpers: maps BaseGravity to Android's Gravity (horizontal alignment, centred vertically),
 * applies bold runs to a text, loads a drawable and draws one (or a view) into a bitmap.
 */
package com.zenrino.core.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

public class UiUtils {

    private UiUtils() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /** Draws the drawable at its own size (1 x 1 pixel when it has none) into a new bitmap. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Draws the view as it is laid out now (1 x 1 pixel before its first layout) into a new bitmap. */
    public static Bitmap snapshotView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static int toDroidGravity(BaseGravity gravity) {
        switch (gravity) {
            case LEFT: return Gravity.LEFT | Gravity.CENTER_VERTICAL;
            case RIGHT: return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            default: return Gravity.CENTER;
        }
    }

    /**
     * The text with each attribute's run formatted; runs reaching past the end are cut at the end.
     */
    public static Spannable applyTextFormat(String text, TextFormatterAttribute[] attributes) {
        SpannableString result = new SpannableString(text);
        if (attributes != null) {
            for (TextFormatterAttribute attribute : attributes) {
                int start = Math.max(0, Math.min(attribute.start, text.length()));
                int end = Math.min(text.length(), start + attribute.length);
                if (attribute instanceof TextFormatterAttribute.Bold && end > start)
                    result.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }
}
