/*
 * The info-on-table proposal: either a plain message, or a countdown whose text the
 * time formatter builds from the time left until the proposal expires.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

public class TableActionInfoOnTableProposal implements ITableActionProposal {

    /** Builds the shown text from the milliseconds left. */
    public interface ITimeFormatter {
        String buildMessage(long timeLeftMs);
    }

    private final String proposalId;
    private final String message;
    private final ITimeFormatter timeFormatter;
    private final long generatedAt;
    private final long expiredAt;

    public TableActionInfoOnTableProposal(String proposalId, String message, ITimeFormatter timeFormatter, long generatedAt, long expiredAt) {
        this.proposalId = proposalId;
        this.message = message;
        this.timeFormatter = timeFormatter;
        this.generatedAt = generatedAt;
        this.expiredAt = expiredAt;
    }

    @Override
    public String getProposalId() {
        return proposalId;
    }

    @Override
    public TableActionProposalType getType() {
        return TableActionProposalType.INFO_ON_TABLE;
    }

    /** Nothing to answer: an info text takes no response. */
    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return null;
    }

    public String getMessage() {
        return message;
    }

    public ITimeFormatter getTimeFormatter() {
        return timeFormatter;
    }

    public long getGeneratedAt() {
        return generatedAt;
    }

    public long getExpiredAt() {
        return expiredAt;
    }
}
