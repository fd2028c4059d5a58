/*
 * Lays out a row of CardView children to show a hand or the board. onFinishInflate takes every
 * child as a card slot. showCards fills the slots in order and records them in workingCards.
 * onLayout then places those cards side by side with spacing, or fans them evenly when they do not
 * fit.
 */
package com.zenrino.poker.table.ui.view.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.Card;

public class CardsViewContainer extends RelativeLayout {
    protected CardView[] availableCards;
    public CardView[]  workingCards;
    protected float mCardSpacing = 0;
    protected boolean allowOverlap = true;
    protected boolean centerCards = true;

    public CardsViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Every child must be a CardView, or the cast fails. Slot i is always the i-th child.
        availableCards = new CardView[getChildCount()];

        for (int i = 0; i < availableCards.length; i++) {
            availableCards[i] = (CardView) getChildAt(i);
            availableCards[i].setVisibility(INVISIBLE);
        }

        if (isInEditMode()) {
            showCards(new Card[]{
                    new Card(Card.Value.NINE, Card.Suit.CLUBS),
                    new Card(Card.Value.KING, Card.Suit.HEARTS),
                    Card.FACE_DOWN,
                    Card.FACE_DOWN,
                    Card.FACE_DOWN
            }, false);
        }
        // Read after the preview showCards call. That is fine because spacing is only used later,
        // in onLayout.
        mCardSpacing = getResources().getDimension(R.dimen.table_card_spacing);
    }

    public void hideCards(boolean isShowCommunityCards) {
        // The argument is ignored, and all slots are hidden at once.
        for (CardView availableCard : availableCards) {
        	availableCard.setVisibility(INVISIBLE);
        }
    }

    public void showCards(Card[] cards, boolean hasAnimation) {
        if (cards == null) {
            hideCards(hasAnimation);
            return;
        }

        // Sized to the number of cards that fit. A slot whose card is null stays null here and is
        // skipped in layout, but it still takes up its position.
        workingCards = new CardView[Math.min(cards.length, availableCards.length)];

        for (int i = 0; i < availableCards.length; i++) {

            if (i < cards.length && cards[i] != null) {
                workingCards[i] = availableCards[i];
                if(!isInEditMode()) {
                    workingCards[i].setCardValue(cards[i]);
                }
                workingCards[i].setVisibility(VISIBLE);
                workingCards[i].setAlpha(1.0f);
                // Showing and hiding both reset alpha and color filter, so a dimmed state left by
                // earlier use is cleared.
                workingCards[i].setColorFilter(ContextCompat.getColor(getContext(), R.color.ptm_table_card_alpha_color_code_remove));
            } else {
                availableCards[i].setVisibility(INVISIBLE);
                availableCards[i].setAlpha(1.0f);
                availableCards[i].setColorFilter(ContextCompat.getColor(getContext(), R.color.ptm_table_card_alpha_color_code_remove));
            }
        }

        // Positions are only calculated in onLayout, so a new layout pass is required.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        final int cardsVisible = workingCards != null ? workingCards.length : 0;

        if(cardsVisible == 0) {
            return;
        }

        // The first slot's size is used for every card, so all children are assumed to be the same
        // size.
        final int cardHeight = availableCards[0].getHeight();
        final int cardWidth = availableCards[0].getWidth();

        final int elementsTotalWidth = (int) (cardsVisible * cardWidth + (cardsVisible - 1) * mCardSpacing);
        final int viewWidth = getWidth();

        if (allowOverlap && cardsVisible > 1 && viewWidth < elementsTotalWidth) {
            // Not enough room: spread the cards so they overlap evenly
            final float step = (viewWidth - cardWidth) / (float) (cardsVisible - 1);
            float x = 0;

            for (CardView cardView : workingCards) {
                int xPos = (int) x;
                if (cardView != null) {
                    cardView.layout(xPos, 0, xPos + cardWidth, cardHeight);
                }
                x += step;
            }
        } else {
            // Example: 2 cards of 60 with spacing 10 in a 200px view give a total of 130 and a
            // start of 35, so the cards sit at 35 and 105.
            int x = centerCards ? ((viewWidth - elementsTotalWidth) / 2) : 0;

            for (CardView cardView : workingCards) {
                if (cardView != null) {
                    cardView.layout(x, 0, x + cardWidth, cardHeight);
                }
                // The compound assignment truncates the float spacing back to int at each step.
                x += (cardWidth + mCardSpacing);
            }
        }
    }

    /**
     * Applies to every slot, including those not showing now, so cards shown later keep the
     * setting.
     */
    public void setFourColorDeck(boolean isStyleSoft) {
        for (CardView cardView : availableCards) {
            if (cardView != null) {
                cardView.setFourColorDeck(isStyleSoft);
            }
        }
    }

    public void setCardStyle(GameOptions options) {
        for (CardView cardView : availableCards) {
            if (cardView != null) {
                cardView.setCardStyle(options);
            }
        }
    }

}
