/*
 * An immutable buy-in offer for a seat of a cash table or a fast-forward pool (seat -1: the pool
 * picks it): the user's balances, the allowed buy-in range and step, the currency converter,
 * which rebuy and play-money refill controls show, whether the buy-in can be made at all, the
 * timer window and the texts to show. The update methods build a fresh copy with new balances or
 * refill state. The UI answers with makeResponse (amount and rebuy flag), makeCancelResponse
 * (amount -1) or makeRefillResponse; each Response carries this proposal back.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.utils.CurrencyConverter;

/**
 * Every field is final. The ITimerData side uses generatedAt and expiredAt, with a fixed timeout
 * type and no time bank.
 */
public class TableActionGenericBuyInProposal implements ITableActionProposal, ITableActionProposal.ITimerData {

    private final String proposalId;
    private final TableActionProposalType type;
    /**
     * Both update methods copy it unchanged from the original.
     */
    private final int seatNo;
    private final long balance;
    private final long balanceGC;
    /**
     * Together with maxBuyIn and step, this gives the buy-in range the UI offers. The class checks
     * neither min <= max nor the step.
     */
    private final long minBuyIn;
    private final long maxBuyIn;
    private final long step;
    private final CurrencyConverter converter;
    private final boolean rebuyVisible;
    private final boolean refillVisible;
    private final boolean refillEnabled;
    private final boolean buyInEnabled;
    /**
     * Both update methods copy this and expiredAt from the original, so a refreshed copy keeps the
     * same timer window.
     */
    private final long generatedAt;
    private final long expiredAt;
    private final String messageToUser;
    private final String warningText;
    private final boolean isRealNameDisplay;
    private final ITableActionResponse.Listener listener;
    private final int tableSeatCount;

    public TableActionGenericBuyInProposal(String proposalId, TableActionProposalType type, int seatNo,
                                           long balance, long balanceGC, long minBuyIn, long maxBuyIn,
                                           long step, CurrencyConverter converter, boolean rebuyVisible, boolean refillVisible,
                                           boolean refillEnabled, boolean buyInEnabled, long generatedAt,
                                           long expiredAt, String messageToUser, String warningText,
                                           boolean isRealNameDisplay, ITableActionResponse.Listener listener,
                                           int tableSeatCount) {
        this.proposalId = proposalId;
        this.type = type;
        this.seatNo = seatNo;
        this.balance = balance;
        this.balanceGC = balanceGC;
        this.minBuyIn = minBuyIn;
        this.maxBuyIn = maxBuyIn;
        this.step = step;
        this.converter = converter;
        this.rebuyVisible = rebuyVisible;
        this.refillVisible = refillVisible;
        this.refillEnabled = refillEnabled;
        this.buyInEnabled = buyInEnabled;
        this.generatedAt = generatedAt;
        this.expiredAt = expiredAt;
        this.messageToUser = messageToUser;
        this.warningText = warningText;
        this.isRealNameDisplay = isRealNameDisplay;
        this.listener = listener;
        this.tableSeatCount = tableSeatCount;
    }

    /**
     * A copy with new balances, maximum, refill and buy-in flags and message (after a refill).
     */
    public static TableActionGenericBuyInProposal update(TableActionGenericBuyInProposal original,
                                                         long balance, long balanceGC, long maxBuyIn,
                                                         boolean refillVisible, boolean refillEnabled,
                                                         boolean buyInEnabled, String messageToUser) {
        // Takes the id, type, seat, minimum, step, converter, rebuy visibility, timer window,
        // warning, real-name flag, listener and seat count from the original. The new copy answers
        // to the same listener under the same proposal id. For example, after a refill the balance
        // and maxBuyIn change but minBuyIn stays.
        return new TableActionGenericBuyInProposal(original.proposalId, original.type, original.seatNo,
                balance, balanceGC, original.minBuyIn, maxBuyIn, original.step, original.converter,
                original.rebuyVisible, refillVisible, refillEnabled, buyInEnabled, original.generatedAt,
                original.expiredAt, messageToUser, original.warningText, original.isRealNameDisplay,
                original.listener, original.tableSeatCount);
    }

    /**
     * A copy with new refill flags and message, all else kept (after a failed refill).
     */
    public static TableActionGenericBuyInProposal update(TableActionGenericBuyInProposal original,
                                                         boolean refillVisible, boolean refillEnabled,
                                                         String messageToUser) {
        // Delegates to the longer update with the original's balances, maxBuyIn and buyInEnabled.
        // Only the two refill flags and the message can change, so a failed refill leaves the
        // buy-in range as it was.
        return update(original, original.balance, original.balanceGC, original.maxBuyIn, refillVisible,
                refillEnabled, original.buyInEnabled, messageToUser);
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

    public int getSeatNo() {
        return seatNo;
    }

    public long getBalance() {
        return balance;
    }

    public long getBalanceGC() {
        return balanceGC;
    }

    public long getMinBuyIn() {
        return minBuyIn;
    }

    public long getMaxBuyIn() {
        return maxBuyIn;
    }

    public long getStep() {
        return step;
    }

    public CurrencyConverter getConverter() {
        return converter;
    }

    public boolean isRebuyVisible() {
        return rebuyVisible;
    }

    public boolean isRefillVisible() {
        return refillVisible;
    }

    public boolean isRefillEnabled() {
        return refillEnabled;
    }

    public boolean isBuyInEnabled() {
        return buyInEnabled;
    }

    @Override
    public long getGeneratedAt() {
        return generatedAt;
    }

    @Override
    public long getExpiredAt() {
        return expiredAt;
    }

    public String getMessageToUser() {
        return messageToUser;
    }

    public String getWarningText() {
        return warningText;
    }

    public boolean isRealNameDisplay() {
        return isRealNameDisplay;
    }

    public int getTableSeatCount() {
        return tableSeatCount;
    }

    /**
     * The amount is not checked against the minimum, maximum or step here. The refill flag is
     * always false for this answer.
     */
    public Response makeResponse(long chipAmount, boolean rebuy) {
        return new Response(this, chipAmount, rebuy, false);
    }

    /**
     * Uses -1 as the amount, the same as makeRefillResponse. The two are told apart only by
     * isRefill: cancel is (-1, false, false) and refill is (-1, false, true).
     */
    public Response makeCancelResponse() {
        return new Response(this, -1, false, false);
    }

    public Response makeRefillResponse() {
        return new Response(this, -1, false, true);
    }

    /**
     * Always 0, whatever the proposal type.
     */
    @Override
    public int getTimeOutType() {
        return 0;
    }

    /**
     * Always false, so this timer has no time bank.
     */
    @Override
    public boolean hasTimeBank() {
        return false;
    }

    public static class Response implements ITableActionResponse {
        private final TableActionGenericBuyInProposal originalProposal;
        private final long amount;
        private final boolean rebuy;
        private final boolean refill;

        Response(TableActionGenericBuyInProposal originalProposal, long amount, boolean rebuy, boolean refill) {
            this.originalProposal = originalProposal;
            this.amount = amount;
            this.rebuy = rebuy;
            this.refill = refill;
        }

        /**
         * The chips to buy in with. It is -1 for both cancel and refill.
         */
        public long getAmount() {
            return amount;
        }

        /**
         * Only makeResponse can set this to true; cancel and refill always carry false.
         */
        public boolean isRebuy() {
            return rebuy;
        }

        public boolean isRefill() {
            return refill;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return originalProposal;
        }
    }
}
