/*
 * Tells the client that one freeroll, by id, was taken from the user's freerolls.
 */
package messages;

import common.Message;

/**
 * Carries a single int freeroll id fixed at construction. No setter exists, so it cannot change
 * afterwards.
 */
public class RemovedFreeRoll extends Message {

	private static final String MESSAGE_NAME = "RemovedFreeRoll";

	private int freeRollId;

	/**
	 * Empty construction leaves freeRollId at 0.
	 */
	public RemovedFreeRoll() {
	}

	public RemovedFreeRoll(int msgNumber, int freeRollId) {
		super(msgNumber);
		this.freeRollId = freeRollId;
	}

	public RemovedFreeRoll(int freeRollId) {
		super();
		this.freeRollId = freeRollId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getFreeRollId() {
		return this.freeRollId;
	}

	/**
	 * Freeroll 15 under number 2 logs |MN-RemovedFreeRoll|mN-2|fRI-15.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|fRI-").append(this.freeRollId).toString();
	}
}
