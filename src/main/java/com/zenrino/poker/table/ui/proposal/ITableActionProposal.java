/*
 * A "cooked" proposal: an immutable offer of the table to the user (turn options, a buy-in, a seat
 * to take, an info text ...). Each has a type that gives its slot in the proposal list, and the
 * listener that takes the user's response.
 */
package com.zenrino.poker.table.ui.proposal;

public interface ITableActionProposal {

    /**
     * A proposal that runs against a timer: server times of its start and end, the time-out type
     * and whether a time bank backs it.
     */
    interface ITimerData {
        long getGeneratedAt();
        long getExpiredAt();
        int getTimeOutType();
        boolean hasTimeBank();
    }

    String getProposalId();
    TableActionProposalType getType();
    ITableActionResponse.Listener getResponseListener();
}
