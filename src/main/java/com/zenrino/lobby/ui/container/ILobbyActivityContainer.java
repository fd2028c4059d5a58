/*
 * A lobby screen: a top panel over one lobby view.
 */
package com.zenrino.lobby.ui.container;

import com.zenrino.ui.view.ITopPanelContainer;

public interface ILobbyActivityContainer {

    <V> V getLobbyView();

    ITopPanelContainer getTopPanelContainer();

    void setTopPanelVisible(boolean visible);
}
