/*
 * The user's turn: what he may do now and the limits of a bet or raise. Fold is always offered;
 * check when nothing is to call, else call of callAmount (capped at the stack: an all-in call).
 * A bet (nothing bet yet in the round) or raise goes to a total of minBetTo .. maxBetTo for this
 * round; betOffered is false when the stack covers no more than the call. The presets are bet-to
 * totals for the bet panel's buttons (min, half pot, pot, all-in, within the limits). The turn
 * runs against the server's timer. Responses go to the response listener (the game's proposal
 * center), which hands them to the table controller.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.utils.NumberFormatter;

public class TableActionTurnProposal implements ITableActionProposal, ITableActionProposal.ITimerData {

    private final String proposalId;
    private final int seat;
    private final long callAmount;
    private final long roundBet;
    private final long stack;
    private final boolean betOffered;
    private final boolean raise;
    private final long minBetTo;
    private final long maxBetTo;
    private final long smallBlind;
    private final long bigBlind;
    private final long pot;
    private final long[] presets;
    private final NumberFormatter formatter;
    private final long generatedAt;
    private final long expiredAt;
    private final ITableActionResponse.Listener listener;

    public TableActionTurnProposal(String proposalId, int seat, long callAmount, long roundBet, long stack, boolean betOffered, boolean raise,
                                   long minBetTo, long maxBetTo, long smallBlind, long bigBlind, long pot, long[] presets,
                                   NumberFormatter formatter, long generatedAt, long expiredAt, ITableActionResponse.Listener listener) {
        this.proposalId = proposalId;
        this.seat = seat;
        this.callAmount = callAmount;
        this.roundBet = roundBet;
        this.stack = stack;
        this.betOffered = betOffered;
        this.raise = raise;
        this.minBetTo = minBetTo;
        this.maxBetTo = maxBetTo;
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
        this.pot = pot;
        this.presets = presets;
        this.formatter = formatter;
        this.generatedAt = generatedAt;
        this.expiredAt = expiredAt;
        this.listener = listener;
    }

    @Override
    public String getProposalId() {
        return proposalId;
    }

    @Override
    public TableActionProposalType getType() {
        return TableActionProposalType.TURN_OPTIONS;
    }

    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return listener;
    }

    public int getSeat() {
        return seat;
    }

    public boolean canCheck() {
        return callAmount == 0;
    }

    /** What a call adds to the user's bet of this round (0: check). */
    public long getCallAmount() {
        return callAmount;
    }

    /** What the user has already bet in this round. */
    public long getRoundBet() {
        return roundBet;
    }

    public long getStack() {
        return stack;
    }

    public boolean isBetOffered() {
        return betOffered;
    }

    /** True when someone bet in this round (the button raises), false for a first bet. */
    public boolean isRaise() {
        return raise;
    }

    public ActionType getBetActionType() {
        return raise ? ActionType.RAISE_TO : ActionType.BET_TO;
    }

    public long getMinBetTo() {
        return minBetTo;
    }

    public long getMaxBetTo() {
        return maxBetTo;
    }

    public long getSmallBlind() {
        return smallBlind;
    }

    public long getBigBlind() {
        return bigBlind;
    }

    /** All chips in the middle, the bets of this round included. */
    public long getPot() {
        return pot;
    }

    public long[] getPresets() {
        return presets.clone();
    }

    public NumberFormatter getFormatter() {
        return formatter;
    }

    @Override
    public long getGeneratedAt() {
        return generatedAt;
    }

    @Override
    public long getExpiredAt() {
        return expiredAt;
    }

    @Override
    public int getTimeOutType() {
        return 0;
    }

    @Override
    public boolean hasTimeBank() {
        return false;
    }

    public TableActionTurnResponse makeFoldResponse() {
        return new TableActionTurnResponse(this, ActionType.FOLD, 0);
    }

    /** Check when nothing is to call, else call. */
    public TableActionTurnResponse makeCheckCallResponse() {
        return callAmount == 0 ? new TableActionTurnResponse(this, ActionType.CHECK, 0)
                : new TableActionTurnResponse(this, ActionType.CALL, callAmount);
    }

    /** A bet or raise to the given round total; the controller holds it to the limits. */
    public TableActionTurnResponse makeBetResponse(long betTo) {
        return new TableActionTurnResponse(this, getBetActionType(), betTo);
    }
}
