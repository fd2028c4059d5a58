/*
 * The user's balances in cents, sent for the pool entry with this id.
 */
package messages;

import common.Message;

/**
 * Snapshot of three separate balances for one pool entry, each held as a long. None of them is
 * summed into another anywhere in this class.
 */
public class PoolUserBalance extends Message {

	private static final String MESSAGE_NAME = "PoolUserBalance";

	private long entryId;

	/**
	 * Real money balance. realMoneyBalanceGC is kept as its own figure beside it.
	 */
	private long realMoneyBalance;

	private long realMoneyBalanceGC;

	private long playMoneyBalance;

	/**
	 * An empty instance reports every balance as 0, the same as a user holding nothing.
	 */
	public PoolUserBalance() {
	}

	public PoolUserBalance(int msgNumber, long entryId, long realMoneyBalance, long realMoneyBalanceGC, long playMoneyBalance) {
		super(msgNumber);
		this.entryId = entryId;
		this.realMoneyBalance = realMoneyBalance;
		this.realMoneyBalanceGC = realMoneyBalanceGC;
		this.playMoneyBalance = playMoneyBalance;
	}

	public PoolUserBalance(long entryId, long realMoneyBalance, long realMoneyBalanceGC, long playMoneyBalance) {
		super();
		this.entryId = entryId;
		this.realMoneyBalance = realMoneyBalance;
		this.realMoneyBalanceGC = realMoneyBalanceGC;
		this.playMoneyBalance = playMoneyBalance;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public long getEntryId() {
		return this.entryId;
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
	 * Keys shorten the names to rMB, rMBGC and pMB. Entry 9 with balances 1500, 0 and 200000 shows
	 * |eI-9|rMB-1500|rMBGC-0|pMB-200000.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|eI-").append(this.entryId).append(
				"|rMB-").append(this.realMoneyBalance).append(
				"|rMBGC-").append(this.realMoneyBalanceGC).append(
				"|pMB-").append(this.playMoneyBalance).toString();
	}
}
