/*
 * A home-game screen as its state sees it: the top panel and table radiator (so the state can
 * drive both) and the listener of its sub-menu.
 */
package com.zenrino.lobby.home_games.ui.view;

import com.zenrino.ui.view.ITopPanelTableRadiatorView;

public interface IHomeGameMenuActivityContainer extends ITopPanelTableRadiatorView {
    void setMenuSubStateListener(ISubMenuClickListener listener);
}
