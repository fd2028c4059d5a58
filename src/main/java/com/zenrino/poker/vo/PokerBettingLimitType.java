/*
 * The betting limit of a game.
 */
package com.zenrino.poker.vo;

public enum PokerBettingLimitType {
    NO_LIMIT,
    POT_LIMIT,
    FIXED_LIMIT
}
