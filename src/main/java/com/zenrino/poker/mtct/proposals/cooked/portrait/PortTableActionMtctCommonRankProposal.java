/*
 * The Sit & Go rank result of the portrait table's action area: the common rank proposal with the
 * finishing rank and the amount won (as shown) added, in the PORT_SNG_GENERIC_RANK slot.
 */
package com.zenrino.poker.mtct.proposals.cooked.portrait;

import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.CurrencyConverter;

/**
 * The class adds two values but no Response of its own, so makeResponse and makeCancelResponse
 * still build the base Response. That response's originalProposal() returns this object, and a
 * receiver casts back to it to read rank and winAmount.
 */
public class PortTableActionMtctCommonRankProposal extends TableActionMtctCommonRankProposal {

    private final int rank;
    /**
     * The win amount is already a String, so it is held as given with no currency conversion here,
     * unlike buyIn and fee, which stay numbers.
     */
    private final String winAmount;

    public PortTableActionMtctCommonRankProposal(String proposalId, RankType rankType, String rankMessage,
                                                 String myScreenName, String opponentScreenName, long buyIn, long fee,
                                                 MtctBuyInType buyInType, boolean hasTicket, int ticketType,
                                                 PokerGameMoneyType gameMoneyType, CurrencyConverter currencyConverter,
                                                 long generatedAt, long expiresAt, ITableActionResponse.Listener listener,
                                                 int rank, String winAmount) {
        // The slot is fixed to PORT_SNG_GENERIC_RANK for every rank type passed in, and this
        // constant is the subclass's only say over the type.
        super(proposalId, TableActionProposalType.PORT_SNG_GENERIC_RANK, rankType, rankMessage, myScreenName,
                opponentScreenName, buyIn, fee, buyInType, hasTicket, ticketType, gameMoneyType, currencyConverter,
                generatedAt, expiresAt, listener);
        this.rank = rank;
        this.winAmount = winAmount;
    }

    public int getRank() {
        return rank;
    }

    public String getWinAmount() {
        return winAmount;
    }
}
