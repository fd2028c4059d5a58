/*
 * A tournament offers the user at its table a rebuy (the user is broke, or low on chips) or the
 * add-on: chips for one buy at buy-in plus fee, how many are left (-1: no limit) and, for
 * unlimited rebuys, when rebuying ends (a break number, or rebuyEndMode 1: minutes, 2: levels,
 * with rebuyEndValue), the user's balance, and when the offer runs out.
 */
package messages;

import common.Message;

public class MTCTRebuyAddonOffer extends Message {

	private static final String MESSAGE_NAME = "MTCTRebuyAddonOffer";

	private int mtctId;
	private boolean addon;
	private boolean playerBroke;
	private long chips;
	private long buyIn;
	private long fee;
	private int buysLeft;
	private int rebuyEndBreakNumber;
	private boolean synchronizedBreakTrny;
	private int rebuyEndMode;
	private int rebuyEndValue;
	private long accountBalance;
	private long expiresAt;

	public MTCTRebuyAddonOffer() {
	}

	public MTCTRebuyAddonOffer(int msgNumber, int mtctId, boolean addon, boolean playerBroke, long chips, long buyIn, long fee, int buysLeft,
			int rebuyEndBreakNumber, boolean synchronizedBreakTrny, int rebuyEndMode, int rebuyEndValue, long accountBalance, long expiresAt) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.addon = addon;
		this.playerBroke = playerBroke;
		this.chips = chips;
		this.buyIn = buyIn;
		this.fee = fee;
		this.buysLeft = buysLeft;
		this.rebuyEndBreakNumber = rebuyEndBreakNumber;
		this.synchronizedBreakTrny = synchronizedBreakTrny;
		this.rebuyEndMode = rebuyEndMode;
		this.rebuyEndValue = rebuyEndValue;
		this.accountBalance = accountBalance;
		this.expiresAt = expiresAt;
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

	public boolean isPlayerBroke() {
		return playerBroke;
	}

	public long getChips() {
		return chips;
	}

	public long getBuyIn() {
		return buyIn;
	}

	public long getFee() {
		return fee;
	}

	public int getBuysLeft() {
		return buysLeft;
	}

	public int getRebuyEndBreakNumber() {
		return rebuyEndBreakNumber;
	}

	public boolean isSynchronizedBreakTrny() {
		return synchronizedBreakTrny;
	}

	public int getRebuyEndMode() {
		return rebuyEndMode;
	}

	public int getRebuyEndValue() {
		return rebuyEndValue;
	}

	public long getAccountBalance() {
		return accountBalance;
	}

	public long getExpiresAt() {
		return expiresAt;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|mI-").append(this.mtctId)
				.append("|a-").append(this.addon).append("|pB-").append(this.playerBroke).append("|c-").append(this.chips).append("|bI-")
				.append(this.buyIn).append("|f-").append(this.fee).append("|bL-").append(this.buysLeft).toString();
	}
}
