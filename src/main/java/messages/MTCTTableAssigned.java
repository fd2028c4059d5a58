/*
 * A tournament the user plays has started and seated the user at a table.
 */
package messages;

import common.Message;

public class MTCTTableAssigned extends Message {

	private static final String MESSAGE_NAME = "MTCTTableAssigned";

	private int mtctId;
	private int tableId;

	/**
	 * Leaves both ids at 0.
	 */
	public MTCTTableAssigned() {
	}

	public MTCTTableAssigned(int msgNumber, int mtctId, int tableId) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.tableId = tableId;
	}

	/**
	 * Passes no message number to Message; the two ids are stored as given.
	 */
	public MTCTTableAssigned(int mtctId, int tableId) {
		super();
		this.mtctId = mtctId;
		this.tableId = tableId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return this.mtctId;
	}

	public int getTableId() {
		return this.tableId;
	}

	/**
	 * For example, tournament 77 and table 3 give "|MN-MTCTTableAssigned|mN-<number>|mI-77|tI-3".
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|tI-").append(this.tableId).toString();
	}
}
