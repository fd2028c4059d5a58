/*
 * The layer over the landscape table that chip animations run on. It knows the pieces chips fly
 * between: the main pot, and per seat the bet and the dealer button (seat 5 is the own seat). The
 * flights are the portrait layer's; the landscape seats have no card backs to deal to.
 */
package com.zenrino.poker.table.ui.bigtable.anim;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;

public class BigTableChipsAnimationLayerView extends PortBigTableChipsAnimationLayerView {

    public BigTableChipsAnimationLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerSeatViewHolder(int seat, IPlayerPlateAnimationElement bet, IPlayerPlateAnimationElement dealerButton) {
        registerSeatViewHolder(seat, bet, dealerButton, null);
    }

    public void registerOwnSeatViewHolder(IPlayerPlateAnimationElement bet, IPlayerPlateAnimationElement dealerButton) {
        registerSeatViewHolder(OWN_SEAT, bet, dealerButton);
    }
}
