/*
 * Fills the portrait tournament rank dialog (a view of the table's action area, not a queued
 * dialog): rank message, question title and buy-in message, bounty text, the user's name and
 * balance with its conversion text, the buy-in area, the action buttons and the negative button,
 * and the offer's timer. It becomes the view's listener and passes the chosen button's index or
 * the cancel to its own listener; dismiss takes the view down.
 */
package com.zenrino.poker.mtct.proposals.dialog.ui;

import com.zenrino.core.ui.utils.TextFormatterAttribute;
import com.zenrino.utils.CurrencyConverter;

/**
 * Everything the view shows is fixed at construction, and view is the only state that changes:
 * onAttachedToView sets it and dismiss clears it.
 */
public class PortTableActionMtctCommonRankDialogPresenter implements IPortTableActionMtctCommonRankDialogView.Listener {

    public interface Listener {
        void onRankDialogResult(PortTableActionMtctCommonRankDialogPresenter dialog, int itemId);

        void onRankDialogCanceled(PortTableActionMtctCommonRankDialogPresenter dialog);
    }

    private final String proposalId;
    private final String rankMessage;
    private final TextFormatterAttribute[] rankMessageAttributes;
    private final String[] actionButtonTitles;
    private final boolean[] actionButtonsEnabled;
    private final String negativeButtonTitle;
    private final long generatedAt;
    private final long expiresAt;
    private final Listener listener;
    private final int ticketType;
    private final String myScreenName;
    private final String title;
    private final CurrencyConverter converter;
    private final String balance;
    private final String conversionText;
    private final boolean showBuyInLayout;
    private final String message;
    private final String bountyMessage;
    /**
     * The view is null before the first onAttachedToView and again after dismiss.
     */
    private IPortTableActionMtctCommonRankDialogView view;

    public PortTableActionMtctCommonRankDialogPresenter(String proposalId, String rankMessage,
                                                        TextFormatterAttribute[] rankMessageAttributes,
                                                        String[] actionButtonTitles, boolean[] actionButtonsEnabled,
                                                        String negativeButtonTitle, long generatedAt, long expiresAt,
                                                        Listener listener, int ticketType, String myScreenName,
                                                        String title, CurrencyConverter converter, String balance,
                                                        String conversionText, boolean showBuyInLayout, String message,
                                                        String bountyMessage) {
        this.proposalId = proposalId;
        this.rankMessage = rankMessage;
        this.rankMessageAttributes = rankMessageAttributes;
        this.actionButtonTitles = actionButtonTitles;
        this.actionButtonsEnabled = actionButtonsEnabled;
        this.negativeButtonTitle = negativeButtonTitle;
        this.generatedAt = generatedAt;
        this.expiresAt = expiresAt;
        this.listener = listener;
        this.ticketType = ticketType;
        this.myScreenName = myScreenName;
        this.title = title;
        this.converter = converter;
        this.balance = balance;
        this.conversionText = conversionText;
        this.showBuyInLayout = showBuyInLayout;
        this.message = message;
        this.bountyMessage = bountyMessage;
    }

    public String getProposalId() {
        return proposalId;
    }

    /**
     * ticketType is only stored and returned here, and the presenter passes it to no view method.
     */
    public int getTicketType() {
        return ticketType;
    }

    /**
     * Every stored value is pushed into the view, nulls included, and the presenter registers
     * itself as listener only after the view holds all of them. A later call with another view
     * replaces the reference without dismissing the first view.
     */
    public void onAttachedToView(IPortTableActionMtctCommonRankDialogView view) {
        this.view = view;
        view.setRankMessage(rankMessage);
        view.setTitle(title);
        view.setMessage(message);
        view.setBountyMessage(bountyMessage);
        view.setScreenName(myScreenName);
        view.setBalance(balance, conversionText);
        view.setBuyInLayoutVisible(showBuyInLayout);
        view.setActionButtons(actionButtonTitles, actionButtonsEnabled);
        view.setNegativeButton(negativeButtonTitle);
        view.setTimer(generatedAt, expiresAt);
        view.setListener(this);
    }

    /**
     * The method is guarded on view, so a second call, or a call before any view is attached, does
     * nothing.
     */
    public void dismiss() {
        if (view != null) {
            view.dismiss();
            // Clearing the reference makes dismiss run the view's dismiss at most once per
            // attached view.
            view = null;
        }
    }

    /**
     * dialogView is not compared with the attached view, so every click reported to this presenter
     * is forwarded.
     */
    @Override
    public void onActionButtonClicked(IPortTableActionMtctCommonRankDialogView dialogView, int index) {
        // The index is passed through unchanged as itemId. With titles {"Rematch", "Replay"}, a
        // tap on the second button reaches onRankDialogResult(this, 1), so the receiver maps it
        // back through the same titles order.
        listener.onRankDialogResult(this, index);
    }

    @Override
    public void onCancel(IPortTableActionMtctCommonRankDialogView dialogView) {
        // A cancel from the view becomes onRankDialogCanceled with no index. It does not call
        // dismiss, so taking the view down is left to the listener.
        listener.onRankDialogCanceled(this);
    }
}
