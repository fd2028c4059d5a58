/*
 * How a tournament is paid for: what the tournament accepts (cash, cash or ticket, ticket only)
 * and what the player chose to pay with (cash, ticket or points).
 */
package com.zenrino.lobby.vo;

public enum MtctBuyInType {
    CASH(0), CASH_OR_TICKET(1), TICKET_ONLY(2), TICKET(3), POINTS(4);

    private final int serverId;

    MtctBuyInType(int serverId) {
        this.serverId = serverId;
    }

    public int getServerId() {
        return serverId;
    }

    public static MtctBuyInType fromServer(int serverId) {
        for (MtctBuyInType type : values()) {
            if (type.serverId == serverId) {
                return type;
            }
        }
        return CASH;
    }
}
