/*
 * The sit-and-go lobby screen.
 */
package com.zenrino.lobby.mtct.ui;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.ui.container.LobbyActivityContainer;

/**
 * Shares LobbySngActivityId with LobbySngActivityState, which drives this screen.
 */
@ActivityIdTag("LobbySngActivityId")
public class LobbySngActivityContainer extends LobbyActivityContainer {
}
