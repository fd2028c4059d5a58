/*
 * The pocket cards dealt to a seat: card codes (value + 13 * suit), -1 for a card face down.
 */
package messages;

import common.Message;

import java.util.List;

/**
 * Only the full constructor exists; the seat number is a byte and the card list is kept as the
 * same object passed in.
 */
public class DealPocketCards extends Message {
    private static final String MESSAGE_NAME = "DealPocketCards";
    private byte seatNo;
    private List cards;

    public DealPocketCards(int msgNumber, byte seatNo, List cards) {
        super(msgNumber);
        this.seatNo = seatNo;
        this.cards = cards;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public byte getSeatNo() {
        return this.seatNo;
    }

    public List getCards() {
        return this.cards;
    }

    public String toString() {
        // Seat 3 with cards [-1, -1] and message number 6 prints
        // |MN-DealPocketCards|mN-6|sN-3|cs-[-1, -1].
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|sN-").append(this.seatNo).append("|cs-").append(this.cards).toString();
    }
}
