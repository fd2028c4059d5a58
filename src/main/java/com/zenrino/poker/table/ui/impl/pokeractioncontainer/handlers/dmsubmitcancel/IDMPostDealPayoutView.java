/*
 * The post-deal payout: how what is left to play for is paid by finishing position.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;

/**
 * Reports submit, reset, exit and the opening of one position's custom entry through Listener,
 * each with the view, and asks the listener for its four popups.
 */
public interface IDMPostDealPayoutView {

    interface Listener {
        /**
         * The popup requests take the listener to answer to, a title text and a message text.
         */
        void showPostDealPayoutErrorPopup(Listener listener, String titleTxt, String messageTxt);
        void cancelPostDealPayoutPopup(Listener listener, String titleTxt, String messageTxt);
        void showDealExitPopup(Listener listener, String titleTxt, String messageTxt);
        void showPostDealResetPopUp(Listener listener, String titleTxt, String messageTxt);
        /**
         * The submit hands over the IDismissPostDealLayout that getDismissPostDealLayout also
         * returns.
         */
        void onPostSubmitDealClick(IDMPostDealPayoutView postDealPayoutView, DealMakingDetailsVo dealMakingDetailsVo, IDismissPostDealLayout dismissPostDealLayout);
        /**
         * selectedIndex is the index of the entry whose custom payout is opened.
         */
        void openCustomView(IDMPostDealPayoutView postDealPayoutView, DealMakingDetailsVo dealMakingDetailsVo, int selectedIndex);
        void onPostDealResetClick(IDMPostDealPayoutView postDealPayoutView, DealMakingDetailsVo dealMakingDetailsVo);
        void onPostExitDealClick(IDMPostDealPayoutView postDealPayoutView);
    }

    void setListener(Listener listener);
    void dealMakindDetailsData(DealMakingDetailsVo dealMakingDetailsVo, IPokerActionTableViewProvider provider);
    IDismissPostDealLayout getDismissPostDealLayout();
    void makeVisible();
    void dismiss();
}
