/*
 * One stage of a mix-max tournament: the range of levels and the table size played in it.
 */
package com.zenrino.lobby.mtct_details.vo;

public class PGPokerTourneyMixMaxEntry {
    public final String levelRange;
    public final String displayTableSize;

    public PGPokerTourneyMixMaxEntry(String levelRange, String displayTableSize) {
        this.levelRange = levelRange;
        this.displayTableSize = displayTableSize;
    }
}
