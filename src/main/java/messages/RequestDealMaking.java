/*
 * The user's answer at a final table's deal: whether he wants to discuss a deal, the chip
 * leader's offer (an update or the submit: the payout type, 1 custom, 2 chip count, 3 post deal,
 * and that type's payouts in cents by finishing position, best first), or a player's accept,
 * reject or exit. The server answers with the deal's next DealMakingDetails or DealMakingStatus.
 */
package messages;

import common.Message;

import java.util.List;

public class RequestDealMaking extends Message {
	public static final byte DISCUSS = 0;
	public static final byte NO_DISCUSS = 1;
	public static final byte UPDATE = 2;
	public static final byte SUBMIT = 3;
	public static final byte ACCEPT = 4;
	public static final byte REJECT = 5;
	public static final byte EXIT = 6;

	private static final String MESSAGE_NAME = "RequestDealMaking";
	private byte action;
	private int payoutType;
	private List payouts;

	public RequestDealMaking() {
	}

	public RequestDealMaking(byte action, int payoutType, List payouts) {
		super();
		this.action = action;
		this.payoutType = payoutType;
		this.payouts = payouts;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public byte getAction() {
		return this.action;
	}

	public int getPayoutType() {
		return this.payoutType;
	}

	public List getPayouts() {
		return this.payouts;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|a-").append(this.action).append(
				"|pT-").append(this.payoutType).append(
				"|p-").append(this.payouts).toString();
	}
}
