/*
 * The table's action area. Its handlers each take the cooked proposals of one type and turn them
 * into the views the table's view provider gives them while attached.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

public class PokerActionTableContainer {

    public interface IHandler {
        TableActionProposalType type();
        void attached(IPokerActionTableViewProvider provider);
        void detached();
        void handleProposal(ITableActionProposal proposal);
    }
}
