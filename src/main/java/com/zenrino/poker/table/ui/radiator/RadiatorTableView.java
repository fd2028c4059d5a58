/*
 * The table screen's radiator button: it shows how many tables the user has open and tells its
 * listener when it is tapped (the landscape table screen slides its mini tables in or out).
 */
package com.zenrino.poker.table.ui.radiator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class RadiatorTableView extends AppCompatTextView implements RadiatorTableContainerHolder.IRadiatorView, View.OnClickListener {

    private RadiatorTableContainerHolder.Listener listener;

    public RadiatorTableView(Context context) {
        this(context, null);
    }

    public RadiatorTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    public void setListener(RadiatorTableContainerHolder.Listener listener) {
        this.listener = listener;
    }

    /**
     * None leaves the button empty.
     */
    @Override
    public void showTableCount(int count) {
        setText(count > 0 ? String.valueOf(count) : "");
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onRadiatorClick(this);
        }
    }
}
