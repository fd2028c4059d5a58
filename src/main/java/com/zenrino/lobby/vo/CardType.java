/*
 * The kind of a Spins card; the ordinal is the server's card type code. SPINS_BOTH is a lobby
 * entry that holds a normal and an ultra card of the same game.
 */
package com.zenrino.lobby.vo;

public enum CardType {
    SPINS_NORMAL,
    SPINS_ULTRA,
    SPINS_BOTH
}
