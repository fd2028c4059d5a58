/*
 * Gives the table's action handlers the views they drive (here: the deal-making panels and the
 * table info panel); the table activity container implements it.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsliderpanel.IDMPokerActionDMSliderpanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMAcceptRejectExitView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMActionSubmitCustomSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPokerActionSubmitCancelButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo.IPokerTableInfoPanelView;

public interface IPokerActionTableViewProvider {
    IDMPokerActionSubmitCancelButtonPanelView getDMSubmitCancelPanelView();
    IDMAcceptRejectExitView getDMAcceptRejectExitView();
    IDMPokerActionDMSliderpanelView getDMSliderPanelView();
    IDMCustomPayoutView getDMCustomPanelView();
    IDMPostDealPayoutView getDMPostDealPanelView();
    IDMPostDealSummaryView getDMPostDealSummaryView();
    IDMPostDealCustomPayoutView getDMPostDealCustomPanelView();
    IDMActionSubmitCustomSummaryView getDMActionSubmitCustomSummaryView();
    IPokerTableInfoPanelView getTableInfoPanelView();
}
