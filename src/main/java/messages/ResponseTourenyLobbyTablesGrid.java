/*
 * One page of the tables grid of a tournament lobby (LSMTCTTableInfo rows).
 */
package messages;

import common.Message;

import java.util.List;

/**
 * Holds one page of a tournament's table rows, with the page number and the total page count
 * beside them. The raw List of rows is stored by reference and returned unchanged.
 */
public class ResponseTourenyLobbyTablesGrid extends Message {

	private static final String MESSAGE_NAME = "ResponseTourenyLobbyTablesGrid";

	private int mtctId;
	private int pageNumber;
	/**
	 * A plain count kept as given; it is not checked against pageNumber.
	 */
	private int totalPages;
	private List tables;

	public ResponseTourenyLobbyTablesGrid() {
	}

	public ResponseTourenyLobbyTablesGrid(int msgNumber, int mtctId, int pageNumber, int totalPages, List tables) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.pageNumber = pageNumber;
		this.totalPages = totalPages;
		this.tables = tables;
	}

	public ResponseTourenyLobbyTablesGrid(int mtctId, int pageNumber, int totalPages, List tables) {
		super();
		this.mtctId = mtctId;
		this.pageNumber = pageNumber;
		this.totalPages = totalPages;
		this.tables = tables;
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

	public int getTotalPages() {
		return this.totalPages;
	}

	public List getTables() {
		return this.tables;
	}

	/**
	 * For tournament 8, page 1 of 4, this prints |mI-8|pN-1|tP-4 before the table list.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|pN-").append(this.pageNumber).append(
				"|tP-").append(this.totalPages).append(
				"|t-").append(this.tables).toString();
	}
}
