/*
 * One row of a tournament's players grid.
 */
package messages;

import common.Message;

/**
 * There are no setters, so a row's values are fixed by whichever constructor built it and the
 * getters only read them back.
 */
public class LSMTCTPlayerInfo extends Message {

	private static final String MESSAGE_NAME = "LSMTCTPlayerInfo";

	private String screenName;
	private long chips;
	private int rank;
	private int tableId;

	/**
	 * Leaves every field at its Java default: a null screen name and zero chips, rank and table
	 * id.
	 */
	public LSMTCTPlayerInfo() {
	}

	/**
	 * The message number goes to Message's constructor, and the four row values are stored exactly
	 * as given, without checks.
	 */
	public LSMTCTPlayerInfo(int msgNumber, String screenName, long chips, int rank, int tableId) {
		super(msgNumber);
		this.screenName = screenName;
		this.chips = chips;
		this.rank = rank;
		this.tableId = tableId;
	}

	public LSMTCTPlayerInfo(String screenName, long chips, int rank, int tableId) {
		super();
		this.screenName = screenName;
		this.chips = chips;
		this.rank = rank;
		this.tableId = tableId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public String getScreenName() {
		return this.screenName;
	}

	public long getChips() {
		return this.chips;
	}

	public int getRank() {
		return this.rank;
	}

	public int getTableId() {
		return this.tableId;
	}

	/**
	 * For example, screen name "p1" with 1500 chips, rank 2 at table 9 gives
	 * "|MN-LSMTCTPlayerInfo|mN-<number>|sN-p1|c-1500|r-2|tI-9", and a null name prints as "null".
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|sN-").append(this.screenName).append(
				"|c-").append(this.chips).append(
				"|r-").append(this.rank).append(
				"|tI-").append(this.tableId).toString();
	}
}
