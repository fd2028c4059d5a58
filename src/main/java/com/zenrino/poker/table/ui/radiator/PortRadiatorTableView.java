/*
 * The portrait table screen's radiator button: like the landscape one, it shows the number of
 * open tables and reports taps (the portrait screen slides its mini-table strip in or out).
 */
package com.zenrino.poker.table.ui.radiator;

import android.content.Context;
import android.util.AttributeSet;

public class PortRadiatorTableView extends RadiatorTableView {

    public PortRadiatorTableView(Context context) {
        super(context);
    }

    public PortRadiatorTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
