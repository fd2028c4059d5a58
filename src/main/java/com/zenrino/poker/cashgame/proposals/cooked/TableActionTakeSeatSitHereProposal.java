/*
 * The offer to take one of the table's free seats: which seats are open and which are reserved
 * for someone. The answer names the seat the user picked.
 */
package com.zenrino.poker.cashgame.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * Holds the seat data and the listener exactly as passed in. The two arrays are stored by
 * reference, not copied, so whoever built them and every reader of this proposal share the same
 * arrays.
 */
public class TableActionTakeSeatSitHereProposal implements ITableActionProposal {

    public static class Response implements ITableActionResponse {
        private final ITableActionProposal originalProposal;
        /**
         * The number given to makeResponse, kept unchanged. The response never looks at the open
         * or reserved arrays.
         */
        private final int seat;

        Response(ITableActionProposal originalProposal, int seat) {
            this.originalProposal = originalProposal;
            this.seat = seat;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return originalProposal;
        }

        public int getSeat() {
            return seat;
        }
    }

    private final String proposalId;
    /**
     * One flag per seat, read together with seatsReserved; both arrays come straight from the
     * caller.
     */
    private final boolean[] seatsOpen;
    private final boolean[] seatsReserved;
    private final ITableActionResponse.Listener listener;

    public TableActionTakeSeatSitHereProposal(String proposalId, boolean[] seatsOpen, boolean[] seatsReserved, ITableActionResponse.Listener listener) {
        this.proposalId = proposalId;
        this.seatsOpen = seatsOpen;
        this.seatsReserved = seatsReserved;
        this.listener = listener;
    }

    @Override
    public String getProposalId() {
        return proposalId;
    }

    @Override
    public TableActionProposalType getType() {
        return TableActionProposalType.TAKE_SEAT;
    }

    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return listener;
    }

    /**
     * Returns the stored array itself, unlike getOptions of the auto-options proposal, which
     * returns a clone. A change made through this array shows in the proposal too.
     */
    public boolean[] getSeatsOpen() {
        return seatsOpen;
    }

    public boolean[] getSeatsReserved() {
        return seatsReserved;
    }

    /**
     * Each call builds a new Response that holds this proposal, so the listener can tell which
     * offer the seat answers.
     */
    public ITableActionResponse makeResponse(int seat) {
        return new Response(this, seat);
    }
}
