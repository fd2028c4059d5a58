/*
 * Layout container for a player's deal-amount panel that looks up its avatar and label/value text
 * views by id once XML inflation finishes, and keeps them in fields for the rest of the view's
 * life.
 */
package com.zenrino.poker.table.ui.view.dmcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.view.AutoResizeTextView;

public class CustomAmountView extends PercentRelativeLayout {
    private ImageView avatar_img;
    private LinearLayout avatar_img_ll;
    private AutoResizeTextView player_name_tv, chip_stack_tv, chip_stack_value_tv, original_prize_tv, original_prize_value_tv,
            total_prize_pool_tv, total_prize_pool_value_tv, proposed_prize_tv, proposed_prize_value_tv,
            prize_left_tv, prize_left_value_tv, total_chips_tv, total_chips_value_tv;

    /**
     * The two-argument constructor is the one the layout inflater calls when this class is named
     * in XML; the children do not exist yet, so no lookups happen here.
     */
    public CustomAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Children are attached only after inflation, so every findViewById below must run here,
        // after the super call; until this method runs, all fields are null. Each cast assumes the
        // layout puts that exact widget type under the id, otherwise a ClassCastException is
        // thrown.
        super.onFinishInflate();
        avatar_img = (ImageView) findViewById(R.id.avatar_img);
        avatar_img_ll = (LinearLayout) findViewById(R.id.avatar_img_ll);
        player_name_tv = (AutoResizeTextView) findViewById(R.id.player_name_tv);
        chip_stack_tv = (AutoResizeTextView) findViewById(R.id.chip_stack_tv);
        chip_stack_value_tv = (AutoResizeTextView) findViewById(R.id.chip_stack_value_tv);
        original_prize_tv = (AutoResizeTextView) findViewById(R.id.original_prize_tv);
        original_prize_value_tv = (AutoResizeTextView) findViewById(R.id.original_prize_value_tv);
        total_prize_pool_tv = (AutoResizeTextView) findViewById(R.id.total_prize_pool_tv);
        total_prize_pool_value_tv = (AutoResizeTextView) findViewById(R.id.total_prize_pool_value_tv);
        total_chips_tv= (AutoResizeTextView) findViewById(R.id.total_chips_tv);
        total_chips_value_tv = (AutoResizeTextView) findViewById(R.id.total_chips_value_tv);
        proposed_prize_tv = (AutoResizeTextView) findViewById(R.id.proposed_prize_tv);
        proposed_prize_value_tv = (AutoResizeTextView) findViewById(R.id.proposed_prize_value_tv);
        prize_left_tv = (AutoResizeTextView) findViewById(R.id.prize_left_tv);
        prize_left_value_tv = (AutoResizeTextView) findViewById(R.id.prize_left_value_tv);
    }
}
