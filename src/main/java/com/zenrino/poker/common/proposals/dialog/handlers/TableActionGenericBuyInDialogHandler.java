/*
 * Shows a buy-in proposal (a cash table's seat or a fast-forward pool) as the table screen's
 * buttons dialog: the balance and the buy-in range, a button for the minimum and one for the
 * maximum buy-in (disabled when the proposal says the buy-in can't be made, with the no-funds
 * text), the play-money refill when offered, and cancel. The pressed button answers the proposal
 * if it is still the active one.
 */
package com.zenrino.poker.common.proposals.dialog.handlers;

import com.zenrino.poker.common.proposals.cooked.TableActionGenericBuyInProposal;
import com.zenrino.poker.common.proposals.dialog.ui.ITableActionButtonsDialogContainer;
import com.zenrino.poker.table.ui.impl.dialogtablecontainer.handlers.BaseTableDialogHandler;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;
import com.zenrino.utils.CurrencyConverter;

/**
 * The activePresenter and activeProposal used in answer are inherited from the base handler; each
 * proposal shown gets its own Presenter.
 */
public class TableActionGenericBuyInDialogHandler extends BaseTableDialogHandler<TableActionGenericBuyInProposal> {

    public TableActionGenericBuyInDialogHandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        super(dialogQueue, type);
    }

    @Override
    protected IDialogPresenter allocateDialogPresenter(TableActionGenericBuyInProposal proposal) {
        // The new Presenter works out its button amounts from the proposal once, in its
        // constructor.
        return new Presenter(proposal);
    }

    /**
     * The amounts the buttons buy in for: the minimum and, when higher, the maximum.
     */
    static long[] amounts(TableActionGenericBuyInProposal proposal) {
        // With min 200 and max 1000 this gives {200, 1000}. With min equal to max, say 500, it
        // gives only {500}, so no second button shows the same amount. A max below the min also
        // gives only the min.
        return proposal.getMaxBuyIn() > proposal.getMinBuyIn()
                ? new long[]{proposal.getMinBuyIn(), proposal.getMaxBuyIn()} : new long[]{proposal.getMinBuyIn()};
    }

    /**
     * The listener hears the response only if this presenter and its proposal are still the active
     * pair. activePresenter is cleared before the call, so a second press on the same dialog is
     * not forwarded. The dialog is dismissed in every case, so a stale dialog closes without
     * answering.
     */
    void answer(Presenter presenter, ITableActionResponse response) {
        if (presenter == activePresenter && presenter.proposal == activeProposal) {
            activePresenter = null;
            activeProposal.getResponseListener().handleTableActionResponse(response);
        }
        presenter.dismiss();
    }

    @DialogIdTag("TableActionButtonsDialog")
    class Presenter extends DialogPresenter implements ITableActionButtonsDialogContainer.Listener {
        final TableActionGenericBuyInProposal proposal;
        final long[] amounts;

        Presenter(TableActionGenericBuyInProposal proposal) {
            super(1, 3000, proposal.getProposalId());
            this.proposal = proposal;
            // Button index i buys in for amounts[i]; onActionButtonClicked depends on this order.
            this.amounts = amounts(proposal);
        }

        @Override
        protected void attachedToView() {
            CurrencyConverter converter = proposal.getConverter();
            ITableActionButtonsDialogContainer container = (ITableActionButtonsDialogContainer) getContainer();
            container.setTitle(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in));
            // The proposal's message to the user wins over its warning text. Both give way to the
            // no-funds text when buy-in is disabled.
            String message = proposal.getMessageToUser() != null ? proposal.getMessageToUser() : proposal.getWarningText();
            if (!proposal.isBuyInEnabled()) {
                message = ResourcesManager.getString(RR_basepokerapp.string.cashier_error_you_do_not_have_enough_money_in_your_account_to_buy_more_chips);
            }
            container.setMessage(message);
            // Two info lines, the balance and the min-max range, both formatted with the
            // proposal's own converter.
            container.setInfoLines(new String[]{
                    ResourcesManager.getString(RR_basepokerapp.string.common_balance) + ": " + converter.gameStr(proposal.getBalanceGC()),
                    ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in) + ": " + converter.gameStr(proposal.getMinBuyIn())
                            + " - " + converter.gameStr(proposal.getMaxBuyIn())});
            // Buy-in buttons come first and refill, when visible, takes the last index. With min
            // below max and refill visible, count is 3: indices 0 and 1 buy in, index 2 refills.
            int count = amounts.length + (proposal.isRefillVisible() ? 1 : 0);
            String[] titles = new String[count];
            boolean[] enabled = new boolean[count];
            for (int i = 0; i < amounts.length; i++) {
                titles[i] = converter.gameStr(amounts[i]);
                enabled[i] = proposal.isBuyInEnabled();
            }
            if (proposal.isRefillVisible()) {
                titles[count - 1] = ResourcesManager.getString(RR_basepokerapp.string.table_buy_in_refill);
                enabled[count - 1] = proposal.isRefillEnabled();
            }
            container.setActionButtons(titles, enabled);
            container.setCancelButton(ResourcesManager.getString(RR_basepokerapp.string.common_cancel));
            // The countdown uses the proposal's generation and expiry times.
            container.setTimer(proposal.getGeneratedAt(), proposal.getExpiredAt());
            // The listener is set last, after the buttons exist, so presses reach this presenter
            // only once the dialog is filled.
            container.setListener(this);
        }

        @Override
        public void onActionButtonClicked(ITableActionButtonsDialogContainer container, int index) {
            // Indices below amounts.length are buy-in buttons. A press on one is dropped while
            // buy-in is disabled, and the dialog stays open unanswered.
            if (index < amounts.length && !proposal.isBuyInEnabled()) {
                // The buy-in buttons are disabled: the balance does not reach the minimum.
                return;
            }
            // Any index past the buy-in amounts can only be the refill button, because refill is
            // the only extra button added.
            answer(this, index < amounts.length ? proposal.makeResponse(amounts[index], false) : proposal.makeRefillResponse());
        }

        @Override
        public void onCancelClicked(ITableActionButtonsDialogContainer container) {
            // Cancel also goes through answer, so it reaches the listener only while this dialog
            // is still active, and it always dismisses.
            answer(this, proposal.makeCancelResponse());
        }
    }
}
