/*
 * How the player came into a tournament: a plain registration or a re-entry.
 */
package com.zenrino.lobby.vo;

public enum MtctRegType {
    REGULAR,
    RE_ENTRY
}
