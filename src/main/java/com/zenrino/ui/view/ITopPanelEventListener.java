/*
 * Receives the top panel's button presses; true means the press was handled.
 */
package com.zenrino.ui.view;

public interface ITopPanelEventListener {
    enum TopPanelButtonId {
        MENU_BUTTON,
        BACK_BUTTON,
        DEPOSIT_BUTTON,
        BALANCE_BUTTON
    }

    boolean onTopPanelButtonPressed(TopPanelButtonId buttonId);
}
