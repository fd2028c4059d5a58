/*
 * Where a final table's deal stands, beside its DealMakingDetails: the players who want to
 * discuss a deal (value; own: the user is one of them), the chip leader's offer confirmed to the
 * players (own: the user has answered it), the offer rejected, the deal ended with the user's
 * finishing rank (value), or deal making closed and play going on.
 */
package messages;

import common.Message;

public class DealMakingStatus extends Message {
	public static final byte DISCUSS_COUNT = 0;
	public static final byte CONFIRMED = 1;
	public static final byte PAYOUT_VETOED = 2;
	public static final byte TOURNEY_RANK = 3;
	public static final byte CLOSE = 4;

	private static final String MESSAGE_NAME = "DealMakingStatus";
	private byte status;
	private int value;
	private boolean own;

	public DealMakingStatus() {
	}

	public DealMakingStatus(int msgNumber, byte status, int value, boolean own) {
		super(msgNumber);
		this.status = status;
		this.value = value;
		this.own = own;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public byte getStatus() {
		return this.status;
	}

	public int getValue() {
		return this.value;
	}

	public boolean isOwn() {
		return this.own;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|s-").append(this.status).append(
				"|v-").append(this.value).append(
				"|o-").append(this.own).toString();
	}
}
