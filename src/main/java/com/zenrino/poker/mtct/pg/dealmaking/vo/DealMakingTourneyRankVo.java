/*
 * The rank a player finished the tournament in once a deal ended it.
 */
package com.zenrino.poker.mtct.pg.dealmaking.vo;

public class DealMakingTourneyRankVo {
    private final int trnyRank;

    public DealMakingTourneyRankVo(int trnyRank) {
        this.trnyRank = trnyRank;
    }

    public int getTrnyRank() {
        return trnyRank;
    }
}
