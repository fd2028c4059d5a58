/*
 * Finds proposals in the center's list by a filter: the first proposal with a timer, or the
 * info-on-table proposal.
 */
package com.zenrino.poker.table.ui.proposal;

import com.zenrino.poker.common.proposals.cooked.TableActionInfoOnTableProposal;

public class TableProposalUtils {

    public interface IProposalFilter {
        boolean accept(ITableActionProposal proposal);
    }

    public static final IProposalFilter PROPOSAL_WITH_TIMER = new IProposalFilter() {
        @Override
        public boolean accept(ITableActionProposal proposal) {
            return proposal instanceof ITableActionProposal.ITimerData;
        }
    };

    public static final IProposalFilter PROPOSAL_INFO_ON_TABLE = new IProposalFilter() {
        @Override
        public boolean accept(ITableActionProposal proposal) {
            return proposal instanceof TableActionInfoOnTableProposal;
        }
    };

    /** The first non-null proposal the filter accepts, in slot order; null when none (or no list). */
    public static ITableActionProposal findProposalFromList(IProposalFilter filter, ITableActionProposal[] proposals) {
        if (proposals == null)
            return null;
        for (ITableActionProposal proposal : proposals) {
            if (proposal != null && filter.accept(proposal))
                return proposal;
        }
        return null;
    }
}
