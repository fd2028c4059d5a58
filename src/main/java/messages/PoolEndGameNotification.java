/*
 * A game of the pool entry with this id ended at the table with this id.
 */
package messages;

import common.Message;

public class PoolEndGameNotification extends Message {

	private static final String MESSAGE_NAME = "PoolEndGameNotification";

	/**
	 * The entry id is a long, while the table id is an int.
	 */
	private long entryId;

	private int tableId;

	/**
	 * Leaves both ids at 0.
	 */
	public PoolEndGameNotification() {
	}

	public PoolEndGameNotification(int msgNumber, long entryId, int tableId) {
		super(msgNumber);
		this.entryId = entryId;
		this.tableId = tableId;
	}

	public PoolEndGameNotification(long entryId, int tableId) {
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

	public String toString() {
		// For example, entry 40001 at table 7 gives
		// "|MN-PoolEndGameNotification|mN-<number>|eI-40001|tI-7".
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|eI-").append(this.entryId).append(
				"|tI-").append(this.tableId).toString();
	}
}
