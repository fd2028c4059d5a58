/*
 * A multi-table tournament the user plays.
 */
package com.zenrino.poker.mtct.manager;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;

/**
 * MtctMttGameTableEntry adds nothing to the base entry; the tournament kind only decides which
 * class the table entry is, which the rank handling checks with instanceof.
 */
public class MtctMttGameTableEntry extends MtctBaseGameTableEntry {

    /**
     * A table id of 0 or less leaves a dummy table: the base constructor then registers no message
     * handlers and builds no table controller.
     */
    public MtctMttGameTableEntry(AppContext appContext, int mtctId, int tableId, PGMtctLobbyEntry lobbyEntry) {
        super(appContext, mtctId, tableId, lobbyEntry);
    }
}
