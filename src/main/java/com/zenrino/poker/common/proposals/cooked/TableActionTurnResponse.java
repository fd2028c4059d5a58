/*
 * The user's answer to his turn: fold, check, call (amount added), or bet/raise to a round total.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;

/**
 * Built only by the turn proposal's make methods in this package, since the constructor is
 * package-private; the response is passed to the proposal's listener.
 */
public class TableActionTurnResponse implements ITableActionResponse {

    private final TableActionTurnProposal originalProposal;
    private final ActionType actionType;
    private final long amount;

    /**
     * The amount depends on the action: 0 for fold and check, the call amount for a call (what it
     * adds to the round bet), and the round total for a bet or raise.
     */
    TableActionTurnResponse(TableActionTurnProposal originalProposal, ActionType actionType, long amount) {
        this.originalProposal = originalProposal;
        this.actionType = actionType;
        this.amount = amount;
    }

    @Override
    public ITableActionProposal originalProposal() {
        // Gives back the turn proposal that made this response, typed as the generic proposal
        // interface.
        return originalProposal;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public long getAmount() {
        return amount;
    }
}
