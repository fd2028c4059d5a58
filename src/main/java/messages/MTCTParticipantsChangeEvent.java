/*
 * Delta event of a tournament lobby: the number of players and the prize pool changed.
 */
package messages;

import common.Message;

/**
 * The event holds only the two values and no tournament id of its own.
 */
public class MTCTParticipantsChangeEvent extends Message {

	private static final String MESSAGE_NAME = "MTCTParticipantsChangeEvent";

	private int participants;
	/**
	 * The prize pool is a long, like the other chip and money amounts in these messages.
	 */
	private long prizePool;

	public MTCTParticipantsChangeEvent() {
	}

	public MTCTParticipantsChangeEvent(int msgNumber, int participants, long prizePool) {
		super(msgNumber);
		this.participants = participants;
		this.prizePool = prizePool;
	}

	public MTCTParticipantsChangeEvent(int participants, long prizePool) {
		super();
		this.participants = participants;
		this.prizePool = prizePool;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getParticipants() {
		return this.participants;
	}

	public long getPrizePool() {
		return this.prizePool;
	}

	/**
	 * For example, 180 participants and a pool of 18000 give
	 * "|MN-MTCTParticipantsChangeEvent|mN-<number>|p-180|pP-18000".
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|p-").append(this.participants).append(
				"|pP-").append(this.prizePool).toString();
	}
}
