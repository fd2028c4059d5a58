/*
 * Changes to the Spins play-now lobby of one domain: a raw list of SNGJPCard and
 * SNGJPCardDeleteEvent in the order they happened.
 */
package messages;

import common.Message;

import java.util.List;

/**
 * Carries a byte domain and one raw list of delta events. The list is stored by reference and is
 * never sorted or copied, so its order stays exactly as the caller built it.
 */
public class ResponseSNGJPPlayNowDeltaChanges extends Message {

	private static final String MESSAGE_NAME = "ResponseSNGJPPlayNowDeltaChanges";

	private byte domain;

	/**
	 * The elements are untyped Objects; a reader must check each element's class before casting
	 * it.
	 */
	private List deltaEvents;

	public ResponseSNGJPPlayNowDeltaChanges() {
	}

	public ResponseSNGJPPlayNowDeltaChanges(int msgNumber, byte domain, List deltaEvents) {
		super(msgNumber);
		this.domain = domain;
		this.deltaEvents = deltaEvents;
	}

	public ResponseSNGJPPlayNowDeltaChanges(byte domain, List deltaEvents) {
		super();
		this.domain = domain;
		this.deltaEvents = deltaEvents;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public byte getDomain() {
		return this.domain;
	}

	public List getDeltaEvents() {
		return this.deltaEvents;
	}

	/**
	 * The event list prints through its own toString, or as null if unset.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|d-").append(this.domain).append(
				"|dE-").append(this.deltaEvents).toString();
	}
}
