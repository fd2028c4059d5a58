/*
 * The forced bets a table takes before the cards are dealt.
 */
package com.zenrino.poker.vo;

public enum PokerBlindType {
    SMALL_BLIND,
    BIG_BLIND,
    ANTE
}
