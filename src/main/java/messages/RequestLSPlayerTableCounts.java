/*
 * Subscribes the client to LobbyPlayerTableCounts when subscribed is true, and ends the
 * subscription when it is false.
 */
package messages;

import common.Message;

/**
 * One flag decides between starting and stopping the subscription, so the same class serves both
 * directions.
 */
public class RequestLSPlayerTableCounts extends Message {

	private static final String MESSAGE_NAME = "RequestLSPlayerTableCounts";

	private boolean subscribed;

	/**
	 * An empty instance has subscribed false, which means the stop request.
	 */
	public RequestLSPlayerTableCounts() {
	}

	public RequestLSPlayerTableCounts(int msgNumber, boolean subscribed) {
		super(msgNumber);
		this.subscribed = subscribed;
	}

	public RequestLSPlayerTableCounts(boolean subscribed) {
		super();
		this.subscribed = subscribed;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public boolean getSubscribed() {
		return this.subscribed;
	}

	/**
	 * This is the only setter in the message. It lets an existing instance switch between start
	 * and stop after construction.
	 */
	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}

	/**
	 * Prints the flag as text, for example |s-true.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|s-").append(this.subscribed).toString();
	}
}
