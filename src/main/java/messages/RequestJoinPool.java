/*
 * Asks the server to seat the entry with this id (the client's) in the fast-forward pool with the
 * buy-in; the server answers with the pool notifications for the entry (waiting, game started,
 * sit out, kick-out, game ended).
 */
package messages;

import common.Message;

public class RequestJoinPool extends Message {
	private static final String MESSAGE_NAME = "RequestJoinPool";
	private int poolId;
	private long entryId;
	private long buyIn;

	public RequestJoinPool() {
	}

	public RequestJoinPool(int poolId, long entryId, long buyIn) {
		super();
		this.poolId = poolId;
		this.entryId = entryId;
		this.buyIn = buyIn;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getPoolId() {
		return this.poolId;
	}

	public long getEntryId() {
		return this.entryId;
	}

	public long getBuyIn() {
		return this.buyIn;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|pI-").append(this.poolId).append(
				"|eI-").append(this.entryId).append(
				"|bI-").append(this.buyIn).toString();
	}
}
