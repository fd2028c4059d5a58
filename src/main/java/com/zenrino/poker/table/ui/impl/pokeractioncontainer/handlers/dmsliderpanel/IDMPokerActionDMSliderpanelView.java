/*
 * The chip leader's slider and step buttons for the selected player's share.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsliderpanel;

import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;

public interface IDMPokerActionDMSliderpanelView {

    interface Listener {
        void onBetButtonClick(IDMPokerActionDMSliderpanelView view, int percentValue);
        void onDMSliderPosChanged(IDMPokerActionDMSliderpanelView view, long value);
    }

    void setListener(Listener listener);
    void dealMakindDetailsData(DealMakingDetailsVo dealMakingDetailsVo);
    void makeVisible();
    void dismiss();
}
