/*
 * A lobby view whose rows show times that its state refreshes periodically.
 */
package com.zenrino.lobby.mtct.ui.view;

public interface ILobbyWithTimeUpdatesViewContainer {
    void updateTimeInformation();
}
