/*
 * A deal-making seat: shown or hidden, and bound to its player's entry in the deal.
 */
package com.zenrino.poker.table.ui.dmbigtable.plate;

import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;

public interface IDMPlayerPlateViewState {
    void setDMSeatVisible(boolean visible);
    void attachToData(DealMakingDetailsVo dealMakingDetailsVo, int position);
}
