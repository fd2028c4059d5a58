/*
 * Whose turn it is, with the server's times of its start and end.
 */
package messages;

import common.Message;

/**
 * The single constructor needs all three values, and there are no setters.
 */
public class PlayerTurn extends Message {
    private static final String MESSAGE_NAME = "PlayerTurn";
    private byte seatNo;
    /**
     * The turn length is expiredAt minus generatedAt: for example, 1000 and 16000 give 15000, in
     * whatever unit the server's times use.
     */
    private long generatedAt;
    private long expiredAt;

    public PlayerTurn(int msgNumber, byte seatNo, long generatedAt, long expiredAt) {
        super(msgNumber);
        this.seatNo = seatNo;
        this.generatedAt = generatedAt;
        this.expiredAt = expiredAt;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public byte getSeatNo() {
        return this.seatNo;
    }

    public long getGeneratedAt() {
        return this.generatedAt;
    }

    public long getExpiredAt() {
        return this.expiredAt;
    }

    public String toString() {
        // For example, seat 2 gives "|MN-PlayerTurn|mN-<number>|sN-2|gA-<start>|eA-<end>".
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|sN-").append(this.seatNo).append("|gA-").append(this.generatedAt).append("|eA-").append(this.expiredAt).toString();
    }
}
