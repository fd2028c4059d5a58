/*
 * What the info on the table tells of a tournament's blinds: the level being played and the next
 * one (amounts in cents; the next level's stakes and ante in whole chips, as the portrait strip
 * shows them), and the tournament's standing: players left, the user's place, its prize and the
 * prize pool.
 */
package com.zenrino.poker.common.proposals.state.vo;

import com.zenrino.poker.table.vo.PokerLong;

public class InfoOnTableEntryVo {

    /**
     * The current level's big blind and ante, the places paid, and the next level: its number (0 or
     * less: no next level), stakes, ante, and when it starts. Blind level type 2 means time-based
     * levels, whose next level value is the start as a TimerUtils time stamp; otherwise it counts
     * hands.
     */
    public static class LevelVo {
        private final long highStake;
        private final long ante;
        private final int noOfPlacesPaid;
        private final int nextLevelNo;
        private final long nextLevelLowStake;
        private final long nextLevelHighStake;
        private final long nextLevelAnte;
        private final int blindLevelType;
        private final long nextLevelValue;

        public LevelVo(long highStake, long ante, int noOfPlacesPaid, int nextLevelNo, long nextLevelLowStake,
                       long nextLevelHighStake, long nextLevelAnte, int blindLevelType, long nextLevelValue) {
            this.highStake = highStake;
            this.ante = ante;
            this.noOfPlacesPaid = noOfPlacesPaid;
            this.nextLevelNo = nextLevelNo;
            this.nextLevelLowStake = nextLevelLowStake;
            this.nextLevelHighStake = nextLevelHighStake;
            this.nextLevelAnte = nextLevelAnte;
            this.blindLevelType = blindLevelType;
            this.nextLevelValue = nextLevelValue;
        }

        public long getHighStake() {
            return highStake;
        }

        public long getAnte() {
            return ante;
        }

        public int getNoOfPlacesPaid() {
            return noOfPlacesPaid;
        }

        public int getNextLevelNo() {
            return nextLevelNo;
        }

        public long getNextLevelLowStake() {
            return nextLevelLowStake;
        }

        public long getNextLevelHighStake() {
            return nextLevelHighStake;
        }

        public long getNextLevelAnte() {
            return nextLevelAnte;
        }

        public int getBlindLevelType() {
            return blindLevelType;
        }

        public long getNextLevelValue() {
            return nextLevelValue;
        }
    }

    private final LevelVo levelVo;
    private final int level;
    private final long lowStake;
    private final int playersLeft;
    private final int place;
    private final PokerLong placePrize;
    private final PokerLong prizePool;

    public InfoOnTableEntryVo(LevelVo levelVo, int level, long lowStake, int playersLeft, int place, PokerLong placePrize, PokerLong prizePool) {
        this.levelVo = levelVo;
        this.level = level;
        this.lowStake = lowStake;
        this.playersLeft = playersLeft;
        this.place = place;
        this.placePrize = placePrize;
        this.prizePool = prizePool;
    }

    public LevelVo getLevelVo() {
        return levelVo;
    }

    public int getLevel() {
        return level;
    }

    public long getLowStake() {
        return lowStake;
    }

    public int getPlayersLeft() {
        return playersLeft;
    }

    public int getPlace() {
        return place;
    }

    public PokerLong getPlacePrize() {
        return placePrize;
    }

    public PokerLong getPrizePool() {
        return prizePool;
    }
}
