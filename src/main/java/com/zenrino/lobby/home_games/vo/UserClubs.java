/*
 * One club of the user as the session keeps it: id, name, the user's membership status and the
 * user's type (status) in the club.
 */
package com.zenrino.lobby.home_games.vo;

public class UserClubs {

	/**
	 * The membership status a club gets when the server approves the user's membership.
	 */
	public static final int MEMBERSHIP_APPROVED = 1;

	private int clubId;
	private String clubName;
	private int membershipStatus;
	private int status;

	public int getClubId() {
		return clubId;
	}

	public void setClubId(int clubId) {
		this.clubId = clubId;
	}

	public String getClubName() {
		return clubName;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public int getMembershipStatus() {
		return membershipStatus;
	}

	public void setMembershipStatus(int membershipStatus) {
		this.membershipStatus = membershipStatus;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
