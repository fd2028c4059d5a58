/*
 * A text view whose text shrinks to fit its width on one line: after each layout or text change
 * the size goes down from the size set in the layout, a step at a time, until the text fits or
 * the smallest size (half the set size) is reached.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoResizeTextView extends AppCompatTextView {

    private final float maxTextSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (getWidth() > 0) {
            fitText(getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight());
        }
    }

    private void fitText(int width) {
        if (width <= 0 || maxTextSize <= 0) {
            return;
        }
        String text = getText().toString();
        float size = maxTextSize;
        float minSize = maxTextSize / 2;
        float currentSize = getTextSize();
        getPaint().setTextSize(size);
        while (size > minSize && getPaint().measureText(text) > width) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        getPaint().setTextSize(currentSize);
        if (size != currentSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Sets the text; the size then fits it to the width as for any text.
     */
    public void setAutoSizeText(String text) {
        setText(text);
    }
}
