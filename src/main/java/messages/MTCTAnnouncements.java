/*
 * The tournaments the server offers the user (LSMTCTLobbyData rows), sent after sign-in.
 */
package messages;

import common.Message;

import java.util.List;

public class MTCTAnnouncements extends Message {

	private static final String MESSAGE_NAME = "MTCTAnnouncements";

	/**
	 * The raw List gives out its elements as Object, so readers must cast them, and the
	 * constructors keep the caller's list by reference.
	 */
	private List tournaments;

	public MTCTAnnouncements() {
	}

	public MTCTAnnouncements(int msgNumber, List tournaments) {
		super(msgNumber);
		this.tournaments = tournaments;
	}

	public MTCTAnnouncements(List tournaments) {
		super();
		this.tournaments = tournaments;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show in this message;
	 * it is null after the no-argument constructor.
	 */
	public List getTournaments() {
		return this.tournaments;
	}

	/**
	 * The list is appended through its own toString, and a null list prints as "null".
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|t-").append(this.tournaments).toString();
	}
}
