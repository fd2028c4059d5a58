/*
 * The board of the portrait table: five card slots (imageReference holds their ids). Cards that
 * come new fade in when animated; the extra cards a hand shows after the board (the run-out of a
 * hand that ended early) fill the next slots dimmed; at showdown the cards of the winning hand stay
 * bright and the others are dimmed.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.view.cards.CardView;
import com.zenrino.poker.table.ui.view.cards.CardsViewContainer;
import com.zenrino.poker.vo.Card;

public class PokerCardLayout extends CardsViewContainer {

    private static final float DIMMED = 0.5f;
    private static final long FADE_IN = 300L;

    public final int[] imageReference = {R.id.ptm_community_card_0, R.id.ptm_community_card_1, R.id.ptm_community_card_2,
            R.id.ptm_community_card_3, R.id.ptm_community_card_4};

    private int cardsShown;

    public PokerCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showCards(Card[] cards, byte bettingRound, boolean animated, Card[] extraCards, int seatCount) {
        int boardCount = cards != null ? cards.length : 0;
        int extraCount = extraCards != null ? Math.min(extraCards.length, availableCards.length - boardCount) : 0;
        if (boardCount + extraCount == 0) {
            showCards(null, false);
            cardsShown = 0;
            return;
        }
        Card[] all = new Card[boardCount + extraCount];
        for (int i = 0; i < boardCount; i++) {
            all[i] = cards[i];
        }
        for (int i = 0; i < extraCount; i++) {
            all[boardCount + i] = extraCards[i];
        }
        showCards(all, animated);
        for (int i = boardCount; i < all.length; i++) {
            availableCards[i].setAlpha(DIMMED);
        }
        if (animated) {
            for (int i = cardsShown; i < boardCount; i++) {
                availableCards[i].setAlpha(0f);
                availableCards[i].animate().alpha(1f).setDuration(FADE_IN).start();
            }
        }
        cardsShown = boardCount;
    }

    /** The board's cards of the winning hand stay bright, the others are dimmed. */
    public void setHighlightWinCards(Card[] winCards) {
        if (workingCards == null)
            return;
        for (CardView card : workingCards) {
            if (card != null)
                card.setAlpha(contains(winCards, card.getCardValue()) ? 1f : DIMMED);
        }
    }

    private static boolean contains(Card[] cards, int cardValue) {
        for (Card card : cards) {
            if (card != null && card.getTotalCardValue() == cardValue)
                return true;
        }
        return false;
    }

    public void changeCardStyle(GameOptions options) {
        setCardStyle(options);
    }
}
