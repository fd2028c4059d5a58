/*
 * One tab of the tournament lobby: its title, its type and whether it is the selected one.
 */
package com.zenrino.lobby.mtct.vo;

import com.zenrino.lobby.ui.container.IMtctLobbyViewContainer;

public class LobbyMttTabConfigVo {

    public final String title;
    public final IMtctLobbyViewContainer.TabType tabType;
    private boolean selected;

    public LobbyMttTabConfigVo(String title, IMtctLobbyViewContainer.TabType tabType, boolean selected) {
        this.title = title;
        this.tabType = tabType;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
