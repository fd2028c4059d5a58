/*
 * The user's balances in cents: real money, real money in game currency and play money.
 */
package messages;

import common.Message;

/**
 * The three balances travel together and are set only by the constructors. A long per balance
 * holds up to 2^63-1 cents, far beyond an int's 2147483647 cents, which is about 21.4 million in
 * whole units.
 */
public class UserBalance extends Message {

	private static final String MESSAGE_NAME = "UserBalance";

	private long realMoneyBalance;

	private long realMoneyBalanceGC;

	private long playMoneyBalance;

	/**
	 * All three balances stay 0 with this constructor.
	 */
	public UserBalance() {
	}

	public UserBalance(int msgNumber, long realMoneyBalance, long realMoneyBalanceGC, long playMoneyBalance) {
		super(msgNumber);
		this.realMoneyBalance = realMoneyBalance;
		this.realMoneyBalanceGC = realMoneyBalanceGC;
		this.playMoneyBalance = playMoneyBalance;
	}

	/**
	 * Same fields as the four-argument constructor, but without a message number.
	 */
	public UserBalance(long realMoneyBalance, long realMoneyBalanceGC, long playMoneyBalance) {
		super();
		this.realMoneyBalance = realMoneyBalance;
		this.realMoneyBalanceGC = realMoneyBalanceGC;
		this.playMoneyBalance = playMoneyBalance;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public long getRealMoneyBalance() {
		return this.realMoneyBalance;
	}

	public long getRealMoneyBalanceGC() {
		return this.realMoneyBalanceGC;
	}

	public long getPlayMoneyBalance() {
		return this.playMoneyBalance;
	}

	/**
	 * Prints '|rMB-', '|rMBGC-' and '|pMB-' in that order, for example
	 * '|rMB-1250|rMBGC-0|pMB-100000'.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|rMB-").append(this.realMoneyBalance).append(
				"|rMBGC-").append(this.realMoneyBalanceGC).append(
				"|pMB-").append(this.playMoneyBalance).toString();
	}
}
