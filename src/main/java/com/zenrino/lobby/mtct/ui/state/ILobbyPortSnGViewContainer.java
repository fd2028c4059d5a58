/*
 * The portrait sit-and-go lobby view as its state drives it; like the tournament lobby, with
 * name sorting instead of time sorting.
 */
package com.zenrino.lobby.mtct.ui.state;

import com.zenrino.lobby.common.LobbyViewMode;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;

import java.util.List;

public interface ILobbyPortSnGViewContainer<T> extends IBaseLobbyViewContainer<T> {

    interface Listener<T> extends IBaseLobbyViewContainer.Listener<T> {
        void onLobbyFilterChanged();

        void onLobbyFilterClick();

        void onLobbyViewModeSelected(LobbyViewMode lobbyViewMode);

        void initFilterSettings();

        void sortByAmount(boolean isFromMinToMax);

        void sortByPlayer(boolean isFromPlayer);

        void sortByName(boolean isFromName);

        void setFilteredTableList(List<T> list, PortBaseFilter portBaseFilter);
    }

    void lobbyViewModeSelected(LobbyViewMode viewMode, PortBaseFilter portBaseFilter);

    void sortViewType(String key, boolean shouldShow);
}
