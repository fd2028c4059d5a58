/*
 * Drives the pool buy-in prompt on a table. When attached to a TableActionProposalCenter, it
 * builds a POOL_BUY_IN proposal from the pool's limits and the user's balances, publishes it, and
 * waits for a response. A refill response starts a PGRefillPlayMoneyHelper, whose success or error
 * callback republishes an updated proposal. Any other response withdraws the proposal and reports
 * the amount and rebuy flag to the Listener once. Detaching, or a RESET_ALL_DATA event, withdraws
 * the proposal; detaching also clears the listener and cancels any pending refill.
 */
package com.zenrino.poker.fastforward.proposals.state;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.cashgame.pg.PGRefillPlayMoneyHelper;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericBuyInProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.TimerUtils;

public class PoolTableActionBuyInProposalState implements ITableActionProposalState,PGRefillPlayMoneyHelper.Listener {
    public static final String STATE_ID = "PoolTableActionBuyInProposalState";

    private TableActionGenericBuyInProposal buyInProposal;
    private TableActionProposalCenter center;
    private PGRefillPlayMoneyHelper refillHelper;
    /**
     * Lock handed to the refill helper. The refill callbacks synchronize on it before changing the
     * proposal.
     */
    protected final Object guard;
    private final BaseMessageHandlerList refillHandlerList;
    private Listener listener;
    /**
     * Only RESET_ALL_DATA is subscribed, so that is the only event type handleEvent acts on.
     */
    private final long eventMask;
    private final PoolTableInfo poolInfo;
    private final long userBalance;
    private final long userBalanceGC;
    private final CurrencyConverter currencyConverter;
    /**
     * Holds the proposalInitTime argument as given. It becomes the proposal's expiry and the base
     * for computing its start timestamp.
     */
    private final long expiredAt;
    private final String postBlindWarning;

    public PoolTableActionBuyInProposalState(Object guard,
                                             BaseMessageHandlerList refillHandlerList,
                                             Listener listener,
                                             PoolTableInfo poolInfo, long userBalance, long userBalanceGC,
                                             CurrencyConverter currencyConverter,
                                             long proposalInitTime,
                                             String postBlindWarning) {
        this.guard = guard;
        this.refillHandlerList = refillHandlerList;
        this.listener = listener;
        this.eventMask = TableProposalEventType.mask(TableProposalEventType.RESET_ALL_DATA);
        this.poolInfo = poolInfo;
        this.userBalance = userBalance;
        this.userBalanceGC = userBalanceGC;
        this.currencyConverter = currencyConverter;
        this.expiredAt = proposalInitTime;
        this.postBlindWarning = postBlindWarning;
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        this.center = center;
        final long initTimestamp = TimerUtils.calculateStartTs(expiredAt,10000L);
        boolean validMoneyBtnVisible = false;
        boolean moneyOnPlayBtnChecked = false;
        // For play-money pools, the refill button is shown and pre-checked only while the GC
        // balance is below 500*1000. For example, 400000 turns both flags on and 600000 leaves
        // both off. Real-money pools always leave both off.
        if (poolInfo.spec.moneyType == PokerGameMoneyType.PLAY) {
            moneyOnPlayBtnChecked = userBalanceGC < 500*1000;
            validMoneyBtnVisible = moneyOnPlayBtnChecked;
        }

        // Caps the maximum at what the user holds. For example, a pool maximum of 2000 with a
        // balance of 1500 gives 1500, which can fall below the minimum.
        final long maxBuyInAmount = Math.min(poolInfo.maxBuyInAmount, userBalanceGC);

        // Continuing that example, a minimum of 2000 against a balance of 1500 gives false, so the
        // proposal is published but cannot be accepted.
        final boolean canBuyIn = userBalanceGC >= poolInfo.minBuyInAmount;

        buyInProposal = new TableActionGenericBuyInProposal(getStateId(),
                TableActionProposalType.POOL_BUY_IN,
                -1,
                userBalance,
                userBalanceGC,
                poolInfo.minBuyInAmount,
                maxBuyInAmount,
                poolInfo.spec.bigBlind,
                currencyConverter,
                true,
                validMoneyBtnVisible,
                moneyOnPlayBtnChecked,
                canBuyIn,
                initTimestamp,
                expiredAt,
                null,
                postBlindWarning,
                false,
                center,
                poolInfo.spec.tableSeatCount);

        // The center must be stored before this call, because removeProposalIfAny later clears the
        // same slot through it.
        this.center.putCookedProposal(TableActionProposalType.POOL_BUY_IN,buyInProposal);
    }

