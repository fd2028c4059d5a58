/*
 * One tournament the player is registered in: its id, category, name and start time (server
 * clock, milliseconds).
 */
package com.zenrino.poker.pg.session.vo;

import com.zenrino.lobby.vo.MtctCategory;

public class TournamentRegistrationVo {

    private final int mtctId;
    private final MtctCategory category;
    private final String tourneyName;
    private final long startTime;

    public TournamentRegistrationVo(int mtctId, MtctCategory category, String tourneyName, long startTime) {
        this.mtctId = mtctId;
        this.category = category;
        this.tourneyName = tourneyName;
        this.startTime = startTime;
    }

    public int getMtctId() {
        return mtctId;
    }

    public MtctCategory getCategory() {
        return category;
    }

    public String getTourneyName() {
        return tourneyName;
    }

    public long getStartTime() {
        return startTime;
    }
}
