/*
 * Shows a lobby of items either in a RecyclerView (as a grid or a list) or in a horizontal
 * carousel, along with sort check boxes, game-type toggles and a buy-in filter panel. After
 * inflation, onFinishInflate looks up the child views, wires the click handlers, sets the first
 * layout manager and configures the carousel. Subclasses supply the adapter, the sort and filter
 * logic and the feature switches through abstract methods. A single adapter is created lazily and,
 * for carousel mode, wrapped once in an InfiniteScrollAdapter; updateViewsBasedOnMode moves it
 * between the two views. Filter and sort state lives in portBaseFilter, and events the host must
 * handle go to the optional listener.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.lobby.mtct.ui.LobbyMtctActivityContainer;
import com.zenrino.lobby.mtct.ui.LobbyMtctLiveActivityContainer;
import com.zenrino.lobby.sngjp.ui.discretescrollview.DSVOrientation;
import com.zenrino.lobby.sngjp.ui.discretescrollview.DiscreteScrollView;
import com.zenrino.lobby.sngjp.ui.discretescrollview.InfiniteScrollAdapter;
import com.zenrino.lobby.sngjp.ui.discretescrollview.transform.ScaleTransformer;
import com.zenrino.lobby.sngjp.ui.instadotlib.InstaDotView;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;
import com.zenrino.lobby.ui.container.IMtctLobbyViewContainer;
import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.lobby.view.filter.IFilterCompositeButtonView;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class PortLobbyBaseViewContainer<DATA> extends ConstraintLayout
        implements IBaseLobbyViewContainer<DATA>, LobbyItemViewHolder.Listener<DATA>, PortLobbyCommonFilterView.PortLobbyCommonFilterViewListener, PortLobbyFilterAdapter.LobbyFilterAdapterListener, View.OnClickListener {

    public static int ALL = 1;
    /**
     * Buy-in entry that setDefaultFilterData adds to selectedbuyInList when no saved filter
     * applies.
     */
    public static String DEFAULT_ALL = "0";

    /**
     * Stays null when the application has no app context at inflate time; every use here checks
     * for null first.
     */
    public PokerAppConfig config;
    protected IBaseLobbyViewContainer.Listener<DATA> listener;
    protected NumberFormatterMap numberFormatterMap;
    /**
     * setSavedFilterData may replace this instance with a saved one, so references taken before
     * that call can go stale.
     */
    protected PortBaseFilter portBaseFilter = new PortBaseFilter();
    protected IMtctLobbyViewContainer.TabType currentTab;
    /**
     * Starts as GRID. previousLobbyViewMode stays null until updateViewsBasedOnMode first
     * completes, so the first call always performs a full switch.
     */
    protected LobbyViewMode lobbyViewMode = LobbyViewMode.GRID;
    protected LobbyViewMode previousLobbyViewMode;
    protected boolean isTabConfig;
    /**
     * Set in onFinishInflate. It chooses 3 grid columns instead of 2, and 5 buy-in filter columns
     * instead of 4.
     */
    private boolean isTablet;

    // Views
    protected RecyclerView gridRV;
    protected DiscreteScrollView carousalView;
    protected View carousalLayout;
    protected TextView rangeMinTV, rangeMaxTV;
    protected PortLobbyCommonFilterView filterLayout;
    protected View filterHeaderLayout;
    protected CheckBox sortCB, timeSortCB, nameSortCB, playersSortCB;
    protected ImageButton flagImageBtn;
    protected ToggleButton filter_all, filter_holdem, filter_omaha, filter_shortdeck;
    protected InstaDotView instaDotView;
    protected ImageView changerIV, filterIV, adBannerIV;
    protected Button playNowBtn, apply, reset;
    protected TextView convertedCurrenyTV;
    protected TextView noTableFoundTextView;
    protected TextView tableCountTV;
    protected PortLobbyInfoView infoLayout;
    private PortLobbyFilterAdapter filterAdapter;
    private GridView filterGridView;
    protected RelativeLayout playNowParent;
    protected View progressView;
    protected View listAndGridLayout;
    protected TabLayout tabLayout;
    protected View infoButton;
    protected View gameTypeHSV;
    /**
     * Created lazily by getAdapter. Code that reads this field directly, such as
     * setNumberFormatterMap and handleLobbyConfiguration, depends on setUpCarousal having already
     * called getAdapter during inflation.
     */
    protected PortLobbyCommonAdapter<DATA> adapter;
    /**
     * Wraps adapter for the carousel. getInfiniteScrollAdapter creates it at most once, so add and
     * remove calls always receive the same object.
     */
    public InfiniteScrollAdapter<LobbyBaseViewHolder<DATA>> infiniteScrollAdapter;
    protected ViewPager lobbyViewPager;

    public PortLobbyBaseViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs once the XML children exist. The order matters: initAndSetupViews assigns the fields
     * that setupListeners and setUpCarousal use, and setUpCarousal is where the subclass adapter
     * is first created.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (BaseApplicationController.instance().appContext() != null) {
            this.config = BaseApplicationController.instance().appContext().appConfig();
        }
        // In the layout editor preview, stop before touching the platform factory and doing view
        // lookups.
        if (isInEditMode()) {
            return;
        }
        isTablet = NativeUtilityFactory.instance().isTablet();

        initAndSetupViews();
        setupListeners();
        setUpGridRecyclerView();
        setUpCarousal();
    }


    /**
     * Binds every child view by id, then applies localized texts and starting states. The changer
     * and info buttons are hidden, Apply is disabled at half alpha, and Play Now stays hidden
     * until prepareUiAfterFilter reports results.
     */
    private void initAndSetupViews() {
        noTableFoundTextView = findViewById(R.id.ptm_common_lobby_no_table_found_text);
        progressView = findViewById(R.id.ptm_common_lobby_progress_view);
        tableCountTV = findViewById(R.id.ptm_lobby_common_filter_total_table_value);
        playNowParent = findViewById(R.id.ptm_common_lobby_play_now_layout);
        tabLayout = findViewById(R.id.ptm_common_lobby_tabs);
        lobbyViewPager = findViewById(R.id.ptm_common_lobby_view_pager);
        gridRV = findViewById(R.id.ptm_common_lobby_grid_rv);
        carousalLayout = findViewById(R.id.ptm_common_lobby_carousal_parent);
        carousalView = findViewById(R.id.ptm_common_lobby_carousal);
        rangeMinTV = findViewById(R.id.ptm_common_lobby_range_min);
        rangeMaxTV = findViewById(R.id.ptm_common_lobby_range_max);
        instaDotView = findViewById(R.id.ptm_common_lobby_dots);
        changerIV = findViewById(R.id.ptm_common_lobby_changer_iv);
        filterIV = findViewById(R.id.ptm_common_lobby_filter_iv);
        sortCB = findViewById(R.id.ptm_common_lobby_sort_cb);
        playersSortCB = findViewById(R.id.ptm_common_lobby_players_sort_cb);
        timeSortCB = findViewById(R.id.ptm_common_lobby_time_sort_cb);
        nameSortCB = findViewById(R.id.ptm_common_lobby_name_sort_cb);
        flagImageBtn = findViewById(R.id.ptm_common_lobby_flag_img_btn);
        infoButton = findViewById(R.id.ptm_lobby_info_btn);
        adBannerIV = findViewById(R.id.ptm_lobby_ad_banner);
        listAndGridLayout = findViewById(R.id.ptm_common_lobby_list_layout);
        playNowBtn = findViewById(R.id.ptm_common_lobby_play_now_btn);
        convertedCurrenyTV = findViewById(R.id.ptm_lobby_play_now_converted_currency);
        infoLayout = findViewById(R.id.ptm_common_lobby_info_layout);
        filterLayout = findViewById(R.id.ptm_common_lobby_filter_layout);
        gameTypeHSV = findViewById(R.id.ptm_lobby_category_hsv);
        filterHeaderLayout = findViewById(R.id.ptm_lobby_filter_header_ll);
        filter_all = findViewById(R.id.ptm_lobby_filter_all);
        filter_holdem = findViewById(R.id.ptm_lobby_filter_holdem);
        filter_omaha = findViewById(R.id.ptm_lobby_filter_omaha);
        filter_shortdeck = findViewById(R.id.ptm_lobby_filter_shortdeck);

        // The short-deck toggle is hidden only when a config exists and disables it; with no
        // config it stays visible.
        if(config != null && !config.isEnableShortDeck()){
            filter_shortdeck.setVisibility(GONE);
        }
        // These are looked up inside filterLayout, so that view must be present in the inflated
        // layout.
        filterGridView = filterLayout.findViewById(R.id.ptm_lobby_common_filter_selected_buy_in_grid_view);
        apply = filterLayout.findViewById(R.id.ptm_lobby_common_filter_apply_btn);
        apply.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_apply));
        reset = filterLayout.findViewById(R.id.ptm_lobby_common_filter_reset_btn);
        reset.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_reset));
        // Passing this as the listener routes buy-in taps in the grid to filterBuyInSelectedData.
        filterAdapter = new PortLobbyFilterAdapter(getContext(), this);
        filterGridView.setNumColumns(isTablet ? 5 : 4);
        filterGridView.setAdapter(filterAdapter);
        findViewById(R.id.ptm_common_lobby_bg);

        playNowBtn.setText(getString(RR_basepokerapp.string.lobby_sng_jp_play_now));
        filter_omaha.setText(getString(RR_basepokerapp.string.ptm_lobby_filter_omaha));
        filter_holdem.setText(getString(RR_basepokerapp.string.spins_filter_holdem));
        filter_all.setText(getString(RR_basepokerapp.string.spins_filter_all));
        filter_shortdeck.setText(getString(RR_basepokerapp.string.common_gametype_short_deck));

        changerIV.setVisibility(View.INVISIBLE);
        infoButton.setVisibility(View.INVISIBLE);
        apply.setEnabled(false);
        apply.setAlpha(0.5f);
        playNowParent.setVisibility(View.GONE);
        // Only layouts that contain the tab strip get the tablet width rule.
        if (isTablet && tabLayout != null) {
            customTabletConfig();
        }
    }

    // On tablets the tab layout wraps its content, with a minimum width of 70% of the screen
    private void customTabletConfig() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // The layout params may still be null before the first layout pass, so a blank set is
        // created to carry the width.
        ViewGroup.LayoutParams params = tabLayout.getLayoutParams() == null ? new ViewGroup.LayoutParams(0, 0) : tabLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tabLayout.setLayoutParams(params);
        // For example, a screen 1080 px wide gives a minimum tab width of 756 px.
        tabLayout.setMinimumWidth((int) (width * 0.7));
    }

    /**
     * Copies a filter into the bar: a checked sortCB means buy-in sorting from min to max, and the
     * adapter marks the stored buy-ins as selected.
     */
    protected void setFilterBarUi(PortBaseFilter portBaseFilter){
        Log.d("TEST", "SORT SETTING - IS FROM MIN TO MAX : "+portBaseFilter.isFromMinToMax);
        sortCB.setChecked(portBaseFilter.isFromMinToMax);
        filterAdapter.setSelectedBuyIns(portBaseFilter.selectedbuyInList);
    }

    private String getString(String key) {
        return ResourcesManager.getString(key);
    }

    /**
     * Picks the initial layout manager from lobbyViewMode. CAROUSAL has no case here, so gridRV
     * keeps whatever manager it already had.
     */
    private void setUpGridRecyclerView() {
        switch (lobbyViewMode) {
            case GRID:
                gridRV.setLayoutManager(new GridLayoutManager(getContext(), isTablet ? 3 : 2));
                break;
            case LIST:
                gridRV.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
        }
    }

    /**
     * Side items shrink to 0.8 scale and the centred item grows up to 1.05, with 150 ms
     * transitions and fling sliding off. The dot indicator is attached to the adapter, and this
     * getAdapter call is what first creates it.
     */
    private void setUpCarousal() {
        carousalView.setOrientation(DSVOrientation.HORIZONTAL);
        carousalView.setItemTransitionTimeMillis(150);
        carousalView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .setMaxScale(1.05f)
                .build());
        carousalView.setSlideOnFling(false);
        carousalView.setSlideOnFlingThreshold(3000);
        getAdapter().setDotLayout(instaDotView);

    }

    /**
     * Toggles, Apply and Reset send their clicks to this class's View.OnClickListener method,
     * which concrete subclasses must provide.
     */
    private void setupListeners() {
        filter_holdem.setOnClickListener(this);
        filter_omaha.setOnClickListener(this);
        filter_all.setOnClickListener(this);
        filter_shortdeck.setOnClickListener(this);
        apply.setOnClickListener(this);
        reset.setOnClickListener(this);
        filterLayout.setFilterViewListener(this);

        // Toggles only between CAROUSAL and GRID; in LIST mode the mode stays the same but both
        // hooks still run. The subclass hears about the new mode before the views are rebuilt.
        changerIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (lobbyViewMode) {
                    case CAROUSAL:
                        lobbyViewMode = LobbyViewMode.GRID;
                        break;
                    case GRID:
                        lobbyViewMode = LobbyViewMode.CAROUSAL;
                        break;
                }
                updateLobbyType(lobbyViewMode);
                updateViewsBasedOnMode();
            }
        });

        infoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                infoLayout.setVisibility(VISIBLE);
            }
        });

        // The four sort boxes work like a radio group that also carries a direction. Tapping a
        // sort that is not active selects it, deselects the others and forces ascending. Tapping
        // the active one uses the box's new checked state as the direction. For example, if TIME
        // is active and the user taps this box, sortLobbyItems(true) runs even if the tap
        // unchecked it. activatedSort is read here but never written, so the branch depends on
        // what the sort hooks store.
        sortCB.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (portBaseFilter.activatedSort != PortBaseFilter.SortType.AMOUNT) {
                    playersSortCB.setSelected(false);
                    timeSortCB.setSelected(false);
                    nameSortCB.setSelected(false);
                    sortCB.setSelected(true);
                    sortCB.setChecked(true);
                    sortLobbyItems(true);
                } else {
                    sortLobbyItems(sortCB.isChecked());
                }
            }
        });

        // Same radio-and-direction pattern as the buy-in box, for time sorting.
        timeSortCB.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (portBaseFilter.activatedSort != PortBaseFilter.SortType.TIME) {
                    playersSortCB.setSelected(false);
                    nameSortCB.setSelected(false);
                    sortCB.setSelected(false);
                    timeSortCB.setSelected(true);
                    timeSortCB.setChecked(true);
                    sortTimeLobbyItems(true);
                } else {
                    sortTimeLobbyItems(timeSortCB.isChecked());
                }
            }
        });

        // Same pattern, for player-count sorting.
        playersSortCB.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (portBaseFilter.activatedSort != PortBaseFilter.SortType.PLAYERS) {
                    timeSortCB.setSelected(false);
                    nameSortCB.setSelected(false);
                    sortCB.setSelected(false);
                    playersSortCB.setSelected(true);
                    playersSortCB.setChecked(true);
                    sortPlayerLobbyItems(true);
                } else {
                    sortPlayerLobbyItems(playersSortCB.isChecked());
                }
            }
        });

        // Same pattern, for name sorting.
        nameSortCB.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (portBaseFilter.activatedSort != PortBaseFilter.SortType.NAME) {
                    playersSortCB.setSelected(false);
                    timeSortCB.setSelected(false);
                    sortCB.setSelected(false);
                    nameSortCB.setSelected(true);
                    nameSortCB.setChecked(true);
                    sortNameLobbyItems(true);
                } else {
                    sortNameLobbyItems(nameSortCB.isChecked());
                }
            }
        });

        // Opening the filter panel asks the host to hide its top panel. Closing or applying the
        // filter asks it to show the panel again.
        filterIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.hideTopPanelViewTwo(true);
                }
                filterLayout.setVisibility(VISIBLE);
            }
        });
        playNowBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayNowClick();
            }
        });

        infoLayout.morInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreInfoClick();
            }
        });
    }

    /**
     * INVISIBLE rather than GONE, so the spinner keeps its layout space and nothing around it
     * shifts.
     */
    public void setSpinnerVisible (boolean isVisible) {
        progressView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }


    public void setNoEntryText (String  text) {
        noTableFoundTextView.setText(text);
    }


    public void setNoEntryTextVisible(boolean b) {
        
    }


    public void setMaxItemsInRow(int maxItemInRow) {
        
    }

    public void setListener(IBaseLobbyViewContainer.Listener<DATA> listener) {
        this.listener = listener;
    }

    /**
     * Also passes the map to the adapter, so this must not be called before inflation has created
     * the adapter.
     */
    public void setNumberFormatterMap(NumberFormatterMap numberFormatterMap) {
        this.numberFormatterMap = numberFormatterMap;
        adapter.setNumberFormatterMap(numberFormatterMap);
    }

    public NumberFormatterMap getNumberFormatterMap() {
        return numberFormatterMap;
    }

    public PortBaseFilter getPortBaseFilter() {
        return portBaseFilter;
    }

    /**
     * Item taps are dropped when no listener is set.
     */
    @Override
    public void onLobbyItemClick(int position, DATA lobbyItemVO) {
        if (listener != null) {
            listener.onLobbyItemClick(position, lobbyItemVO);
        }
    }

    /**
     * An empty list is ignored, so the items already shown stay in place; a null list would throw.
     */
    @Override
    public void updateTableList(List<DATA> lobbyItems) {
        if (!lobbyItems.isEmpty())
            updateLobbyWithCachedConfigurations(lobbyItems);
    }

    /**
     * A null message shows nothing.
     */
    @Override
    public void showToast(String message) {
        if (message != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getAdapter calls this once, lazily, and caches the result.
     */
    protected abstract PortLobbyCommonAdapter<DATA> getRecyclerViewAdapter();

    protected abstract int getBackgroundResourceId();

    protected abstract void onMoreInfoClick();

    protected abstract void onPlayNowClick();

    protected abstract void onPlayUltraClick();

    /**
     * The changer calls this before updateViewsBasedOnMode rebuilds the views.
     */
    protected abstract void updateLobbyType(LobbyViewMode lobbyViewMode);

    protected abstract void onLobbyFilterChanged();

    /**
     * Receives the filtered list that should be displayed.
     */
    protected abstract void updateLobbyWithCachedConfigurations(List<DATA> list);

    protected abstract void sortLobbyItems(boolean isAsc);

    protected abstract void sortTimeLobbyItems(boolean isAsc);

    protected abstract void sortNameLobbyItems(boolean isAsc);

    protected abstract void sortPlayerLobbyItems(boolean isAsc);

    protected abstract boolean isNameSortOptionEnabled();

    protected abstract boolean isInfoOptionEnabled();

    protected abstract boolean isTimeSortOptionEnabled();

    protected abstract boolean isPlayerSortOptionEnabled();

    protected abstract boolean isBuyInSortOptionEnabled();

    protected abstract boolean isFilterHeaderEnabled();

    protected abstract boolean isPlayNowButtonEnabled();

    protected abstract void onFilterList();

    protected abstract void initFilterSettings();

    private PortLobbyCommonAdapter<DATA> getAdapter() {
        if (adapter == null) {
            adapter = getRecyclerViewAdapter();
        }
        return adapter;
    }

    private InfiniteScrollAdapter<LobbyBaseViewHolder<DATA>> getInfiniteScrollAdapter() {
        if (infiniteScrollAdapter == null) {
            infiniteScrollAdapter = InfiniteScrollAdapter.wrap(getAdapter());
        }

        return infiniteScrollAdapter;
    }

    /**
     * Refreshes control visibility and the adapter's mode first. MTCT activity contexts stop
     * there, so previousLobbyViewMode is never recorded for them. In the other cases nothing is
     * rebound when the mode has not changed since the last call.
     */
    protected void updateViewsBasedOnMode() {
        handleLobbyConfiguration();
        getAdapter().setLobbyViewMode(lobbyViewMode);
        if (getContext() instanceof LobbyMtctActivityContainer ||
                getContext() instanceof LobbyMtctLiveActivityContainer) {
            return;
        }
        switch (lobbyViewMode) {
            case GRID:
                if (previousLobbyViewMode != null && previousLobbyViewMode == LobbyViewMode.GRID)
                    break;
                // To leave the carousel, detach its listener and adapter. The observer is
                // unregistered only if the carousel was active, since only entering the carousel
                // registers it.
                carousalLayout.setVisibility(INVISIBLE);
                carousalView.removeItemChangedListener(getInfiniteScrollAdapter());
                carousalView.setAdapter(null);

                if (previousLobbyViewMode == LobbyViewMode.CAROUSAL)
                    getInfiniteScrollAdapter().unregisterObserver();

                gridRV.setLayoutManager(
                        new GridLayoutManager(getContext(), isTablet ? 3 : 2));
                gridRV.setAdapter(getAdapter());
                // Keeps the selected item in view across mode changes.
                gridRV.scrollToPosition(getAdapter().getSelectedPosition());
                changerIV.setImageDrawable(getContext().getResources().getDrawable(R.drawable.carousel_veiw_icon));
                gridRV.setVisibility(VISIBLE);
                break;
            case CAROUSAL:
                if (previousLobbyViewMode != null && previousLobbyViewMode == LobbyViewMode.CAROUSAL)
                    break;

                // The grid drops the adapter so that the shared adapter is bound only through the
                // carousel wrapper.
                gridRV.setVisibility(INVISIBLE);
                gridRV.setAdapter(null);
                carousalView.setAdapter(getInfiniteScrollAdapter());
                carousalView.addOnItemChangedListener(getInfiniteScrollAdapter());
                getInfiniteScrollAdapter().registerObserver();
                // The carousel starts centred on the adapter's selected position; for example,
                // position 4 in the grid stays the centred item.
                getInfiniteScrollAdapter().setInfiniteScrollPosition(getAdapter().getSelectedPosition());
                changerIV.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tile_view_icon));
                carousalLayout.setVisibility(VISIBLE);

                break;
            case LIST:
                if (previousLobbyViewMode != null && previousLobbyViewMode == LobbyViewMode.LIST)
                    break;

                carousalLayout.setVisibility(INVISIBLE);
                carousalView.removeItemChangedListener(getInfiniteScrollAdapter());
                carousalView.setAdapter(null);

                if (previousLobbyViewMode == LobbyViewMode.CAROUSAL)
                    getInfiniteScrollAdapter().unregisterObserver();

                gridRV.setLayoutManager(
                        new LinearLayoutManager(getContext()));
                gridRV.setAdapter(getAdapter());
                gridRV.scrollToPosition(getAdapter().getSelectedPosition());
                // List mode hides the changer completely, because the changer only toggles between
                // grid and carousel.
                changerIV.setVisibility(View.GONE);
                gridRV.setVisibility(VISIBLE);
                break;
        }
        previousLobbyViewMode = lobbyViewMode;
    }

    /**
     * Close and Apply hide the panel and restore the host's top panel. Reset keeps the panel open
     * but still calls hideTopPanelViewTwo(false).
     */
    @Override
    public void onFilterCloseClick() {
        filterLayout.setVisibility(GONE);
        if (listener != null) {
            listener.hideTopPanelViewTwo(false);
        }

    }

    @Override
    public void onFilterApplyClick() {
        filterLayout.setVisibility(GONE);
        if (listener != null) {
            listener.hideTopPanelViewTwo(false);
        }
    }

    @Override
    public void onFilterResetClick() {
        if (listener != null) {
            listener.hideTopPanelViewTwo(false);
        }

    }

    /**
     * Adds or removes the tapped buy-in text in the filter, then has the subclass re-filter with
     * the updated selection.
     */
    @Override
    public void filterBuyInSelectedData(BuyInData buyInData) {
        if (buyInData.iSSelected) {
            portBaseFilter.selectedbuyInList.add(buyInData.buyInText);
        } else {
            portBaseFilter.selectedbuyInList.remove(buyInData.buyInText);
        }
        onFilterList();
    }

    public void setFilterAdapterData(ArrayList<BuyInData> buyInList) {
        filterAdapter.updateFilterData(buyInList);
    }

    protected void setDefaultFilterAdapterItem() {
        filterAdapter.setDefaultFilterItem();
    }

    /**
     * Empty default hooks; the getters below return null.
     */
    public void hideFiltersResultCountContainer() {
    }
    public void updateFilterResultCount(String filterCount, long selectedCount, long totalCount) {
    }


    public IFilterCompositeButtonView getFilterCompositeButtonView() {
        return null;
    }

    public ILobbyFilterView getFilterView() {
        return null;
    }

    /**
     * mapData keys are buy-in amounts and values are their display texts. The range labels appear
     * only with at least two entries. For example, keys {50, 200, 1000} show the text for 50 as
     * the minimum and the text for 1000 as the maximum, while a single entry hides both. list must
     * be non-null.
     */
    protected void prepareUiAfterFilter (HashMap<Long, String> mapData, List<DATA> list, boolean hideChanger) {
        if (mapData != null && mapData.size() > 1) {
            long max = Collections.max(mapData.keySet());
            long min = Collections.min(mapData.keySet());
            rangeMaxTV.setText(mapData.get(max));
            rangeMinTV.setText(mapData.get(min));
            rangeMaxTV.setVisibility(View.VISIBLE);
            rangeMinTV.setVisibility(View.VISIBLE);
        } else {
            rangeMaxTV.setVisibility(View.GONE);
            rangeMinTV.setVisibility(View.GONE);
        }

        tableCountTV.setText(String.valueOf(list.size()));
        if (list.size() > 0) {
            noTableFoundTextView.setVisibility(View.INVISIBLE);
            // The changer is hidden when the caller asks, or in LIST mode where it has no use.
            changerIV.setVisibility(hideChanger || lobbyViewMode == LobbyViewMode.LIST ? INVISIBLE : VISIBLE);
            playNowBtn.setVisibility(VISIBLE);
            adBannerIV.setVisibility(GONE);
            apply.setEnabled(true);
            apply.setAlpha(1f);
            playNowParent.setVisibility(View.VISIBLE);
        } else {
            noTableFoundTextView.setVisibility(View.VISIBLE);
            changerIV.setVisibility(INVISIBLE);
            playNowBtn.setVisibility(INVISIBLE);
            adBannerIV.setVisibility(GONE);
            apply.setEnabled(false);
            apply.setAlpha(0.5f);
            playNowParent.setVisibility(View.GONE);
        }
        // handleLobbyConfiguration reads the adapter's item count, so it runs after the list has
        // been handed on.
        updateLobbyWithCachedConfigurations(list);
        handleLobbyConfiguration();

    }

    /**
     * Each control appears only when the subclass enables it and the adapter holds items. The
     * filter header depends on its flag alone.
     */
    private void handleLobbyConfiguration() {
        boolean isListEmpty = adapter.getItemCount() == 0;
        infoButton.setVisibility(isInfoOptionEnabled() && !isListEmpty ? VISIBLE : View.GONE);
        sortCB.setVisibility(isBuyInSortOptionEnabled() && !isListEmpty ? VISIBLE : View.GONE);
        playersSortCB.setVisibility(isPlayerSortOptionEnabled() && !isListEmpty ? VISIBLE : View.GONE);
        timeSortCB.setVisibility(isTimeSortOptionEnabled() && !isListEmpty ? VISIBLE : View.GONE);
        nameSortCB.setVisibility(isNameSortOptionEnabled() && !isListEmpty ? VISIBLE : View.GONE);
        playNowParent.setVisibility(isPlayNowButtonEnabled() && !isListEmpty ? VISIBLE : View.GONE);
        filterHeaderLayout.setVisibility(isFilterHeaderEnabled() ? VISIBLE : View.GONE);
    }

    /**
     * The saved filter is used only if it has at least one buy-in or game type; otherwise the
     * defaults are added. The bar UI, the views for the mode and the re-filter then run in that
     * order.
     */
    protected void setSavedFilterData(LobbyViewMode lobbyViewMode,PortBaseFilter portBaseFilter) {
        this.lobbyViewMode = lobbyViewMode;
        if (portBaseFilter != null && (portBaseFilter.selectedbuyInList.size() != 0 || portBaseFilter.selectedPokerGameType.size() != 0)) {
            this.portBaseFilter = portBaseFilter;
        } else {
            setDefaultFilterData();
        }
        setFilterBarUi(this.portBaseFilter);
        updateViewsBasedOnMode();
        onFilterList();
    }

    /**
     * Checks the All toggle and adds ALL and DEFAULT_ALL to the current filter's lists. It adds to
     * those lists and does not clear them first.
     */
    protected void setDefaultFilterData() {
        filter_all.setChecked(true);
        setDefaultFilterAdapterItem();
        portBaseFilter.selectedPokerGameType.add(PokerGameType.ALL);
        portBaseFilter.selectedbuyInList.add(DEFAULT_ALL);
    }
}
