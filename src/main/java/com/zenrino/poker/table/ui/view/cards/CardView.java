/*
 * Image view that shows one card through a CardImageDrawable, using the big-card atlas and back by
 * default. Setting a card updates the drawable's atlas index and makes the view visible. Clearing
 * only hides the view.
 */
package com.zenrino.poker.table.ui.view.cards;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.Card;

public class CardView extends AppCompatImageView {
    protected CardImageDrawable cardImageDrawable;
    protected boolean isFourColorDeck;
    protected int value;
    protected int cardAtlasResId = R.drawable.table_big_card_atlas;
    protected int cardBackResId = R.drawable.table_big_card_back;

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // With MATRIX scaling the drawable is drawn at its own bounds, one atlas cell, and not
        // fitted to the view.
        setAdjustViewBounds(false);
        setScaleType(ScaleType.MATRIX);

        // The preview shows the static back image. In edit mode cardImageDrawable stays null, so
        // the setters below are not usable there.
        if (!isInEditMode()) {
            cardImageDrawable = new CardImageDrawable(getContext(), cardAtlasResId, cardBackResId);
            setImageDrawable(cardImageDrawable);
        } else {
            setImageResource(cardBackResId);
        }

        super.onFinishInflate();
    }

    public void setCardValue(Card card) {
        // The card's total value is used directly as the atlas index.
        value = card.getTotalCardValue();

        cardImageDrawable.setCardIndex(value);
        setVisibility(VISIBLE);
    }

    public int getCardValue() {
        return value;
    }

    /**
     * Only hides the view. The last value stays and is still returned by getCardValue.
     */
    public void clear() {
        setVisibility(INVISIBLE);
    }

    public void setFourColorDeck(boolean isFourColorDeck) {
        this.isFourColorDeck = isFourColorDeck;
        cardImageDrawable.setFourColorDeck(isFourColorDeck);
    }

    /**
     * Does nothing here; subclasses can override it.
     */
    public void setCardStyle(GameOptions options) {
    }
}
