/*
 * Asks the server for the cash-game lobby of one domain (subscribed true), or ends that
 * subscription (false).
 */
package messages;

import common.Message;

/**
 * Subscription is per domain, so a client following two domains sends one message for each and
 * ends each with its own false message.
 */
public class RequestRingLobbyTables extends Message {

	private static final String MESSAGE_NAME = "RequestRingLobbyTables";

	/**
	 * The domain code is kept as a byte, and this class does not range-check it.
	 */
	private byte domain;
	private boolean subscribed;

	/**
	 * Built empty, domain is 0 and subscribed is false, which reads as ending a subscription to
	 * domain 0.
	 */
	public RequestRingLobbyTables() {
	}

	public RequestRingLobbyTables(int msgNumber, byte domain, boolean subscribed) {
		super(msgNumber);
		this.domain = domain;
		this.subscribed = subscribed;
	}

	public RequestRingLobbyTables(byte domain, boolean subscribed) {
		super();
		this.domain = domain;
		this.subscribed = subscribed;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public byte getDomain() {
		return this.domain;
	}

	public boolean getSubscribed() {
		return this.subscribed;
	}

	/**
	 * Domain 2 with subscribed true logs |d-2|s-true.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|d-").append(this.domain).append(
				"|s-").append(this.subscribed).toString();
	}
}
