/*
 * The tab strip of the tournament lobby: which tab is shown, the tab config, and the switch
 * buttons it stands in for. The listener hears tab taps.
 */
package com.zenrino.lobby.ui.container;

import com.zenrino.config.PokerAppConfig;

import java.util.ArrayList;

public interface IMtctLobbyViewContainer {

    enum TabType {
        DAILY_SPECIALS,
        POWERFEST,
        PARTYPOKER_LIVE
    }

    interface Listener {
        void onMtctTabClick(TabType tabType);
    }

    void setCurrentTabMenu(TabType tabType);

    void setTabConfig(ArrayList<PokerAppConfig.TourneySegment> tabsConfig);

    void setMtctSwitchButtonTitles(String buttonLeftTitle, String buttonRightTitle);

    void setMtctSwitchSelectedButton(int buttonIndex);

    void setMtctSwitchButtonVisible(boolean visible);
}
