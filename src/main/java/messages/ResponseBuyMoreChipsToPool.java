/*
 * Answer to RequestBuyMoreChipsToPool: the status (0 refilled), an optional server text and the
 * user's play money balance afterwards.
 */
package messages;

import common.Message;
import common.StringEx;

/**
 * Carries the outcome of a chip top-up for one pool: the pool id, an integer status, a StringEx
 * text for the client and a long play money balance. The full constructor sets every value once,
 * and the getters only read them back. The no-arg constructor leaves the numbers at 0 and the text
 * null.
 */
public class ResponseBuyMoreChipsToPool extends Message {

	private static final String MESSAGE_NAME = "ResponseBuyMoreChipsToPool";

	private int poolId;

	private int status;

	private StringEx messageToClient;

	private long playMoneyBalance;

	public ResponseBuyMoreChipsToPool() {
	}

	public ResponseBuyMoreChipsToPool(int msgNumber, int poolId, int status, StringEx messageToClient, long playMoneyBalance) {
		super(msgNumber);
		this.poolId = poolId;
		this.status = status;
		this.messageToClient = messageToClient;
		this.playMoneyBalance = playMoneyBalance;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getPoolId() {
		return this.poolId;
	}

	public int getStatus() {
		return this.status;
	}

	public StringEx getMessageToClient() {
		return this.messageToClient;
	}

	public long getPlayMoneyBalance() {
		return this.playMoneyBalance;
	}

	/**
	 * Builds a pipe-delimited log line. The StringEx is shown through its own toString, and an
	 * unset messageToClient appears as the text null.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|pI-").append(this.poolId).append(
				"|s-").append(this.status).append(
				"|mTC-").append(this.messageToClient).append(
				"|pMB-").append(this.playMoneyBalance).toString();
	}
}
