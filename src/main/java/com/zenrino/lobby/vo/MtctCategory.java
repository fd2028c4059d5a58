/*
 * The kind of a tournament: a multi-table tournament, a sit-and-go, or a Spins (sit-and-go
 * jackpot) game.
 */
package com.zenrino.lobby.vo;

public enum MtctCategory {
    MTCT,
    SNG,
    SNG_JP
}
