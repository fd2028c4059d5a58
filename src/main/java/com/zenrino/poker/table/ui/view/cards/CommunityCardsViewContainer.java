/*
 * The board's community cards: the table's card row, centred, up to five cards.
 */
package com.zenrino.poker.table.ui.view.cards;

import android.content.Context;
import android.util.AttributeSet;

public class CommunityCardsViewContainer extends CardsViewContainer {

    public CommunityCardsViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
