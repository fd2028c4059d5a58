/*
 * Closes the pool entry with this id in the pool with this id.
 */
package messages;

import common.Message;

/**
 * The entry id is a long while the pool id is an int; in both constructors that take them the
 * entry id comes first, and the no-argument constructor leaves both at 0.
 */
public class ClosePoolEntry extends Message {

	private static final String MESSAGE_NAME = "ClosePoolEntry";

	private long entryId;

	private int poolId;

	public ClosePoolEntry() {
	}

	public ClosePoolEntry(int msgNumber, long entryId, int poolId) {
		super(msgNumber);
		this.entryId = entryId;
		this.poolId = poolId;
	}

	public ClosePoolEntry(long entryId, int poolId) {
		super();
		this.entryId = entryId;
		this.poolId = poolId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public long getEntryId() {
		return this.entryId;
	}

	public int getPoolId() {
		return this.poolId;
	}

	/**
	 * new ClosePoolEntry(3, 900L, 12) prints as |MN-ClosePoolEntry|mN-3|eI-900|pI-12.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|eI-").append(this.entryId).append(
				"|pI-").append(this.poolId).toString();
	}
}
