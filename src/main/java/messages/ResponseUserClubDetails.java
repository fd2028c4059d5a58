/*
 * The user's clubs, a raw list of UserClubDetails.
 */
package messages;

import common.Message;

import java.util.List;

/**
 * Wraps a single raw List of club entries. The list is stored as passed and returned by the same
 * reference.
 */
public class ResponseUserClubDetails extends Message {

	private static final String MESSAGE_NAME = "ResponseUserClubDetails";

	private List userClubDetails;

	public ResponseUserClubDetails() {
	}

	public ResponseUserClubDetails(int msgNumber, List userClubDetails) {
		super(msgNumber);
		this.userClubDetails = userClubDetails;
	}

	public ResponseUserClubDetails(List userClubDetails) {
		super();
		this.userClubDetails = userClubDetails;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public List getUserClubDetails() {
		return this.userClubDetails;
	}

	/**
	 * The list prints through its own toString; the no-arg constructor leaves it null, which
	 * prints as null.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|uCD-").append(this.userClubDetails).toString();
	}
}
