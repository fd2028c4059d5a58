/*
 * State of the live-events tournament lobby (LobbyMtctLiveActivityId): the live events among the
 * offered tournaments (the server marks none). Another tab returns to the tournament lobby.
 */
package com.zenrino.lobby.mtct.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.ui.container.IMtctLobbyViewContainer;

@ActivityIdTag("LobbyMtctLiveActivityId")
public class LobbyMtctLiveActivityState extends LobbyMtctActivityState {

    public LobbyMtctLiveActivityState() {
        tab = IMtctLobbyViewContainer.TabType.PARTYPOKER_LIVE;
    }

    @Override
    public void onMtctTabClick(IMtctLobbyViewContainer.TabType tabType) {
        if (tabType != tab) {
            finish();
        }
    }
}
