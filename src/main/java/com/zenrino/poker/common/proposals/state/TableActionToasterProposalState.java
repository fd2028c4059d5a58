/*
 * The table's toasters (a short text over the table, e.g. a win): showToaster publishes it in the
 * TOASTER slot and takes it away after TOASTER_MS, or when the next one comes.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.poker.common.proposals.cooked.TableActionStatusMessageProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.utils.TimerUtils;

/**
 * Keeps at most one toaster up: each showToaster replaces the previous proposal and restarts the
 * hide timer, and a timer hides only the proposal it was made for.
 */
public class TableActionToasterProposalState implements ITableActionProposalState {

    public static final String STATE_ID = "TableActionToasterProposalState";
    /**
     * Three times TimerUtils.SECOND, so a toaster stays up for three seconds unless a newer one
     * replaces it.
     */
    public static final long TOASTER_MS = 3 * TimerUtils.SECOND;

    private final AppContext appContext;
    private final Object grandLock;
    private final int instanceId;
    private final TableActionProposalCenter proposalCenter;
    /**
     * Set by onAttached and null before and after it; showToaster drops messages while it is null.
     */
    private TableActionProposalCenter center;
    /**
     * The toaster now shown; the timer callback compares it by identity with the proposal it was
     * made for.
     */
    private TableActionStatusMessageProposal toaster;
    private TimerUtils.Cancelable hideTimer;
    /**
     * Makes each proposal id unique: with instanceId 7, the third toaster gets the id STATE_ID +
     * ":7:3".
     */
    private int shown;

    public TableActionToasterProposalState(AppContext appContext, Object grandLock, int instanceId, TableActionProposalCenter proposalCenter) {
        this.appContext = appContext;
        this.grandLock = grandLock;
        this.instanceId = instanceId;
        this.proposalCenter = proposalCenter;
    }

    public void showToaster(String message) {
        synchronized (grandLock) {
            if (center == null) {
                return;
            }
            // Stops the previous hide timer, so it cannot take the new toaster away early.
            cancelTimer();
            final TableActionStatusMessageProposal proposal = new TableActionStatusMessageProposal(STATE_ID + ":" + instanceId + ":" + (++shown), TableActionProposalType.TOASTER, message);
            toaster = proposal;
            center.putCookedProposal(TableActionProposalType.TOASTER, proposal);
            // The callback runs later, outside this synchronized block, so it takes grandLock
            // itself.
            hideTimer = TimerUtils.delayMS(TOASTER_MS, new TimerUtils.Callback() {
                @Override
                public void onTimer(TimerUtils.Cancelable reference) {
                    synchronized (grandLock) {
                        // A timer that fired just before it was cancelled finds a newer toaster
                        // here and leaves it alone; after detach, center is null and nothing is
                        // put.
                        if (toaster == proposal && center != null) {
                            toaster = null;
                            center.putCookedProposal(TableActionProposalType.TOASTER, null);
                        }
                    }
                }
            });
        }
    }

    private void cancelTimer() {
        // A null timer is skipped, and clearing the field makes a second call do nothing.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    @Override
    public String getStateId() {
        return STATE_ID;
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        this.center = center;
    }

    @Override
    public void onDetached() {
        cancelTimer();
        // The slot is emptied only if a toaster is up.
        if (center != null && toaster != null) {
            center.putCookedProposal(TableActionProposalType.TOASTER, null);
        }
        toaster = null;
        center = null;
    }

    @Override
    public long eventMask() {
        return 0;
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
    }
}
