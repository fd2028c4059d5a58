/*
 * Checks Card's atlas index and CardsViewContainer's layout. Five 40 by 56 px CardView children
 * are added by hand but only three cards are shown. The row is then measured and laid out at 100
 * px wide to check the overlap.
 */
package com.zenrino.poker.table.ui.view.cards;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenrino.poker.vo.Card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cards index the atlas by value and suit, and a row too narrow for its cards overlaps them evenly. */
@RunWith(RobolectricTestRunner.class)
public class CardsViewContainerTest {

    @Test
    public void cardsIndexTheAtlasAndOverlapWhenNarrow() {
        // The expected numbers fit the value plus 13 per suit step: 7 for the nine of clubs, and
        // 12 + 39 for the ace of spades.
        assertEquals(7, new Card(Card.Value.NINE, Card.Suit.CLUBS).getTotalCardValue());
        assertEquals(12 + 39, new Card(Card.Value.ACE, Card.Suit.SPADES).getTotalCardValue());
        // A face-down card has no atlas index and gives -1.
        assertEquals(-1, Card.FACE_DOWN.getTotalCardValue());

        CardsViewContainer row = new CardsViewContainer(RuntimeEnvironment.getApplication(), null);
        CardView[] cards = new CardView[5];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = new CardView(RuntimeEnvironment.getApplication(), null);
            cards[i].onFinishInflate();
            row.addView(cards[i], 40, 56);
        }
        row.onFinishInflate();
        // A face-down card may sit between face-up ones; slots past the three cards given are left
        // INVISIBLE.
        row.showCards(new Card[] {new Card(Card.Value.TWO, Card.Suit.HEARTS), Card.FACE_DOWN, new Card(Card.Value.KING, Card.Suit.DIAMONDS)}, false);
        assertEquals(Card.Value.KING.ordinal() + 13, cards[2].getCardValue());
        assertEquals(View.INVISIBLE, cards[3].getVisibility());

        // three 40 px cards in 100 px: the step is (100 - 40) / 2 = 30
        row.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(56, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 100, 56);
        // Cards start at 0, 30 and 60, so the last card's right edge lands exactly on the 100 px
        // width.
        assertEquals(0, cards[0].getLeft());
        assertEquals(30, cards[1].getLeft());
        assertEquals(60, cards[2].getLeft());
    }
}
