/*
 * Lobby-wide totals of players online and tables running, sent while the client is
 * subscribed through RequestLSPlayerTableCounts.
 */
package messages;

import common.Message;

/**
 * Both counts are plain ints set once by a constructor, and there are no setters, so new counts
 * need a new message.
 */
public class LobbyPlayerTableCounts extends Message {

	private static final String MESSAGE_NAME = "LobbyPlayerTableCounts";

	private int playerCount;

	private int tableCount;

	/**
	 * Leaves both counts at 0.
	 */
	public LobbyPlayerTableCounts() {
	}

	public LobbyPlayerTableCounts(int msgNumber, int playerCount, int tableCount) {
		super(msgNumber);
		this.playerCount = playerCount;
		this.tableCount = tableCount;
	}

	public LobbyPlayerTableCounts(int playerCount, int tableCount) {
		super();
		this.playerCount = playerCount;
		this.tableCount = tableCount;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getPlayerCount() {
		return this.playerCount;
	}

	public int getTableCount() {
		return this.tableCount;
	}

	/**
	 * For example, 1200 players at 150 tables gives
	 * "|MN-LobbyPlayerTableCounts|mN-<number>|pC-1200|tC-150".
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|pC-").append(this.playerCount).append(
				"|tC-").append(this.tableCount).toString();
	}
}
