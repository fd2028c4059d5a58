/*
 * The prizes of a Spins game once its prize pool is drawn, as the portrait table's prize view
 * shows them: the total prize text, one text per paid place (first place first) and the Spins
 * game's id.
 */
package com.zenrino.poker.sngjp.pg.vo;

import java.util.List;

public class PortSngJpPayoutInfoVo {
    public final String totalPrize;
    public final List<String> prizesInfo;
    public final int sngJpID;

    public PortSngJpPayoutInfoVo(String totalPrize, List<String> prizesInfo, int sngJpID) {
        this.totalPrize = totalPrize;
        this.prizesInfo = prizesInfo;
        this.sngJpID = sngJpID;
    }
}
