/*
 * What the info on the table tells of a tournament's blinds: the level being played and the next
 * one (amounts in cents).
 */
package com.zenrino.poker.common.proposals.state.vo;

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

    public InfoOnTableEntryVo(LevelVo levelVo) {
        this.levelVo = levelVo;
    }

    public LevelVo getLevelVo() {
        return levelVo;
    }
}
