/*
 * State of the tournament lobby (LobbyMtctActivityId): the multi-table tournaments the server
 * offers, under the daily specials tab (the server marks no PowerFest or live events, so those
 * tabs have none). The live tab opens the live lobby.
 */
package com.zenrino.lobby.mtct.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.ui.container.IMtctLobbyViewContainer;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.util.ArrayList;
import java.util.List;

@ActivityIdTag("LobbyMtctActivityId")
public class LobbyMtctActivityState extends LobbyPortTourneyActivityState implements IMtctLobbyViewContainer.Listener {

    protected IMtctLobbyViewContainer.TabType tab = IMtctLobbyViewContainer.TabType.DAILY_SPECIALS;

    @Override
    public String activityTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.main_menu_tournaments_btn);
    }

    @Override
    protected MtctCategory category() {
        return MtctCategory.MTCT;
    }

    @Override
    protected void onAttached() {
        super.onAttached();
        ((IMtctLobbyViewContainer) lobbyView).setCurrentTabMenu(tab);
    }

    /**
     * Every offered tournament is a daily special.
     */
    @Override
    protected List<PGMtctLobbyEntry> select(List<PGMtctLobbyEntry> entries) {
        return tab == IMtctLobbyViewContainer.TabType.DAILY_SPECIALS ? entries : new ArrayList<PGMtctLobbyEntry>();
    }

    @Override
    public void onMtctTabClick(IMtctLobbyViewContainer.TabType tabType) {
        if (tabType == tab) {
            return;
        }
        if (tabType == IMtctLobbyViewContainer.TabType.PARTYPOKER_LIVE) {
            startActivityState(LobbyMtctLiveActivityState.class, moneyType());
            ((IMtctLobbyViewContainer) lobbyView).setCurrentTabMenu(tab);
            return;
        }
        tab = tabType;
        reselect();
    }
}
