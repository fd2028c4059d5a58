/*
 * Base of every message the poker server and the client exchange. It holds the message number
 * the sender gave it (0 when the constructor without one was used); each subclass names itself
 * through _getMessageName and prints itself as |MN-name|mN-number followed by its own fields.
 */
package common;

public abstract class Message {

	protected int msgNumber;

	public Message() {
	}

	public Message(int msgNumber) {
		this.msgNumber = msgNumber;
	}

	public abstract String _getMessageName();
}
