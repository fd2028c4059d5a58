/*
 * Reply carrying the heads-up player sequence of a tournament.
 */
package messages;

import common.Message;

/**
 * Wraps one LSHeadsUpTourenyPlayerSequence object as a message: a constructor stores it and the
 * getter returns that same reference unchanged.
 */
public class ResponseLSHeadsUpTourenyPlayerSequence extends Message {

	private static final String MESSAGE_NAME = "ResponseLSHeadsUpTourenyPlayerSequence";

	private LSHeadsUpTourenyPlayerSequence lsHeadsUpTourenyPlayerSequence;

	public ResponseLSHeadsUpTourenyPlayerSequence() {
	}

	/**
	 * Passes msgNumber to Message. The one-argument constructor below calls super() instead, so
	 * the number there comes from Message's own default.
	 */
	public ResponseLSHeadsUpTourenyPlayerSequence(int msgNumber, LSHeadsUpTourenyPlayerSequence lsHeadsUpTourenyPlayerSequence) {
		super(msgNumber);
		this.lsHeadsUpTourenyPlayerSequence = lsHeadsUpTourenyPlayerSequence;
	}

	public ResponseLSHeadsUpTourenyPlayerSequence(LSHeadsUpTourenyPlayerSequence lsHeadsUpTourenyPlayerSequence) {
		super();
		this.lsHeadsUpTourenyPlayerSequence = lsHeadsUpTourenyPlayerSequence;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public LSHeadsUpTourenyPlayerSequence getLsHeadsUpTourenyPlayerSequence() {
		return this.lsHeadsUpTourenyPlayerSequence;
	}

	/**
	 * The wrapped object is rendered through its own toString, or as null if none was set.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|lHUTPS-").append(this.lsHeadsUpTourenyPlayerSequence).toString();
	}
}
