/*
 * The summary of a deal with a post-deal payout, before it is submitted.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;

/**
 * Gets the deal data with the post-deal payout view it was opened from and that view's
 * IDismissPostDealLayout.
 */
public interface IDMPostDealSummaryView {

    interface Listener {
        /**
         * Submit and cancel both return the deal data with the summary view.
         */
        void onPostSummarySubmitDealClick(IDMPostDealSummaryView postDealSummaryView, DealMakingDetailsVo dealMakingDetailsVo);
        void onPostSummaryCancelDealClick(IDMPostDealSummaryView postDealSummaryView, DealMakingDetailsVo dealMakingDetailsVo);
    }

    void setListener(Listener listener);
    void dealMakindDetailsData(DealMakingDetailsVo dealMakingDetailsVo, IDMPostDealPayoutView sender, IDismissPostDealLayout dismissPostDealLayout, IPokerActionTableViewProvider provider);
    void makeVisible();
    void dismiss();
}
