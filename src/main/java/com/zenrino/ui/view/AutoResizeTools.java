/*
 * Shared text fitting of the auto-resize views (AutoResizeButton, AutoResizeRadioButton,
 * AutoResizeGradientTextView). Each view keeps its own Params (base, largest and smallest size,
 * line spacing, needs-resize flag) and lets resizeText find the largest size between the smallest
 * and the base that fits the free width and height; the view applies it through superSetTextSize
 * so its base size stays as set.
 */
package com.zenrino.ui.view;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoResizeTools {

    /**
     * Step in pixels by which the size goes down until the text fits.
     */
    private static final float STEP = 1.0f;

    public interface Item {
        /**
         * Sets the text and fits it at once, without waiting for the next layout.
         */
        void setAutoSizeText(String text);

        /**
         * Sets the size the text is drawn with, leaving the base size (Params.mTextSize) alone.
         */
        void superSetTextSize(int unit, float size);
    }

    public static class Params {
        public float mTextSize;
        public float mMinTextSize;
        public float mMaxTextSize;
        public float mSpacingMult = 1.0f;
        public float mSpacingAdd = 0.0f;
        public boolean mNeedsResize = false;
    }

    /**
     * Fits the view's text into width x height: from the base size (or the largest size, when
     * that is smaller) down to the smallest size. Nothing happens without text, space or base size.
     */
    public static <T extends TextView & Item> void resizeText(int width, int height, T view, Params params) {
        CharSequence text = view.getText();
        if (text == null || text.length() == 0 || width <= 0 || height <= 0 || params.mTextSize <= 0) {
            return;
        }
        float size = params.mMaxTextSize > 0 ? Math.min(params.mTextSize, params.mMaxTextSize) : params.mTextSize;
        TextPaint paint = new TextPaint(view.getPaint());
        boolean singleLine = view.getMaxLines() == 1;
        while (size > params.mMinTextSize
                && !fits(text, paint, size, width, height, singleLine, params.mSpacingMult, params.mSpacingAdd)) {
            size = Math.max(size - STEP, params.mMinTextSize);
        }
        view.superSetTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        params.mNeedsResize = false;
    }

    /**
     * Sets the text, then shrinks it to the view's current free width on one line (down to half
     * the size it had); a view not laid out yet fits it at its next layout.
     */
    public static <T extends TextView & Item> void setAutoSizeText(T view, String text) {
        view.setText(text);
        int width = view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        if (text == null || width <= 0) {
            return;
        }
        float maxSize = view.getTextSize();
        float size = maxSize;
        TextPaint paint = new TextPaint(view.getPaint());
        paint.setTextSize(size);
        while (size > maxSize / 2 && paint.measureText(text) > width) {
            size = Math.max(size - STEP, maxSize / 2);
            paint.setTextSize(size);
        }
        if (size != maxSize) {
            view.superSetTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private static boolean fits(CharSequence text, TextPaint paint, float size, int width, int height,
                                boolean singleLine, float spacingMult, float spacingAdd) {
        paint.setTextSize(size);
        if (singleLine) {
            return paint.measureText(text, 0, text.length()) <= width
                    && paint.getFontMetricsInt(null) <= height;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(spacingAdd, spacingMult)
                .setIncludePad(true)
                .build();
        return layout.getHeight() <= height;
    }
}
