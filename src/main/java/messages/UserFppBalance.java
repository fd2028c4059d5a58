/*
 * The user's player points, which pay for tournaments that take points.
 */
package messages;

import common.Message;

public class UserFppBalance extends Message {

	private static final String MESSAGE_NAME = "UserFppBalance";

	/**
	 * A long count held as given; no range is checked, so the value is passed on unchanged.
	 */
	private long fppBalance;

	/**
	 * Leaves the balance at 0.
	 */
	public UserFppBalance() {
	}

	public UserFppBalance(int msgNumber, long fppBalance) {
		super(msgNumber);
		this.fppBalance = fppBalance;
	}

	/**
	 * Without a message number; goes through Message's no-argument constructor.
	 */
	public UserFppBalance(long fppBalance) {
		super();
		this.fppBalance = fppBalance;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public long getFppBalance() {
		return this.fppBalance;
	}

	/**
	 * Prints '|MN-UserFppBalance|mN-<n>|fB-<balance>'.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|fB-").append(this.fppBalance).toString();
	}
}
