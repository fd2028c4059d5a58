/*
 * State of the cash-game lobby (LobbyRingActivityId) and, opened with FF, of the fast-forward
 * lobby. It shows the server's tables (or pools) of the money type it was opened with, filtered
 * by game type through the filter panel and sorted by big blind, then name. The filter button
 * names the game type shown and opens the panel.
 */
package com.zenrino.lobby.ring.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.lobby.common.state.LobbyBaseActivityState;
import com.zenrino.lobby.ring.model.PGRingLobbyImpl;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.lobby.view.filter.IFilterCompositeButtonView;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.fastforward.manager.PoolGameTableEntry;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.table.ui.state.PortTableActivityState;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.vo.GameSpeed;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * startUpdates builds a PGRingLobbyImpl for the opening money type and speed, registers it and
 * subscribes; stopUpdates unsubscribes and drops it. Each update replaces the stored entries, and
 * showList filters and sorts them again, as does each filter choice. A row click makes sure the
 * games manager holds an entry for that table or pool and then opens the table screen on its
 * unique id.
 */
@ActivityIdTag("LobbyRingActivityId")
public class LobbyRingActivityState extends LobbyBaseActivityState<PGRingLobbyTableEntry>
        implements PGRingLobbyImpl.Listener, ILobbyFilterView.Listener, IFilterCompositeButtonView.Listener {

    /**
     * The opening data: the money type and whether tables or fast-forward pools are listed.
     */
    public static class OpeningData {
        final PokerGameMoneyType moneyType;
        final GameSpeed gameSpeed;

        public OpeningData(PokerGameMoneyType moneyType, GameSpeed gameSpeed) {
            this.moneyType = moneyType;
            this.gameSpeed = gameSpeed;
        }
    }

    private PGRingLobbyImpl model;
    private List<PGRingLobbyTableEntry> entries = new ArrayList<>();
    private PokerGameType gameTypeFilter = PokerGameType.ALL;

    private OpeningData openingData() {
        final OpeningData data = getOpeningData();
        // Without opening data the lobby falls back to real-money cash tables at normal speed.
        return data != null ? data : new OpeningData(PokerGameMoneyType.REAL, GameSpeed.NORMAL_GAME);
    }

    @Override
    protected PokerGameMoneyType moneyType() {
        return openingData().moneyType;
    }

    @Override
    public String activityTitle() {
        return ResourcesManager.getString(openingData().gameSpeed == GameSpeed.FF_GAME
                ? RR_basepokerapp.string.main_menu_fastforward_btn : RR_basepokerapp.string.main_menu_cashgame_btn);
    }

    @Override
    protected void onAttached() {
        super.onAttached();
        lobbyView.getFilterCompositeButtonView().setListener(this);
        lobbyView.getFilterCompositeButtonView().setFilterText(PGPokerData.valueToString(gameTypeFilter));
        // Shows whatever entries are held already, so a view attached after data arrived is filled
        // at once.
        showList();
    }

    @Override
    protected void startUpdates() {
        // A new model is built on every start, which is why stopUpdates drops it to null.
        model = new PGRingLobbyImpl(moneyType(), openingData().gameSpeed);
        register(model);
        model.startUpdate(this);
    }

    @Override
    protected void stopUpdates() {
        // The model is unsubscribed first, then unregistered and dropped; the next startUpdates
        // builds a fresh one.
        model.stopUpdate();
        unregister(model);
        model = null;
    }

    @Override
    public void ringLobbyWasUpdated(List<PGRingLobbyTableEntry> entries) {
        // The entries are kept even when no view is attached, so onAttached can show them later.
        this.entries = entries;
        if (lobbyView != null) {
            listArriving();
            showList();
            listShown(entries.size());
        }
    }

    private void showList() {
        final List<PGRingLobbyTableEntry> shown = filterAndSort(entries, gameTypeFilter);
        lobbyView.updateTableList(shown);
        // The count shown is of the filtered entries, not of all the entries received.
        lobbyView.updateFilterResultCount(String.valueOf(shown.size()), 0, 0);
    }

    /**
     * The entries of the given game type (all for ALL), by big blind and then by name.
     */
    static List<PGRingLobbyTableEntry> filterAndSort(List<PGRingLobbyTableEntry> entries, PokerGameType gameType) {
        final List<PGRingLobbyTableEntry> shown = new ArrayList<>();
        for (PGRingLobbyTableEntry entry : entries) {
            // The entry's game type is simplified before the comparison, so the filter matches
            // against the simplified value.
            if (gameType == PokerGameType.ALL || entry.getPokerGameType().simplify() == gameType) {
                shown.add(entry);
            }
        }
        Collections.sort(shown, new Comparator<PGRingLobbyTableEntry>() {
            @Override
            public int compare(PGRingLobbyTableEntry a, PGRingLobbyTableEntry b) {
                // Blinds 100 and 200 sort 100 first; with equal blinds, "alpha" sorts before
                // "Beta" because names are compared ignoring case.
                final int byBlind = Long.compare(a.getBigBlind(), b.getBigBlind());
                return byBlind != 0 ? byBlind : a.getTableName().compareToIgnoreCase(b.getTableName());
            }
        });
        return shown;
    }

    @Override
    public void onFilterCompositeButtonClick() {
        final ILobbyFilterView filterView = lobbyView.getFilterView();
        filterView.setListener(this);
        // The panel opens with the current filter preselected and reports back through this state
        // as its listener.
        filterView.setSelectedGameType(gameTypeFilter);
        filterView.setVisible(true);
    }

    @Override
    public void onFilterGameTypeSelected(PokerGameType gameType) {
        gameTypeFilter = gameType;
        lobbyView.getFilterCompositeButtonView().setFilterText(PGPokerData.valueToString(gameType));
        showList();
        // The list and button text are updated before the panel closes, so it closes on the new
        // result.
        lobbyView.getFilterView().setVisible(false);
    }

    @Override
    public void onFilterClose() {
        lobbyView.getFilterView().setVisible(false);
    }

    /**
     * A cash table is joined through the games manager (with the table's maximum buy-in) and the
     * table screen opens on it, in portrait or landscape as the config says; a table already open
     * is just shown. A fast-forward pool row joins the pool the same way (PoolGameTableEntry).
     */
    @Override
    public void onLobbyItemClick(int position, PGRingLobbyTableEntry itemData) {
        final GamesManager gamesManager = appContext().sessionState().gameManager();
        final boolean pool = openingData().gameSpeed == GameSpeed.FF_GAME;
        // Pool and cash games build their unique ids differently, so the same table id looks up
        // separate entries in the games manager.
        final String uniqueId = pool ? PoolGameTableEntry.buildUniquePoolGameId(itemData.getTableId()) : CashGameTableEntry.buildUniqueCashGameId(itemData.getTableId());
        final boolean isPortraitMode = appContext().appConfig().isPortraitEnabled();
        // An entry already in the games manager is reused, so clicking a table that is already
        // open only opens its screen again.
        if (gamesManager.getGameEntry(uniqueId) == null && pool) {
            BaseTableSpec spec = new BaseTableSpec(itemData.getPokerGameType(), itemData.getLimitType(), itemData.getMoneyType(), itemData.getTableSeatCount(),
                    itemData.getSmallBlind(), itemData.getBigBlind(), itemData.getAnteAmount());
            // The pool's stakes limits are the entry's minimum and maximum buy-in.
            gamesManager.addGameEntry(new PoolGameTableEntry(appContext(), new PoolTableInfo(itemData.getTableId(), itemData.getTableName(), spec,
                    itemData.getStakesLowerLimit(), itemData.getStakesUpperLimit(), itemData.getGameCurrencyCode()), itemData.getTableId()));
        } else if (gamesManager.getGameEntry(uniqueId) == null) {
            gamesManager.addGameEntry(new CashGameTableEntry(appContext(), itemData, itemData.getStakesUpperLimit(), isPortraitMode));
        }
        // The table screen opens on the unique id in both cases, so it finds the entry just added
        // or the one already there.
        startActivityState(BaseActivityStateFactory.stateForBaseClass(isPortraitMode ? PortTableActivityState.class : TableActivityState.class),
                new TableActivityState.OpeningData(uniqueId));
    }
}
