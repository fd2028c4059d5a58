/*
 * A formatting run over part of a text (start, length), applied by UiUtils.applyTextFormat.
 */
package com.zenrino.core.ui.utils;

public abstract class TextFormatterAttribute {

    public final int start;
    public final int length;

    protected TextFormatterAttribute(int start, int length) {
        this.start = start;
        this.length = length;
    }

    public static class Bold extends TextFormatterAttribute {
        public Bold(int start, int length) {
            super(start, length);
        }
    }
}
