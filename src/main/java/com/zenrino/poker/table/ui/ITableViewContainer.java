/*
 * The table as its game entry and controller drive it; the proposal center hands it the live
 * proposals (one slot per TableActionProposalType, null where none is live).
 */
package com.zenrino.poker.table.ui;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;

public interface ITableViewContainer {
    void proposeUserAction(ITableActionProposal[] proposals);
}
