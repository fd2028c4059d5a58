/*
 * The landscape table's "I am back" panel (layout table_iamback_panel), shown in the action area
 * while the user sits out.
 */
package com.zenrino.poker.table.ui.view.iamback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback.IPokerActionIamBackPanelView;

public class PokerActionIamBackPanelView extends RelativeLayout implements IPokerActionIamBackPanelView {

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
}
