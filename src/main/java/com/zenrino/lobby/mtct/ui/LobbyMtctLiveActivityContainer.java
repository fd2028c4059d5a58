/*
 * The live-events tournament lobby screen (its tab strip selects the live tab).
 */
package com.zenrino.lobby.mtct.ui;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.ui.container.LobbyActivityContainer;

@ActivityIdTag("LobbyMtctLiveActivityId")
public class LobbyMtctLiveActivityContainer extends LobbyActivityContainer {
}
