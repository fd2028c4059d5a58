/*
 * Asks the server for the tournament lobby of one domain and category (subscribed true), or
 * ends that subscription (false).
 */
package messages;

import common.Message;

public class RequestMTCTLobbyList extends Message {

	private static final String MESSAGE_NAME = "RequestMTCTLobbyList";

	private byte domain;
	private int category;
	private boolean subscribed;

	public RequestMTCTLobbyList() {
	}

	public RequestMTCTLobbyList(int msgNumber, byte domain, int category, boolean subscribed) {
		super(msgNumber);
		this.domain = domain;
		this.category = category;
		this.subscribed = subscribed;
	}

	public RequestMTCTLobbyList(byte domain, int category, boolean subscribed) {
		super();
		this.domain = domain;
		this.category = category;
		this.subscribed = subscribed;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public byte getDomain() {
		return this.domain;
	}

	public int getCategory() {
		return this.category;
	}

	public boolean getSubscribed() {
		return this.subscribed;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|d-").append(this.domain).append(
				"|c-").append(this.category).append(
				"|s-").append(this.subscribed).toString();
	}
}
