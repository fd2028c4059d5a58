/*
 * Asks the server to refill the user's play money so that the pool with this id can be joined;
 * the reply is ResponseBuyMoreChipsToPool.
 */
package messages;

import common.Message;

public class RequestBuyMoreChipsToPool extends Message {

	private static final String MESSAGE_NAME = "RequestBuyMoreChipsToPool";

	private int poolId;

	public RequestBuyMoreChipsToPool() {
	}

	public RequestBuyMoreChipsToPool(int msgNumber, int poolId) {
		super(msgNumber);
		this.poolId = poolId;
	}

	public RequestBuyMoreChipsToPool(int poolId) {
		super();
		this.poolId = poolId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getPoolId() {
		return this.poolId;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|pI-").append(this.poolId).toString();
	}
}
