/*
 * The user was removed from the club with this id.
 */
package messages;

import common.Message;

/**
 * Carries only the club id, in the same shape as UserClubMemeberShipApproved but under its own
 * message name.
 */
public class UserClubRemoved extends Message {

	private static final String MESSAGE_NAME = "UserClubRemoved";

	private int clubId;

	/**
	 * Leaves clubId at 0.
	 */
	public UserClubRemoved() {
	}

	public UserClubRemoved(int msgNumber, int clubId) {
		super(msgNumber);
		this.clubId = clubId;
	}

	/**
	 * Without a message number.
	 */
	public UserClubRemoved(int clubId) {
		super();
		this.clubId = clubId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getClubId() {
		return this.clubId;
	}

	/**
	 * Prints '|MN-UserClubRemoved|mN-<n>|cI-<clubId>'.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|cI-").append(this.clubId).toString();
	}
}
