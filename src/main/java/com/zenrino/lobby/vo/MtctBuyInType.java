/*
 * How a tournament seat is paid: cash, a ticket, either of the two, a ticket only, or points.
 */
package com.zenrino.lobby.vo;

public enum MtctBuyInType {
    CASH,
    TICKET,
    CASH_OR_TICKET,
    TICKET_ONLY,
    POINTS
}
