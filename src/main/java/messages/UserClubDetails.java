/*
 * One club the user belongs to: its id and name, the membership status and the user's
 * type in the club. Also sent alone when the user joins a club.
 */
package messages;

import common.Message;

/**
 * Carries the club's values as given. The status and user type are plain int codes whose meanings
 * are not set out here, and nothing checks their range.
 */
public class UserClubDetails extends Message {

	private static final String MESSAGE_NAME = "UserClubDetails";

	private int clubId;

	private String clubName;

	private int clubMememberShipStatus;

	private int userType;

	/**
	 * Leaves the id and both codes at 0 and the name null.
	 */
	public UserClubDetails() {
	}

	public UserClubDetails(int msgNumber, int clubId, String clubName, int clubMememberShipStatus, int userType) {
		super(msgNumber);
		this.clubId = clubId;
		this.clubName = clubName;
		this.clubMememberShipStatus = clubMememberShipStatus;
		this.userType = userType;
	}

	/**
	 * For use without a message number; goes through Message's no-argument constructor.
	 */
	public UserClubDetails(int clubId, String clubName, int clubMememberShipStatus, int userType) {
		super();
		this.clubId = clubId;
		this.clubName = clubName;
		this.clubMememberShipStatus = clubMememberShipStatus;
		this.userType = userType;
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

	public int getClubMememberShipStatus() {
		return this.clubMememberShipStatus;
	}

	public int getUserType() {
		return this.userType;
	}

	/**
	 * Prints id, name, status and user type after the name and number, for example
	 * '|cI-7|cN-Friday Club|cMSS-1|uT-2'. A null name prints as 'null'.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|cI-").append(this.clubId).append(
				"|cN-").append(this.clubName).append(
				"|cMSS-").append(this.clubMememberShipStatus).append(
				"|uT-").append(this.userType).toString();
	}
}
