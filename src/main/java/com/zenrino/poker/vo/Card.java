/*
 * One playing card. Its total value indexes the card atlas (13 values per suit row): value + 13 *
 * suit, 0..51; FACE_DOWN has no value (-1) and shows the card back.
 */
package com.zenrino.poker.vo;

public class Card {

    public enum Value { TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, JACK, QUEEN, KING, ACE }

    /** Atlas row order; clubs and diamonds are the rows a four-colour deck replaces. */
    public enum Suit { CLUBS, DIAMONDS, HEARTS, SPADES }

    public static final Card FACE_DOWN = new Card(null, null);

    private final Value value;
    private final Suit suit;

    public Card(Value value, Suit suit) {
        this.value = value;
        this.suit = suit;
    }

    public Value getValue() {
        return value;
    }

    public Suit getSuit() {
        return suit;
    }

    public int getTotalCardValue() {
        if (value == null || suit == null)
            return -1;
        return value.ordinal() + 13 * suit.ordinal();
    }
}
