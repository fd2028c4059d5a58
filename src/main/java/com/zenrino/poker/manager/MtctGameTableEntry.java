/*
 * The game of a tournament the user plays: the tournament and the table the server seated the
 * user at.
 */
package com.zenrino.poker.manager;

public class MtctGameTableEntry implements IGameTableEntry {

    private final int mtctId;
    private final int tableId;

    public MtctGameTableEntry(int mtctId, int tableId) {
        this.mtctId = mtctId;
        this.tableId = tableId;
    }

    @Override
    public String getUniqueId() {
        return GamesManager.buildUniqueMtctGameId(mtctId);
    }

    public int getMtctId() {
        return mtctId;
    }

    public int getTableId() {
        return tableId;
    }
}
