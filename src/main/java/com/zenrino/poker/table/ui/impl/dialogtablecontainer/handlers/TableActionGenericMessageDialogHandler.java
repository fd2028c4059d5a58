/*
 * Shows a generic message proposal of its slot (the Spins game's end: play again or leave, or a
 * closing message) as a yes/no or OK popup of the table screen, and answers the proposal with the
 * user's choice when the popup closes, if that popup and proposal are still the active ones.
 */
package com.zenrino.poker.table.ui.impl.dialogtablecontainer.handlers;

import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;

public class TableActionGenericMessageDialogHandler extends BaseTableDialogHandler<TableActionGenericMessageProposal> {

    public TableActionGenericMessageDialogHandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        super(dialogQueue, type);
    }

    @Override
    protected IDialogPresenter allocateDialogPresenter(final TableActionGenericMessageProposal proposal) {
        BasicMessagePopupPresenter.Listener listener = new BasicMessagePopupPresenter.Listener() {
            @Override
            public void onBasicMessagePopupResult(BasicMessagePopupPresenter presenter, boolean result) {
                if (presenter == activePresenter && proposal == activeProposal) {
                    activePresenter = null;
                    if (proposal.getResponseListener() != null) {
                        proposal.getResponseListener().handleTableActionResponse(proposal.makeResponse(result));
                    }
                }
            }
        };
        return proposal.isYesNo()
                ? BasicMessagePopupPresenter.yesNoDialog(proposal.getTitle(), proposal.getMessage(), listener)
                : BasicMessagePopupPresenter.okDialog(proposal.getTitle(), proposal.getMessage(), listener);
    }
}
