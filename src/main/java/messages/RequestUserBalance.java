/*
 * Asks the server for the balances of the user with this id; the reply is UserBalance.
 */
package messages;

import common.Message;

public class RequestUserBalance extends Message {

	private static final String MESSAGE_NAME = "RequestUserBalance";

	private int userId;

	public RequestUserBalance() {
	}

	public RequestUserBalance(int msgNumber, int userId) {
		super(msgNumber);
		this.userId = userId;
	}

	public RequestUserBalance(int userId) {
		super();
		this.userId = userId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getUserId() {
		return this.userId;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|uI-").append(this.userId).toString();
	}
}
