/*
 * The pool entry with this id was kicked out for fraud.
 */
package messages;

import common.Message;

/**
 * Only the entry id is carried, with no reason code and no text.
 */
public class PoolFraudPlayerKickoutNotification extends Message {

	private static final String MESSAGE_NAME = "PoolFraudPlayerKickoutNotification";

	private long entryId;

	/**
	 * Leaves the entry id at 0.
	 */
	public PoolFraudPlayerKickoutNotification() {
	}

	public PoolFraudPlayerKickoutNotification(int msgNumber, long entryId) {
		super(msgNumber);
		this.entryId = entryId;
	}

	public PoolFraudPlayerKickoutNotification(long entryId) {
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
	 * For example, entry 40001 gives
	 * "|MN-PoolFraudPlayerKickoutNotification|mN-<number>|eI-40001".
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|eI-").append(this.entryId).toString();
	}
}
