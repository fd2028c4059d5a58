/*
 * A pot (0 the main pot) or part of it won by a seat, with the winning hand's name (empty when all others folded).
 */
package messages;

import common.Message;

/**
 * Each instance names one seat and one amount. A pot shared by two seats therefore takes two
 * instances with the same potIndex.
 */
public class PotWinner extends Message {
    private static final String MESSAGE_NAME = "PotWinner";
    private int potIndex;
    private byte seatNo;
    private long amount;
    private String handName;

    /**
     * This is the only constructor and it requires the message number, so unlike most messages
     * here a PotWinner cannot be built without one.
     */
    public PotWinner(int msgNumber, int potIndex, byte seatNo, long amount, String handName) {
        super(msgNumber);
        this.potIndex = potIndex;
        this.seatNo = seatNo;
        this.amount = amount;
        this.handName = handName;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getPotIndex() {
        return this.potIndex;
    }

    public byte getSeatNo() {
        return this.seatNo;
    }

    public long getAmount() {
        return this.amount;
    }

    public String getHandName() {
        return this.handName;
    }

    public String toString() {
        // The 50 is only a starting capacity, and longer hand names just grow the buffer. A null
        // handName prints as null.
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|pI-").append(this.potIndex).append("|sN-").append(this.seatNo).append("|am-").append(this.amount).append("|hN-").append(this.handName).toString();
    }
}
