/*
 * The landscape big table's play-another-table panel (layout table_play_another_table_panel).
 */
package com.zenrino.poker.table.ui.view.playanothertable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.playanothertable.IBigTablePlayAnotherTablePanelView;

/**
 * A landscape panel whose two methods only switch its own visibility; nothing else in it holds
 * state, so callers may call either one any number of times and in any order.
 */
public class BigTablePlayAnotherTablePanelView extends RelativeLayout implements IBigTablePlayAnotherTablePanelView {

    public BigTablePlayAnotherTablePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void makeVisible() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // GONE rather than INVISIBLE, so while dismissed the panel takes no space in its parent's
        // layout.
        setVisibility(View.GONE);
    }
}
