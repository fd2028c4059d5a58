/*
 * The pool of the entry with this id shut down.
 */
package messages;

import common.Message;

/**
 * Notice that carries only the pool entry id. The id is set once by a constructor and read back
 * through getEntryId.
 */
public class PoolShutdownNotification extends Message {

	private static final String MESSAGE_NAME = "PoolShutdownNotification";

	private long entryId;

	public PoolShutdownNotification() {
	}

	/**
	 * The msgNumber form hands the number on to Message, and toString later reads it as
	 * this.msgNumber.
	 */
	public PoolShutdownNotification(int msgNumber, long entryId) {
		super(msgNumber);
		this.entryId = entryId;
	}

	public PoolShutdownNotification(long entryId) {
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
	 * For number 7 and entry 42 this gives |MN-PoolShutdownNotification|mN-7|eI-42.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|eI-").append(this.entryId).toString();
	}
}
