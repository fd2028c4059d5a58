/*
 * Subscribes to (or, with subscribe false, leaves) the lobby details of a tournament; the server
 * answers with ResponseTourneyLobbyDetails, the grids and the participant names, then deltas.
 */
package messages;

import common.Message;

public class RequestTourneyLobbyDetails extends Message {

	private static final String MESSAGE_NAME = "RequestTourneyLobbyDetails";

	private int mtctId;
	private int category;
	private boolean subscribe;

	public RequestTourneyLobbyDetails() {
	}

	public RequestTourneyLobbyDetails(int msgNumber, int mtctId, int category, boolean subscribe) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.category = category;
		this.subscribe = subscribe;
	}

	public RequestTourneyLobbyDetails(int mtctId, int category, boolean subscribe) {
		super();
		this.mtctId = mtctId;
		this.category = category;
		this.subscribe = subscribe;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return this.mtctId;
	}

	public int getCategory() {
		return this.category;
	}

	public boolean isSubscribe() {
		return this.subscribe;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|c-").append(this.category).append(
				"|s-").append(this.subscribe).toString();
	}
}
