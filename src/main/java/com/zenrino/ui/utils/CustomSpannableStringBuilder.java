/*
 * Builds a text piece by piece, with bold runs where asked.
 */
package com.zenrino.ui.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Wraps a SpannableStringBuilder so pieces can be chained, each call returning this builder.
 */
public class CustomSpannableStringBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public CustomSpannableStringBuilder() {
    }

    public CustomSpannableStringBuilder(String text) {
        builder.append(text);
    }

    public CustomSpannableStringBuilder append(String text) {
        builder.append(text);
        return this;
    }

    /**
     * The span covers only the text just added, from the old length to the new one.
     * EXCLUSIVE_EXCLUSIVE keeps later appends plain.
     */
    public CustomSpannableStringBuilder boldAndAppend(String text) {
        final int start = builder.length();
        builder.append(text);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Returns the builder itself, not a copy, so later appends show in the returned text.
     */
    public Spannable getSpannable() {
        return builder;
    }
}
