/*
 * The pre-selected actions a player can tick before his turn.
 */
package com.zenrino.poker.vo;

public enum PokerAutoOption {
    FOLD,
    CHECK_FOLD,
    CHECK,
    CALL,
    CALL_ANY,
    FORWARD_FOLD
}
