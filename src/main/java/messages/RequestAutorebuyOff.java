/*
 * Turns automatic rebuy off for the table the handler list belongs to; no values.
 */
package messages;

import common.Message;

public class RequestAutorebuyOff extends Message {

	private static final String MESSAGE_NAME = "RequestAutorebuyOff";

	public RequestAutorebuyOff() {
	}

	public RequestAutorebuyOff(int msgNumber) {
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
