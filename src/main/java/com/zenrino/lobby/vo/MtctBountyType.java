/*
 * The bounty a tournament pays for knocking players out: none, a fixed (regular) bounty or a
 * progressive one.
 */
package com.zenrino.lobby.vo;

public enum MtctBountyType {
    NONE, REGULAR, PROGRESSIVE;

    public static MtctBountyType fromServer(int serverId) {
        return serverId >= 0 && serverId < values().length ? values()[serverId] : NONE;
    }

    /** A knock-out pays a bounty (regular or progressive). */
    public boolean isBounty() {
        return this != NONE;
    }
}
