/*
 * The user buys a rebuy (1, or 2 for the double rebuy) or the add-on at a tournament's table.
 */
package messages;

import common.Message;

/**
 * Covers both rebuy and add-on in one message: addon selects the add-on, and otherwise buyCount
 * gives how many rebuys.
 */
public class RequestMTCTRebuyAddon extends Message {

	private static final String MESSAGE_NAME = "RequestMTCTRebuyAddon";

	private int mtctId;
	private boolean addon;
	private int buyCount;

	public RequestMTCTRebuyAddon() {
	}

	/**
	 * Unlike most messages here there is no msgNumber form; super() leaves the number to Message.
	 */
	public RequestMTCTRebuyAddon(int mtctId, boolean addon, int buyCount) {
		super();
		this.mtctId = mtctId;
		this.addon = addon;
		this.buyCount = buyCount;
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

	public int getBuyCount() {
		return buyCount;
	}

	public String toString() {
		// A double rebuy at tournament 30 logs |mI-30|a-false|bC-2.
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|mI-").append(this.mtctId)
				.append("|a-").append(this.addon).append("|bC-").append(this.buyCount).toString();
	}
}
