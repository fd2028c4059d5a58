/*
 * The time bank area of the own portrait plate: the table's time bank panel shows in it when the
 * own player runs out of time to act.
 */
package com.zenrino.poker.table.ui.view.plate.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PortTimeBankLayout extends LinearLayout {

    public PortTimeBankLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
