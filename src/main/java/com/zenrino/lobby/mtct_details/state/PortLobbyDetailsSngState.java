/*
 * Drives the one portrait details view of a sit-and-go (and the base of the multi-table one): the
 * tabs, the name and status with its progress, the facts, the players grid with its pager, the
 * tables grid with its pager, the registered players (or the heads-up sequence), and the register
 * and unregister buttons. Pager presses ask the server for the page; button presses and linked
 * tournaments go to the listener (the details screen).
 */
package com.zenrino.lobby.mtct_details.state;

import com.zenrino.context.AppContext;
import com.zenrino.components.IComponent;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.container.ILobbyDetailsSngOverviewContainer;
import com.zenrino.lobby.mtct_details.container.IPortLobbyDetailsSngContainer;
import com.zenrino.lobby.mtct_details.model.PGLobbyDetailsMessageComponent;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsLinkedTournamentsCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailPlayersCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsTabConfigVo;
import com.zenrino.lobby.mtct_details.vo.PGMtctDetailsLobbyEntry;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.poker.tableinfo.container.tabs.INavigationControlContainer;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuPlayersTabCellVo;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuTablesTabCellVo;
import com.zenrino.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

import messages.LSMTCTTableInfo;

/**
 * One object fills four roles: the state, the listener for the buttons, the listener for linked
 * tournaments, and the listener for the players pager. Table pager presses arrive through
 * onTablesNavigation.
 */
