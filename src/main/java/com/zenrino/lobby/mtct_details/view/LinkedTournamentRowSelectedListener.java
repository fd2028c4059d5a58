/*
 * Hears which linked tournament the user picked in a details page.
 */
package com.zenrino.lobby.mtct_details.view;

import com.zenrino.lobby.mtct_details.vo.LobbyDetailsLinkedTournamentsCellVo;

public interface LinkedTournamentRowSelectedListener {
    void rowSelected(LobbyDetailsLinkedTournamentsCellVo cell);
}
