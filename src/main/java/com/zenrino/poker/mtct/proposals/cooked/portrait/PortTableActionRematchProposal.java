/*
 * The Sit & Go rematch or replay offer of the portrait table's rematch panel: the common rank
 * proposal (rank type SNG_REMATCH or SNG_REPLAY) in the PORT_SNG_REMATCH slot.
 */
package com.zenrino.poker.mtct.proposals.cooked.portrait;

import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.CurrencyConverter;

/**
 * The class adds no fields or methods, so its only difference from the base proposal is the fixed
 * PORT_SNG_REMATCH type. Answers still come back as the base Response.
 */
public class PortTableActionRematchProposal extends TableActionMtctCommonRankProposal {

    public PortTableActionRematchProposal(String proposalId, RankType rankType, String rankMessage,
                                          String myScreenName, String opponentScreenName, long buyIn, long fee,
                                          MtctBuyInType buyInType, boolean hasTicket, int ticketType,
                                          PokerGameMoneyType gameMoneyType, CurrencyConverter currencyConverter,
                                          long generatedAt, long expiresAt, ITableActionResponse.Listener listener) {
        // rankType is passed on unchecked, so nothing here keeps it to SNG_REMATCH or SNG_REPLAY.
        // A GENERIC_RANK or MTCT_REENTY value would still land in the rematch slot.
        super(proposalId, TableActionProposalType.PORT_SNG_REMATCH, rankType, rankMessage, myScreenName,
                opponentScreenName, buyIn, fee, buyInType, hasTicket, ticketType, gameMoneyType, currencyConverter,
                generatedAt, expiresAt, listener);
    }
}
