/*
 * The tournaments the user is registered in (LSMTCTRegistration rows), sent after sign-in.
 */
package messages;

import common.Message;

import java.util.List;

public class UserMTCTRegistrations extends Message {

	private static final String MESSAGE_NAME = "UserMTCTRegistrations";

	/**
	 * Raw List, stored and returned by reference and never copied, so later changes the sender
	 * makes to the list show in this message. Its element type is not fixed here.
	 */
	private List registrations;

	/**
	 * Leaves registrations null, which getRegistrations returns and toString prints as 'null'.
	 */
	public UserMTCTRegistrations() {
	}

	public UserMTCTRegistrations(int msgNumber, List registrations) {
		super(msgNumber);
		this.registrations = registrations;
	}

	public UserMTCTRegistrations(List registrations) {
		super();
		this.registrations = registrations;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public List getRegistrations() {
		return this.registrations;
	}

	/**
	 * Prints the list through its own toString after '|r-'.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|r-").append(this.registrations).toString();
	}
}
