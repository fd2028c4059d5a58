/*
 * One row of a tournament's tables grid.
 */
package messages;

import common.Message;

/**
 * The four values are stored as given, and nothing checks that largestStack is at least
 * smallestStack.
 */
public class LSMTCTTableInfo extends Message {

	private static final String MESSAGE_NAME = "LSMTCTTableInfo";

	private int tableId;
	private int players;
	/**
	 * Stacks are long, like the chips of LSMTCTPlayerInfo rows, so the two grids use the same
	 * width for chip counts.
	 */
	private long largestStack;
	private long smallestStack;

	/**
	 * Leaves all four fields at zero.
	 */
	public LSMTCTTableInfo() {
	}

	public LSMTCTTableInfo(int msgNumber, int tableId, int players, long largestStack, long smallestStack) {
		super(msgNumber);
		this.tableId = tableId;
		this.players = players;
		this.largestStack = largestStack;
		this.smallestStack = smallestStack;
	}

	public LSMTCTTableInfo(int tableId, int players, long largestStack, long smallestStack) {
		super();
		this.tableId = tableId;
		this.players = players;
		this.largestStack = largestStack;
		this.smallestStack = smallestStack;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getTableId() {
		return this.tableId;
	}

	public int getPlayers() {
		return this.players;
	}

	public long getLargestStack() {
		return this.largestStack;
	}

	public long getSmallestStack() {
		return this.smallestStack;
	}

	/**
	 * For example, table 4 with 6 players and stacks of 9000 and 1200 gives
	 * "|MN-LSMTCTTableInfo|mN-<number>|tI-4|p-6|lS-9000|sS-1200".
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|tI-").append(this.tableId).append(
				"|p-").append(this.players).append(
				"|lS-").append(this.largestStack).append(
				"|sS-").append(this.smallestStack).toString();
	}
}
