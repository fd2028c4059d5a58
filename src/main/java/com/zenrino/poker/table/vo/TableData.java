/*
 * A whole table at one moment, as the server's game status gives it when the user joins: the
 * seats (null where empty), the user's seat, dealer and acting seat (-1: none), the hand (null id:
 * no hand runs), the board and the chips in the middle before this round's bets.
 */
package com.zenrino.poker.table.vo;

import com.zenrino.poker.vo.Card;

public class TableData {

    public final long tableId;
    public final SeatData[] seats;
    public int ownSeat = -1;
    public int dealerSeat = -1;
    public int activeSeat = -1;
    public String handId;
    public Card[] communityCards = new Card[0];
    /** The betting round: 0 pre-flop, 1 flop, 2 turn, 3 river. */
    public byte bettingRound;
    public long potBeforeRound;

    public TableData(long tableId, int seatCount) {
        this.tableId = tableId;
        this.seats = new SeatData[seatCount];
    }
}
