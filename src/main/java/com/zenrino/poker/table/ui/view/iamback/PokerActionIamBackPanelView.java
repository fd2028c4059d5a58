/*
 * The landscape table's "I am back" panel (layout table_iamback_panel), shown in the action area
 * while the user sits out (on the portrait table over the own plate); a tap on it goes to the
 * listener.
 */
package com.zenrino.poker.table.ui.view.iamback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback.IPokerActionIamBackPanelView;

public class PokerActionIamBackPanelView extends RelativeLayout implements IPokerActionIamBackPanelView, View.OnClickListener {

    private Listener listener;

    public PokerActionIamBackPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void makeVisible() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        setVisibility(View.GONE);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onIamBackClick(this);
        }
    }
}
