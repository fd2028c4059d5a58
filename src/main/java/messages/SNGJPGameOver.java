/*
 * The Spins game is over for the user: the place the user finished in and the prize won.
 */
package messages;

import common.Message;

/**
 * Reports one result for a Spins instance as an int rank and a long prize. They are set only
 * through the single msgNumber constructor and read back through the getters.
 */
public class SNGJPGameOver extends Message {
    private static final String MESSAGE_NAME = "SNGJPGameOver";
    private int sngJpInstanceId;
    private int rank;
    private long prize;

    public SNGJPGameOver(int msgNumber, int sngJpInstanceId, int rank, long prize) {
        super(msgNumber);
        this.sngJpInstanceId = sngJpInstanceId;
        this.rank = rank;
        this.prize = prize;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getSngJpInstanceId() {
        return this.sngJpInstanceId;
    }

    public int getRank() {
        return this.rank;
    }

    public long getPrize() {
        return this.prize;
    }

    /**
     * For instance 9, rank 1 and prize 500, the log line ends with |sJPII-9|r-1|p-500.
     */
    public String toString() {
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|sJPII-").append(this.sngJpInstanceId).append("|r-").append(this.rank).append("|p-").append(this.prize).toString();
    }
}
