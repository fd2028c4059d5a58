/*
 * Row of the main menu that shows the online player and table counts.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PlayerAndTableCountsView extends LinearLayout implements IPlayerAndTableCountsContainer {

    public PlayerAndTableCountsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
