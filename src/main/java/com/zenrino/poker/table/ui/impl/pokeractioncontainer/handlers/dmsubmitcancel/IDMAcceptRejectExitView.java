/*
 * A seated player's answer to the chip leader's deal: accept, reject (after a confirmation) or
 * exit deal making.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel;

import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;

/**
 * Each of the three buttons reports through Listener with the view itself; the view asks the
 * listener for the exit and reject popups, passing a listener and the popup's title and message
 * texts.
 */
public interface IDMAcceptRejectExitView {

    interface Listener {
        void onAcceptButtonClick(IDMAcceptRejectExitView acceptRejectExitView);
        void onRejectButtonClick(IDMAcceptRejectExitView acceptRejectExitView);
        void onExitButtonClick(IDMAcceptRejectExitView acceptRejectExitView);
        void showDealExitPopup(IDMAcceptRejectExitView.Listener listener, String titleTxt, String messageTxt);
        void showDealRejectPopup(IDMAcceptRejectExitView.Listener listener, String titleTxt, String messageTxt);
    }

    void makeVisible();
    void dismiss();
    void setListener(Listener listener);
    /**
     * One flag covers the accept and reject buttons together, while exit has no enable setter.
     */
    void setAcceptRejectButtonEnabled(boolean isEnabled);
    void dealMakindDetailsData(DealMakingDetailsVo dealMakingDetailsVo);
}
