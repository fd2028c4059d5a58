/*
 * The view of the table's proposal dialogs (tournament rank, rebuy and add-on): a title, a message
 * (with styled parts), info lines, one button per offered action (each may be disabled), a cancel
 * button and the seconds left of the offer. A null text or title hides its part. Presses go to the
 * listener: the action button's index, or cancel (also on back).
 */
package com.zenrino.poker.common.proposals.dialog.ui;

public interface ITableActionButtonsDialogContainer {

    interface Listener {
        void onActionButtonClicked(ITableActionButtonsDialogContainer container, int index);

        void onCancelClicked(ITableActionButtonsDialogContainer container);
    }

    void setListener(Listener listener);

    void setTitle(String title);

    void setMessage(CharSequence message);

    void setInfoLines(String[] lines);

    /**
     * enabledStates null: every button enabled.
     */
    void setActionButtons(String[] titles, boolean[] enabledStates);

    void setCancelButton(String title);

    /**
     * Shows the seconds left of an offer made at generatedAt that ends at expiresAt (ms), counting
     * down from now.
     */
    void setTimer(long generatedAt, long expiresAt);
}
