/*
 * The "play another table" panel of the portrait table, shown over the seats when the user's game
 * has ended and another table is offered; the table's action area shows and dismisses it.
 */
package com.zenrino.poker.table.ui.view.playanothertable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.playanothertable.IBigTablePlayAnotherTablePanelView;

public class PortPlayAnotherTableViewContainer extends LinearLayout implements IBigTablePlayAnotherTablePanelView {

    public PortPlayAnotherTableViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
    }
}
