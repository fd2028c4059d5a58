/*
 * An action button of the table (fold, call, raise, post blind ...): a title line over a value
 * line on the button's background, whose alpha can be faded without fading the texts.
 */
package com.zenrino.poker.table.ui.view.turn;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PokerActionTurnButton extends LinearLayout {

    private final TextView titleView;
    private final TextView valueView;

    public PokerActionTurnButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        titleView = new TextView(context);
        valueView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        valueView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** A null or empty title hides the title line. */
    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    /** A null or empty value hides the value line. */
    public void setValueText(String value) {
        valueView.setText(value);
        valueView.setVisibility(value == null || value.isEmpty() ? GONE : VISIBLE);
    }

    public void setBackgroundAlpha(float alpha) {
        Drawable background = getBackground();
        if (background != null)
            background.mutate().setAlpha(Math.round(alpha * 255));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        valueView.setEnabled(enabled);
    }
}
