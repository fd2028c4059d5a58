/*
 * The chip leader's panel: submit or cancel the deal, send changes to the server, open the
 * post-deal payout and the summary, and ask for the confirmation popups.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;

/**
 * The listener does the work for this panel: plain submit and cancel taps, sending changed deal
 * data to the server, opening the post-deal view, and the final deal submit.
 */
public interface IDMPokerActionSubmitCancelButtonPanelView {

    interface Listener {
        void onSubmitButtonClick(IDMPokerActionSubmitCancelButtonPanelView view);
        void onSubmitButtonClickRemovePostDealData(IDMPokerActionSubmitCancelButtonPanelView view);
        /**
         * Carries the deal data to send along with the panel that asked.
         */
        void sendUpdateToServer(IDMPokerActionSubmitCancelButtonPanelView view, DealMakingDetailsVo dealMakingDetailsVo);
        void showPostDealView(IDMPokerActionSubmitCancelButtonPanelView view);
        void onCancelButtonClick(IDMPokerActionSubmitCancelButtonPanelView view);
        /**
         * Passes the IDismissPostDealLayout with the deal data, so the listener can close the
         * post-deal views and the summary.
         */
        void onDMActionSubmitDealClick(IDMPokerActionSubmitCancelButtonPanelView view, DealMakingDetailsVo dealMakingDetailsVo, IDismissPostDealLayout dismissPostDealLayout);
        /**
         * These four popup requests share one shape: the listener to answer to, a title text and a
         * message text.
         */
        void showPostDealPayoutPopup(Listener listener, String titleTxt, String messageTxt);
        void showCustomPayoutErrorPopup(Listener listener, String titleTxt, String messageTxt);
        void exitDealPopup(Listener listener, String titleTxt, String messageTxt);
        void submitChipCountPopup(Listener listener, String titleTxt, String messageTxt);
    }

    void makeVisible();
    void dismiss();
    void setListener(Listener listener);
    /**
     * Submit and cancel are enabled and disabled separately.
     */
    void setSubmitButtonEnabled(boolean isEnabled);
    void setCancelButtonEnabled(boolean isEnabled);
    void dealMakindDetailsData(DealMakingDetailsVo dealMakingDetailsVo, IPokerActionTableViewProvider provider);
}
