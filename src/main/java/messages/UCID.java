/*
 * The unique client id the server assigned to this installation.
 */
package messages;

import common.Message;

public class UCID extends Message {

	private static final String MESSAGE_NAME = "UCID";

	/**
	 * Held as given with no check; it is null after the no-argument constructor.
	 */
	private String id;

	public UCID() {
	}

	public UCID(int msgNumber, String id) {
		super(msgNumber);
		this.id = id;
	}

	/**
	 * For a message without a message number; goes through Message's no-argument constructor.
	 */
	public UCID(String id) {
		super();
		this.id = id;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public String getId() {
		return this.id;
	}

	/**
	 * Prints '|MN-UCID|mN-<n>|i-<id>', with 'null' for a missing id.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|i-").append(this.id).toString();
	}
}
