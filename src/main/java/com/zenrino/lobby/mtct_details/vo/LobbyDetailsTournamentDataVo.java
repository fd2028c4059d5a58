/*
 * The tournament's data that the table's info proposal carries from the lobby details: the
 * tournament tab's money formatter and whether late registration is still open, and the blind
 * level and standing the table had last (null before the first hand).
 */
package com.zenrino.lobby.mtct_details.vo;

import com.zenrino.poker.common.proposals.state.vo.InfoOnTableEntryVo;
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
    public final InfoOnTableEntryVo levelInfo;

    public LobbyDetailsTournamentDataVo(TournamentTabDataVo tournamentTabDataVo, InfoOnTableEntryVo levelInfo) {
        this.tournamentTabDataVo = tournamentTabDataVo;
        this.levelInfo = levelInfo;
    }
}
