/*
 * What a lobby state drives on any lobby list view: its data, formatters, spinner, empty text,
 * filter views and toasts. The listener hears item taps and the request to hide or show the top
 * panel while a filter panel is open.
 */
package com.zenrino.lobby.ui.container;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.lobby.view.filter.IFilterCompositeButtonView;

import java.util.List;

public interface IBaseLobbyViewContainer<T> {

    interface Listener<T> {
        void onLobbyItemClick(int position, T itemData);

        void hideTopPanelViewTwo(boolean hide);
    }

    void setListener(Listener<T> listener);

    void updateTableList(List<T> dataList);

    void setNumberFormatterMap(NumberFormatterMap formatterMap);

    void setSpinnerVisible(boolean visible);

    void setNoEntryText(String noEntryText);

    void setNoEntryTextVisible(boolean visible);

    void setMaxItemsInRow(int maxItemsInRow);

    void updateFilterResultCount(String tableCount, long tournCount, long perBBTournCount);

    void hideFiltersResultCountContainer();

    ILobbyFilterView getFilterView();

    IFilterCompositeButtonView getFilterCompositeButtonView();

    void showToast(String message);
}
