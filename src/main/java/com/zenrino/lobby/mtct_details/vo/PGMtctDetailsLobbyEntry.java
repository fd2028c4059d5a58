/*
 * What the details screen shows of one tournament: its lobby entry (replaced by the server's
 * version when details arrive) and the server's details: starting chips, the current pages of the
 * players and tables grids, the names of the registered players and the heads-up sequence.
 */
package com.zenrino.lobby.mtct_details.vo;

import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;

import java.util.ArrayList;
import java.util.List;

import messages.LSMTCTPlayerInfo;
import messages.LSMTCTTableInfo;

public class PGMtctDetailsLobbyEntry {

    private PGMtctLobbyEntry lobbyEntry;
    private boolean detailsReceived;
    private List<LSMTCTPlayerInfo> players = new ArrayList<LSMTCTPlayerInfo>();
    private int playersPage;
    private int playersPageCount;
    private List<LSMTCTTableInfo> tables = new ArrayList<LSMTCTTableInfo>();
    private int tablesPage;
    private int tablesPageCount;
    private List<String> participantNames = new ArrayList<String>();
    private List<String> headsUpSequence = new ArrayList<String>();

    public PGMtctDetailsLobbyEntry() {
    }

    /**
     * A copy holding the same lists, so listeners keep the entry they were given while the model
     * builds the next one.
     */
    public PGMtctDetailsLobbyEntry copy() {
        PGMtctDetailsLobbyEntry copy = new PGMtctDetailsLobbyEntry();
        copy.lobbyEntry = lobbyEntry;
        copy.detailsReceived = detailsReceived;
        copy.players = players;
        copy.playersPage = playersPage;
        copy.playersPageCount = playersPageCount;
        copy.tables = tables;
        copy.tablesPage = tablesPage;
        copy.tablesPageCount = tablesPageCount;
        copy.participantNames = participantNames;
        copy.headsUpSequence = headsUpSequence;
        return copy;
    }

    public PGMtctLobbyEntry getLobbyEntry() {
        return lobbyEntry;
    }

    public void setLobbyEntry(PGMtctLobbyEntry lobbyEntry) {
        this.lobbyEntry = lobbyEntry;
    }

    public boolean isDetailsReceived() {
        return detailsReceived;
    }

    public void setDetailsReceived(boolean detailsReceived) {
        this.detailsReceived = detailsReceived;
    }

    public List<LSMTCTPlayerInfo> getPlayers() {
        return players;
    }

    public int getPlayersPage() {
        return playersPage;
    }

    public int getPlayersPageCount() {
        return playersPageCount;
    }

    public void setPlayers(List<LSMTCTPlayerInfo> players, int page, int pageCount) {
        this.players = players;
        this.playersPage = page;
        this.playersPageCount = pageCount;
    }

    public List<LSMTCTTableInfo> getTables() {
        return tables;
    }

    public int getTablesPage() {
        return tablesPage;
    }

    public int getTablesPageCount() {
        return tablesPageCount;
    }

    public void setTables(List<LSMTCTTableInfo> tables, int page, int pageCount) {
        this.tables = tables;
        this.tablesPage = page;
        this.tablesPageCount = pageCount;
    }

    public List<String> getParticipantNames() {
        return participantNames;
    }

    public void setParticipantNames(List<String> participantNames) {
        this.participantNames = participantNames;
    }

    public List<String> getHeadsUpSequence() {
        return headsUpSequence;
    }

    public void setHeadsUpSequence(List<String> headsUpSequence) {
        this.headsUpSequence = headsUpSequence;
    }
}
