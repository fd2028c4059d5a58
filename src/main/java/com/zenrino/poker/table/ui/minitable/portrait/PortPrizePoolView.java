/*
 * The prize pool strip over the portrait table of a Spins game: its title and the prize pool the
 * game plays for; hidden until the prize pool is known.
 */
package com.zenrino.poker.table.ui.minitable.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

public class PortPrizePoolView extends LinearLayout {

    private TextView valueView;

    public PortPrizePoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        valueView = (TextView) findViewById(R.id.ptm_prize_pool_value);
    }

    public void setPrizePoolValue(String prizePool) {
        valueView.setText(prizePool);
        setVisibility(prizePool != null ? VISIBLE : GONE);
    }
}
