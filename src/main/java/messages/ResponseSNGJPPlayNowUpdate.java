/*
 * Spins play-now cards of one domain: the cards added or changed, the ids removed, and
 * whether the list is complete (the client then drops what it held).
 */
package messages;

import common.Message;

import java.util.List;

/**
 * Carries one domain's card update as two raw lists, the cards and the deleted cards, plus a
 * full-update flag. The shorter constructor omits msgNumber and calls super(). No code here checks
 * whether the lists are null or whether an id appears in both of them. The no-arg constructor
 * leaves both lists null and the flag false.
 */
public class ResponseSNGJPPlayNowUpdate extends Message {

	private static final String MESSAGE_NAME = "ResponseSNGJPPlayNowUpdate";

	private byte domain;

	private List sngJPCards;

	/**
	 * Held as a raw List, so only the code that builds it decides its element type.
	 */
	private List deletedSNGJPCards;

	private boolean isFullUpdate;

	public ResponseSNGJPPlayNowUpdate() {
	}

	public ResponseSNGJPPlayNowUpdate(int msgNumber, byte domain, List sngJPCards, List deletedSNGJPCards, boolean isFullUpdate) {
		super(msgNumber);
		this.domain = domain;
		this.sngJPCards = sngJPCards;
		this.deletedSNGJPCards = deletedSNGJPCards;
		this.isFullUpdate = isFullUpdate;
	}

	public ResponseSNGJPPlayNowUpdate(byte domain, List sngJPCards, List deletedSNGJPCards, boolean isFullUpdate) {
		super();
		this.domain = domain;
		this.sngJPCards = sngJPCards;
		this.deletedSNGJPCards = deletedSNGJPCards;
		this.isFullUpdate = isFullUpdate;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public byte getDomain() {
		return this.domain;
	}

	public List getSngJPCards() {
		return this.sngJPCards;
	}

	public List getDeletedSNGJPCards() {
		return this.deletedSNGJPCards;
	}

	public boolean getIsFullUpdate() {
		return this.isFullUpdate;
	}

	/**
	 * Prints the domain as a number, then both lists through their own toString, then the flag as
	 * true or false.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|d-").append(this.domain).append(
				"|sJPC-").append(this.sngJPCards).append(
				"|dSNGJPC-").append(this.deletedSNGJPCards).append(
				"|iFU-").append(this.isFullUpdate).toString();
	}
}
