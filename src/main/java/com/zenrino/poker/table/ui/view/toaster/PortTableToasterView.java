/*
 * The toaster of the portrait table: the table's one-line toaster (fade in and out), laid out as a
 * bar over the portrait table's seats.
 */
package com.zenrino.poker.table.ui.view.toaster;

import android.content.Context;
import android.util.AttributeSet;

public class PortTableToasterView extends TableToasterView {

    public PortTableToasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
