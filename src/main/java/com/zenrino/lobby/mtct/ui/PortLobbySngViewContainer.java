/*
 * Shows a list of tournament lobby entries and passes sorting, filtering and clicks to a listener
 * cast to ILobbyPortSnGViewContainer.Listener. updateTableList only stores the raw list. When the
 * base class calls onFilterList, filterTableData formats every buy-in, sends the list and the
 * shared portBaseFilter to the listener, and prepares the filter UI. The listener later returns a
 * list through updateLobbyWithCachedConfigurations, which feeds the adapter. Each sort handler
 * writes the chosen sort into portBaseFilter before telling the listener, and sortViewType
 * restores the sort checkboxes from a saved key.
 */
package com.zenrino.lobby.mtct.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zenrino.lobby.common.LobbyViewMode;
import com.zenrino.lobby.common.PortLobbyBaseFilterView;
import com.zenrino.lobby.common.PortLobbyBaseViewContainer;
import com.zenrino.lobby.common.PortLobbyCommonAdapter;
import com.zenrino.lobby.mtct.PortLobbySngAdapter;
import com.zenrino.lobby.mtct.ui.state.ILobbyPortSnGViewContainer;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerGameMoneyType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PortLobbySngViewContainer extends PortLobbyBaseViewContainer<PGMtctLobbyEntry> implements
        PortLobbyCommonAdapter.LobbyAdapterListener<PGMtctLobbyEntry>, ILobbyPortSnGViewContainer<PGMtctLobbyEntry> {

    /**
     * Null until getFilterView first runs, then holds the filter container inflated into this
     * view.
     */
    private PortLobbyBaseFilterView filterView;
    /**
     * Set only by onItemClicked; onPlayNowClick pairs it with selectedPgMtctLobbyEntry, which
     * comes from the separate onItemSelected callback.
     */
    private int selectedPosition;
    private PGMtctLobbyEntry selectedPgMtctLobbyEntry;
    /**
     * The list most recently given to the listener (filterTableData) or to the adapter
     * (updateLobbyWithCachedConfigurations).
     */
    private List<PGMtctLobbyEntry> filteredTableList;
    /**
     * Latest list from updateTableList; onFilterList does nothing while this is null.
     */
    private List<PGMtctLobbyEntry> unfilteredlist;


    public PortLobbySngViewContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Inflates the filter and sorting layout straight into this container (attachToRoot is true),
     * so it must run at most once; getFilterView enforces this with its null check.
     */
    private void loadAndAttachFilterView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ptm_lobby_filters_sorting_container, this, true);
        filterView = (PortLobbyBaseFilterView) this.findViewById(R.id.lobby_filter_container);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateViewsBasedOnMode();
        // The cast in this handler assumes the listener implements
        // ILobbyPortSnGViewContainer.Listener; if it does not, the click throws
        // ClassCastException.
        filterIV.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View view) {
                ((ILobbyPortSnGViewContainer.Listener) listener).onLobbyFilterClick();

            }
        });
    }

    @Override
    protected PortLobbyCommonAdapter<PGMtctLobbyEntry> getRecyclerViewAdapter() {
        // Passing this as the adapter listener routes row selection and clicks back to
        // onItemSelected and onItemClicked.
        return new PortLobbySngAdapter(getContext(), this);
    }


    @Override
    protected void initFilterSettings() {
        ((ILobbyPortSnGViewContainer.Listener) listener).initFilterSettings();
    }

    @Override
    protected void onPlayNowClick() {
        listener.onLobbyItemClick(selectedPosition, selectedPgMtctLobbyEntry);

    }


    @Override
    protected void onMoreInfoClick() {
    }

    @Override
    public ILobbyFilterView getFilterView() {
        // Lazy creation: the filter layout is inflated on the first request only.
        if (filterView == null) {
            loadAndAttachFilterView();
        }
        return filterView;
    }

    @Override
    protected void onFilterList() {
        // Filtering waits until updateTableList has supplied a list.
        if (unfilteredlist != null) {
            filterTableData(unfilteredlist);
        }

    }

    @Override
    protected void onLobbyFilterChanged() {
        if (listener != null) {
            ((ILobbyPortSnGViewContainer.Listener) listener).onLobbyFilterChanged();
        }
    }

    @Override
    protected void onPlayUltraClick() {
    }

    @Override
    protected boolean isPlayNowButtonEnabled() {
        return false;
    }

    @Override
    protected boolean isInfoOptionEnabled() {
        return false;
    }

    @Override
    protected boolean isBuyInSortOptionEnabled() {
        return true;
    }

    @Override
    protected boolean isPlayerSortOptionEnabled() {
        return true;
    }

    @Override
    protected boolean isTimeSortOptionEnabled() {
        return false;
    }

    @Override
    protected boolean isNameSortOptionEnabled() {
        return true;
    }

    @Override
    public void updateTableList(List<PGMtctLobbyEntry> tableLists) {
        // Stores the reference only; nothing is redrawn until onFilterList runs.
        this.unfilteredlist = tableLists;

    }

    @Override
    protected void updateLobbyType(final LobbyViewMode previousMode) {
        ((ILobbyPortSnGViewContainer.Listener) listener).onLobbyViewModeSelected(previousMode);

    }

    @Override
    protected void sortLobbyItems(final boolean isFromMinToMax) {
        // The sort direction and type are written into portBaseFilter first, so the filter passed
        // later to setFilteredTableList reflects the active sort.
        portBaseFilter.isFromMinToMax = isFromMinToMax;
        portBaseFilter.activatedSort = PortBaseFilter.SortType.AMOUNT;
        ((ILobbyPortSnGViewContainer.Listener) listener).sortByAmount(isFromMinToMax);

    }

    @Override
    protected void sortPlayerLobbyItems(final boolean isFromPlayer) {
        portBaseFilter.isFromPlayer = isFromPlayer;
        portBaseFilter.activatedSort = PortBaseFilter.SortType.PLAYERS;
        ((ILobbyPortSnGViewContainer.Listener) listener).sortByPlayer(isFromPlayer);

    }

    @Override
    protected void sortTimeLobbyItems(final boolean isFromTime) {

    }

    @Override
    protected void sortNameLobbyItems(final boolean isFromName) {
        portBaseFilter.isFromName = isFromName;
        portBaseFilter.activatedSort = PortBaseFilter.SortType.NAME;
        ((ILobbyPortSnGViewContainer.Listener) listener).sortByName(isFromName);

    }

    @Override
    protected void updateLobbyWithCachedConfigurations(final List<PGMtctLobbyEntry> list) {
        this.filteredTableList = list;
        // The adapter shows whatever list the listener returns, not unfilteredlist.
        adapter.updateDataList(filteredTableList);

    }

    @Override
    public void onClick(View click) {

    }


    @Override
    public void lobbyViewModeSelected(final LobbyViewMode viewMode, final PortBaseFilter portBaseFilter) {
        setSavedFilterData(viewMode, portBaseFilter);

    }

    @Override
    public void sortViewType(final String key, final boolean shouldShow) {
        // All four sort boxes are cleared first, so only the matching box stays selected; a key
        // that matches none leaves all of them cleared.
        playersSortCB.setSelected(false);
        timeSortCB.setSelected(false);
        nameSortCB.setSelected(false);
        sortCB.setSelected(false);
        // The checks use contains and run in this order, so a key that contains more than one
        // marker is treated as the first one matched, players before amount.
        if (key.contains("KEY_LOBBY_SORTING_FILTER_PLAYERS")) {
            playersSortCB.setSelected(true);
            playersSortCB.setChecked(shouldShow);
        } else if (key.contains("KEY_LOBBY_SORTING_FILTER_AMOUNT")) {
            sortCB.setSelected(true);
            sortCB.setChecked(shouldShow);
        } else if (key.contains("KEY_LOBBY_SORTING_FILTER_TIME")) {
            timeSortCB.setSelected(true);
            timeSortCB.setChecked(shouldShow);
        } else if (key.contains("KEY_LOBBY_SORTING_FILTER_NAME")) {
            nameSortCB.setSelected(true);
            nameSortCB.setChecked(shouldShow);
        }


    }

    @Override
    public void onItemSelected(PGMtctLobbyEntry entry, int position) {
        selectedPgMtctLobbyEntry = entry;
    }

    @Override
    public void onItemClicked(PGMtctLobbyEntry entry, int position) {
        // A click records the position and forwards it to the listener at once.
        selectedPosition = position;
        listener.onLobbyItemClick(selectedPosition, entry);
    }

    @Override
    protected boolean isFilterHeaderEnabled() {
        return false;
    }

    @Override
    protected int getBackgroundResourceId() {
        return 0;
    }

    private void filterTableData(List<PGMtctLobbyEntry> tableList) {
        // Keyed by raw buy-in, so entries with the same buy-in share one key. For example, three
        // entries at 500 give one map entry, and the last formatted string is kept.
        HashMap<Long, String> buyInHashMap = new HashMap<Long, String>();
        filteredTableList = new ArrayList<PGMtctLobbyEntry>();
        for (PGMtctLobbyEntry entry : tableList) {
            // Play-money entries get a formatter chosen with isPlayMoney true, so they format
            // differently from real-money entries with the same currency code.
            boolean isPlayMoney = entry.getMoneyType() == PokerGameMoneyType.PLAY;
            final String buyInAmount = getNumberFormatterMap().formatterForEntry(entry.getGameCurrencyCode(),
                    isPlayMoney).format(entry.getBuyIn());
            // Every entry is kept; this loop only formats buy-ins and does not drop entries.
            filteredTableList.add(entry);
            buyInHashMap.put(entry.getBuyIn(), buyInAmount);
        }
        ((ILobbyPortSnGViewContainer.Listener) listener).setFilteredTableList(filteredTableList,getPortBaseFilter());
        prepareUiAfterFilter(buyInHashMap,tableList,false);

    }
}
