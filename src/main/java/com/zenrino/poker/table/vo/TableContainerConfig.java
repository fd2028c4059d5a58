/*
 * How the table container shows a game beyond its seats: a progressive bounty game has the bounty
 * overlay and bounty plates.
 */
package com.zenrino.poker.table.vo;

public class TableContainerConfig {

    private final boolean progressiveBountyMode;

    public TableContainerConfig(boolean progressiveBountyMode) {
        this.progressiveBountyMode = progressiveBountyMode;
    }

    public boolean isProgressiveBountyMode() {
        return progressiveBountyMode;
    }
}
