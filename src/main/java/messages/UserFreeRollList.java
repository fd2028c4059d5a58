/*
 * The user's freeroll ids for one server domain; an id may occur more than once, once per
 * ticket the user holds for it.
 */
package messages;

import common.Message;

import java.util.List;

public class UserFreeRollList extends Message {

	private static final String MESSAGE_NAME = "UserFreeRollList";

	private byte domain;

	private List freeRollIds;

	public UserFreeRollList() {
	}

	public UserFreeRollList(int msgNumber, byte domain, List freeRollIds) {
		super(msgNumber);
		this.domain = domain;
		this.freeRollIds = freeRollIds;
	}

	public UserFreeRollList(byte domain, List freeRollIds) {
		super();
		this.domain = domain;
		this.freeRollIds = freeRollIds;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public byte getDomain() {
		return this.domain;
	}

	public List getFreeRollIds() {
		return this.freeRollIds;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|d-").append(this.domain).append(
				"|fRI-").append(this.freeRollIds).toString();
	}
}
