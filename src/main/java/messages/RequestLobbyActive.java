/*
 * Tells the server whether the client's lobby is showing (true) or not (false).
 */
package messages;

import common.Message;

/**
 * Holds a single boolean fixed at construction with no setter. Each change of lobby visibility
 * therefore needs a new instance.
 */
public class RequestLobbyActive extends Message {

	private static final String MESSAGE_NAME = "RequestLobbyActive";

	private boolean active;

	/**
	 * Left empty, active is false, which is the lobby-not-showing case.
	 */
	public RequestLobbyActive() {
	}

	public RequestLobbyActive(int msgNumber, boolean active) {
		super(msgNumber);
		this.active = active;
	}

	public RequestLobbyActive(boolean active) {
		super();
		this.active = active;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public boolean getActive() {
		return this.active;
	}

	/**
	 * Logs the flag as text, for example |a-true.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|a-").append(this.active).toString();
	}
}
