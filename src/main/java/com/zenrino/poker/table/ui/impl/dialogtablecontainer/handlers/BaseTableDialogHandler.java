/*
 * A handler of the table's action area that shows the live proposal of its type as a dialog of
 * the table screen: while the table is the selected one (attached) and a proposal is live, the
 * presenter the subclass builds for it (allocateDialogPresenter) waits in the screen's dialog
 * queue; a new proposal replaces it, no proposal or detaching takes it away. activeProposal and
 * activePresenter are the ones shown; a subclass answers the proposal from its presenter's
 * callbacks.
 */
package com.zenrino.poker.table.ui.impl.dialogtablecontainer.handlers;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.ui.dialog.impl.DialogManager;

public abstract class BaseTableDialogHandler<P extends ITableActionProposal> implements PokerActionTableContainer.IHandler {

    protected final IDialogQueue dialogQueue;
    private final TableActionProposalType type;
    protected P activeProposal;
    protected IDialogPresenter activePresenter;
    private boolean attached;

    public BaseTableDialogHandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        this.dialogQueue = dialogQueue;
        this.type = type;
    }

    protected abstract IDialogPresenter allocateDialogPresenter(P proposal);

    @Override
    public TableActionProposalType type() {
        return type;
    }

    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        attached = true;
        showActiveProposal();
    }

    @Override
    public void detached() {
        attached = false;
        removeActivePresenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleProposal(ITableActionProposal proposal) {
        if (proposal == activeProposal) {
            return;
        }
        removeActivePresenter();
        activeProposal = (P) proposal;
        showActiveProposal();
    }

    private void showActiveProposal() {
        if (!attached || activeProposal == null || activePresenter != null) {
            return;
        }
        activePresenter = allocateDialogPresenter(activeProposal);
        if (activePresenter != null) {
            dialogQueue.push(activePresenter);
            DialogManager.showOnTopState();
        }
    }

    private void removeActivePresenter() {
        if (activePresenter != null) {
            dialogQueue.remove(activePresenter);
            activePresenter = null;
            DialogManager.showOnTopState();
        }
    }
}
