/*
 * The session and participation codes the Italian regulator assigned to the pool entry
 * with this id.
 */
package messages;

import common.Message;

public class PoolItaliaAuthorizationCodes extends Message {

	private static final String MESSAGE_NAME = "PoolItaliaAuthorizationCodes";

	private long entryId;

	/**
	 * Both codes are kept as the strings they were given, and neither constructor parses or checks
	 * them.
	 */
	private String sessionId;

	private String participationId;

	/**
	 * Leaves the entry id at 0 and both codes at null.
	 */
	public PoolItaliaAuthorizationCodes() {
	}

	/**
	 * The message number goes to Message's constructor, and the id and the two codes are stored as
	 * given.
	 */
	public PoolItaliaAuthorizationCodes(int msgNumber, long entryId, String sessionId, String participationId) {
		super(msgNumber);
		this.entryId = entryId;
		this.sessionId = sessionId;
		this.participationId = participationId;
	}

	public PoolItaliaAuthorizationCodes(long entryId, String sessionId, String participationId) {
		super();
		this.entryId = entryId;
		this.sessionId = sessionId;
		this.participationId = participationId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public long getEntryId() {
		return this.entryId;
	}

	public String getSessionId() {
		return this.sessionId;
	}

	public String getParticipationId() {
		return this.participationId;
	}

	public String toString() {
		// A null code prints as "null", so a message from the no-argument constructor gives
		// "|MN-PoolItaliaAuthorizationCodes|mN-<number>|eI-0|sI-null|pI-null".
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|eI-").append(this.entryId).append(
				"|sI-").append(this.sessionId).append(
				"|pI-").append(this.participationId).toString();
	}
}
