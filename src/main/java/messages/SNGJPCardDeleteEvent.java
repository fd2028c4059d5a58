/*
 * Removes the Spins card with this id from the play-now lobby.
 */
package messages;

import common.Message;

/**
 * Carries only an int sngJPId, under the same field name and sngJPI- log label that SNGJPCard
 * uses.
 */
public class SNGJPCardDeleteEvent extends Message {

	private static final String MESSAGE_NAME = "SNGJPCardDeleteEvent";

	private int sngJPId;

	/**
	 * The no-arg form leaves sngJPId at 0, and the class has no setter to change it later.
	 */
	public SNGJPCardDeleteEvent() {
	}

	public SNGJPCardDeleteEvent(int msgNumber, int sngJPId) {
		super(msgNumber);
		this.sngJPId = sngJPId;
	}

	public SNGJPCardDeleteEvent(int sngJPId) {
		super();
		this.sngJPId = sngJPId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getSngJPId() {
		return this.sngJPId;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|sJPI-").append(this.sngJPId).toString();
	}
}
