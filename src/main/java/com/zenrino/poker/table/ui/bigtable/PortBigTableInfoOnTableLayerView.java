/*
 * The info-on-table message of the portrait table (connecting, waiting for players, ...): the
 * table's message line, laid out over the portrait table's board.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.content.Context;
import android.util.AttributeSet;

public class PortBigTableInfoOnTableLayerView extends BigTableInfoOnTableLayerView {

    public PortBigTableInfoOnTableLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
