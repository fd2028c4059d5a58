/*
 * How the player got into a tournament; unregistering refunds the same way.
 */
package com.zenrino.lobby.vo;

public enum MtctRegType {
    CASH(0), TICKET(1), POINTS(2);

    private final int serverId;

    MtctRegType(int serverId) {
        this.serverId = serverId;
    }

    public int getServerId() {
        return serverId;
    }

    /**
     * A TICKET buy-in registers by ticket and POINTS by points. Every other type falls to CASH,
     * including CASH_OR_TICKET, TICKET_ONLY and null.
     */
    public static MtctRegType fromBuyInType(MtctBuyInType buyInType) {
        if (buyInType == MtctBuyInType.TICKET) {
            return TICKET;
        }
        return buyInType == MtctBuyInType.POINTS ? POINTS : CASH;
    }

    /**
     * Codes that match no constant are read as a cash registration.
     */
    public static MtctRegType fromServer(int serverId) {
        for (MtctRegType type : values()) {
            if (type.serverId == serverId) {
                return type;
            }
        }
        return CASH;
    }
}
