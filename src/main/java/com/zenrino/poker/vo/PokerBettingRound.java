/*
 * The betting rounds of a hand, in the order they are played.
 */
package com.zenrino.poker.vo;

public enum PokerBettingRound {
    PRE_FLOP,
    FLOP,
    TURN,
    RIVER
}
