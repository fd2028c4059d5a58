/*
 * The tournament's rebuy or add-on dialog at the table: its title and message, one button per
 * offer (a single buy, and for a broke player on a rebuy the double one), how many are left, the
 * user's balance and the offer's countdown. The chosen button's index or the cancel goes to the
 * listener; the listener dismisses the dialog.
 */
package com.zenrino.poker.mtct.proposals.dialog.ui;

import com.zenrino.poker.common.proposals.dialog.ui.ITableActionButtonsDialogContainer;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;

@DialogIdTag("TableActionButtonsDialog")
public class TableActionMtctRebuyAddonDialogPresenter extends DialogPresenter implements ITableActionButtonsDialogContainer.Listener {

    public interface Listener {
        void onRebuyAddonDialogResult(TableActionMtctRebuyAddonDialogPresenter presenter, int buttonIndex);

        void onRebuyAddonDialogCanceled(TableActionMtctRebuyAddonDialogPresenter presenter);
    }

    private final String title;
    private final String message;
    private final String[] actionButtonTitles;
    private final String buysLeftValue;
    private final String playerBalance;
    private final String buysLeftLabel;
    private final long generatedAt;
    private final long expiredAt;
    private final Listener listener;

    /**
     * playerBalance starts with a space; buyTitle (Rebuy / Add-on) is the title again.
     */
    public TableActionMtctRebuyAddonDialogPresenter(String proposalId, String title, String message,
                                                    String[] actionButtonTitles, String buysLeftValue,
                                                    String playerBalance, String buyTitle, String buysLeftLabel,
                                                    long generatedAt, long expiredAt, Listener listener) {
        super(1, 3000, proposalId);
        this.title = title;
        this.message = message;
        this.actionButtonTitles = actionButtonTitles;
        this.buysLeftValue = buysLeftValue;
        this.playerBalance = playerBalance;
        this.buysLeftLabel = buysLeftLabel;
        this.generatedAt = generatedAt;
        this.expiredAt = expiredAt;
        this.listener = listener;
    }

    @Override
    protected void attachedToView() {
        ITableActionButtonsDialogContainer container = (ITableActionButtonsDialogContainer) getContainer();
        container.setTitle(title);
        container.setMessage(message);
        container.setInfoLines(new String[]{
                buysLeftLabel + " " + buysLeftValue,
                ResourcesManager.getString(RR_basepokerapp.string.common_balance) + ":" + playerBalance});
        container.setActionButtons(actionButtonTitles, null);
        container.setCancelButton(ResourcesManager.getString(RR_basepokerapp.string.common_no));
        container.setTimer(generatedAt, expiredAt);
        container.setListener(this);
    }

    @Override
    public void onActionButtonClicked(ITableActionButtonsDialogContainer container, int index) {
        listener.onRebuyAddonDialogResult(this, index);
    }

    @Override
    public void onCancelClicked(ITableActionButtonsDialogContainer container) {
        listener.onRebuyAddonDialogCanceled(this);
    }
}
