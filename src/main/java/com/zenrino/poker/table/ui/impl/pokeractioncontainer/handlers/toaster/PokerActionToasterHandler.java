/*
 * The table's toaster: the live toaster message of the selected table shows over the table until
 * the game takes it back (or another table is selected).
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.toaster;

import com.zenrino.poker.common.proposals.cooked.TableActionStatusMessageProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * Handles the TOASTER slot of the action container. The provider is present only between attached
 * and detached, while proposals can arrive at any time, so the last proposal is kept and replayed
 * when a provider attaches.
 */
public class PokerActionToasterHandler implements PokerActionTableContainer.IHandler {

    private IPokerActionTableViewProvider provider;
    private TableActionStatusMessageProposal proposal;
    /** The toaster while it shows this table's message. */
    private IPokerActionToasterView toaster;

    @Override
    public TableActionProposalType type() {
        return TableActionProposalType.TOASTER;
    }

    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        this.provider = provider;
        // The message was already live before the view came, so it is shown at once, without
        // animation.
        update(false);
    }

    @Override
    public void detached() {
        // Detaching hides the toaster at once and forgets it, so the next update fetches the
        // toaster again from whatever provider is attached then.
        if (toaster != null) {
            toaster.hide(false);
            toaster = null;
        }
        provider = null;
    }

    @Override
    public void handleProposal(ITableActionProposal proposal) {
        // This compares identity: the same proposal object delivered again does nothing, so the
        // toaster is not animated in a second time.
        if (this.proposal == proposal) {
            return;
        }
        this.proposal = (TableActionStatusMessageProposal) proposal;
        update(true);
    }

    private void update(boolean animate) {
        if (provider == null) {
            return;
        }
        // A null proposal means the message was withdrawn: the toaster shown earlier is hidden,
        // animated unless this runs on attach.
        if (proposal == null) {
            if (toaster != null) {
                toaster.hide(animate);
                toaster = null;
            }
            return;
        }
        // The toaster is fetched again on every update. If the provider gives null, nothing is
        // shown and the field stays null.
        toaster = provider.getTableToasterView();
        if (toaster != null) {
            toaster.show(proposal.getMessage(), animate);
        }
    }
}
