/*
 * An information proposal of the table (the tournament's or the Spins game's data shown on the
 * table's info views): it carries data only and takes no response.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;

public abstract class BaseTableInfoProposal implements ITableActionProposal {

    private final String proposalId;

    protected BaseTableInfoProposal(String proposalId) {
        this.proposalId = proposalId;
    }

    @Override
    public String getProposalId() {
        return proposalId;
    }

    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return null;
    }
}
