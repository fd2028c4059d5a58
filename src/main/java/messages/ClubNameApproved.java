/*
 * The name of the club with this id was approved.
 */
package messages;

import common.Message;

/**
 * Carries the approved name along with the club id; the no-argument constructor leaves the id 0
 * and the name null.
 */
public class ClubNameApproved extends Message {

	private static final String MESSAGE_NAME = "ClubNameApproved";

	private int clubId;

	private String clubName;

	public ClubNameApproved() {
	}

	public ClubNameApproved(int msgNumber, int clubId, String clubName) {
		super(msgNumber);
		this.clubId = clubId;
		this.clubName = clubName;
	}

	public ClubNameApproved(int clubId, String clubName) {
		super();
		this.clubId = clubId;
		this.clubName = clubName;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getClubId() {
		return this.clubId;
	}

	public String getClubName() {
		return this.clubName;
	}

	/**
	 * A null name prints as the text null, as StringBuffer.append does for a null String; id 5,
	 * name Aces and message number 2 give |MN-ClubNameApproved|mN-2|cI-5|cN-Aces.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|cI-").append(this.clubId).append(
				"|cN-").append(this.clubName).toString();
	}
}
