/*
 * A game of the pool entry with this id started at the table with this id.
 */
package messages;

import common.Message;

/**
 * Pairs a long entry id with the int id of the table its game started at. Both are fixed by the
 * constructor and only read afterwards.
 */
public class PoolStartGameNotification extends Message {

	private static final String MESSAGE_NAME = "PoolStartGameNotification";

	private long entryId;

	private int tableId;

	/**
	 * With no arguments, both ids stay 0.
	 */
	public PoolStartGameNotification() {
	}

	public PoolStartGameNotification(int msgNumber, long entryId, int tableId) {
		super(msgNumber);
		this.entryId = entryId;
		this.tableId = tableId;
	}

	public PoolStartGameNotification(long entryId, int tableId) {
		super();
		this.entryId = entryId;
		this.tableId = tableId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public long getEntryId() {
		return this.entryId;
	}

	public int getTableId() {
		return this.tableId;
	}

	/**
	 * Keys follow field order, so entry 5 at table 12 under number 1 logs
	 * |MN-PoolStartGameNotification|mN-1|eI-5|tI-12.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|eI-").append(this.entryId).append(
				"|tI-").append(this.tableId).toString();
	}
}
