/*
 * Turns automatic rebuy on for the table the handler list belongs to; no values.
 */
package messages;

import common.Message;

public class RequestAutoRebuyOn extends Message {

	private static final String MESSAGE_NAME = "RequestAutoRebuyOn";

	public RequestAutoRebuyOn() {
	}

	public RequestAutoRebuyOn(int msgNumber) {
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
