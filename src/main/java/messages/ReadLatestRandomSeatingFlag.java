/*
 * Tells the client to read the random seating flag again from its client config; it
 * carries no values.
 */
package messages;

import common.Message;

public class ReadLatestRandomSeatingFlag extends Message {

	private static final String MESSAGE_NAME = "ReadLatestRandomSeatingFlag";

	public ReadLatestRandomSeatingFlag() {
	}

	public ReadLatestRandomSeatingFlag(int msgNumber) {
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
