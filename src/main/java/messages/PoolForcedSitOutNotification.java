/*
 * The pool entry with this id was sat out by the server for a reason (1 invalid
 * geolocation, 2 session expired, others regular).
 */
package messages;

import common.Message;

public class PoolForcedSitOutNotification extends Message {

	private static final String MESSAGE_NAME = "PoolForcedSitOutNotification";

	private long entryId;

	private int reasonId;

	public PoolForcedSitOutNotification() {
	}

	public PoolForcedSitOutNotification(int msgNumber, long entryId, int reasonId) {
		super(msgNumber);
		this.entryId = entryId;
		this.reasonId = reasonId;
	}

	public PoolForcedSitOutNotification(long entryId, int reasonId) {
		super();
		this.entryId = entryId;
		this.reasonId = reasonId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public long getEntryId() {
		return this.entryId;
	}

	public int getReasonId() {
		return this.reasonId;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|eI-").append(this.entryId).append(
				"|rI-").append(this.reasonId).toString();
	}
}
