/*
 * Base of the portrait tournament and sit-and-go lobby states. While shown, it reads the
 * tournaments of its category that the server offers (the session's TournamentsManager) every few
 * seconds and gives the view one list it owns; each time the view re-filters
 * (setFilteredMtctTableList / setFilteredTableList) that list is refilled in place from all
 * entries by the view's filter: the buy-ins picked ("0" for all), the game type picked (ALL for
 * all), in the order of the active sort (by start time when none). The view then shows it. Sort
 * and filter changes ask the view to re-filter. A tap on an entry opens its details
 * (LobbyDetailsActivityState).
 */
package com.zenrino.lobby.mtct.state;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.BuyInData;
import com.zenrino.lobby.common.LobbyViewMode;
import com.zenrino.lobby.common.PortLobbyBaseViewContainer;
import com.zenrino.lobby.common.state.LobbyBaseActivityState;
import com.zenrino.lobby.mtct.ui.state.ILobbyPortMtctViewContainer;
import com.zenrino.lobby.mtct.ui.state.ILobbyPortSnGViewContainer;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.state.LobbyDetailsActivityState;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.TimerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

public abstract class LobbyPortTourneyActivityState extends LobbyBaseActivityState<PGMtctLobbyEntry>
        implements ILobbyPortMtctViewContainer.Listener<PGMtctLobbyEntry>,
        ILobbyPortSnGViewContainer.Listener<PGMtctLobbyEntry>, ILobbyFilterView.Listener {

    /**
     * Five seconds between reads of the offered tournaments.
     */
    private static final long REFRESH_MS = 5 * TimerUtils.SECOND;

    private TimerUtils.Cancelable refresh;
    /**
     * The last list read for this category and money type. showOffered compares new reads with it,
     * and reselect reuses it.
     */
    private List<PGMtctLobbyEntry> categoryEntries = new ArrayList<>();
    /**
     * What select() kept of categoryEntries. Each re-filter starts from this list.
     */
    private List<PGMtctLobbyEntry> allEntries = new ArrayList<>();
    /**
     * Final because this same list object is handed to the view. Re-filters clear and refill it in
     * place, and they never replace it.
     */
    private final List<PGMtctLobbyEntry> shownEntries = new ArrayList<>();
    /**
     * Stored by onLobbyViewModeSelected and passed back to the view on each re-filter.
     */
    private LobbyViewMode viewMode = LobbyViewMode.LIST;
    /**
     * The filter last given by the view. It is null until then and after initFilterSettings.
     */
    private PortBaseFilter filter;

    protected abstract MtctCategory category();

    /**
     * The entries of this lobby among those of its category.
     */
    protected List<PGMtctLobbyEntry> select(List<PGMtctLobbyEntry> entries) {
        return entries;
    }

    @Override
    protected void startUpdates() {
        // Runs while refresh is still null, so the first read always reaches tournamentsUpdated,
        // even with an empty list.
        showOffered();
        refresh = TimerUtils.delayMS(REFRESH_MS, true, new TimerUtils.Callback() {
            @Override
            public void onTimer(TimerUtils.Cancelable reference) {
                showOffered();
            }
        });
    }

    @Override
    protected void stopUpdates() {
        refresh.cancel();
        refresh = null;
    }

    private void showOffered() {
        final List<PGMtctLobbyEntry> offered = new ArrayList<>();
        for (PGMtctLobbyEntry entry : appContext().sessionState().tournamentsManager().getAnnouncedTournaments()) {
            // Only entries of this lobby's category and money type are kept.
            if (entry.getMtctCategory() == category() && entry.getMoneyType() == moneyType()) {
                offered.add(entry);
            }
        }
        // A later read redraws the list only when it differs, element by element, from the last
        // one.
        if (refresh == null || !offered.equals(categoryEntries)) {
            tournamentsUpdated(offered);
        }
    }

    protected void tournamentsUpdated(List<PGMtctLobbyEntry> entries) {
        // Stored before the view check, so a read taken while no view is attached is still there
        // for reselect.
        categoryEntries = entries;
        allEntries = select(entries);
        if (lobbyView == null) {
            return;
        }
        // Step order: refill the shared list with everything, give the view the buy-in grid and
        // the list, then let the view re-filter, which narrows shownEntries through
        // setFilteredMtctTableList.
        listArriving();
        shownEntries.clear();
        shownEntries.addAll(allEntries);
        ((PortLobbyBaseViewContainer<?>) lobbyView).setFilterAdapterData(buyIns(allEntries, formatters()));
        lobbyView.updateTableList(shownEntries);
        refilter();
        // The count passed is that of all selected entries, before any filter.
        listShown(allEntries.size());
    }

    /**
     * Shows the entries again after select changed its choice.
     */
    protected void reselect() {
        // select() runs again on the stored read, with no new server data needed.
        tournamentsUpdated(categoryEntries);
    }

    @SuppressWarnings("unchecked")
    private void refilter() {
        // A view that is not a tournament container is taken to be a sit-and-go container.
        if (lobbyView instanceof ILobbyPortMtctViewContainer) {
            ((ILobbyPortMtctViewContainer<PGMtctLobbyEntry>) lobbyView).lobbyViewModeSelected(viewMode, filter);
        } else {
            ((ILobbyPortSnGViewContainer<PGMtctLobbyEntry>) lobbyView).lobbyViewModeSelected(viewMode, filter);
        }
    }

    /**
     * The filter grid: "all" first, then every buy-in once, from the smallest.
     */
    static ArrayList<BuyInData> buyIns(List<PGMtctLobbyEntry> entries, NumberFormatterMap formatters) {
        // Keyed and ordered by amount. Buy-ins of 500, 100 and 500 give two cells, 100 then 500.
        // Entries with equal amounts share one cell, whose text is the one put last.
        final TreeMap<Long, String> byAmount = new TreeMap<>();
        for (PGMtctLobbyEntry entry : entries) {
            byAmount.put(entry.getBuyIn(), buyInText(entry, formatters));
        }
        final ArrayList<BuyInData> list = new ArrayList<>();
        // DEFAULT_ALL is also what filterAndSort reads as "any buy-in".
        list.add(new BuyInData(PortLobbyBaseViewContainer.DEFAULT_ALL, true));
        for (String text : byAmount.values()) {
            list.add(new BuyInData(text, false));
        }
        return list;
    }

    private static String buyInText(PGMtctLobbyEntry entry, NumberFormatterMap formatters) {
        // The grid cells and the filter match both use this text, so a picked cell matches entries
        // by their formatted buy-in, not by the amount.
        return formatters.formatterForEntry(entry.getGameCurrencyCode(), entry.getMoneyType() == PokerGameMoneyType.PLAY).format(entry.getBuyIn());
    }

    /**
     * The entries the filter lets through, in the order of its active sort.
     */
    static List<PGMtctLobbyEntry> filterAndSort(List<PGMtctLobbyEntry> entries, final PortBaseFilter filter, NumberFormatterMap formatters) {
        final List<PGMtctLobbyEntry> shown = new ArrayList<>();
        // Nothing picked and "all" picked both let every buy-in through.
        final boolean anyBuyIn = filter.selectedbuyInList.isEmpty() || filter.selectedbuyInList.contains(PortLobbyBaseViewContainer.DEFAULT_ALL);
        final boolean anyGame = filter.selectedPokerGameType.isEmpty() || filter.selectedPokerGameType.contains(PokerGameType.ALL);
        for (PGMtctLobbyEntry entry : entries) {
            if ((anyBuyIn || filter.selectedbuyInList.contains(buyInText(entry, formatters)))
                    && (anyGame || filter.selectedPokerGameType.contains(entry.getPokerGameType().simplify()))) {
                shown.add(entry);
            }
        }
        Collections.sort(shown, new Comparator<PGMtctLobbyEntry>() {
            @Override
            public int compare(PGMtctLobbyEntry a, PGMtctLobbyEntry b) {
                // With no active sort, entries go by start time, earliest first.
                if (filter.activatedSort == null) {
                    return Long.compare(a.getStartTime(), b.getStartTime());
                }
                switch (filter.activatedSort) {
                    case AMOUNT:
                        // The sort is by total cost. A 105 buy-in with no fee (105) comes before a
                        // 100 buy-in with a 10 fee (110) when ascending.
                        return order(filter.isFromMinToMax, Long.compare(a.getBuyIn() + a.getEntryFee(), b.getBuyIn() + b.getEntryFee()));
                    case PLAYERS:
                        return order(filter.isFromPlayer, Integer.compare(a.getNoOfParticipants(), b.getNoOfParticipants()));
                    case NAME:
                        return order(filter.isFromName, a.getEntryName().compareToIgnoreCase(b.getEntryName()));
                    default:
                        // TIME and any other sort value order by start time.
                        return order(filter.isFromTime, Long.compare(a.getStartTime(), b.getStartTime()));
                }
            }
        });
        // Collections.sort is stable, so entries that compare equal keep their order from
        // allEntries.
        return shown;
    }

    private static int order(boolean ascending, int comparison) {
        // A false flag flips the comparison, which gives descending order.
        return ascending ? comparison : -comparison;
    }

    @Override
    public void setFilteredMtctTableList(List<PGMtctLobbyEntry> list, PortBaseFilter portBaseFilter) {
        filter = portBaseFilter;
        // The filter always starts from allEntries, not from the list the view sent, so narrowing
        // never builds on a previous filter.
        final List<PGMtctLobbyEntry> shown = filterAndSort(allEntries, portBaseFilter, formatters());
        shownEntries.clear();
        // The view already holds shownEntries, so refilling it in place is what changes the rows
        // it shows.
        shownEntries.addAll(shown);
    }

    @Override
    public void setFilteredTableList(List<PGMtctLobbyEntry> list, PortBaseFilter portBaseFilter) {
        setFilteredMtctTableList(list, portBaseFilter);
    }

    @Override
    public void sortByAmount(boolean isFromMinToMax) {
        // The sort flags are not read here. The view re-filters, and the sort comes from the
        // filter it passes.
        refilter();
    }

    @Override
    public void sortByTime(boolean isFromTime) {
        refilter();
    }

    @Override
    public void sortByPlayer(boolean isFromPlayer) {
        refilter();
    }

    @Override
    public void sortByName(boolean isFromName) {
        refilter();
    }

    @Override
    public void onLobbyViewModeSelected(LobbyViewMode lobbyViewMode) {
        // The mode is only stored here. It reaches the view at the next re-filter.
        viewMode = lobbyViewMode;
    }

    @Override
    public void onLobbyFilterChanged() {
        refilter();
    }

    @Override
    public void initFilterSettings() {
        // A null filter is handed to the view, and the view sends the next filter back through
        // setFilteredMtctTableList.
        filter = null;
        refilter();
    }

    @Override
    public void onLobbyFilterClick() {
        final ILobbyFilterView filterView = lobbyView.getFilterView();
        filterView.setListener(this);
        // The game-type picker opens on the first picked type, or on ALL when there is no filter
        // or no pick.
        filterView.setSelectedGameType(filter == null || filter.selectedPokerGameType.isEmpty() ? PokerGameType.ALL : filter.selectedPokerGameType.get(0));
        filterView.setVisible(true);
    }

    @Override
    public void onFilterGameTypeSelected(PokerGameType gameType) {
        // When no filter has been received yet, the pick is not stored, and only the re-filter
        // runs.
        if (filter != null) {
            filter.selectedPokerGameType.clear();
            filter.selectedPokerGameType.add(gameType);
        }
        lobbyView.getFilterView().setVisible(false);
        refilter();
    }

    @Override
    public void onFilterClose() {
        lobbyView.getFilterView().setVisible(false);
    }

    @Override
    public void onLobbyItemClick(int position, PGMtctLobbyEntry itemData) {
        // The lobby's own money type is passed, which matches the entries here because showOffered
        // keeps only that money type.
        startActivityState(LobbyDetailsActivityState.class, new LobbyDetailsActivityState.LobbyDetailsOpeningData(itemData, moneyType(), false));
    }
}
