/*
 * Typing one finishing position's post-deal payout.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;

/**
 * The listener gets the deal data back from the right button, only the view from close, and the
 * typed text through updatePostDealValue.
 */
public interface IDMPostDealCustomPayoutView {

    interface Listener {
        void onPostDealCustomRightClick(IDMPostDealCustomPayoutView postDealCustomPayoutView, DealMakingDetailsVo dealMakingDetailsVo);
        void onPostDealCustomCloseClick(IDMPostDealCustomPayoutView postDealCustomPayoutView);
        void updatePostDealValue(String value);
    }

    void setListener(Listener listener);
    /**
     * showPosition is the finishing position being edited and valueEntered the text entered so
     * far, both passed in with the deal data and the provider.
     */
    void dealMakindDetailsData(DealMakingDetailsVo dealMakingDetailsVo, int showPosition, IPokerActionTableViewProvider provider, String valueEntered);
    void makeVisible();
    void dismiss();
}
