/*
 * One page of the players grid of a tournament lobby (LSMTCTPlayerInfo rows).
 */
package messages;

import common.Message;

import java.util.List;

/**
 * Holds one page of a tournament's player rows, together with its page number and the total page
 * count. The rows are kept as the raw List passed in, not copied.
 */
public class ResponseTourenyLobbyPlayersGrid extends Message {

	private static final String MESSAGE_NAME = "ResponseTourenyLobbyPlayersGrid";

	private int mtctId;
	/**
	 * Stored as given; this class does not decide whether the first page is 0 or 1.
	 */
	private int pageNumber;
	private int totalPages;
	private List players;

	public ResponseTourenyLobbyPlayersGrid() {
	}

	public ResponseTourenyLobbyPlayersGrid(int msgNumber, int mtctId, int pageNumber, int totalPages, List players) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.pageNumber = pageNumber;
		this.totalPages = totalPages;
		this.players = players;
	}

	public ResponseTourenyLobbyPlayersGrid(int mtctId, int pageNumber, int totalPages, List players) {
		super();
		this.mtctId = mtctId;
		this.pageNumber = pageNumber;
		this.totalPages = totalPages;
		this.players = players;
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

	public List getPlayers() {
		return this.players;
	}

	/**
	 * For tournament 5, page 2 of 3, this prints |mI-5|pN-2|tP-3 before the rows, which appear
	 * through the list's own toString.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|pN-").append(this.pageNumber).append(
				"|tP-").append(this.totalPages).append(
				"|p-").append(this.players).toString();
	}
}
