/*
 * A card back of the portrait table's board size. The table keeps one hidden in the seats layer
 * to measure the cards it animates.
 */
package com.zenrino.poker.table.ui.view.cards;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PortCommunityBackCardImageView extends AppCompatImageView {

    public PortCommunityBackCardImageView(Context context) {
        super(context);
    }

    public PortCommunityBackCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
