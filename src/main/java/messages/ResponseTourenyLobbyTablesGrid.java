/*
 * One page of the tables grid of a tournament lobby.
 */
package messages;

import common.Message;

public class ResponseTourenyLobbyTablesGrid extends Message {

	private static final String MESSAGE_NAME = "ResponseTourenyLobbyTablesGrid";

	private int mtctId;

	public ResponseTourenyLobbyTablesGrid() {
	}

	public ResponseTourenyLobbyTablesGrid(int msgNumber, int mtctId) {
		super(msgNumber);
		this.mtctId = mtctId;
	}

	public ResponseTourenyLobbyTablesGrid(int mtctId) {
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
