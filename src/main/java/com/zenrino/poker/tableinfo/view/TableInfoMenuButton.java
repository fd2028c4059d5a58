/*
 * A button of the table's info menu: setup gives it the item's tag, title, icon (shown above the
 * title) and the listener that hears its presses.
 */
package com.zenrino.poker.tableinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public class TableInfoMenuButton extends AppCompatButton implements View.OnClickListener {

    public interface OnClickListener {
        void onButtonPressed(TableInfoMenuButton button);
    }

    private int itemTag;
    private OnClickListener listener;

    public TableInfoMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setup(int tag, String title, int iconResId, OnClickListener listener) {
        this.itemTag = tag;
        this.listener = listener;
        setText(title);
        setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
    }

    public int getItemTag() {
        return itemTag;
    }

    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onButtonPressed(this);
    }
}
