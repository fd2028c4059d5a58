/*
 * The pool entry with this id was kicked out, with an optional server text.
 */
package messages;

import common.Message;
import common.StringEx;

public class PoolKickoutNotification extends Message {

	private static final String MESSAGE_NAME = "PoolKickoutNotification";

	private long entryId;

	/**
	 * Because the text is optional, this reference can be null, and the getter returns it
	 * unchanged.
	 */
	private StringEx messageToClient;

	/**
	 * Leaves the entry id at 0 and the text at null.
	 */
	public PoolKickoutNotification() {
	}

	public PoolKickoutNotification(int msgNumber, long entryId, StringEx messageToClient) {
		super(msgNumber);
		this.entryId = entryId;
		this.messageToClient = messageToClient;
	}

	public PoolKickoutNotification(long entryId, StringEx messageToClient) {
		super();
		this.entryId = entryId;
		this.messageToClient = messageToClient;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public long getEntryId() {
		return this.entryId;
	}

	/**
	 * Returns the stored object itself, so callers should be ready for null.
	 */
	public StringEx getMessageToClient() {
		return this.messageToClient;
	}

	public String toString() {
		// The text is appended through its own toString, and a null text prints as "null".
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|eI-").append(this.entryId).append(
				"|mTC-").append(this.messageToClient).toString();
	}
}
