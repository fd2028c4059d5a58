/*
 * Part of a tournament message; the client carries it along without reading its values.
 */
package messages;

import common.Message;

public class LSTourneyBlindStructureDetails extends Message {

	private static final String MESSAGE_NAME = "LSTourneyBlindStructureDetails";

	public LSTourneyBlindStructureDetails() {
	}

	public LSTourneyBlindStructureDetails(int msgNumber) {
		super(msgNumber);
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).toString();
	}
}
