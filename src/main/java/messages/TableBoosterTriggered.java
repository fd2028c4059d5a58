/*
 * Message named TableBoosterTriggered that carries a boosterType, a fromBB and toBB pair, a
 * gameId, and winnerPerc and looserPerc values as plain numbers. No field is computed or checked
 * here. Whoever builds the message sets every value, and readers get them back unchanged through
 * the getters or as tagged text from toString.
 */
package messages;

import common.Message;

public class TableBoosterTriggered extends Message {

	private static final String MESSAGE_NAME = "TableBoosterTriggered";

	private int boosterType;

	private int fromBB;

	private int toBB;

	private long gameId;

	/**
	 * winnerPerc and looserPerc are longs with no range check, so any long value, negatives
	 * included, is stored as given.
	 */
	private long winnerPerc;

	private long looserPerc;

	public TableBoosterTriggered() {
	}

	/**
	 * Arguments run boosterType, fromBB, toBB, gameId, winnerPerc, looserPerc. The first three are
	 * ints and the last three longs, so swapped arguments still compile wherever an int lands in a
	 * long slot.
	 */
	public TableBoosterTriggered(int msgNumber, int boosterType, int fromBB,
			int toBB, long gameId, long winnerPerc, long looserPerc) {
		super(msgNumber);
		this.boosterType = boosterType;
		this.fromBB = fromBB;
		this.toBB = toBB;
		this.gameId = gameId;
		this.winnerPerc = winnerPerc;
		this.looserPerc = looserPerc;
	}

	public TableBoosterTriggered(int boosterType, int fromBB, int toBB,
			long gameId, long winnerPerc, long looserPerc) {
		super();
		this.boosterType = boosterType;
		this.fromBB = fromBB;
		this.toBB = toBB;
		this.gameId = gameId;
		this.winnerPerc = winnerPerc;
		this.looserPerc = looserPerc;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getBoosterType() {
		return this.boosterType;
	}

	public int getFromBB() {
		return this.fromBB;
	}

	public long getGameId() {
		return this.gameId;
	}

	public long getLooserPerc() {
		return this.looserPerc;
	}

	public int getToBB() {
		return this.toBB;
	}

	public long getWinnerPerc() {
		return this.winnerPerc;
	}

	public void setBoosterType(int boosterType) {
		this.boosterType = boosterType;
	}

	public void setFromBB(int fromBB) {
		this.fromBB = fromBB;
	}

	public void setGameId(long gameId) {
		this.gameId = gameId;
	}

	public void setLooserPerc(long looserPerc) {
		this.looserPerc = looserPerc;
	}

	public void setToBB(int toBB) {
		this.toBB = toBB;
	}

	public void setWinnerPerc(long winnerPerc) {
		this.winnerPerc = winnerPerc;
	}

	/**
	 * Prints the fields in declaration order; for example, fromBB 2 and toBB 4 appear as
	 * |fBB-2|tBB-4.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append("|bT-").append(
				this.boosterType).append("|fBB-").append(this.fromBB).append(
				"|tBB-").append(this.toBB).append("|gI-").append(this.gameId)
				.append("|wP-").append(this.winnerPerc).append("|lP-").append(
						this.looserPerc).toString();
	}
}
