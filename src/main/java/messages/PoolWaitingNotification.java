/*
 * The pool entry with this id waits for a seat.
 */
package messages;

import common.Message;

/**
 * Notice carrying only the waiting entry's id. The id is set once in a constructor and read
 * through getEntryId.
 */
public class PoolWaitingNotification extends Message {

	private static final String MESSAGE_NAME = "PoolWaitingNotification";

	private long entryId;

	/**
	 * The empty constructor leaves entryId at 0.
	 */
	public PoolWaitingNotification() {
	}

	public PoolWaitingNotification(int msgNumber, long entryId) {
		super(msgNumber);
		this.entryId = entryId;
	}

	public PoolWaitingNotification(long entryId) {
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
	 * Number 4 and entry 77 give |MN-PoolWaitingNotification|mN-4|eI-77.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|eI-").append(this.entryId).toString();
	}
}
