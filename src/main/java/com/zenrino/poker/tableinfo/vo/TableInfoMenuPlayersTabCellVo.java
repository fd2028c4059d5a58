/*
 * One row of a players grid: the player's rank, screen name and chips as shown.
 */
package com.zenrino.poker.tableinfo.vo;

public class TableInfoMenuPlayersTabCellVo {
    public final String rank;
    public final String playerName;
    public final String chips;

    public TableInfoMenuPlayersTabCellVo(String rank, String playerName, String chips) {
        this.rank = rank;
        this.playerName = playerName;
        this.chips = chips;
    }
}
