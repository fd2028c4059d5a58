/*
 * Asks the client to show the screen of the pool entry with this id.
 */
package messages;

import common.Message;

public class ShowScreenOnPool extends Message {

	private static final String MESSAGE_NAME = "ShowScreenOnPool";

	/**
	 * A long, so getEntryId and toString pass the id on without narrowing it to an int.
	 */
	private long entryId;

	/**
	 * Leaves entryId at 0 and relies on Message's no-argument constructor.
	 */
	public ShowScreenOnPool() {
	}

	public ShowScreenOnPool(int msgNumber, long entryId) {
		super(msgNumber);
		this.entryId = entryId;
	}

	public ShowScreenOnPool(long entryId) {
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
	 * Prints '|MN-ShowScreenOnPool|mN-<n>|eI-<entryId>'.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|eI-").append(this.entryId).toString();
	}
}
