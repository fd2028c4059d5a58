/*
 * At a final table: the offer to discuss a deal, with the count of players who want one (as the
 * server shows it) and whether this user is one of them. The answer says whether the user now
 * wants to discuss.
 */
package com.zenrino.poker.mtct.proposals.state;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

public class DMDiscussToDealProposal implements ITableActionProposal {

    public static class Response implements ITableActionResponse {
        private final ITableActionProposal originalProposal;
        private final boolean wantToDiscuss;

        Response(ITableActionProposal originalProposal, boolean wantToDiscuss) {
            this.originalProposal = originalProposal;
            this.wantToDiscuss = wantToDiscuss;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return originalProposal;
        }

        public boolean isWantToDiscuss() {
            return wantToDiscuss;
        }
    }

    private final String proposalId;
    private final String playersCount;
    private final boolean wantToDiscuss;
    private final ITableActionResponse.Listener listener;

    public DMDiscussToDealProposal(String proposalId, String playersCount, boolean wantToDiscuss, ITableActionResponse.Listener listener) {
        this.proposalId = proposalId;
        this.playersCount = playersCount;
        this.wantToDiscuss = wantToDiscuss;
        this.listener = listener;
    }

    @Override
    public String getProposalId() {
        return proposalId;
    }

    @Override
    public TableActionProposalType getType() {
        return TableActionProposalType.DM_DISCUSS_TO_DEAL;
    }

    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return listener;
    }

    public String getPlayersCount() {
        return playersCount;
    }

    public boolean isWantToDiscuss() {
        return wantToDiscuss;
    }

    public ITableActionResponse makeResponse(boolean wantToDiscuss) {
        return new Response(this, wantToDiscuss);
    }
}
