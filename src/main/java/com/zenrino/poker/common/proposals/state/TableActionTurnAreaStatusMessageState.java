/*
 * The status line of the turn area while it is not the user's turn (sitting out, waiting for the
 * big blind, waiting for the hand to end ...). showMessage publishes it in the TURN_AREA_STATUS
 * slot, null clears it.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.poker.common.proposals.cooked.TableActionStatusMessageProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;

/**
 * Keeps the last message while detached, so a message set before onAttached shows as soon as the
 * state attaches.
 */
public class TableActionTurnAreaStatusMessageState implements ITableActionProposalState {

    public static final String STATE_ID = "TableActionTurnAreaStatusMessageState";

    private final Object grandLock;
    private final TableActionProposalCenter proposalCenter;
    private TableActionProposalCenter center;
    /**
     * The current text; null means no status line.
     */
    private String message;

    public TableActionTurnAreaStatusMessageState(Object grandLock, TableActionProposalCenter proposalCenter) {
        this.grandLock = grandLock;
        this.proposalCenter = proposalCenter;
    }

    public void showMessage(String message) {
        synchronized (grandLock) {
            this.message = message;
            // Does nothing in the view while detached, but the message is kept for the next
            // onAttached.
            publish();
        }
    }

    public String getMessage() {
        return message;
    }

    /**
     * A null message puts null and empties the slot; any other message is published as a new
     * proposal, always with the id STATE_ID.
     */
    private void publish() {
        if (center != null) {
            center.putCookedProposal(TableActionProposalType.TURN_AREA_STATUS,
                    message == null ? null : new TableActionStatusMessageProposal(STATE_ID, TableActionProposalType.TURN_AREA_STATUS, message));
        }
    }

    @Override
    public String getStateId() {
        return STATE_ID;
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        this.center = center;
        // Sets center first, so a message shown while detached is published now.
        publish();
    }

    @Override
    public void onDetached() {
        // Empties the slot but keeps message, so a later attach shows the same text again.
        if (center != null) {
            center.putCookedProposal(TableActionProposalType.TURN_AREA_STATUS, null);
        }
        center = null;
    }

    @Override
    public long eventMask() {
        // Only RESET_ALL_DATA is delivered to handleEvent.
        return TableProposalEventType.mask(TableProposalEventType.RESET_ALL_DATA);
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
        if (eventType == TableProposalEventType.RESET_ALL_DATA) {
            // Clears both the kept text and the slot, so a later attach shows nothing.
            showMessage(null);
        }
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
    }
}
