/*
 * Links the deal-making player selector, the "left to play for" view and the chip leader's reset
 * control to the player-selector proposal: a new proposal's details are shown on the registered
 * deal-making views; a selection the user makes and a reset tap answer the live proposal (without
 * one they stay on this device); the selector's request for the breakdown opens the left-to-play
 * view, when the table has one. The selector itself reports to this state as its listener.
 */
package com.zenrino.poker.mtct.proposals.state;

import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.table.ui.bigtable.IBigTableDiscussToDealView;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;

public class DMPlayerSelectorProposalState implements IDMPlayerSelectorView.Listener, IBigTableDiscussToDealView.Listener {

    private final IDMPostDealLeftToPlayView leftToPlayView;
    private DMPlayerSelectorProposal activeProposal;

    public DMPlayerSelectorProposalState(IDMPlayerSelectorView playerSelectorView, IDMPostDealLeftToPlayView leftToPlayView) {
        this.leftToPlayView = leftToPlayView;
    }

    public void handleProposal(DMPlayerSelectorProposal proposal) {
        if (proposal == activeProposal) return;
        activeProposal = proposal;
        if (proposal != null && proposal.getDealMakingDetailsVo() != null) {
            proposal.getDealMakingDetailsVo().notifyObservers();
        }
    }

    @Override
    public void onPlayerSelectionChanged(IDMPlayerSelectorView sender, DealMakingDetailsVo dealMakingDetailsVo) {
        if (activeProposal != null) {
            activeProposal.getResponseListener().handleTableActionResponse(activeProposal.makeSelectionResponse(dealMakingDetailsVo));
        }
    }

    @Override
    public void displayLeftToPlayView(DealMakingDetailsVo dealMakingDetailsVo, ITableContainerHolder.Listener swipeListener) {
        if (leftToPlayView != null) {
            leftToPlayView.displayView(dealMakingDetailsVo, swipeListener);
        }
    }

    @Override
    public void onDiscussToDealSelected(IBigTableDiscussToDealView view, IBigTableDiscussToDealView.Discuss discuss, boolean wantToDiscuss) {
        if (activeProposal != null && discuss == IBigTableDiscussToDealView.Discuss.reset) {
            activeProposal.getResponseListener().handleTableActionResponse(activeProposal.makeResetDealResponse());
        }
    }
}
