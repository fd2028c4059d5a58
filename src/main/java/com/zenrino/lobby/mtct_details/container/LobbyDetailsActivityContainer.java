/*
 * Binds the shared base container to the LobbyDetailsActivityId activity with native orientation
 * and adds no behavior of its own.
 */
package com.zenrino.lobby.mtct_details.container;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;

@ActivityIdTag("LobbyDetailsActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class LobbyDetailsActivityContainer extends LobbyDetailsBaseActivityContainer {

}
