/*
 * The bounty on a player's head, shown beside his seat.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenrino.poker.table.vo.PokerLong;

public class TableBountyDisplay extends AppCompatTextView {

    public TableBountyDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(PokerLong bounty) {
        setText(bounty.asBountyString());
    }
}
