/*
 * A tournament linked to the one shown (a satellite or the event it leads to): the row's title
 * and the tournament it opens.
 */
package com.zenrino.lobby.mtct_details.vo;

import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;

public class LobbyDetailsLinkedTournamentsCellVo {
    public final String title;
    public final PGMtctLobbyEntry lobbyEntry;

    public LobbyDetailsLinkedTournamentsCellVo(String title, PGMtctLobbyEntry lobbyEntry) {
        this.title = title;
        this.lobbyEntry = lobbyEntry;
    }
}
