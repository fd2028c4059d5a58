/*
 * The server's answer to a rebuy or add-on, shown to the user: whether it went through and the
 * text describing it. The UI acknowledges it with makeResponse.
 */
package com.zenrino.poker.mtct.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * The class implements ITableActionProposal only, not ITimerData, so unlike the offers it carries
 * no generation or expiry time.
 */
public class TableActionMtctRebuyAddonResultMessageProposal implements ITableActionProposal {

    private final String proposalId;
    /**
     * The success flag is stored independently of description, and nothing here derives one from
     * the other.
     */
    private final boolean success;
    private final String description;
    private final ITableActionResponse.Listener listener;

    public TableActionMtctRebuyAddonResultMessageProposal(String proposalId, boolean success, String description,
                                                          ITableActionResponse.Listener listener) {
        this.proposalId = proposalId;
        this.success = success;
        this.description = description;
        this.listener = listener;
    }

    @Override
    public String getProposalId() {
        return proposalId;
    }

    @Override
    public TableActionProposalType getType() {
        // This is a fixed type of its own, separate from MTCT_REBUY_ADDON, so the result and the
        // offer it answers can be told apart by type.
        return TableActionProposalType.MTCT_REBUY_ADDON_RESULT;
    }

    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return listener;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The response carries nothing but this proposal, because there is no cancel or choice to
     * report, only that the message was answered.
     */
    public Response makeResponse() {
        return new Response(this);
    }

    public static class Response implements ITableActionResponse {
        private final TableActionMtctRebuyAddonResultMessageProposal originalProposal;

        /**
         * The constructor is package-private, so outside this package a response comes only from
         * makeResponse.
         */
        Response(TableActionMtctRebuyAddonResultMessageProposal originalProposal) {
            this.originalProposal = originalProposal;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return originalProposal;
        }
    }
}
