/*
 * The full lobby details of one tournament; its mtctId is inside the lobby data.
 */
package messages;

import common.Message;

/**
 * Wraps one LSTourneyLobbyData object. The class itself holds no tournament id; any id must be
 * read from the wrapped object.
 */
public class ResponseTourneyLobbyDetails extends Message {

	private static final String MESSAGE_NAME = "ResponseTourneyLobbyDetails";

	private LSTourneyLobbyData lsTourneyLobbyData;

	public ResponseTourneyLobbyDetails() {
	}

	/**
	 * Sets the message number through Message; the one-argument form relies on Message's default
	 * instead.
	 */
	public ResponseTourneyLobbyDetails(int msgNumber, LSTourneyLobbyData lsTourneyLobbyData) {
		super(msgNumber);
		this.lsTourneyLobbyData = lsTourneyLobbyData;
	}

	public ResponseTourneyLobbyDetails(LSTourneyLobbyData lsTourneyLobbyData) {
		super();
		this.lsTourneyLobbyData = lsTourneyLobbyData;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public LSTourneyLobbyData getLsTourneyLobbyData() {
		return this.lsTourneyLobbyData;
	}

	/**
	 * Delegates the lobby data's text to its own toString.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|lTLD-").append(this.lsTourneyLobbyData).toString();
	}
}
