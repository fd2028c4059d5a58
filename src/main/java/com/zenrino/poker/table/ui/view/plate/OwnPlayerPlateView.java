/*
 * The own player's plate at the bottom of the landscape table: a player plate whose pocket cards
 * stay face up and whose stack can be tapped (the listener opens the balance).
 */
package com.zenrino.poker.table.ui.view.plate;

import android.content.Context;
import android.util.AttributeSet;

public class OwnPlayerPlateView extends PlayerPlateView {

    public OwnPlayerPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The own cards stay on the plate when folded; the state dims them instead. */
    @Override
    public void foldPocketCards() {
    }

    /** The own cards show face up, so the own plate never covers them with card backs. */
    @Override
    public void setOpponentBackCardVisible(boolean isOpponentBackCardVisible) {
        super.setOpponentBackCardVisible(false);
    }
}
