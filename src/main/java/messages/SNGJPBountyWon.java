/*
 * A player knocked out the special bounty player of the Spins game and won the bounty.
 */
package messages;

import common.Message;

/**
 * Reports one bounty result for a Spins instance: the instance id, the winner's screen name and a
 * long amount. Its only constructor requires a msgNumber, so the class has no empty instance to
 * fill later.
 */
public class SNGJPBountyWon extends Message {
    private static final String MESSAGE_NAME = "SNGJPBountyWon";
    private int sngJpInstanceId;
    private String winnerScrName;
    private long amount;

    public SNGJPBountyWon(int msgNumber, int sngJpInstanceId, String winnerScrName, long amount) {
        super(msgNumber);
        this.sngJpInstanceId = sngJpInstanceId;
        this.winnerScrName = winnerScrName;
        this.amount = amount;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getSngJpInstanceId() {
        return this.sngJpInstanceId;
    }

    public String getWinnerScrName() {
        return this.winnerScrName;
    }

    public long getAmount() {
        return this.amount;
    }

    /**
     * StringBuffer(50) is only a starting capacity and grows as the name is appended; a null name
     * prints as null.
     */
    public String toString() {
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|sJPII-").append(this.sngJpInstanceId).append("|wSN-").append(this.winnerScrName).append("|a-").append(this.amount).toString();
    }
}
