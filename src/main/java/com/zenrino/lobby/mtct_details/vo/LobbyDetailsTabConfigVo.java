/*
 * One tab of the portrait details screen: which page it shows and its title.
 */
package com.zenrino.lobby.mtct_details.vo;

public class LobbyDetailsTabConfigVo {

    public enum TabType {
        INFO, PLAYERS, TABLES, PRIZES
    }

    public final TabType tabType;
    public final String title;

    public LobbyDetailsTabConfigVo(TabType tabType, String title) {
        this.tabType = tabType;
        this.title = title;
    }
}