    @Override
    public void onDetached() {
        removeProposalIfAny();
        listener = null;
        cancelRefillHelper();
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
        if (eventType == TableProposalEventType.RESET_ALL_DATA) {
            removeProposalIfAny();
            cancelRefillHelper();
        }
    }

    @Override
    public long eventMask() {
        return eventMask;
    }

    @Override
    public void handleProposalResponse(ITableActionResponse r) {
        // Compared by identity, so responses to a superseded proposal are ignored. Responses that
        // arrive after removal are also ignored, because buyInProposal is then null.
        if (buyInProposal != r.originalProposal()) {
            return;
        }

        final TableActionGenericBuyInProposal.Response response =
                (TableActionGenericBuyInProposal.Response)r;

        if (response.isRefill()) {
            // refill action
            cancelRefillHelper();
            refillHelper = new PGRefillPlayMoneyHelper(refillHandlerList,guard);
            // The callbacks compare the helper they receive against refillHelper, so only the
            // result of the latest request is applied.
            refillHelper.requestBuyMoreChipsToPool(this,poolInfo.poolId);
        } else {
            removeProposalIfAny();
            if (listener!=null) {
                // The listener is cleared right after the call, so the user action is reported at
                // most once.
                listener.onPoolBuyInUserAction(response.getAmount(),response.isRebuy());
                listener = null;
            }
        }

    }

    @Override
    public void onRefillPlayMoneySuccess(PGRefillPlayMoneyHelper helper, long newPlayMoneyBalanceGC) {
        synchronized (guard) {
            // Results from a helper that was cancelled or replaced are discarded.
            if (refillHelper != helper) {
                return;
            }
            cancelRefillHelper();
            // update buy in proposal
            final long maxBuyInAmount = Math.min(poolInfo.maxBuyInAmount, newPlayMoneyBalanceGC);
            final boolean canBuyIn = newPlayMoneyBalanceGC >= poolInfo.minBuyInAmount;
            buyInProposal = TableActionGenericBuyInProposal.update(
                    buyInProposal,
                    newPlayMoneyBalanceGC,
                    newPlayMoneyBalanceGC,
                    maxBuyInAmount,
                    false,
                    false,
                    canBuyIn,
                    null
            );
            this.center.putCookedProposal(TableActionProposalType.POOL_BUY_IN,buyInProposal);
        }
    }

    @Override
    public void onRefillPlayMoneyError(PGRefillPlayMoneyHelper helper, String error) {
        synchronized (guard) {
            if (refillHelper != helper) {
                return;
            }
            cancelRefillHelper();
            // Keeps the existing amounts, applies the two flags and the error text, and
            // republishes the proposal so the error becomes visible.
            buyInProposal = TableActionGenericBuyInProposal.update(buyInProposal,
                    true,
                    false,
                    error);
            this.center.putCookedProposal(TableActionProposalType.POOL_BUY_IN,buyInProposal);
        }
    }

    @Override
    public String getStateId() {
        return STATE_ID;
    }

    /**
     * The field is cleared after cancelling, so a late callback from that helper fails the
     * identity check.
     */
    private void cancelRefillHelper() {
        if (refillHelper != null) {
            refillHelper.cancel();
            refillHelper = null;
        }
    }

    /**
     * Clearing the center's slot and the field makes repeated calls harmless and makes
     * handleProposalResponse ignore any later response.
     */
    private void removeProposalIfAny() {
        if (buyInProposal != null) {
            center.putCookedProposal(TableActionProposalType.POOL_BUY_IN,null);
            buyInProposal = null;
        }
    }


    public interface Listener {
        void onPoolBuyInUserAction(long amount, boolean rebuy);
    }
}
