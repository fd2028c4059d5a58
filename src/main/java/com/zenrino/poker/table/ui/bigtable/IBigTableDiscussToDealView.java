/*
 * The table's discuss-to-deal control (with the count of players who want to discuss a deal) and
 * the chip leader's reset control.
 */
package com.zenrino.poker.table.ui.bigtable;

public interface IBigTableDiscussToDealView {

    enum Discuss {
        discuss, reset
    }

    interface Listener {
        void onDiscussToDealSelected(IBigTableDiscussToDealView view, Discuss discuss, boolean wantToDiscuss);
    }

    void updateView(String amountText, boolean wantToDiscuss);
    void createResetView(boolean showResetView);
    void clearViews();
    void onBoardingListener();
    void setDiscussListener(Listener listener);
    void setResetListener(Listener listener);
}
