/*
 * The summary of a chip-count or custom deal, before it is submitted.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;

/**
 * Gets the deal data together with the submit/cancel panel it was opened from, the layout that
 * closes the post-deal views and the table view provider.
 */
public interface IDMActionSubmitCustomSummaryView {

    interface Listener {
        /**
         * Both callbacks return the deal data along with the summary view, so the listener works
         * on the data this summary showed.
         */
        void onPostSummarySubmitDealClick(IDMActionSubmitCustomSummaryView summaryView, DealMakingDetailsVo dealMakingDetailsVo);
        void onPostSummaryCancelDealClick(IDMActionSubmitCustomSummaryView summaryView, DealMakingDetailsVo dealMakingDetailsVo);
    }

    void setListener(Listener listener);
    void dealMakindDetailsData(DealMakingDetailsVo dealMakingDetailsVo, IDMPokerActionSubmitCancelButtonPanelView sender, IDismissPostDealLayout dismissPostDealLayout, IPokerActionTableViewProvider provider);
    void makeVisible();
    void dismiss();
}
