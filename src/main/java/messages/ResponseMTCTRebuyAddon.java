/*
 * The server's answer to a rebuy or add-on: error code 0 when the chips were added (chips: the
 * chips added), else why not (as the registration's codes: 2 no funds, 3 closed).
 */
package messages;

import common.Message;

public class ResponseMTCTRebuyAddon extends Message {

	private static final String MESSAGE_NAME = "ResponseMTCTRebuyAddon";

	private int mtctId;
	private boolean addon;
	private long chips;
	private int errorCode;

	public ResponseMTCTRebuyAddon() {
	}

	public ResponseMTCTRebuyAddon(int msgNumber, int mtctId, boolean addon, long chips, int errorCode) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.addon = addon;
		this.chips = chips;
		this.errorCode = errorCode;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return mtctId;
	}

	public boolean isAddon() {
		return addon;
	}

	public long getChips() {
		return chips;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|mI-").append(this.mtctId)
				.append("|a-").append(this.addon).append("|c-").append(this.chips).append("|eC-").append(this.errorCode).toString();
	}
}
