/*
 * One row of a tables grid: the table, its players and its largest and smallest stacks as shown.
 */
package com.zenrino.poker.tableinfo.vo;

public class TableInfoMenuTablesTabCellVo {
    public final String tableName;
    public final String players;
    public final String largestStack;
    public final String smallestStack;

    public TableInfoMenuTablesTabCellVo(String tableName, String players, String largestStack, String smallestStack) {
        this.tableName = tableName;
        this.players = players;
        this.largestStack = largestStack;
        this.smallestStack = smallestStack;
    }
}
