/*
 * The direction a DiscreteScrollView scrolls in.
 */
package com.zenrino.lobby.sngjp.ui.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

public enum DSVOrientation {
    HORIZONTAL(RecyclerView.HORIZONTAL),
    VERTICAL(RecyclerView.VERTICAL);

    /**
     * The RecyclerView orientation constant that DiscreteScrollView.setOrientation hands to its
     * layout manager.
     */
    final int recyclerOrientation;

    DSVOrientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }
}
