/*
 * The poker variant of a game. simplify() gives the variant a lobby or table draws it as (the
 * hold'em variants as hold'em).
 */
package com.zenrino.poker.vo;

public enum PokerGameType {
    ALL,
    TEXAS_HOLDEM,
    EASY_HOLDEM,
    DOUBLE_HOLDEM,
    SHORT_DECK,
    OMAHA_HI,
    OMAHA_HI_LOW,
    STUD,
    STUD_HI_LOW;

    public PokerGameType simplify() {
        switch (this) {
            case EASY_HOLDEM:
            case DOUBLE_HOLDEM:
                return TEXAS_HOLDEM;
            default:
                return this;
        }
    }
}
