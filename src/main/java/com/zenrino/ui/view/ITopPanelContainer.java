/*
 * Operations a top panel view offers: showing menu and back buttons, setting the title and back
 * label, refreshing the background blur, hiding itself, attaching to a PokerActivityState and
 * taking an event listener.
 */
package com.zenrino.ui.view;

import com.zenrino.ui.state.PokerActivityState;

public interface ITopPanelContainer {
    void showMenuButton(boolean isShow);

    void showBackButton(boolean isShow);

    void updateTitle(String title);

    void updateBackButtonLabel(String label);

    void updateBackgroundBlur();

    void onAttachToActivityState(PokerActivityState newState);

    void setEventListener(ITopPanelEventListener eventListener);

    void hideTopPanelView(boolean isHide);
}
