/*
 * Asks for one page of a tournament's players grid.
 */
package messages;

import common.Message;

/**
 * Pages the players grid with a tournament id and a page number, both ints fixed at construction.
 */
public class RequestTourenyLobbyPlayersGrid extends Message {

	private static final String MESSAGE_NAME = "RequestTourenyLobbyPlayersGrid";

	private int mtctId;
	/**
	 * Any int is accepted; nothing here checks it against the grid's page count.
	 */
	private int pageNumber;

	/**
	 * Built empty, mtctId and pageNumber are both 0.
	 */
	public RequestTourenyLobbyPlayersGrid() {
	}

	public RequestTourenyLobbyPlayersGrid(int msgNumber, int mtctId, int pageNumber) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.pageNumber = pageNumber;
	}

	public RequestTourenyLobbyPlayersGrid(int mtctId, int pageNumber) {
		super();
		this.mtctId = mtctId;
		this.pageNumber = pageNumber;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return this.mtctId;
	}

	public int getPageNumber() {
		return this.pageNumber;
	}

	/**
	 * Tournament 40, page 2 under number 1 logs
	 * |MN-RequestTourenyLobbyPlayersGrid|mN-1|mI-40|pN-2.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|pN-").append(this.pageNumber).toString();
	}
}
