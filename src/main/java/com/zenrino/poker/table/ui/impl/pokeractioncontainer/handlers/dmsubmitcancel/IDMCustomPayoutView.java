/*
 * The chip leader's custom payout for one player: an amount or a percentage typed in.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;

/**
 * The deal data arrives with the table view provider; the right button returns the view with the
 * deal data and cancel returns only the view.
 */
public interface IDMCustomPayoutView {

    interface Listener {
        void onCustomRightButtonClick(IDMCustomPayoutView customPayoutView, DealMakingDetailsVo dealMakingDetailsVo);
        void onCustomCancelButtonClick(IDMCustomPayoutView customPayoutView);
        /**
         * The typed value comes as the raw String, with no amount or percentage converted.
         */
        void updateCustomDealValue(String value);
    }

    void makeVisible();
    void dismiss();
    void setListener(Listener listener);
    void dealMakindDetailsData(DealMakingDetailsVo dealMakingDetailsVo, IPokerActionTableViewProvider provider);
}
