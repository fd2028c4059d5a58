/*
 * The Spins lobby screen; it hosts LobbySngJpViewContainer, which carries this screen's id.
 */
package com.zenrino.lobby.sngjp.ui;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.ui.container.LobbyActivityContainer;

@ActivityIdTag("LobbySngJpActivityId")
public class LobbySngJpActivityContainer extends LobbyActivityContainer {
}
