/*
 * The portrait tournament rank dialog at the table: the rank message, an optional question title
 * with the buy-in message (rematch, replay, re-entry), bounty text, the player's name and balance
 * with its conversion text, one or more action buttons and a negative (close / no) button, and a
 * timer running from generation to expiry. A null text hides its line. Taps come back through
 * Listener with the action button's index.
 */
package com.zenrino.poker.mtct.proposals.dialog.ui;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IPortTableActionMtctCommonRankDialogView extends IPokerActionView {

    interface Listener {
        void onActionButtonClicked(IPortTableActionMtctCommonRankDialogView dialogView, int index);

        void onCancel(IPortTableActionMtctCommonRankDialogView dialogView);
    }

    void setListener(Listener listener);

    void setTitle(String title);

    void setRankMessage(String rankMessage);

    void setMessage(String message);

    void setBountyMessage(String bountyMessage);

    void setScreenName(String screenName);

    void setBalance(String balance, String conversionText);

    void setBuyInLayoutVisible(boolean visible);

    /**
     * titles null: no action buttons; enabledStates null: all enabled.
     */
    void setActionButtons(String[] titles, boolean[] enabledStates);

    void setNegativeButton(String title);

    void setTimer(long generatedAt, long expiresAt);
}
