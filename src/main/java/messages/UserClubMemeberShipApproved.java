/*
 * The user's membership in the club with this id was approved.
 */
package messages;

import common.Message;

/**
 * Carries only the club id; nothing else about the club or the membership comes with it.
 */
public class UserClubMemeberShipApproved extends Message {

	private static final String MESSAGE_NAME = "UserClubMemeberShipApproved";

	private int clubId;

	/**
	 * Leaves clubId at 0.
	 */
	public UserClubMemeberShipApproved() {
	}

	public UserClubMemeberShipApproved(int msgNumber, int clubId) {
		super(msgNumber);
		this.clubId = clubId;
	}

	/**
	 * Without a message number, through Message's no-argument constructor.
	 */
	public UserClubMemeberShipApproved(int clubId) {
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
	 * Prints '|MN-UserClubMemeberShipApproved|mN-<n>|cI-<clubId>'.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|cI-").append(this.clubId).toString();
	}
}
