/*
 * A popup whose text is a server StringEx.
 */
package messages;

import common.Message;
import common.StringEx;

/**
 * Holds the given StringEx reference for the popup text as it was passed in.
 */
public class PopUpInfo extends Message {

	private static final String MESSAGE_NAME = "PopUpInfo";

	private StringEx popUpMsg;

	/**
	 * Built empty, popUpMsg stays null and getPopUpMsg returns null.
	 */
	public PopUpInfo() {
	}

	public PopUpInfo(int msgNumber, StringEx popUpMsg) {
		super(msgNumber);
		this.popUpMsg = popUpMsg;
	}

	public PopUpInfo(StringEx popUpMsg) {
		super();
		this.popUpMsg = popUpMsg;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public StringEx getPopUpMsg() {
		return this.popUpMsg;
	}

	/**
	 * StringBuffer.append(Object) writes the StringEx's toString, or the text null when popUpMsg
	 * is null.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|pUM-").append(this.popUpMsg).toString();
	}
}
