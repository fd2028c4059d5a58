/*
 * The user's registration in a multi-table tournament, with how it was paid (unregistering
 * refunds the same way).
 */
package com.zenrino.poker.pg.session.vo;

import com.zenrino.lobby.vo.MtctRegType;

public class MtctRegistrationVo extends TournamentRegistrationVo {

    private final MtctRegType regType;

    public MtctRegistrationVo(int mtctId, String name, long startTime, MtctRegType regType) {
        super(mtctId, name, startTime);
        this.regType = regType;
    }

    public MtctRegType getRegType() {
        return regType;
    }
}
