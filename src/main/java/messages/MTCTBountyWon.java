/*
 * A player knocked another out at a knockout tournament's table: what he was paid of the busted
 * player's bounty and his own bounty now (raised by the rest in a progressive knockout).
 */
package messages;

import common.Message;

public class MTCTBountyWon extends Message {
    private static final String MESSAGE_NAME = "MTCTBountyWon";
    private byte winnerSeatNo;
    private byte bustedSeatNo;
    private long amount;
    private long winnerBounty;

    public MTCTBountyWon(int msgNumber, byte winnerSeatNo, byte bustedSeatNo, long amount, long winnerBounty) {
        super(msgNumber);
        this.winnerSeatNo = winnerSeatNo;
        this.bustedSeatNo = bustedSeatNo;
        this.amount = amount;
        this.winnerBounty = winnerBounty;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public byte getWinnerSeatNo() {
        return this.winnerSeatNo;
    }

    public byte getBustedSeatNo() {
        return this.bustedSeatNo;
    }

    public long getAmount() {
        return this.amount;
    }

    public long getWinnerBounty() {
        return this.winnerBounty;
    }

    public String toString() {
        return new StringBuffer(80).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|wSN-").append(this.winnerSeatNo)
                .append("|bSN-").append(this.bustedSeatNo).append("|a-").append(this.amount).append("|wB-").append(this.winnerBounty).toString();
    }
}
