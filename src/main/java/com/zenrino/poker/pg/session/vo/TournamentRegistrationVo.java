/*
 * A tournament the user is registered in, as the "my registrations" list shows it.
 */
package com.zenrino.poker.pg.session.vo;

public class TournamentRegistrationVo {

    private final int mtctId;
    private final String name;
    private final long startTime;

    public TournamentRegistrationVo(int mtctId, String name, long startTime) {
        this.mtctId = mtctId;
        this.name = name;
        this.startTime = startTime;
    }

    public int getMtctId() {
        return mtctId;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }
}
