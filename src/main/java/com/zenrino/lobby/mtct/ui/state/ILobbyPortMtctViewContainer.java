/*
 * The portrait tournament lobby view as its state drives it: the view mode with the saved
 * filter, and the sort control to mark. The listener hears sorting, filtering and mode changes;
 * setFilteredMtctTableList hands it the list and the filter each time the view re-filters.
 */
package com.zenrino.lobby.mtct.ui.state;

import com.zenrino.lobby.common.LobbyViewMode;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;

import java.util.List;

public interface ILobbyPortMtctViewContainer<T> extends IBaseLobbyViewContainer<T> {

    interface Listener<T> extends IBaseLobbyViewContainer.Listener<T> {
        void onLobbyFilterChanged();

        void onLobbyFilterClick();

        void onLobbyViewModeSelected(LobbyViewMode lobbyViewMode);

        void initFilterSettings();

        void sortByAmount(boolean isFromMinToMax);

        void sortByTime(boolean isFromTime);

        void sortByPlayer(boolean isFromPlayer);

        void setFilteredMtctTableList(List<T> list, PortBaseFilter portBaseFilter);
    }

    void lobbyViewModeSelected(LobbyViewMode viewMode, PortBaseFilter portBaseFilter);

    void sortViewType(String sortByDefaultValueKey, boolean isSelected);
}
