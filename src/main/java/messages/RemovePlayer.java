/*
 * A player left his seat.
 */
package messages;

import common.Message;

/**
 * Names only the vacated seat, as a byte. With no empty constructor, a message number is always
 * supplied.
 */
public class RemovePlayer extends Message {
    private static final String MESSAGE_NAME = "RemovePlayer";
    private byte seatNo;

    public RemovePlayer(int msgNumber, byte seatNo) {
        super(msgNumber);
        this.seatNo = seatNo;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public byte getSeatNo() {
        return this.seatNo;
    }

    public String toString() {
        // Seat 3 under number 8 logs |MN-RemovePlayer|mN-8|sN-3.
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|sN-").append(this.seatNo).toString();
    }
}
