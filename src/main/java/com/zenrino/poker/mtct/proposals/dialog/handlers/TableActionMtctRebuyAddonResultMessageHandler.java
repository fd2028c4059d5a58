/*
 * Shows an OK popup titled with the rebuy/add-on error string and the proposal's description. When
 * the popup closes, the proposal's response is sent if that popup and proposal are still the
 * active ones.
 */
package com.zenrino.poker.mtct.proposals.dialog.handlers;

import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctRebuyAddonResultMessageProposal;
import com.zenrino.poker.table.ui.impl.dialogtablecontainer.handlers.BaseTableDialogHandler;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;

public class TableActionMtctRebuyAddonResultMessageHandler extends
        BaseTableDialogHandler<TableActionMtctRebuyAddonResultMessageProposal> {

    public TableActionMtctRebuyAddonResultMessageHandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        super(dialogQueue, type);
    }

    @Override
    protected IDialogPresenter allocateDialogPresenter(
            final TableActionMtctRebuyAddonResultMessageProposal mtctProposal) {
        mtctProposal.isSuccess();

        String title = ResourcesManager.getString(RR_basepokerapp.string.rebuyaddon_error_title);

        // The listener captures the proposal so the dismissal check can compare it with the active
        // proposal.
        BasicMessagePopupPresenter.Listener listener = new BasicMessagePopupPresenter.Listener() {
            @Override
            public void onBasicMessagePopupResult(BasicMessagePopupPresenter presenter, boolean result) {
                onDialogDismissed(presenter, mtctProposal);
            }
        };

        return BasicMessagePopupPresenter.okDialog(title, mtctProposal.getDescription(), listener);
    }

    protected void onDialogDismissed(IDialogPresenter presenter,
            TableActionMtctRebuyAddonResultMessageProposal proposal) {
        // Both the presenter and the proposal must still be active. Clearing activePresenter
        // before responding means a repeated dismissal fails this check, so it sends no second
        // response.
        if (presenter == activePresenter && proposal == activeProposal) {
            activePresenter = null;
            activeProposal.getResponseListener().handleTableActionResponse(proposal.makeResponse());
        }
    }
}
