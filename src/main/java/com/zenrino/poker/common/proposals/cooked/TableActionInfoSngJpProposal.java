/*
 * The Spins game's information for the table's info views: the money formatter of the game's
 * currency, which the portrait strip formats its amounts with.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.utils.NumberFormatter;

public class TableActionInfoSngJpProposal extends BaseTableInfoProposal {

    private final NumberFormatter numberFormatter;

    public TableActionInfoSngJpProposal(String proposalId, NumberFormatter numberFormatter) {
        super(proposalId);
        this.numberFormatter = numberFormatter;
    }

    @Override
    public TableActionProposalType getType() {
        return TableActionProposalType.INFO_SNG_JP;
    }

    public NumberFormatter getNumberFormatter() {
        return numberFormatter;
    }
}
