/*
 * The screen of the player's tournament registrations.
 */
package com.zenrino.lobby.mtct.ui;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.ui.container.LobbyActivityContainer;

@ActivityIdTag("LobbyMyRegistrationsActivityId")
public class LobbyMyRegistrationsActivityContainer extends LobbyActivityContainer {
}
