/*
 * The payout of one Spins game as the server draws it when the table is full: the Spins game's
 * id, the prize multiplier and the prize pool, the prize of each paid place, and the special
 * bounty (null when the game has none).
 */
package com.zenrino.poker.sngjp.pg.vo;

public class SngJpBountyPayoutInfoVo {

    /**
     * The special bounty of the game: the player who carries it, what it pays to whoever knocks
     * that player out, and the part of the prize pool that was spent on it.
     */
    public static class BountyInfo {
        public final String bountyPlayerScrName;
        public final long bountyAmount;
        public final long moneySpent;

        public BountyInfo(String bountyPlayerScrName, long bountyAmount, long moneySpent) {
            this.bountyPlayerScrName = bountyPlayerScrName;
            this.bountyAmount = bountyAmount;
            this.moneySpent = moneySpent;
        }
    }

    public final int sngJpID;
    public final int multiplier;
    public final long prizePool;
    /** Prize of each paid place, first place first. */
    public final long[] placePrizes;
    public final BountyInfo bountyInfo;

    public SngJpBountyPayoutInfoVo(int sngJpID, int multiplier, long prizePool, long[] placePrizes, BountyInfo bountyInfo) {
        this.sngJpID = sngJpID;
        this.multiplier = multiplier;
        this.prizePool = prizePool;
        this.placePrizes = placePrizes;
        this.bountyInfo = bountyInfo;
    }
}
