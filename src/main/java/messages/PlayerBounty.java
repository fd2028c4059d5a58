/*
 * A player's bounty at a progressive knockout tournament's table (sent after his AddPlayer).
 */
package messages;

import common.Message;

/**
 * The single constructor needs the message number, the seat and the bounty, and there are no
 * setters.
 */
public class PlayerBounty extends Message {
    private static final String MESSAGE_NAME = "PlayerBounty";
    private byte seatNo;
    private long bounty;

    public PlayerBounty(int msgNumber, byte seatNo, long bounty) {
        super(msgNumber);
        this.seatNo = seatNo;
        this.bounty = bounty;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public byte getSeatNo() {
        return this.seatNo;
    }

    public long getBounty() {
        return this.bounty;
    }

    public String toString() {
        // For example, seat 5 with a bounty of 2500 gives
        // "|MN-PlayerBounty|mN-<number>|sN-5|b-2500".
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|sN-").append(this.seatNo).append("|b-").append(this.bounty).toString();
    }
}