public class PortLobbyDetailsSngState implements IPortLobbyDetailsSngState, ILobbyDetailsSngOverviewContainer.Listener,
        IPortLobbyDetailsSngContainer.TargetEventSelectedListener, INavigationControlContainer.NavigationControlEventListener {

    public interface Listener {
        void onRegistrationButtonPressed();

        void onUnRegistrationButtonPressed();

        void onTargetEventSelected(PGMtctLobbyEntry selected);
    }

    protected final AppContext appContext;
    protected final NumberFormatter numberFormatter;
    private final Listener listener;
    /**
     * Null before onAttachToContainer and after onDetachFromContainer. It is protected because the
     * multi-table subclass also writes to it after the base update.
     */
    protected IPortLobbyDetailsSngContainer container;
    protected MtctCategory category;
    private final RegistrationButtons buttons = new RegistrationButtons();
    /**
     * The latest details. Besides replaying on resume, the pager handlers read the current page
     * and page count from it.
     */
    protected PGMtctDetailsLobbyEntry lastData;

    public PortLobbyDetailsSngState(AppContext appContext, NumberFormatter numberFormatter, Listener listener) {
        this.appContext = appContext;
        this.numberFormatter = numberFormatter;
        this.listener = listener;
    }

    @Override
    public void onAttachToContainer(IPortLobbyDetailsSngContainer container) {
        this.container = container;
        // Registers this object for each listener role before any data arrives. Both buttons stay
        // hidden until the first update decides.
        container.attachToState(this);
        container.setOverviewListener(this);
        container.setTargetEventSelectedListener(this);
        container.setPlayerNavigationListener(this);
        container.setRegistrationButtonVisible(false);
        container.setUnRegistrationButtonVisible(false);
        // The tab order is info, players, tables, and info is shown first.
        List<LobbyDetailsTabConfigVo> tabs = new ArrayList<LobbyDetailsTabConfigVo>();
        tabs.add(new LobbyDetailsTabConfigVo(LobbyDetailsTabConfigVo.TabType.INFO, ResourcesManager.getString(RR_basepokerapp.string.lobby_details_info_title)));
        tabs.add(new LobbyDetailsTabConfigVo(LobbyDetailsTabConfigVo.TabType.PLAYERS, ResourcesManager.getString(RR_basepokerapp.string.lobby_details_players)));
        tabs.add(new LobbyDetailsTabConfigVo(LobbyDetailsTabConfigVo.TabType.TABLES, ResourcesManager.getString(RR_basepokerapp.string.lobby_details_tables)));
        container.updateLobbyDetailsTabs(tabs);
        container.showDefaultTab(LobbyDetailsTabConfigVo.TabType.INFO, false);
    }

    @Override
    public void onDetachFromContainer() {
        // Clears the three listeners set on attach before dropping the container, so later events
        // do not reach this state.
        container.setOverviewListener(null);
        container.setTargetEventSelectedListener(null);
        container.setPlayerNavigationListener(null);
        container = null;
    }

    @Override
    public void setMtctCategory(MtctCategory category) {
        this.category = category;
    }

    @Override
    public void onResume() {
        if (lastData != null) {
            onDataUpdate(lastData);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDataUpdate(PGMtctDetailsLobbyEntry details) {
        // Stored before the container check, so details received while detached show on a later
        // onResume.
        lastData = details;
        if (container == null) {
            return;
        }
        PGMtctLobbyEntry entry = details.getLobbyEntry();
        container.setTournamentName(entry.getEntryName());
        // The status text is computed once and used for both the label and the progress display.
        String status = LobbyDetailsCells.statusText(entry.getMtctStatus());
        container.setTournamentStatus(status);
        // Overridable. The multi-table subclass shows time to start or running status instead of
        // seat counts.
        showProgress(entry, status);

        container.updateBuyIn(LobbyDetailsCells.buyInCell(entry, numberFormatter));
        container.updatePrizePoolData(LobbyDetailsCells.prizePoolCell(entry, numberFormatter));
        container.updateRegisteredPlayers(LobbyDetailsCells.playersCell(entry));
        container.updatePlayersMinMax(LobbyDetailsCells.minMaxCell(entry));
        container.updateStartTime(LobbyDetailsCells.startCell(entry));
        container.updateInfoChips(LobbyDetailsCells.chipsCell(entry));
        container.updateMaxSeats(entry.getMaxSeats());
        container.updateGameSpeedIcon(entry.getGameSpeedType());
        container.updateBountyTypeIcon(entry.getMtctBountyType());

        List<TableInfoMenuPlayersTabCellVo> players = new ArrayList<TableInfoMenuPlayersTabCellVo>();
        // The portrait players grid uses all three columns of each row.
        for (String[] row : LobbyDetailsCells.players(details)) {
            players.add(new TableInfoMenuPlayersTabCellVo(row[0], row[1], row[2]));
        }
        container.updatePlayersDataList(players, entry.getMtctBountyType());
        // The server's page is zero-based and the pager is one-based. The count is at least 1, so
        // page 0 of 0 pages is passed as 1 of 1.
        container.updateCurrentPage(details.getPlayersPage() + 1, Math.max(1, details.getPlayersPageCount()));

        List<TableInfoMenuTablesTabCellVo> tables = new ArrayList<TableInfoMenuTablesTabCellVo>();
        for (LSMTCTTableInfo table : details.getTables()) {
            tables.add(new TableInfoMenuTablesTabCellVo(String.valueOf(table.getTableId()), String.valueOf(table.getPlayers()),
                    LobbyDetailsCells.chips(table.getLargestStack()), LobbyDetailsCells.chips(table.getSmallestStack())));
        }
        container.updateTablesDataList(tables);
        // Page is zero-based and pages is at least 1. For page 2 of 3, first and previous are
        // enabled and next and last disabled. With a single page, all four are disabled.
        int page = details.getTablesPage();
        int pages = Math.max(1, details.getTablesPageCount());
        container.updateTablesCurrentPage(page + 1, pages);
        container.setTablesFirstButtonEnabled(page > 0);
        container.setTablesPrevButtonEnabled(page > 0);
        container.setTablesNextButtonEnabled(page < pages - 1);
        container.setTablesLastButtonEnabled(page < pages - 1);

        updatePlayersSection(details);
        updateTargetEvents(entry);

        // Buttons are updated last, from whether the user can currently register or unregister.
        buttons.update(container, appContext, entry);
    }

    /**
     * A sit-and-go fills up before it starts, so its progress is the share of seats taken.
     */
    protected void showProgress(PGMtctLobbyEntry entry, String status) {
        // Progress is the taken share of seats. For 3 of 6 it gives 0.5 and "3/6". A maximum of 0
        // is treated as 1 in both the fraction and the label, which avoids dividing by zero.
        if (entry.getMtctStatus().isRegistering()) {
            int max = Math.max(1, entry.getMaxParticipantCount());
            container.showSNGRegProgress(entry.getNoOfParticipants() / (float) max, entry.getNoOfParticipants() + "/" + max);
        } else if (entry.getMtctStatus().isRunning()) {
            // While running, the status goes with the value of the players cell.
            container.showSNGRunningStatus(status, LobbyDetailsCells.playersCell(entry).value);
        } else {
            container.showSNGRegCloseStatus(status);
        }
    }

    /**
     * Heads-up tournaments show who meets whom; others the names of the registered players.
     */
    private void updatePlayersSection(PGMtctDetailsLobbyEntry details) {
        // A non-empty heads-up sequence takes the place of the registered names. Consecutive names
        // form the pairs (0 with 1, 2 with 3), and a trailing odd name is left out: five names
        // give two pairs.
        List<LobbyDetailsSngDetailPlayersCellVo> cells = new ArrayList<LobbyDetailsSngDetailPlayersCellVo>();
        List<String> sequence = details.getHeadsUpSequence();
        if (!sequence.isEmpty()) {
            for (int i = 0; i + 1 < sequence.size(); i += 2) {
                cells.add(new LobbyDetailsSngDetailPlayersCellVo(sequence.get(i), sequence.get(i + 1)));
            }
            container.updatePlayersSection(ResourcesManager.getString(RR_basepokerapp.string.lobby_details_heads_up_sequence), cells, false);
            return;
        }
        // Each registered name becomes its own cell with an empty second column.
        for (String name : details.getParticipantNames()) {
            cells.add(new LobbyDetailsSngDetailPlayersCellVo(name, ""));
        }
        container.updatePlayersSection(ResourcesManager.getString(RR_basepokerapp.string.lobby_details_registered_players), cells, false);
    }

    /**
     * The linked tournaments the server offers, each opening its own details.
     */
    private void updateTargetEvents(PGMtctLobbyEntry entry) {
        List<LobbyDetailsLinkedTournamentsCellVo> cells = new ArrayList<LobbyDetailsLinkedTournamentsCellVo>();
        // Each linked id is looked up among the announced tournaments, and ids not found are
        // skipped, so the list can be shorter than the template's list.
        for (Integer linkedId : entry.getTemplate().linkedMtctIds) {
            PGMtctLobbyEntry linked = appContext.sessionState().tournamentsManager().getAnnouncedTournament(linkedId);
            if (linked != null) {
                cells.add(new LobbyDetailsLinkedTournamentsCellVo(linked.getEntryName(), linked));
            }
        }
        // The current entry's status is passed along with the cells.
        container.updateTargetEvents(cells, entry.getMtctStatus());
    }

    @Override
    public void setRegistrationButtonEnabled(boolean enabled) {
        // Records the flag even when no container is attached, so the next update applies it.
        buttons.setRegistrationEnabled(container, enabled);
    }

    @Override
    public void setUnRegistrationButtonEnabled(boolean enabled) {
        buttons.setUnRegistrationEnabled(container, enabled);
    }

    @Override
    public void onRegistrationButtonPressed() {
        listener.onRegistrationButtonPressed();
    }

    @Override
    public void onUnRegistrationButtonPressed() {
        listener.onUnRegistrationButtonPressed();
    }

    /**
     * Portrait has no separate detail page.
     */
    @Override
    public void onDetailsButtonPressed() {
    }

    @Override
    public void onTargetEventSelected(LobbyDetailsLinkedTournamentsCellVo linkedTournamentsCellVo) {
        // Passes on only the entry carried by the picked cell.
        listener.onTargetEventSelected(linkedTournamentsCellVo.lobbyEntry);
    }

    private PGLobbyDetailsMessageComponent component() {
        // Looks up the message component by name on each call. The component registered under that
        // name must be a PGLobbyDetailsMessageComponent for the cast.
        IComponent component = appContext.sessionState().componentManager().getComponent(PGLobbyDetailsMessageComponent.NAME);
        return (PGLobbyDetailsMessageComponent) component;
    }

    /**
     * Maps a pager control to a zero-based page. pages must be at least 1. For page 3 of 5,
     * PREVIOUS gives 2 and NEXT gives 4; NEXT at page 4 stays 4. Any other control goes to the
     * last page.
     */
    private static int targetPage(INavigationControlContainer.NavigationControl control, int page, int pages) {
        switch (control) {
            case FIRST:
                return 0;
            case PREVIOUS:
                return Math.max(0, page - 1);
            case NEXT:
                return Math.min(pages - 1, page + 1);
            default:
                return pages - 1;
        }
    }

    @Override
    public void onNavigationControlPressed(INavigationControlContainer.NavigationControl control) {
        // Without details there is no current page to move from.
        if (lastData == null) {
            return;
        }
        int page = targetPage(control, lastData.getPlayersPage(), Math.max(1, lastData.getPlayersPageCount()));
        // A request goes out only when the page would change, so NEXT on the last page sends
        // nothing. Nothing changes here locally; the grid and pager stay as they are until
        // onDataUpdate receives new details.
        if (page != lastData.getPlayersPage()) {
            component().sendMTCTLobbyGridOnPageNumber(lastData.getLobbyEntry().getMtctId(), page);
        }
    }

    @Override
    public void onTablesNavigation(INavigationControlContainer.NavigationControl control) {
        if (lastData == null) {
            return;
        }
        // Same as the players pager, but uses the tables page and count and sends the tables-grid
        // request.
        int page = targetPage(control, lastData.getTablesPage(), Math.max(1, lastData.getTablesPageCount()));
        if (page != lastData.getTablesPage()) {
            component().sendMTCTLobbyTablesGridOnPageNumber(lastData.getLobbyEntry().getMtctId(), page);
        }
    }
}
