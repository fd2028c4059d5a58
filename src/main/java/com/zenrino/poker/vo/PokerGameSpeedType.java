/*
 * The speed of a game's blind levels.
 */
package com.zenrino.poker.vo;

public enum PokerGameSpeedType {
    NORMAL, TURBO, HYPER_TURBO;

    public static PokerGameSpeedType fromServer(int serverId) {
        return serverId >= 0 && serverId < values().length ? values()[serverId] : NORMAL;
    }
}
