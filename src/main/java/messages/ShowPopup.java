/*
 * Asks the client to show the popup with this id.
 */
package messages;

import common.Message;

public class ShowPopup extends Message {

	private static final String MESSAGE_NAME = "ShowPopup";

	private int popupId;

	/**
	 * Leaves popupId at 0 and uses Message's no-argument constructor.
	 */
	public ShowPopup() {
	}

	public ShowPopup(int msgNumber, int popupId) {
		super(msgNumber);
		this.popupId = popupId;
	}

	/**
	 * Same as the two-argument constructor but without a message number, going through Message's
	 * no-argument constructor.
	 */
	public ShowPopup(int popupId) {
		super();
		this.popupId = popupId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getPopupId() {
		return this.popupId;
	}

	/**
	 * Prints '|MN-ShowPopup|mN-<n>|pI-<id>'.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|pI-").append(this.popupId).toString();
	}
}
