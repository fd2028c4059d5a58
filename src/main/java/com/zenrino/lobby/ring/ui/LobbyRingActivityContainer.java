/*
 * The cash-game and fast-forward lobby screen.
 */
package com.zenrino.lobby.ring.ui;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.ui.container.LobbyActivityContainer;

@ActivityIdTag("LobbyRingActivityId")
public class LobbyRingActivityContainer extends LobbyActivityContainer {
}
