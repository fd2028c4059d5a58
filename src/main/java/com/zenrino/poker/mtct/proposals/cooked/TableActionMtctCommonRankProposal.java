/*
 * The result of a tournament for the user, as the table offers it when the user is out: the rank
 * message and what may follow, by rank type: nothing (a plain rank), a re-entry, or for a Sit & Go
 * a rematch against the opponent or a replay, at the buy-in and fee, paid by cash or ticket as the
 * buy-in type allows. The UI answers with makeResponse (the chosen payment and amount) or
 * makeCancelResponse; each Response carries this proposal back. The portrait kinds extend it.
 */
package com.zenrino.poker.mtct.proposals.cooked;

import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.CurrencyConverter;

/**
 * Every field is final and set once in the constructor, so the proposal's own values never change
 * after it is built. The type is a constructor argument rather than a constant, so each subclass
 * chooses the slot it is shown in.
 */
public class TableActionMtctCommonRankProposal implements ITableActionProposal, ITableActionProposal.ITimerData {

    /**
     * The caller chooses the rank type, and getRankType and each Response's getRankType return it
     * unchanged, so whoever handles a response can tell which offer was answered.
     */
    public enum RankType {
        GENERIC_RANK,
        MTCT_REENTY,
        SNG_REMATCH,
        SNG_REPLAY
    }

    private final String proposalId;
    private final TableActionProposalType type;
    private final RankType rankType;
    private final String rankMessage;
    private final String myScreenName;
    private final String opponentScreenName;
    /**
     * The buy-in is kept apart from fee and never summed with it here, so any total must be added
     * by the code that reads both.
     */
    private final long buyIn;
    private final long fee;
    private final MtctBuyInType buyInType;
    /**
     * Both hasTicket() and isHasTicket() return this same value.
     */
    private final boolean hasTicket;
    private final int ticketType;
    private final PokerGameMoneyType gameMoneyType;
    private final CurrencyConverter currencyConverter;
    private final long generatedAt;
    private final long expiresAt;
    /**
     * getResponseListener hands this out, but nothing in this class calls it, so delivering a
     * Response is left to the code that holds the proposal.
     */
    private final ITableActionResponse.Listener listener;

    public TableActionMtctCommonRankProposal(String proposalId, TableActionProposalType type, RankType rankType,
                                             String rankMessage, String myScreenName, String opponentScreenName,
                                             long buyIn, long fee, MtctBuyInType buyInType, boolean hasTicket,
                                             int ticketType, PokerGameMoneyType gameMoneyType,
                                             CurrencyConverter currencyConverter, long generatedAt, long expiresAt,
                                             ITableActionResponse.Listener listener) {
        this.proposalId = proposalId;
        this.type = type;
        this.rankType = rankType;
        this.rankMessage = rankMessage;
        this.myScreenName = myScreenName;
        this.opponentScreenName = opponentScreenName;
        this.buyIn = buyIn;
        this.fee = fee;
        this.buyInType = buyInType;
        this.hasTicket = hasTicket;
        this.ticketType = ticketType;
        this.gameMoneyType = gameMoneyType;
        this.currencyConverter = currencyConverter;
        this.generatedAt = generatedAt;
        this.expiresAt = expiresAt;
        this.listener = listener;
    }

    @Override
    public String getProposalId() {
        return proposalId;
    }

    @Override
    public TableActionProposalType getType() {
        return type;
    }

    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return listener;
    }

    public RankType getRankType() {
        return rankType;
    }

    public String getRankMessage() {
        return rankMessage;
    }

    public String getMyScreenName() {
        return myScreenName;
    }

    public String getOpponentScreenName() {
        return opponentScreenName;
    }

    public long getBuyIn() {
        return buyIn;
    }

    public long getFee() {
        return fee;
    }

    public MtctBuyInType getBuyInType() {
        return buyInType;
    }

    public boolean hasTicket() {
        return hasTicket;
    }

    public boolean isHasTicket() {
        return hasTicket;
    }

    public int getTicketType() {
        return ticketType;
    }

    public PokerGameMoneyType getGameMoneyType() {
        return gameMoneyType;
    }

    public CurrencyConverter getCurrencyConverter() {
        return currencyConverter;
    }

    @Override
    public long getGeneratedAt() {
        return generatedAt;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    /**
     * This is the timer interface's name for the expiry, and it returns the same value as
     * getExpiresAt.
     */
    @Override
    public long getExpiredAt() {
        return expiresAt;
    }

    /**
     * Every rank proposal returns the same fixed values here, timeout type 0 and, in hasTimeBank
     * below, no time bank, whatever its rank type.
     */
    @Override
    public int getTimeOutType() {
        return 0;
    }

    @Override
    public boolean hasTimeBank() {
        return false;
    }

    /**
     * The user takes the offer, paying with buyInType (cash amount, or ticket value).
     */
    public Response makeResponse(MtctBuyInType buyInType, long amount) {
        // canceled is false, and buyInType and amount are stored as passed, so the chosen payment
        // may differ from the proposal's own buyInType.
        return new Response(this, false, buyInType, amount);
    }

    /**
     * A cancel carries buyInType null and amount -1, so a receiver has to test isCanceled before
     * reading either of them.
     */
    public Response makeCancelResponse() {
        return new Response(this, true, null, -1);
    }

    /**
     * The response holds the very object that made it, so originalProposal() may return a portrait
     * subclass whose extra values a receiver can reach by casting.
     */
    public static class Response implements ITableActionResponse {
        private final TableActionMtctCommonRankProposal originalProposal;
        private final boolean canceled;
        private final MtctBuyInType buyInType;
        private final long amount;

        /**
         * The constructor is protected, so outside this package responses come from makeResponse
         * and makeCancelResponse, or from a subclass of Response.
         */
        protected Response(TableActionMtctCommonRankProposal originalProposal, boolean canceled,
                           MtctBuyInType buyInType, long amount) {
            this.originalProposal = originalProposal;
            this.canceled = canceled;
            this.buyInType = buyInType;
            this.amount = amount;
        }

        public boolean isCanceled() {
            return canceled;
        }

        public MtctBuyInType getBuyInType() {
            return buyInType;
        }

        public long getAmount() {
            return amount;
        }

        /**
         * This delegates to the proposal, so the kind answered is always the proposal's rank type
         * and is never stored separately in the response.
         */
        public RankType getRankType() {
            return originalProposal.getRankType();
        }

        @Override
        public ITableActionProposal originalProposal() {
            return originalProposal;
        }
    }
}
