/*
 * Asks for one page of a tournament's tables grid.
 */
package messages;

import common.Message;

/**
 * Same two int fields as the players-grid request, but this one asks for a page of tables.
 */
public class RequestTourenyLobbyTablesGrid extends Message {

	private static final String MESSAGE_NAME = "RequestTourenyLobbyTablesGrid";

	private int mtctId;
	/**
	 * Not validated here; negative or past-the-end page numbers are sent unchanged.
	 */
	private int pageNumber;

	public RequestTourenyLobbyTablesGrid() {
	}

	public RequestTourenyLobbyTablesGrid(int msgNumber, int mtctId, int pageNumber) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.pageNumber = pageNumber;
	}

	/**
	 * Without msgNumber, super() leaves the number to Message.
	 */
	public RequestTourenyLobbyTablesGrid(int mtctId, int pageNumber) {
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
	 * Tournament 40, page 3 under number 5 logs |MN-RequestTourenyLobbyTablesGrid|mN-5|mI-40|pN-3.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|pN-").append(this.pageNumber).toString();
	}
}
