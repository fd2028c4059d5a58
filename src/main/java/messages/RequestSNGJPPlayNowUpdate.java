/*
 * Asks for the Spins play-now cards of one server domain.
 */
package messages;

import common.Message;

/**
 * Carries only the domain byte; setDomain lets an existing instance be pointed at another domain.
 */
public class RequestSNGJPPlayNowUpdate extends Message {

	private static final String MESSAGE_NAME = "RequestSNGJPPlayNowUpdate";

	private byte domain;

	/**
	 * Left empty, domain is 0.
	 */
	public RequestSNGJPPlayNowUpdate() {
	}

	public RequestSNGJPPlayNowUpdate(int msgNumber, byte domain) {
		super(msgNumber);
		this.domain = domain;
	}

	public RequestSNGJPPlayNowUpdate(byte domain) {
		super();
		this.domain = domain;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public byte getDomain() {
		return this.domain;
	}

	public void setDomain(byte domain) {
		this.domain = domain;
	}

	/**
	 * Domain 1 under number 6 logs |MN-RequestSNGJPPlayNowUpdate|mN-6|d-1.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|d-").append(this.domain).toString();
	}
}
