/*
 * View helpers: maps BaseGravity to Android's Gravity (horizontal alignment, centred vertically),
 * and applies bold runs to a text.
 */
package com.zenrino.core.ui.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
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
