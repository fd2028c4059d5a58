/*
 * A player's action at the table, as the turn buttons report it and the plates show it.
 */
package com.zenrino.poker.table.action;

public enum ActionType {
    FOLD,
    CHECK,
    CALL,
    BET,
    BET_TO,
    RAISE,
    RAISE_TO,
    ANTE,
    ALL_IN,
    POST_BLIND
}
