/*
 * The order in which the players of a heads-up tournament meet (screen names, pairs in turn).
 */
package messages;

import common.Message;

import java.util.List;

/**
 * Ties a player order to one tournament id; the no-argument constructor leaves the id 0 and the
 * list null, and the other constructors keep the list as passed.
 */
public class LSHeadsUpTourenyPlayerSequence extends Message {

	private static final String MESSAGE_NAME = "LSHeadsUpTourenyPlayerSequence";

	private int mtctId;
	/**
	 * Kept in the order given; this class neither sorts nor checks the list.
	 */
	private List playerSequence;

	public LSHeadsUpTourenyPlayerSequence() {
	}

	public LSHeadsUpTourenyPlayerSequence(int msgNumber, int mtctId, List playerSequence) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.playerSequence = playerSequence;
	}

	public LSHeadsUpTourenyPlayerSequence(int mtctId, List playerSequence) {
		super();
		this.mtctId = mtctId;
		this.playerSequence = playerSequence;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return this.mtctId;
	}

	public List getPlayerSequence() {
		return this.playerSequence;
	}

	public String toString() {
		// Id 77 with sequence [p1, p2, p3, p4] and message number 0 prints
		// |MN-LSHeadsUpTourenyPlayerSequence|mN-0|mI-77|pS-[p1, p2, p3, p4].
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|pS-").append(this.playerSequence).toString();
	}
}
