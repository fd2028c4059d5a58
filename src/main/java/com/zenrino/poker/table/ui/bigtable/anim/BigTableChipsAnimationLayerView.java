/*
 * The layer over the table that chip animations run on. It knows the pieces chips fly between:
 * the main pot, and per seat the bet and the dealer button (seat 5 is the own seat).
 */
package com.zenrino.poker.table.ui.bigtable.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;

public class BigTableChipsAnimationLayerView extends FrameLayout {

    public static final int OWN_SEAT = 5;

    private IPlayerPlateAnimationElement mainPot;
    private final IPlayerPlateAnimationElement[] seatBets = new IPlayerPlateAnimationElement[10];
    private final IPlayerPlateAnimationElement[] dealerButtons = new IPlayerPlateAnimationElement[10];

    public BigTableChipsAnimationLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerMainPot(IPlayerPlateAnimationElement pot) {
        mainPot = pot;
    }

    public void registerSeatViewHolder(int seat, IPlayerPlateAnimationElement bet, IPlayerPlateAnimationElement dealerButton) {
        seatBets[seat] = bet;
        dealerButtons[seat] = dealerButton;
    }

    public void registerOwnSeatViewHolder(IPlayerPlateAnimationElement bet, IPlayerPlateAnimationElement dealerButton) {
        registerSeatViewHolder(OWN_SEAT, bet, dealerButton);
    }
}
