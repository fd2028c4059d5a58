/*
 * Keeps a game entry's proposal states and the cooked proposals they publish. Attaching a state
 * lets it publish; detaching stops it. Every change of a proposal hands the table view the whole
 * list again, one slot per proposal type. Responses from the view go to every attached state
 * (each checks whether it made the proposal), under the entry's lock.
 */
package com.zenrino.poker.table.ui.proposal;

import com.zenrino.poker.table.ui.ITableViewContainer;

import java.util.ArrayList;
import java.util.List;

public class TableActionProposalCenter implements ITableActionResponse.Listener {

    private final Object grandLock;
    private final Object owner;
    private final ITableViewContainer viewContainer;
    private final List<ITableActionProposalState> states = new ArrayList<ITableActionProposalState>();
    private final ITableActionProposal[] cookedProposals = new ITableActionProposal[TableActionProposalType.values().length];

    /**
     * The owner is the game entry whose table this is; the lock is the entry's.
     */
    public TableActionProposalCenter(Object grandLock, Object owner, ITableViewContainer viewContainer) {
        this.grandLock = grandLock;
        this.owner = owner;
        this.viewContainer = viewContainer;
    }

    /** The game entry's lock, under which the center works. */
    public Object getGrandLock() {
        return grandLock;
    }

    /** The game entry whose table this is. */
    public Object getOwner() {
        return owner;
    }

    /** The table view of the game (its view bridge). */
    public ITableViewContainer getViewContainer() {
        return viewContainer;
    }

    /** A state already attached is not attached twice. */
    public void addProposalState(ITableActionProposalState state) {
        synchronized (grandLock) {
            if (states.contains(state))
                return;
            states.add(state);
            state.onAttached(this);
        }
    }

    /** Only an attached state is detached. */
    public void removeProposalState(ITableActionProposalState state) {
        synchronized (grandLock) {
            if (states.remove(state))
                state.onDetached();
        }
    }

    /** Replaces the live proposal of the type (null removes it) and hands the view the new list. */
    public void putCookedProposal(TableActionProposalType type, ITableActionProposal proposal) {
        ITableActionProposal[] all;
        synchronized (grandLock) {
            if (cookedProposals[type.ordinal()] == proposal)
                return;
            cookedProposals[type.ordinal()] = proposal;
            all = cookedProposals.clone();
        }
        if (viewContainer != null)
            viewContainer.proposeUserAction(all);
    }

    /** A copy of the live proposals, indexed by type ordinal. */
    public ITableActionProposal[] getAllCookedProposal() {
        synchronized (grandLock) {
            return cookedProposals.clone();
        }
    }

    @Override
    public void handleTableActionResponse(ITableActionResponse response) {
        synchronized (grandLock) {
            for (ITableActionProposalState state : new ArrayList<ITableActionProposalState>(states)) {
                state.handleProposalResponse(response);
            }
        }
    }
}
