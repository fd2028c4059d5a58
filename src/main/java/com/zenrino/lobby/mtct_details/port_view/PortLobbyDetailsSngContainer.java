/*
 * The portrait details view (and the overview page in landscape): the tournament's name, status
 * and progress, the register and unregister buttons, and tabs over three pages: the facts (rows
 * of title and value, in the order they first arrive), the players grid and the tables grid, each
 * grid with a first/previous/next/last pager. Presses go to the listeners the state sets.
 */
package com.zenrino.lobby.mtct_details.port_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.lobby.mtct_details.container.IPortLobbyDetailsSngContainer;
import com.zenrino.lobby.mtct_details.state.IPortLobbyDetailsSngState;
import com.zenrino.lobby.mtct_details.view.LinkedTournamentRowSelectedListener;
import com.zenrino.lobby.mtct_details.view.LobbyDetailsSngDetailContainer;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsBlindsCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsLinkedTournamentsCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsPrizePoolCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailPlayersCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsTabConfigVo;
import com.zenrino.lobby.mtct_details.vo.PGPokerTourneyMixMaxEntry;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.tableinfo.container.tabs.INavigationControlContainer;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuPlayersTabCellVo;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuTablesTabCellVo;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortLobbyDetailsSngContainer extends LinearLayout implements IPortLobbyDetailsSngContainer {

    private TextView nameView;
    private TextView statusView;
    private TextView progressView;
    private TextView registerButton;
    private TextView unRegisterButton;
    /**
     * Holds one tab view per tab config, each tagged with its TabType; showDefaultTab marks as
     * selected the child whose tag matches and clears the rest.
     */
    private LinearLayout tabsView;
    /**
     * setRow adds keyed rows to this facts group, so rows appear in the order their keys are first
     * set. Nothing in this class clears this group, so a fact that goes away is hidden rather than
     * removed and keeps its place.
     */
    private LinearLayout infoRows;
    private LinearLayout playersRows;
    private LinearLayout tablesRows;
    /**
     * Two kinds of writer use this group. updatePrizePoolList adds keyed rows, while
     * updatePlayersSection clears the group and refills it, which detaches any prize rows. setRow
     * then sees that the cached row has lost its parent and inflates a new one.
     */
    private LinearLayout sectionRows;
    /**
     * Shows the players grid page as current/max, for example 2/5, set by updateCurrentPage.
     */
    private TextView playersPage;
    private TextView tablesPage;
    /**
     * Filled once in onFinishInflate with one page view per TabType, so showDefaultTab can toggle
     * the pages by key without knowing which view is which.
     */
    private final Map<LobbyDetailsTabConfigVo.TabType, View> pages = new HashMap<LobbyDetailsTabConfigVo.TabType, View>();
    /**
     * Row cache for setRow, keyed by name. The same key updates the same row while that row stays
     * in its group, so repeated updates never add duplicates.
     */
    private final Map<String, View> rows = new HashMap<String, View>();

    /**
     * Used only for the tables pager. The players pager goes to playerNavigationListener instead.
     */
    private IPortLobbyDetailsSngState state;
    /**
     * Every listener below may stay null. Each click handler reads its listener at click time and
     * drops the press when it is null, so setting a listener after inflation still takes effect.
     */
    private Listener overviewListener;
    private TargetEventSelectedListener targetEventSelectedListener;
    private INavigationControlContainer.NavigationControlEventListener playerNavigationListener;
    private LinkedTournamentRowSelectedListener linkedTournamentRowSelectedListener;

    /**
     * This two-argument constructor is the one the layout inflater calls for a view declared in
     * XML. Children are looked up later, in onFinishInflate, once they exist.
     */
    public PortLobbyDetailsSngContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // isInEditMode is true only in the layout editor preview. There the lookups and wiring
        // below are skipped, and the fields stay null.
        if (isInEditMode())
            return;
        // Each id below must exist in the inflated layout, or later calls on that field throw
        // NullPointerException.
        nameView = (TextView) findViewById(R.id.lobby_details_name);
        statusView = (TextView) findViewById(R.id.lobby_details_status);
        progressView = (TextView) findViewById(R.id.lobby_details_progress);
        registerButton = (TextView) findViewById(R.id.lobby_details_register_btn);
        unRegisterButton = (TextView) findViewById(R.id.lobby_details_unregister_btn);
        tabsView = (LinearLayout) findViewById(R.id.lobby_details_tabs);
        infoRows = (LinearLayout) findViewById(R.id.lobby_details_info_rows);
        sectionRows = (LinearLayout) findViewById(R.id.lobby_details_section_rows);
        playersRows = (LinearLayout) findViewById(R.id.lobby_details_players_rows);
        tablesRows = (LinearLayout) findViewById(R.id.lobby_details_tables_rows);
        playersPage = (TextView) findViewById(R.id.lobby_details_players_page);
        tablesPage = (TextView) findViewById(R.id.lobby_details_tables_page);
        // Keying the three page views by TabType lets tab clicks and showDefaultTab switch pages
        // with a single map walk.
        pages.put(LobbyDetailsTabConfigVo.TabType.INFO, findViewById(R.id.lobby_details_info_page));
        pages.put(LobbyDetailsTabConfigVo.TabType.PLAYERS, findViewById(R.id.lobby_details_players_page_view));
        pages.put(LobbyDetailsTabConfigVo.TabType.TABLES, findViewById(R.id.lobby_details_tables_page_view));

        // The labels are set here in code from ResourcesManager, replacing whatever text the
        // layout gives.
        registerButton.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourny_reg_register_title));
        unRegisterButton.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourny_unreg_title));
        registerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overviewListener != null) overviewListener.onRegistrationButtonPressed();
            }
        });
        unRegisterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overviewListener != null) overviewListener.onUnRegistrationButtonPressed();
            }
        });
        // The flag picks the route. True sends presses to playerNavigationListener, and false
        // sends them to state.onTablesNavigation.
        bindPager(R.id.lobby_details_players_first, INavigationControlContainer.NavigationControl.FIRST, true);
        bindPager(R.id.lobby_details_players_prev, INavigationControlContainer.NavigationControl.PREVIOUS, true);
        bindPager(R.id.lobby_details_players_next, INavigationControlContainer.NavigationControl.NEXT, true);
        bindPager(R.id.lobby_details_players_last, INavigationControlContainer.NavigationControl.LAST, true);
        bindPager(R.id.lobby_details_tables_first, INavigationControlContainer.NavigationControl.FIRST, false);
        bindPager(R.id.lobby_details_tables_prev, INavigationControlContainer.NavigationControl.PREVIOUS, false);
        bindPager(R.id.lobby_details_tables_next, INavigationControlContainer.NavigationControl.NEXT, false);
        bindPager(R.id.lobby_details_tables_last, INavigationControlContainer.NavigationControl.LAST, false);
    }

    /**
     * Wires one pager button by id. The control and flag are captured as finals, so each button
     * keeps its own pair. Because the else branch also requires !players, a players press with no
     * listener is dropped and never reaches the state.
     */
    private void bindPager(int id, final INavigationControlContainer.NavigationControl control, final boolean players) {
        findViewById(id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (players && playerNavigationListener != null) {
                    playerNavigationListener.onNavigationControlPressed(control);
                } else if (!players && state != null) {
                    state.onTablesNavigation(control);
                }
            }
        });
    }

    /**
     * The row of a key (made on first use, in a rows group), with its title and value; a null
     * value hides it.
     */
    private void setRow(LinearLayout group, String key, String title, String value) {
        // A cached row is reused only if it still sits in this group. A row cleared out by
        // fillRows, or a key first used in another group, gets a fresh row.
        View row = rows.get(key);
        if (row == null || row.getParent() != group) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.lobby_details_cell, group, false);
            // The stripe colour comes from the position at creation. With three rows already in
            // the group, the new row gets index 3. Hiding rows later does not recolour the others.
            row.setBackgroundColor(LobbyDetailsSngDetailContainer.getDetailsCellBackgroundColor(group.getChildCount()));
            group.addView(row);
            // The key now points only at this new row, and any earlier row for it is no longer
            // updated.
            rows.put(key, row);
        }
        ((TextView) row.findViewById(R.id.cell_title)).setText(title);
        ((TextView) row.findViewById(R.id.cell_value)).setText(value == null ? "" : value);
        // A null value hides the row rather than removing it, so its key and position wait for a
        // later non-null update. An empty string still shows the row, with a blank value.
        row.setVisibility(value == null ? GONE : VISIBLE);
    }

    /**
     * Adapts a cell object for the facts group. A null cell becomes an empty title and a null
     * value, which hides the row.
     */
    private void setRow(String key, LobbyDetailsSngDetailCellVo cellVo) {
        setRow(infoRows, key, cellVo == null ? "" : cellVo.title, cellVo == null ? null : cellVo.value);
    }

    /**
     * Unlike setRow, this rebuilds the group from scratch on each call: every child goes, then one
     * row is added per pair, coloured by its index. Each array needs at least two entries, title
     * then value. These rows are not put in the rows map.
     */
    private void fillRows(LinearLayout group, List<String[]> values) {
        group.removeAllViews();
        for (int i = 0; i < values.size(); i++) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.lobby_details_cell, group, false);
            row.setBackgroundColor(LobbyDetailsSngDetailContainer.getDetailsCellBackgroundColor(i));
            ((TextView) row.findViewById(R.id.cell_title)).setText(values.get(i)[0]);
            ((TextView) row.findViewById(R.id.cell_value)).setText(values.get(i)[1]);
            group.addView(row);
        }
    }

    // state and listeners

    @Override
    public void attachToState(IPortLobbyDetailsSngState state) {
        // Only stored here for the pager. This method does not call the state's
        // onAttachToContainer.
        this.state = state;
    }

    @Override
    public void setOverviewListener(Listener listener) {
        this.overviewListener = listener;
    }

    @Override
    public void setTargetEventSelectedListener(TargetEventSelectedListener listener) {
        this.targetEventSelectedListener = listener;
    }

    @Override
    public void setPlayerNavigationListener(INavigationControlContainer.NavigationControlEventListener navigationControlListener) {
        this.playerNavigationListener = navigationControlListener;
    }

    @Override
    public void setLinkedTournamentRowSelectedListener(LinkedTournamentRowSelectedListener linkedTournamentRowSelectedListener) {
        this.linkedTournamentRowSelectedListener = linkedTournamentRowSelectedListener;
    }

    // overview

    @Override
    public void setTournamentName(String name) {
        nameView.setText(name);
    }

    @Override
    public void setTournamentStatus(String status) {
        statusView.setText(status);
    }

    @Override
    public void updateOverviewCells(List<LobbyDetailsSngDetailCellVo> cells) {
        // Keys are positional (overview0, overview1 and so on), so cell i always updates the same
        // row across calls. A null element hides that row. A null list throws.
        for (int i = 0; i < cells.size(); i++) {
            setRow("overview" + i, cells.get(i));
        }
    }

    @Override
    public void setRegistrationButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button takes no room in the layout.
        registerButton.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setRegistrationButtonEnabled(boolean enabled) {
        registerButton.setEnabled(enabled);
    }

    @Override
    public void setUnRegistrationButtonVisible(boolean visible) {
        unRegisterButton.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setUnRegistrationButtonEnabled(boolean enabled) {
        unRegisterButton.setEnabled(enabled);
    }

    // progress

    @Override
    public void showRunningProgress(String progress) {
        // All progress kinds share the single progressView, so whichever show method runs last
        // decides the text.
        progressView.setText(progress);
    }

    @Override
    public void showWaitingProgress(String progress) {
        progressView.setText(progress);
    }

    @Override
    public void showBreakProgress(String progress) {
        progressView.setText(progress);
    }

    @Override
    public void showGameProgressTime(String progress) {
        progressView.setText(progress);
    }

    @Override
    public void showSNGRegProgress(float progress, String progressText) {
        // The fraction becomes a whole percent. For example, 0.456 gives Math.round(45.6) = 46, so
        // "Reg (46%)" shows for the text "Reg".
        progressView.setText(progressText + " (" + Math.round(progress * 100) + "%)");
    }

    @Override
    public void showSNGRegCloseStatus(String closeStatusText) {
        progressView.setText(closeStatusText);
    }

    @Override
    public void showSNGRunningStatus(String status, String progressText) {
        // Status and progress share the line, joined by one space.
        progressView.setText(status + " " + progressText);
    }

    @Override
    public void setFromTableActivity(boolean fromTablesActivity) {
    }

    @Override
    public void setFinalTableToastMessage(String message) {
        // The message becomes a value with an empty title. A null message hides the row, and a
        // later non-null one brings it back.
        setRow(infoRows, "finalTable", "", message);
    }

    // facts

    @Override
    public void updateCollectedPrizePoolData(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("collectedPrizePool", cellVo);
    }

    @Override
    public void updatePrizePoolData(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("prizePool", cellVo);
    }

    @Override
    public void updateRunningTime(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("runningTime", cellVo);
    }

    @Override
    public void updateStartTime(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("startTime", cellVo);
    }

    @Override
    public void updatePlayersMinMax(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("playersMinMax", cellVo);
    }

    @Override
    public void updateBountyPrizePool(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("bountyPrizePool", cellVo);
    }

    @Override
    public void updateGuaranteedAmountPrizePool(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("guaranteed", cellVo);
    }

    @Override
    public void updateRegisteredPlayers(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("registeredPlayers", cellVo);
    }

    @Override
    public void updateBuyIn(LobbyDetailsSngDetailCellVo sngDetailCellVo) {
        setRow("buyIn", sngDetailCellVo);
    }

    @Override
    public void updateBountyTypeIcon(MtctBountyType bountyType) {
        // A null or NONE bounty hides the row. Otherwise the value comes from a resource name
        // built from the enum name in lower case, so a constant FOO would give
        // lobby_details_bounty_foo.
        setRow(infoRows, "bountyType", ResourcesManager.getString(RR_basepokerapp.string.lobby_details_bounty),
                bountyType == null || bountyType == MtctBountyType.NONE ? null : ResourcesManager.getString("lobby_details_bounty_" + bountyType.name().toLowerCase()));
    }

    @Override
    public void updateGameSpeedIcon(PokerGameSpeedType speedGameType) {
        // A null speed hides the row. Otherwise the value uses the same name-built lookup with the
        // lobby_details_speed_ prefix.
        setRow(infoRows, "speed", ResourcesManager.getString(RR_basepokerapp.string.lobby_details_speed),
                speedGameType == null ? null : ResourcesManager.getString("lobby_details_speed_" + speedGameType.name().toLowerCase()));
    }

    @Override
    public void updateInfoMTTCurrentLevel(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("currentLevel", cellVo);
    }

    @Override
    public void updateInfoMTTCurrentLevelBlind(LobbyDetailsBlindsCellVo cellVo) {
        // The level text is the title, and the value joins blinds and ante with one space. A null
        // cell hides the row.
        setRow(infoRows, "currentBlinds", cellVo == null ? "" : cellVo.level, cellVo == null ? null : cellVo.blinds + " " + cellVo.ante);
    }

    @Override
    public void updateInfoMTTNextLevelBlind(LobbyDetailsBlindsCellVo cellVo) {
        // Same layout as the current-level row, under its own key, so both rows can show at once.
        setRow(infoRows, "nextBlinds", cellVo == null ? "" : cellVo.level, cellVo == null ? null : cellVo.blinds + " " + cellVo.ante);
    }

    @Override
    public void updateRegularPrizePool(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("regularPrizePool", cellVo);
    }

    @Override
    public void updateInfoChips(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("chips", cellVo);
    }

    @Override
    public void updateMaxPlayersCount(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("maxPlayers", cellVo);
    }

    @Override
    public void updatePhasedFlighted(boolean hasFlights, List<LobbyDetailsSngDetailCellVo> cells) {
        // When hasFlights is false, each row flight0 to flightN-1 is hidden rather than removed. A
        // null list leaves the rows as they are.
        for (int i = 0; cells != null && i < cells.size(); i++) {
            setRow("flight" + i, hasFlights ? cells.get(i) : null);
        }
    }

    @Override
    public void updateMTTLargestStack(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("largestStack", cellVo);
    }

    @Override
    public void updateMTTSmallestStack(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("smallestStack", cellVo);
    }

    @Override
    public void updateMTTAverageStack(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("averageStack", cellVo);
    }

    @Override
    public void updateMTTFlightedStartingChips(LobbyDetailsSngDetailCellVo cellVo) {
        setRow("flightedChips", cellVo);
    }

    @Override
    public void updateLateRegEnd(String lateRegEnd) {
        setRow(infoRows, "lateRegEnd", ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_cell_late_reg), lateRegEnd);
    }

    @Override
    public void updateLateRegBreak(String lateRegBreak) {
        // Shares its title with the late-registration end row but has its own key, so the two rows
        // are independent.
        setRow(infoRows, "lateRegBreak", ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_cell_late_reg), lateRegBreak);
    }

    @Override
    public void updateMTTRealNameGameIcon(boolean isRealName) {
        // An empty string shows the row with a blank value, so only the title carries the message.
        // False hides the row.
        setRow(infoRows, "realName", ResourcesManager.getString(RR_basepokerapp.string.real_name_game_display_msg), isRealName ? "" : null);
    }

    @Override
    public void updateMaxSeats(int maxSeats) {
        // An int is never null, so this row is always visible, even for 0.
        setRow(infoRows, "maxSeats", ResourcesManager.getString(RR_basepokerapp.string.lobby_details_seats), String.valueOf(maxSeats));
    }

    // sections

    @Override
    public void updatePrizePoolList(String title, String titleIcon, List<LobbyDetailsPrizePoolCellVo> cellVoList) {
        // Title and icon are not shown. Each prize row goes to sectionRows, with the place as
        // title and the prize as value. List elements must be non-null.
        for (int i = 0; cellVoList != null && i < cellVoList.size(); i++) {
            setRow(sectionRows, "prize" + i, cellVoList.get(i).place, cellVoList.get(i).prize);
        }
    }

    @Override
    public void updatePlayersSection(String title, List<LobbyDetailsSngDetailPlayersCellVo> itemsList, boolean showSpeakerIcon) {
        // The section title becomes the first row, with a blank value, followed by one row per
        // player. fillRows clears sectionRows first, which also drops any prize rows there.
        // itemsList must be non-null.
        List<String[]> values = new java.util.ArrayList<String[]>();
        values.add(new String[]{title, ""});
        for (LobbyDetailsSngDetailPlayersCellVo cell : itemsList) {
            values.add(new String[]{cell.name, cell.value});
        }
        fillRows(sectionRows, values);
    }

    @Override
    public void updateLinkedTournamentsSection(String title, List linkedTournaments, boolean showSpeakerIcon, String titleIcon) {
        // This overload drops the speaker and icon arguments and hands off to the two-argument
        // version.
        updateLinkedTournamentsSection(title, linkedTournaments);
    }

    @Override
    public void updateTargetEvents(List<LobbyDetailsLinkedTournamentsCellVo> cellsList, MtctStatus mtctStatus) {
        // Target events reuse the linked-row builder under the key prefix target, with a fixed
        // target-event title in place of a caller title.
        setLinkedRows("target", ResourcesManager.getString(RR_basepokerapp.string.lobby_details_target_event), cellsList, true);
    }

    /**
     * Linked tournaments become rows under the facts; a click on one opens it.
     */
    @Override
    public void updateLinkedTournamentsSection(String title, List cellVoList) {
        setLinkedRows("linked", title, cellVoList, false);
    }

    /**
     * Rows go to infoRows, keyed by prefix plus list index. Elements of other types are skipped
     * but still use up an index, so keys stay tied to list positions. The targetEvents flag
     * decides which of the two listeners a click reaches.
     */
    private void setLinkedRows(String key, String title, List cellVoList, final boolean targetEvents) {
        for (int i = 0; cellVoList != null && i < cellVoList.size(); i++) {
            if (!(cellVoList.get(i) instanceof LobbyDetailsLinkedTournamentsCellVo)) {
                continue;
            }
            final LobbyDetailsLinkedTournamentsCellVo cell = (LobbyDetailsLinkedTournamentsCellVo) cellVoList.get(i);
            setRow(infoRows, key + i, title == null ? "" : title, cell.title);
            // The lookup is non-null because setRow just stored this key. Each update sets a new
            // listener that replaces the old one and captures this update's cell.
            rows.get(key + i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (targetEvents && targetEventSelectedListener != null) targetEventSelectedListener.onTargetEventSelected(cell);
                    if (!targetEvents && linkedTournamentRowSelectedListener != null) linkedTournamentRowSelectedListener.rowSelected(cell);
                }
            });
        }
    }

    @Override
    public void dataUpdated() {
    }

    @Override
    public void updateRebuyAddonSection(String title, String subTitle, List<LobbyDetailsSngDetailCellVo> cellVoList) {
        // Title and subtitle are not shown. Each cell goes to a positional rebuy row in the facts
        // group.
        for (int i = 0; cellVoList != null && i < cellVoList.size(); i++) {
            setRow("rebuy" + i, cellVoList.get(i));
        }
    }

    @Override
    public void updateMultiDaySection(String sectionTitle, List<LobbyDetailsSngDetailCellVo> cellVoList, LobbyDetailsSngDetailCellVo startTimeRow,
                                      LobbyDetailsSngDetailCellVo durationRow, LobbyDetailsSngDetailCellVo tournamentEndTimeRow) {
        // The list rows are written first, so on first use they sit above the start, duration and
        // end rows.
        updateMultiDaySection(sectionTitle, cellVoList);
        setRow("multiDayStart", startTimeRow);
        setRow("multiDayDuration", durationRow);
        setRow("multiDayEnd", tournamentEndTimeRow);
    }

    @Override
    public void updateMultiDaySection(String title, List<LobbyDetailsSngDetailCellVo> cellVoList) {
        for (int i = 0; cellVoList != null && i < cellVoList.size(); i++) {
            setRow("multiDay" + i, cellVoList.get(i));
        }
    }

    @Override
    public void updateMixMaxSection(String title, String subTitle, List<PGPokerTourneyMixMaxEntry> dataList, boolean forceShow) {
        // Nothing is drawn unless forceShow is true. Each entry shows its level range as title and
        // its table size as value.
        for (int i = 0; forceShow && dataList != null && i < dataList.size(); i++) {
            setRow(infoRows, "mixMax" + i, dataList.get(i).levelRange, dataList.get(i).displayTableSize);
        }
    }

    // grids

    @Override
    public void setTablesPrevButtonEnabled(boolean isEnabled) {
        // The button is looked up by id on each call rather than held in a field.
        findViewById(R.id.lobby_details_tables_prev).setEnabled(isEnabled);
    }

    @Override
    public void setTablesFirstButtonEnabled(boolean isEnabled) {
        findViewById(R.id.lobby_details_tables_first).setEnabled(isEnabled);
    }

    @Override
    public void setTablesNextButtonEnabled(boolean isEnabled) {
        findViewById(R.id.lobby_details_tables_next).setEnabled(isEnabled);
    }

    @Override
    public void setTablesLastButtonEnabled(boolean isEnabled) {
        findViewById(R.id.lobby_details_tables_last).setEnabled(isEnabled);
    }

    /**
     * Drives the players pager. On page 1 of 3, first and previous are disabled while next and
     * last are enabled. On 3 of 3 it is the reverse, and on 1 of 1 all four are disabled. The
     * tables buttons are handled by their own four setters.
     */
    @Override
    public void updateCurrentPage(int current, int max) {
        playersPage.setText(current + "/" + max);
        findViewById(R.id.lobby_details_players_first).setEnabled(current > 1);
        findViewById(R.id.lobby_details_players_prev).setEnabled(current > 1);
        findViewById(R.id.lobby_details_players_next).setEnabled(current < max);
        findViewById(R.id.lobby_details_players_last).setEnabled(current < max);
    }

    @Override
    public void updatePlayersDataList(List<TableInfoMenuPlayersTabCellVo> playersCellData, MtctBountyType bountyType) {
        List<String[]> values = new java.util.ArrayList<String[]>();
        for (TableInfoMenuPlayersTabCellVo cell : playersCellData) {
            // A rank prefix appears only when the rank is non-empty: rank 3 gives "3. name", and
            // an empty rank gives just the name. The rank must not be null.
            values.add(new String[]{(cell.rank.isEmpty() ? "" : cell.rank + ". ") + cell.playerName, cell.chips});
        }
        fillRows(playersRows, values);
    }

    @Override
    public void updateTablesDataList(List<TableInfoMenuTablesTabCellVo> tableCellData) {
        List<String[]> values = new java.util.ArrayList<String[]>();
        for (TableInfoMenuTablesTabCellVo cell : tableCellData) {
            // The title reads table label, name and player count in brackets, and the value reads
            // largest / smallest stack.
            values.add(new String[]{ResourcesManager.getString(RR_basepokerapp.string.lobby_details_table) + " " + cell.tableName + " (" + cell.players + ")",
                    cell.largestStack + " / " + cell.smallestStack});
        }
        fillRows(tablesRows, values);
    }

    @Override
    public void updateTablesCurrentPage(int current, int max) {
        // Only the label changes here. The tables buttons are enabled through the setters above.
        tablesPage.setText(current + "/" + max);
    }

    // tabs

    @Override
    public void showDefaultTab(LobbyDetailsTabConfigVo.TabType lobbyDetailsTabToShow, boolean setPending) {
        // Exactly the matching page is VISIBLE. A TabType with no page in the map hides every
        // page.
        for (Map.Entry<LobbyDetailsTabConfigVo.TabType, View> page : pages.entrySet()) {
            page.getValue().setVisibility(page.getKey() == lobbyDetailsTabToShow ? VISIBLE : GONE);
        }
        for (int i = 0; i < tabsView.getChildCount(); i++) {
            View tab = tabsView.getChildAt(i);
            // Comparing references works because each tag holds the enum constant itself.
            tab.setSelected(tab.getTag() == lobbyDetailsTabToShow);
        }
    }

    @Override
    public void updateLobbyDetailsTabs(List<LobbyDetailsTabConfigVo> tabsConfigList) {
        // Rebuilding discards the old tabs and their listeners. No tab shows as selected until
        // showDefaultTab runs again.
        tabsView.removeAllViews();
        for (final LobbyDetailsTabConfigVo tab : tabsConfigList) {
            TextView tabView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.lobby_details_tab, tabsView, false);
            tabView.setText(tab.title);
            tabView.setTag(tab.tabType);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab click switches pages locally and does not notify the state.
                    showDefaultTab(tab.tabType, false);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabsView.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
