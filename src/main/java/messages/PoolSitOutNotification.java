/*
 * The pool entry with this id was sat out.
 */
package messages;

import common.Message;

/**
 * Notice holding just the sat-out entry id. There is no setter, so the id never changes after
 * construction.
 */
public class PoolSitOutNotification extends Message {

	private static final String MESSAGE_NAME = "PoolSitOutNotification";

	private long entryId;

	/**
	 * With no arguments, entryId stays at its default 0.
	 */
	public PoolSitOutNotification() {
	}

	public PoolSitOutNotification(int msgNumber, long entryId) {
		super(msgNumber);
		this.entryId = entryId;
	}

	public PoolSitOutNotification(long entryId) {
		super();
		this.entryId = entryId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public long getEntryId() {
		return this.entryId;
	}

	/**
	 * For number 3 and entry 10 this yields |MN-PoolSitOutNotification|mN-3|eI-10.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|eI-").append(this.entryId).toString();
	}
}
