/*
 * The landscape table's action-area info panel (layout table_action_area_info_panel): a message
 * where the action buttons sit.
 */
package com.zenrino.poker.table.ui.view.infoontable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerTableActionAreaInfoPanelView;

/**
 * The panel only switches its own visibility; the message it shows comes from its inflated layout,
 * and the holder of IPokerTableActionAreaInfoPanelView decides when it appears.
 */
public class PokerTableActionAreaInfoPanelView extends RelativeLayout implements IPokerTableActionAreaInfoPanelView {

    public PokerTableActionAreaInfoPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void makeVisible() {
        setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the panel gives up its space in the action area instead of
     * leaving an empty slot.
     */
    @Override
    public void dismiss() {
        setVisibility(View.GONE);
    }
}
