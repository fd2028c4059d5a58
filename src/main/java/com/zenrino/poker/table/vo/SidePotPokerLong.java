/*
 * One side pot of the table: its amount (formatted like every table amount) and the server seats
 * that play for it.
 */
package com.zenrino.poker.table.vo;

import com.zenrino.utils.NumberFormatter;

public class SidePotPokerLong extends PokerLong {

    public final int[] seats;

    public SidePotPokerLong(long value, NumberFormatter formatter, int[] seats) {
        super(value, formatter);
        this.seats = seats;
    }
}
