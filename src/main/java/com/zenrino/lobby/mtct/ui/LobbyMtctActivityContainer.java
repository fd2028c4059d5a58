/*
 * The tournament lobby screen (its tab strip selects daily specials).
 */
package com.zenrino.lobby.mtct.ui;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.ui.container.LobbyActivityContainer;

@ActivityIdTag("LobbyMtctActivityId")
public class LobbyMtctActivityContainer extends LobbyActivityContainer {
}
