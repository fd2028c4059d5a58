/*
 * The kind of a tournament as the server groups them: multi-table tournaments, sit-and-gos and
 * the sit-and-go jackpot (Spins) games, with the code the server uses for each.
 */
package com.zenrino.lobby.vo;

public enum MtctCategory {
    MTCT(0), SNG(1), SNG_JP(2);

    private final int serverId;

    MtctCategory(int serverId) {
        this.serverId = serverId;
    }

    public int getServerId() {
        return serverId;
    }

    /**
     * The category of a server code; unknown codes are multi-table tournaments.
     */
    public static MtctCategory fromServer(int serverId) {
        for (MtctCategory category : values()) {
            if (category.serverId == serverId) {
                return category;
            }
        }
        return MTCT;
    }
}
