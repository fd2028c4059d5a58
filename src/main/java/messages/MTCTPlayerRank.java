/*
 * The user is out of a tournament: the place and the prize, and what the table may offer next
 * (rankType: 0 nothing, 1 re-entry, 2 a Sit & Go rematch against opponentScreenName, 3 a replay of
 * the Sit & Go) at the buy-in and fee, paid as buyInType allows, until expiresAt.
 */
package messages;

import common.Message;

public class MTCTPlayerRank extends Message {

	private static final String MESSAGE_NAME = "MTCTPlayerRank";

	private int mtctId;
	private int rank;
	private long prize;
	private int rankType;
	private String opponentScreenName;
	private long buyIn;
	private long fee;
	private int buyInType;
	private boolean hasTicket;
	private long expiresAt;

	public MTCTPlayerRank() {
	}

	public MTCTPlayerRank(int msgNumber, int mtctId, int rank, long prize, int rankType, String opponentScreenName, long buyIn, long fee,
			int buyInType, boolean hasTicket, long expiresAt) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.rank = rank;
		this.prize = prize;
		this.rankType = rankType;
		this.opponentScreenName = opponentScreenName;
		this.buyIn = buyIn;
		this.fee = fee;
		this.buyInType = buyInType;
		this.hasTicket = hasTicket;
		this.expiresAt = expiresAt;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return mtctId;
	}

	public int getRank() {
		return rank;
	}

	public long getPrize() {
		return prize;
	}

	public int getRankType() {
		return rankType;
	}

	public String getOpponentScreenName() {
		return opponentScreenName;
	}

	public long getBuyIn() {
		return buyIn;
	}

	public long getFee() {
		return fee;
	}

	public int getBuyInType() {
		return buyInType;
	}

	public boolean hasTicket() {
		return hasTicket;
	}

	public long getExpiresAt() {
		return expiresAt;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|mI-").append(this.mtctId)
				.append("|r-").append(this.rank).append("|p-").append(this.prize).append("|rT-").append(this.rankType).toString();
	}
}
