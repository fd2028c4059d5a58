/*
 * Where a final table's deal stands, beside its DealMakingDetails: the players who want to
 * discuss a deal (value; own: the user is one of them), the chip leader's offer confirmed to the
 * players (own: the user has answered it), the offer rejected, the deal ended with the user's
 * finishing rank (value), or deal making closed and play going on; and the deal's outcomes:
 * deal making started, an offer vetoed by a player, all players confirmed, the game going on for
 * what is left of the pool (post deal), a submit refused, the deal's time run out.
 */
package messages;

import common.Message;

public class DealMakingStatus extends Message {
	public static final byte DISCUSS_COUNT = 0;
	public static final byte CONFIRMED = 1;
	public static final byte PAYOUT_VETOED = 2;
	public static final byte TOURNEY_RANK = 3;
	public static final byte CLOSE = 4;
	public static final byte STARTED = 5;
	public static final byte VETOED = 6;
	public static final byte ALL_CONFIRMED = 7;
	public static final byte GAME_TO_CONTINUE = 8;
	public static final byte SUBMIT_FAILURE = 9;
	public static final byte TIME_OUT = 10;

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
