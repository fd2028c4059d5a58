/*
 * The kind of an open game (IGameTableEntry): a cash table, a tournament table or a Spins table.
 */
package com.zenrino.poker.vo;

public enum PokerGameEntryType {
    CASH,
    MTCT,
    SNG_JP
}
