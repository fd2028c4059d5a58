/*
 * Shows the multi-table tournament lobby as a tab strip over a view pager, and hands sort, filter,
 * tab and item events to the listener, cast to the interface each event needs. Entries arrive
 * through updateTableList and are only stored. onFilterList then formats their buy-ins and passes
 * them to the listener. The listener sends the final list back through
 * updateLobbyWithCachedConfigurations, which loads it into the single shared adapter.
 * onFinishInflate builds the tabs from the app config and the type of the host activity. Every
 * pager page gets its own RecyclerView, but all of them use that same adapter, so every tab shows
 * the same list.
 */
package com.zenrino.lobby.mtct.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.lobby.common.LobbyViewMode;
import com.zenrino.lobby.common.PortLobbyBaseFilterView;
import com.zenrino.lobby.common.PortLobbyBaseViewContainer;
import com.zenrino.lobby.common.PortLobbyCommonAdapter;
import com.zenrino.lobby.mtct.PortMtctLobbyAdapter;
import com.zenrino.lobby.mtct.ui.state.ILobbyPortMtctViewContainer;
import com.zenrino.lobby.mtct.ui.view.ILobbyWithTimeUpdatesViewContainer;
import com.zenrino.lobby.mtct.vo.LobbyMttTabConfigVo;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.ui.container.IMtctLobbyViewContainer;
import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PortLobbyMtctViewContainer extends PortLobbyBaseViewContainer<PGMtctLobbyEntry> implements PortLobbyCommonAdapter.LobbyAdapterListener<PGMtctLobbyEntry>, ILobbyPortMtctViewContainer<PGMtctLobbyEntry>, IMtctLobbyViewContainer, ILobbyWithTimeUpdatesViewContainer, TabLayout.BaseOnTabSelectedListener {

    private PortLobbyBaseFilterView filterView;
    /**
     * Last list given to updateTableList; it stays null until the first call, and until then
     * onFilterList does nothing.
     */
    private List<PGMtctLobbyEntry> unfilteredlist;
    private List<PGMtctLobbyEntry> filteredTableList;

    private List<LobbyMttTabConfigVo> tabsList;
    private ArrayList<PokerAppConfig.TourneySegment> tabsConfig;

    /**
     * Set by onItemSelected, while selectedPosition is set by onItemClicked, so the two can come
     * from different events.
     */
    private PGMtctLobbyEntry selectedPgMtctLobbyEntry;
    private int selectedPosition;

    public PortLobbyMtctViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isTimeSortOptionEnabled() {
        return true;
    }

    @Override
    protected boolean isNameSortOptionEnabled() {
        return false;
    }

    @Override
    protected boolean isPlayerSortOptionEnabled() {
        return true;
    }

    @Override
    protected boolean isBuyInSortOptionEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected boolean isFilterHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isInfoOptionEnabled() {
        return false;
    }

    @Override
    protected boolean isPlayNowButtonEnabled() {
        return false;
    }

    @Override
    protected void onPlayNowClick() {
        // Passes the position of the last click together with the entry of the last selection.
        listener.onLobbyItemClick(selectedPosition, selectedPgMtctLobbyEntry);
    }

    @Override
    protected void onFilterList() {
        if (unfilteredlist != null) {
            filterTableData(unfilteredlist);
        }
    }

    @Override
    protected void onLobbyFilterChanged() {
        // Skipped when no listener is attached yet.
        if (listener != null) {
            ((ILobbyPortMtctViewContainer.Listener) listener).onLobbyFilterChanged();
        }
    }

    @Override
    protected void updateLobbyType(LobbyViewMode lobbyViewMode) {
        ((ILobbyPortMtctViewContainer.Listener) listener).onLobbyViewModeSelected(lobbyViewMode);
    }

    @Override
    protected void sortLobbyItems(boolean isFromMinToMax) {
        // The direction and active sort type are written into the shared portBaseFilter before
        // delegating, so the saved filter state matches the sort the listener applies.
        portBaseFilter.isFromMinToMax = isFromMinToMax;
        portBaseFilter.activatedSort = PortBaseFilter.SortType.AMOUNT;
        ((ILobbyPortMtctViewContainer.Listener) listener).sortByAmount(isFromMinToMax);
    }

    @Override
    protected void sortTimeLobbyItems(boolean isFromTime) {
        // Same pattern as the amount sort: the filter state is recorded first, then the listener
        // sorts.
        portBaseFilter.isFromTime = isFromTime;
        portBaseFilter.activatedSort = PortBaseFilter.SortType.TIME;
        ((ILobbyPortMtctViewContainer.Listener) listener).sortByTime(isFromTime);
    }

    @Override
    protected void sortPlayerLobbyItems(boolean isFromPlayer) {
        // Same pattern: the filter state is recorded first, then the listener sorts by players.
        portBaseFilter.isFromPlayer = isFromPlayer;
        portBaseFilter.activatedSort = PortBaseFilter.SortType.PLAYERS;
        ((ILobbyPortMtctViewContainer.Listener) listener).sortByPlayer(isFromPlayer);
    }

    @Override
    protected void sortNameLobbyItems(boolean isFromName) {
        portBaseFilter.isFromName = isFromName;
        portBaseFilter.activatedSort = PortBaseFilter.SortType.NAME;
        ((ILobbyPortMtctViewContainer.Listener) listener).sortByPlayer(isFromName);
    }

    @Override
    protected void initFilterSettings() {
        ((ILobbyPortMtctViewContainer.Listener) listener).initFilterSettings();
    }

    @Override
    public void updateTableList(List<PGMtctLobbyEntry> list) {
        // Stores the list only; nothing is filtered or redrawn until onFilterList runs.
        this.unfilteredlist = list;
    }

    @Override
    protected void updateLobbyWithCachedConfigurations(List<PGMtctLobbyEntry> targetFilteredList) {
        // The list from the listener becomes the displayed list. Because every pager page shares
        // this adapter, all tabs show it.
        this.filteredTableList = targetFilteredList;
        adapter.updateDataList(filteredTableList);
    }

    @Override
    public void lobbyViewModeSelected(LobbyViewMode viewMode, PortBaseFilter portBaseFilter) {
        setSavedFilterData(viewMode, portBaseFilter);
    }

    @Override
    public void sortViewType(String sortByDefaultValueKey, boolean isSelected) {
        // All four sort controls are deselected first, so at most one ends up marked. Keys are
        // matched by substring and the first match wins, in the order players, amount, time, name.
        // If no key matches, none is selected. isSelected becomes that control's checked state.
        playersSortCB.setSelected(false);
        timeSortCB.setSelected(false);
        nameSortCB.setSelected(false);
        sortCB.setSelected(false);

        if (sortByDefaultValueKey.contains("KEY_LOBBY_SORTING_FILTER_PLAYERS")) {
            playersSortCB.setSelected(true);
            playersSortCB.setChecked(isSelected);
        } else if (sortByDefaultValueKey.contains("KEY_LOBBY_SORTING_FILTER_AMOUNT")) {
            sortCB.setSelected(true);
            sortCB.setChecked(isSelected);
        } else if (sortByDefaultValueKey.contains("KEY_LOBBY_SORTING_FILTER_TIME")) {
            timeSortCB.setSelected(true);
            timeSortCB.setChecked(isSelected);
        } else if (sortByDefaultValueKey.contains("KEY_LOBBY_SORTING_FILTER_NAME")) {
            nameSortCB.setSelected(true);
            nameSortCB.setChecked(isSelected);
        }
    }

    @Override
    public ILobbyFilterView getFilterView() {
        // Lazy inflation: the first call inflates the filter layout into this container and finds
        // the view; later calls reuse it.
        if (filterView == null) {
            loadAndAttachFilterView();
        }
        return filterView;
    }

    private void loadAndAttachFilterView() {
        @SuppressWarnings("ConstantConditions") LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the filter layout becomes a child of this container and
        // findViewById on this can reach it.
        inflater.inflate(R.layout.ptm_lobby_filters_sorting_container, this, true);
        filterView = ((PortLobbyBaseFilterView) findViewById(R.id.lobby_filter_container));
    }

    @Override
    protected int getBackgroundResourceId() {
        return 0;
    }

    @Override
    protected PortLobbyCommonAdapter<PGMtctLobbyEntry> getRecyclerViewAdapter() {
        // Passing this as the adapter listener routes item taps and selections back to
        // onItemSelected and onItemClicked.
        return new PortMtctLobbyAdapter(getContext(), this);
    }

    @Override
    protected void onMoreInfoClick() {
    }

    @Override
    protected void onPlayUltraClick() {
    }

    @Override
    public void setCurrentTabMenu(IMtctLobbyViewContainer.TabType tabType) {
        // If the tabs are not built yet, nothing is selected here; setTabAdapter calls selectTab
        // again once they exist.
        currentTab = tabType;
        selectTab();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        updateViewsBasedOnMode();

        // A tap on the filter icon goes straight to the listener instead of to this container.
        filterIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ILobbyPortMtctViewContainer.Listener) listener).onLobbyFilterClick();
            }
        });
        // Tabs are built only after the base inflation and mode setup, because they use tabLayout
        // and lobbyViewPager.
        handleLobbyTabConfig();
        gridRV.setVisibility(View.GONE);
    }

    @Override
    public void setTabConfig(ArrayList<PokerAppConfig.TourneySegment> tabsConfig) {
        this.tabsConfig = tabsConfig;
    }

    private void handleLobbyTabConfig() {
        // Configuration comes from the application controller singleton.
        @SuppressWarnings("ConstantConditions") PokerAppConfig config = BaseApplicationController.instance().appContext().appConfig();
        // The strip is hidden first. It is shown again only when the host activity is one of the
        // two known lobby containers.
        tabLayout.setVisibility(View.GONE);

        // Tabs are built only once. Later calls just hide the strip and return.
        if (isTabConfig) {
            return;
        }

        // Replaces any value given earlier through setTabConfig.
        tabsConfig = config.getTourneySegmentedControlConfig();

        String tabTitle = "";
        boolean isPowerFestTab = false;
        if (tabsConfig != null) {

            // The first POWERFEST segment, compared by enum ordinal against getTypeId, decides
            // whether that tab exists and supplies its title key.
            for (PokerAppConfig.TourneySegment tourneySegment : tabsConfig) {
                if (tourneySegment.getTypeId() == PokerAppConfig.TourneySegmentType.POWERFEST.ordinal()) {
                    tabTitle = tourneySegment.getTitle();
                    isPowerFestTab = true;
                    break;
                }
            }
        }

        String dailySpecialsTabTitle = ResourcesManager.getString(RR_basepokerapp.string.spins_filter_all);
        String powerFestTabTitle = ResourcesManager.getString(RR_basepokerapp.string.ptm_lobby_mtt_tab_powerfest);
        String partyLiveTabTitle = ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_switch_to_mtt_live_lobby_button_title);

        // The segment title is used as a key into the localised strings; without it the built-in
        // resource title stays.
        if (!TextUtils.isEmpty(tabTitle)) {
            powerFestTabTitle = config.getLocalisedString(tabTitle);
        }

        List<LobbyMttTabConfigVo> list = new ArrayList<>();

        // Tab order is always daily specials, then the optional PowerFest tab, then live. The
        // boolean marks the tab selected for the host: daily specials in the regular lobby, live
        // in the live lobby. For example, a regular lobby with a PowerFest segment gets three tabs
        // with index 0 selected; without the segment it gets two.
        if (getContext() instanceof LobbyMtctActivityContainer) {
            list.add(new LobbyMttTabConfigVo(dailySpecialsTabTitle, IMtctLobbyViewContainer.TabType.DAILY_SPECIALS, true));
            if (isPowerFestTab) {
                list.add(new LobbyMttTabConfigVo(powerFestTabTitle, IMtctLobbyViewContainer.TabType.POWERFEST, false));
            }
            list.add(new LobbyMttTabConfigVo(partyLiveTabTitle, IMtctLobbyViewContainer.TabType.PARTYPOKER_LIVE, false));
            isTabConfig = true;

        } else if (getContext() instanceof LobbyMtctLiveActivityContainer) {
            list.add(new LobbyMttTabConfigVo(dailySpecialsTabTitle, IMtctLobbyViewContainer.TabType.DAILY_SPECIALS, false));
            if (isPowerFestTab) {
                list.add(new LobbyMttTabConfigVo(powerFestTabTitle, IMtctLobbyViewContainer.TabType.POWERFEST, false));
            }
            list.add(new LobbyMttTabConfigVo(partyLiveTabTitle, IMtctLobbyViewContainer.TabType.PARTYPOKER_LIVE, true));
            isTabConfig = true;
        }

        if (isTabConfig) {
            tabLayout.setVisibility(View.VISIBLE);
        }

        // For any other host the list is empty, so the pager gets zero pages and the strip stays
        // hidden.
        setTabAdapter(list);
    }

    private void setTabAdapter(List<LobbyMttTabConfigVo> tabsConfig) {

        if (tabsConfig == null) return;

        // Kept so onTabSelected can map the selected tab position back to its config.
        tabsList = tabsConfig;

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getContext());
        viewPagerAdapter.setTabsData(tabsConfig);
        lobbyViewPager.setAdapter(viewPagerAdapter);

        // setupWithViewPager creates one tab per page from getPageTitle, so tab positions follow
        // the list order.
        tabLayout.setupWithViewPager(lobbyViewPager);

        //number of screens to be kept loaded to the left and right of current page
        lobbyViewPager.setOffscreenPageLimit(1);
        lobbyViewPager.setVisibility(View.VISIBLE);

        // The listener is attached only after the tabs exist, and then the stored currentTab is
        // applied.
        tabLayout.setOnTabSelectedListener(this);
        selectTab();
    }

    private void selectTab() {
        if (currentTab != null) {
            TabLayout.Tab tab;
            // The TabType ordinal is used as the tab index, which assumes the tab order follows
            // the enum order. An ordinal past the end falls back to the last tab. For example, an
            // ordinal of 2 with only two tabs selects index 1.
            if (tabLayout.getTabCount() > currentTab.ordinal()) {
                tab = tabLayout.getTabAt(currentTab.ordinal());
            } else {
                tab = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
            }
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * Makes one page per tab config. Each page inflates a container whose RecyclerView shows the
     * outer lobby adapter.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private final Context mContext;
        private List<LobbyMttTabConfigVo> tabsList;

        public ViewPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            // setTabsData must be called before the pager asks for the count; setTabAdapter does
            // that before setAdapter.
            return tabsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, because instantiateItem returns the layout it adds.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabsList.get(position).title;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {

            LayoutInflater inflater = LayoutInflater.from(mContext);

            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.ptm_common_lobby_view_pager_container, collection, false);

            RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The shared adapter is attached in a posted runnable, so it is set after the current
            // layout pass and not while the page is being built.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setAdapter(adapter);
                }
            });

            // The grid is hidden again each time a page is made, so it stays hidden behind the
            // pager.
            gridRV.setVisibility(View.GONE);

            // The layout must be added to the pager and returned as the page key for
            // isViewFromObject to match it.
            collection.addView(layout);

            return layout;

        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        public void setTabsData(List<LobbyMttTabConfigVo> tabsData) {
            tabsList = tabsData;
        }

        private class RecyclerViewAdapter extends RecyclerView.Adapter {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new LobbyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ptm_lobby_sng_tourny_player_tlv_cell, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 100;
            }

            private class LobbyViewHolder extends RecyclerView.ViewHolder {

                public LobbyViewHolder(View itemView) {
                    super(itemView);
                }
            }
        }
    }

    @Override
    public void onItemSelected(PGMtctLobbyEntry lobbyEntry, int position) {
        // Only remembers the entry; onPlayNowClick reads it.
        selectedPgMtctLobbyEntry = lobbyEntry;
    }

    @Override
    public void onItemClicked(PGMtctLobbyEntry lobbyEntry, int position) {
        // The click position is stored for onPlayNowClick, and the click is forwarded at once.
        selectedPosition = position;
        listener.onLobbyItemClick(selectedPosition, lobbyEntry);
    }

    private void filterTableData(List<PGMtctLobbyEntry> list) {

        // Keeps every entry, since nothing here excludes any. Builds a map from raw buy-in to its
        // formatted text with the formatter for the entry's currency and money type. Entries with
        // the same buy-in share a key, so the last one's text is kept; for example, two entries at
        // 1000 in different currencies leave only the second format.
        HashMap<Long, String> buyInStringMap = new HashMap<>();
        filteredTableList = new ArrayList<>();
        PGMtctLobbyEntry entry;

        for (Iterator<PGMtctLobbyEntry> iterator = list.iterator(); iterator.hasNext(); ) {
            entry = iterator.next();
            boolean isPlayMoney = entry.getMoneyType() == PokerGameMoneyType.PLAY;
            String formattedBuyIn = getNumberFormatterMap().formatterForEntry(entry.getGameCurrencyCode(), isPlayMoney).format(entry.getBuyIn());

            filteredTableList.add(entry);
            buyInStringMap.put(entry.getBuyIn(), formattedBuyIn);
        }
        ((ILobbyPortMtctViewContainer.Listener) listener).setFilteredMtctTableList(filteredTableList, getPortBaseFilter());
        prepareUiAfterFilter(buyInStringMap, list, false);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Without a listener the tab change is ignored, and no tag or selection flag is updated.
        if (listener == null) return;

        if (tabsList != null) {

            // Indexes tabsList by the strip's selected position, which relies on tabs having been
            // created in list order.
            LobbyMttTabConfigVo lobbyMttTabSelected = tabsList.get(tabLayout.getSelectedTabPosition());

            // The tag carries the TabType that the listener call below reads. If tabsList is null,
            // whatever tag the tab already had is sent.
            tab.setTag(lobbyMttTabSelected.tabType);

            // All flags are cleared before the chosen one is set, so exactly one config is marked
            // selected.
            for (LobbyMttTabConfigVo configVo : tabsList) {
                configVo.setSelected(false);
            }

            lobbyMttTabSelected.setSelected(true);
        }

        ((IMtctLobbyViewContainer.Listener) listener).onMtctTabClick((IMtctLobbyViewContainer.TabType) tab.getTag());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // nothing here for reselected tab
    }

    @Override
    public void setMtctSwitchButtonTitles(String buttonLeftTitle, String buttonRightTitle) { }

    @Override
    public void setMtctSwitchSelectedButton(int buttonIndex) { }

    @Override
    public void setMtctSwitchButtonVisible(boolean visible) {
        // Lets the listener show or hide the tab strip that stands in for the switch buttons.
        tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateTimeInformation() {
        ((PortMtctLobbyAdapter) adapter).updateTimeInformation();
    }
}
