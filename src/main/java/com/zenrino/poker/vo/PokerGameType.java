/*
 * The poker variants a game can have; ALL stands for "any variant" in lobby filters.
 */
package com.zenrino.poker.vo;

public enum PokerGameType {
    TEXAS_HOLDEM,
    OMAHA_HI,
    OMAHA_HI_LOW,
    STUD,
    STUD_HI_LOW,
    EASY_HOLDEM,
    DOUBLE_HOLDEM,
    SHORT_DECK,
    ALL;

    /**
     * The variant a lobby groups the game under; every variant here is its own group.
     */
    public PokerGameType simplify() {
        return this;
    }
}
