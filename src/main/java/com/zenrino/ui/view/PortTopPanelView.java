/*
 * The portrait top panel: the same title, menu/back button and back label as TopPanelView, in the
 * portrait layouts (ptm_*).
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class PortTopPanelView extends TopPanelView {

    public PortTopPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
