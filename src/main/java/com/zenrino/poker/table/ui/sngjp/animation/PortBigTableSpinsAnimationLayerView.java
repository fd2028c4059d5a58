/*
 * The Spins layer of the portrait table (inflated from ptm_stub_table_container_spins_animation_layer):
 * the landscape layer's views in the portrait layout. When the table is one of several tiles there
 * is no room for the players' plates, so only the message box and the prize show, at a smaller
 * size.
 */
package com.zenrino.poker.table.ui.sngjp.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenrino.poker.droid.lib.R;

public class PortBigTableSpinsAnimationLayerView extends BigTableSngJpAnimationLayerView {

    static final float TILE_SCALE = 0.6f;

    public PortBigTableSpinsAnimationLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void isTIleViewSelected(boolean isTileView) {
        findViewById(R.id.sngjp_anim_players).setVisibility(isTileView ? View.INVISIBLE : View.VISIBLE);
        View messages = findViewById(R.id.sngjp_anim_message_container);
        messages.setScaleX(isTileView ? TILE_SCALE : 1f);
        messages.setScaleY(isTileView ? TILE_SCALE : 1f);
    }
}
