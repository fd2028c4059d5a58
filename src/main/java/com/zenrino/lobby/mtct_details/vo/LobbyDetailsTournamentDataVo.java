/*
 * The tournament's data that the table's info proposal carries from the lobby details: for now
 * the tournament tab's money formatter and whether late registration is still open.
 */
package com.zenrino.lobby.mtct_details.vo;

import com.zenrino.utils.NumberFormatter;

public class LobbyDetailsTournamentDataVo {

    public static class TournamentTabDataVo {
        public final NumberFormatter numberFormatter;
        public final boolean isLateRegistration;

        public TournamentTabDataVo(NumberFormatter numberFormatter, boolean isLateRegistration) {
            this.numberFormatter = numberFormatter;
            this.isLateRegistration = isLateRegistration;
        }
    }

    public final TournamentTabDataVo tournamentTabDataVo;

    public LobbyDetailsTournamentDataVo(TournamentTabDataVo tournamentTabDataVo) {
        this.tournamentTabDataVo = tournamentTabDataVo;
    }
}
