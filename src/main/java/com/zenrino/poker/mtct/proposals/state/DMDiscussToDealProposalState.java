/*
 * Shows the discuss-to-deal proposal on the table's discuss-to-deal view (the count and the user's
 * own choice) and answers it when the user taps the control; without a proposal the view is
 * cleared.
 */
package com.zenrino.poker.mtct.proposals.state;

import com.zenrino.poker.table.ui.bigtable.IBigTableDiscussToDealView;

public class DMDiscussToDealProposalState implements IBigTableDiscussToDealView.Listener {

    private final IBigTableDiscussToDealView view;
    private DMDiscussToDealProposal activeProposal;

    public DMDiscussToDealProposalState(IBigTableDiscussToDealView view) {
        this.view = view;
        view.setDiscussListener(this);
    }

    public void handleProposal(DMDiscussToDealProposal proposal) {
        if (proposal == activeProposal) return;
        activeProposal = proposal;
        if (proposal == null) {
            view.clearViews();
        } else {
            view.updateView(proposal.getPlayersCount(), proposal.isWantToDiscuss());
        }
    }

    @Override
    public void onDiscussToDealSelected(IBigTableDiscussToDealView source, IBigTableDiscussToDealView.Discuss discuss, boolean wantToDiscuss) {
        if (activeProposal != null && discuss == IBigTableDiscussToDealView.Discuss.discuss) {
            activeProposal.getResponseListener().handleTableActionResponse(activeProposal.makeResponse(wantToDiscuss));
        }
    }
}
