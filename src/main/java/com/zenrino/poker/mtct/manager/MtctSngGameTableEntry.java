/*
 * A sit-and-go the user plays.
 */
package com.zenrino.poker.mtct.manager;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;

/**
 * Being this class is what makes the portrait table show a Sit & Go's rank, with place and prize,
 * in PGMtctTableProposalsHandler.
 */
public class MtctSngGameTableEntry extends MtctBaseGameTableEntry {

    /**
     * With a positive table id the base constructor registers the table's handlers, including the
     * proposals handler that checks for this class.
     */
    public MtctSngGameTableEntry(AppContext appContext, int mtctId, int tableId, PGMtctLobbyEntry lobbyEntry) {
        super(appContext, mtctId, tableId, lobbyEntry);
    }
}
