/*
 * The tournament rank dialog of the table: the rank message (with its bold question), one button
 * per offered payment (re-entry, rematch, replay by cash or ticket; some may be disabled) and the
 * cancel / close button, with the offer's countdown. The chosen button's index or the cancel goes
 * to the listener; the listener dismisses the dialog.
 */
package com.zenrino.poker.mtct.proposals.dialog.ui;

import com.zenrino.core.ui.utils.TextFormatterAttribute;
import com.zenrino.core.ui.utils.UiUtils;
import com.zenrino.poker.common.proposals.dialog.ui.ITableActionButtonsDialogContainer;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;

/**
 * Presents the rank offer in the table's buttons-dialog container. Once the presenter is attached,
 * attachedToView copies the stored fields into the container: no title and no info lines, the
 * message formatted by its attributes, the buttons with their enabled states, the cancel button
 * and the countdown. The container then reports clicks back to this presenter, which forwards the
 * button index or the cancel to the listener given at construction. The ticket type is only
 * carried, for the caller to read back.
 */
@DialogIdTag("TableActionButtonsDialog")
public class TableActionMtctCommonRankDialogPresenter extends DialogPresenter implements ITableActionButtonsDialogContainer.Listener {

    /**
     * Implemented by the owner of the offer; both callbacks receive this presenter, so the owner
     * can tell which dialog answered.
     */
    public interface Listener {
        void onRankDialogResult(TableActionMtctCommonRankDialogPresenter presenter, int buttonIndex);

        void onRankDialogCanceled(TableActionMtctCommonRankDialogPresenter presenter);
    }

    private final String message;
    private final TextFormatterAttribute[] messageAttributes;
    private final String[] actionButtonTitles;
    /**
     * One flag per title, in the same order as actionButtonTitles.
     */
    private final boolean[] actionButtonsEnabled;
    private final String cancelButtonTitle;
    /**
     * Both times go to the container's setTimer unchanged.
     */
    private final long generatedAt;
    private final long expiresAt;
    /**
     * Called without a null check by both click callbacks, so it must be non-null.
     */
    private final Listener listener;
    private final int ticketType;

    public TableActionMtctCommonRankDialogPresenter(String proposalId, String message,
                                                    TextFormatterAttribute[] messageAttributes,
                                                    String[] actionButtonTitles, boolean[] actionButtonsEnabled,
                                                    String cancelButtonTitle, long generatedAt, long expiresAt,
                                                    Listener listener, int ticketType) {
        super(1, 3000, proposalId);
        this.message = message;
        this.messageAttributes = messageAttributes;
        this.actionButtonTitles = actionButtonTitles;
        this.actionButtonsEnabled = actionButtonsEnabled;
        this.cancelButtonTitle = cancelButtonTitle;
        this.generatedAt = generatedAt;
        this.expiresAt = expiresAt;
        this.listener = listener;
        this.ticketType = ticketType;
    }

    public int getTicketType() {
        return ticketType;
    }

    @Override
    protected void attachedToView() {
        ITableActionButtonsDialogContainer container = (ITableActionButtonsDialogContainer) getContainer();
        container.setTitle(null);
        // Formatting is skipped for a null message, which reaches the container as null.
        container.setMessage(message == null ? null : UiUtils.applyTextFormat(message, messageAttributes));
        container.setInfoLines(null);
        container.setActionButtons(actionButtonTitles, actionButtonsEnabled);
        container.setCancelButton(cancelButtonTitle);
        container.setTimer(generatedAt, expiresAt);
        // Set after the content, so from here on the container's clicks come back to
        // onActionButtonClicked and onCancelClicked.
        container.setListener(this);
    }

    @Override
    public void onActionButtonClicked(ITableActionButtonsDialogContainer container, int index) {
        // The container's index is forwarded unchanged.
        listener.onRankDialogResult(this, index);
    }

    @Override
    public void onCancelClicked(ITableActionButtonsDialogContainer container) {
        listener.onRankDialogCanceled(this);
    }
}
