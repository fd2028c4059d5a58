/*
 * The server's time zone, by its zone id (for example "Europe/London").
 */
package messages;

import common.Message;

public class TimeZoneDetails extends Message {

	private static final String MESSAGE_NAME = "TimeZoneDetails";

	/**
	 * Kept as the string given; nothing here parses it or checks it as a zone id, so an unknown or
	 * null value passes through.
	 */
	private String metaZoneID;

	/**
	 * Leaves metaZoneID null, which toString prints as 'null'.
	 */
	public TimeZoneDetails() {
	}

	public TimeZoneDetails(int msgNumber, String metaZoneID) {
		super(msgNumber);
		this.metaZoneID = metaZoneID;
	}

	public TimeZoneDetails(String metaZoneID) {
		super();
		this.metaZoneID = metaZoneID;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public String getMetaZoneID() {
		return this.metaZoneID;
	}

	/**
	 * Prints '|MN-TimeZoneDetails|mN-<n>|mZID-<id>'.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mZID-").append(this.metaZoneID).toString();
	}
}
