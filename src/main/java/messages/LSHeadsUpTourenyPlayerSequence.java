/*
 * The heads-up tournament player sequence of one tournament.
 */
package messages;

import common.Message;

public class LSHeadsUpTourenyPlayerSequence extends Message {

	private static final String MESSAGE_NAME = "LSHeadsUpTourenyPlayerSequence";

	private int mtctId;

	public LSHeadsUpTourenyPlayerSequence() {
	}

	public LSHeadsUpTourenyPlayerSequence(int msgNumber, int mtctId) {
		super(msgNumber);
		this.mtctId = mtctId;
	}

	public LSHeadsUpTourenyPlayerSequence(int mtctId) {
		super();
		this.mtctId = mtctId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return this.mtctId;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).toString();
	}
}
