/*
 * The bounty a tournament pays for knocking a player out: none, a fixed (regular) one, or a
 * progressive one that grows.
 */
package com.zenrino.lobby.vo;

public enum MtctBountyType {
    NONE,
    REGULAR,
    PROGRESSIVE
}
