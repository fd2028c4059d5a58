/*
 * The portrait table's card row: the same card handling as CardsViewContainer, with the cards
 * laid out from the left edge instead of centred.
 */
package com.zenrino.poker.table.ui.view.cards;

import android.content.Context;
import android.util.AttributeSet;

public class PortCardsViewContainer extends CardsViewContainer {

    public PortCardsViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerCards = false;
    }
}
