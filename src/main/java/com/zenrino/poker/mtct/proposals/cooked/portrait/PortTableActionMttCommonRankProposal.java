/*
 * The tournament rank result of the portrait table's rank dialog: the common rank proposal with
 * the bounty the user won added, in the PORT_MTCT_GENERIC_RANK slot.
 */
package com.zenrino.poker.mtct.proposals.cooked.portrait;

import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.CurrencyConverter;

/**
 * Like the Sit & Go variant, this class keeps the base Response, so a receiver reaches
 * bountyAmount by casting originalProposal() to this class.
 */
public class PortTableActionMttCommonRankProposal extends TableActionMtctCommonRankProposal {

    /**
     * The bounty is a number, unlike the Sit & Go winAmount string, so turning it into bounty text
     * is left to whoever reads it.
     */
    private final long bountyAmount;

    public PortTableActionMttCommonRankProposal(String proposalId, RankType rankType, String rankMessage,
                                                String myScreenName, String opponentScreenName, long buyIn, long fee,
                                                MtctBuyInType buyInType, boolean hasTicket, int ticketType,
                                                PokerGameMoneyType gameMoneyType, CurrencyConverter currencyConverter,
                                                long generatedAt, long expiresAt, ITableActionResponse.Listener listener,
                                                long bountyAmount) {
        // The slot is fixed to PORT_MTCT_GENERIC_RANK whatever rankType is passed, and every other
        // argument goes to the base constructor unchanged.
        super(proposalId, TableActionProposalType.PORT_MTCT_GENERIC_RANK, rankType, rankMessage, myScreenName,
                opponentScreenName, buyIn, fee, buyInType, hasTicket, ticketType, gameMoneyType, currencyConverter,
                generatedAt, expiresAt, listener);
        this.bountyAmount = bountyAmount;
    }

    /**
     * The bounty is returned as stored, and since the constructor applies no check, zero or a
     * negative value passes through.
     */
    public long getBountyAmount() {
        return bountyAmount;
    }
}
