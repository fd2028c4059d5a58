/*
 * The table's leave button. With confirm the view asks the user first; makeResponse is the user's
 * leave, which goes to the game's proposal center.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * The type is always LEAVE_TABLE. Apart from the id and the listener, the proposal carries only
 * the confirm flag.
 */
public class TableActionLeaveTableProposal implements ITableActionProposal {

    /**
     * Holds nothing but the proposal it answers. Its arrival is the leave itself, so it needs no
     * amount or choice.
     */
    public static class Response implements ITableActionResponse {
        private final TableActionLeaveTableProposal originalProposal;

        Response(TableActionLeaveTableProposal originalProposal) {
            this.originalProposal = originalProposal;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return originalProposal;
        }
    }

    private final String proposalId;
    /**
     * Set once in the constructor. Nothing in this class reads it besides isConfirm.
     */
    private final boolean confirm;
    private final ITableActionResponse.Listener listener;

    public TableActionLeaveTableProposal(String proposalId, boolean confirm, ITableActionResponse.Listener listener) {
        this.proposalId = proposalId;
        this.confirm = confirm;
        this.listener = listener;
    }

    @Override
    public String getProposalId() {
        return proposalId;
    }

    @Override
    public TableActionProposalType getType() {
        return TableActionProposalType.LEAVE_TABLE;
    }

    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return listener;
    }

    public boolean isConfirm() {
        return confirm;
    }

    /**
     * Builds a fresh Response on each call. It does not call the listener itself: the Response
     * still has to be handed to getResponseListener().
     */
    public ITableActionResponse makeResponse() {
        return new Response(this);
    }
}
