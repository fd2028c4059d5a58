/*
 * Offers the table's leave button while attached; when the user answers it, the listener (the
 * game entry) leaves the table. confirmLeave makes the view ask first.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.poker.common.proposals.cooked.TableActionLeaveTableProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;

/**
 * Publishes one leave proposal in the LEAVE_TABLE slot from onAttached to onDetached, and turns
 * the user's answer to that proposal into one listener call.
 */
public class TableActionLeaveTableProposalState implements ITableActionProposalState {

    public static final String STATE_ID = "TableActionLeaveTableProposalState";

    public interface Listener {
        void onUserClickLeaveTable();
    }

    /**
     * The lock shared with the entry's other proposal states; handleProposalResponse checks
     * proposal and listener and calls the listener while holding it.
     */
    private final Object grandLock;
    private final boolean confirmLeave;
    /**
     * Not final, so onDetached can drop it; once it is null, no answer reaches the game entry.
     */
    private Listener listener;
    private TableActionProposalCenter center;
    /**
     * The proposal published last; answers are compared to it by identity, so an answer to a
     * proposal from an earlier attach does not match.
     */
    private TableActionLeaveTableProposal proposal;

    public TableActionLeaveTableProposalState(Object grandLock, boolean confirmLeave, Listener listener) {
        this.grandLock = grandLock;
        this.confirmLeave = confirmLeave;
        this.listener = listener;
    }

    @Override
    public String getStateId() {
        return STATE_ID;
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        this.center = center;
        // Each attach makes a new proposal, so an answer to the proposal from a previous attach no
        // longer passes the check in handleProposalResponse.
        proposal = new TableActionLeaveTableProposal(STATE_ID, confirmLeave, center);
        center.putCookedProposal(TableActionProposalType.LEAVE_TABLE, proposal);
    }

    @Override
    public void onDetached() {
        // center is still null if onDetached comes before any onAttached, or comes a second time;
        // then there is no slot to empty.
        if (center != null) {
            center.putCookedProposal(TableActionProposalType.LEAVE_TABLE, null);
        }
        center = null;
        proposal = null;
        listener = null;
    }

    @Override
    public long eventMask() {
        // No table events are wanted, so handleEvent stays empty.
        return 0;
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
    }

    /**
     * Only the answer to this state's own live proposal leaves.
     */
    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        synchronized (grandLock) {
            // A null proposal means the state is detached, and the identity test drops answers to
            // any other proposal.
            if (proposal == null || response.originalProposal() != proposal || listener == null) {
                return;
            }
            listener.onUserClickLeaveTable();
        }
    }
}
