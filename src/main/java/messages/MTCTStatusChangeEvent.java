/*
 * Delta event of a tournament lobby: the tournament's status changed (MtctStatus code).
 */
package messages;

import common.Message;

public class MTCTStatusChangeEvent extends Message {

	private static final String MESSAGE_NAME = "MTCTStatusChangeEvent";

	/**
	 * The status is kept as the raw int code, and nothing here checks its range.
	 */
	private int status;

	public MTCTStatusChangeEvent() {
	}

	public MTCTStatusChangeEvent(int msgNumber, int status) {
		super(msgNumber);
		this.status = status;
	}

	/**
	 * Passes no message number to Message.
	 */
	public MTCTStatusChangeEvent(int status) {
		super();
		this.status = status;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getStatus() {
		return this.status;
	}

	/**
	 * For example, status 2 gives "|MN-MTCTStatusChangeEvent|mN-<number>|s-2".
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|s-").append(this.status).toString();
	}
}
