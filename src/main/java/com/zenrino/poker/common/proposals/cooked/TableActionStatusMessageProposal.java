/*
 * A text the table shows without asking anything: the status line of the turn area (waiting for
 * the next hand ...) or a toaster. The type gives its slot.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

public class TableActionStatusMessageProposal implements ITableActionProposal {

    private final String proposalId;
    private final TableActionProposalType type;
    private final String message;

    public TableActionStatusMessageProposal(String proposalId, TableActionProposalType type, String message) {
        this.proposalId = proposalId;
        this.type = type;
        this.message = message;
    }

    @Override
    public String getProposalId() {
        return proposalId;
    }

    @Override
    public TableActionProposalType getType() {
        return type;
    }

    /** Nothing to answer. */
    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return null;
    }

    public String getMessage() {
        return message;
    }
}
