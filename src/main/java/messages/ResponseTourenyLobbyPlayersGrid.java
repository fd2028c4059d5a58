/*
 * One page of the players grid of a tournament lobby.
 */
package messages;

import common.Message;

public class ResponseTourenyLobbyPlayersGrid extends Message {

	private static final String MESSAGE_NAME = "ResponseTourenyLobbyPlayersGrid";

	private int mtctId;

	public ResponseTourenyLobbyPlayersGrid() {
	}

	public ResponseTourenyLobbyPlayersGrid(int msgNumber, int mtctId) {
		super(msgNumber);
		this.mtctId = mtctId;
	}

	public ResponseTourenyLobbyPlayersGrid(int mtctId) {
		super();
		this.mtctId = mtctId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return this.mtctId;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).toString();
	}
}
