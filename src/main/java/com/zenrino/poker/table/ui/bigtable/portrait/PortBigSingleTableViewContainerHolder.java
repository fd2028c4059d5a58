/*
 * The portrait table screen's big table holder: like the landscape one it shows the selected
 * game's table (layout ptm_table_container, one PortBigTableViewContainer per game, reused after
 * a game closes) below the mini table strip (setMarginTop), and in tile view every open table.
 * It also gives the screen its action holder, whose panels come from the selected portrait table
 * (raise bar, tournament strip, blinds) and from the screen's panel stubs, and opens the table
 * menu on a table.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.core.ui.state.IActivityState;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.bigtable.BigSingleTableViewContainerHolder;
import com.zenrino.poker.table.ui.bigtable.BigTableViewContainerState;
import com.zenrino.poker.common.proposals.dialog.handlers.IPokerActionGenericBuyInView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback.IPokerActionIamBackPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerTableActionAreaInfoPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.playanothertable.IBigTablePlayAnotherTablePanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp.IPortPokerUnRegisterText;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTimeBankView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPortPokerActionRaiseButtonFunctionality;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPokerActionRankView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPokerSnGRematchView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPortRabbitHunt;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IShowPlayNow;
import com.zenrino.poker.mtct.proposals.dialog.ui.IPortTableActionMtctCommonRankDialogView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options.IPokerActionAutoOptionsPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.blinds.IPokerActionPostBlindPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsliderpanel.IDMPokerActionDMSliderpanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMAcceptRejectExitView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMActionSubmitCustomSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPokerActionSubmitCancelButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerActionInfoOnTableView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionMuckShowButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionShowDontShowButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo.IPokerTableInfoPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo.IPortTableInfoDialogTournamentView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.toaster.IPokerActionToasterView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionPanelView;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.tableinfo.TableInfoMenuContainer;
import com.zenrino.poker.vo.CasinoGameType;
import com.zenrino.ui.state.PokerActivityState;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every portrait table it inflates in tableViews for the holder's lifetime; returned tables
 * are hidden and parked in the inherited cache, not removed from the layout. selectedView is the
 * one table that the action provider, casino visibility and tile exit refer to. It is null when no
 * portrait table is selected or the selected one was returned.
 */
public class PortBigSingleTableViewContainerHolder extends BigSingleTableViewContainerHolder {

    /** A recently played table offered by the add-table tiling: its name and game. */
    public static class Tiledatavo {
        /**
         * Set once in the constructor and read directly; nothing here changes it afterwards.
         */
        public String gameName;
        public IGameTableEntry entry;

        public Tiledatavo(String gameName, IGameTableEntry entry) {
            this.gameName = gameName;
            this.entry = entry;
        }
    }

    /**
     * A copy of the listener given to the superclass. setUp hands it to each table and
     * AddTableTile forwards the tile's choices to it, so setListener has to run before tables are
     * allocated or the tile is used.
     */
    private Listener holderListener;
    /**
     * Read by openTableMenu and handed to every BigTableViewContainerState, so it must be set
     * before either is used.
     */
    private TableContainerHolderManager tableContainerHolderManager;
    /**
     * Kept so that tables allocated later get the same top padding through setUp.
     */
    private int marginTop;
    /** Every portrait table this holder made, in use or cached. */
    private final List<PortBigTableViewContainer> tableViews = new ArrayList<>();
    /**
     * Every getter of PortActionViewProvider reads this field at call time, so the action panels
     * always follow the table selected last.
     */
    private PortBigTableViewContainer selectedView;
    /**
     * Created lazily by getPokerActionHolderViewProvider and then kept for the holder's lifetime.
     */
    private PortPokerActionTableHolder actionHolder;
    /** True while the tables are shown as tiles. */
    private boolean tiled;
    /**
     * Inflated the first time the tile view has room for it, then only moved and hidden, never
     * removed.
     */
    private PortAddTableTilingView addTableTile;

    /**
     * Layout-inflated constructor; no tables exist until allocateTable is called.
     */
    public PortBigSingleTableViewContainerHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setListener(Listener listener) {
        // The superclass keeps its own reference as well; both have to point to the same listener.
        super.setListener(listener);
        this.holderListener = listener;
    }

    /** The portrait table state asks the manager for the menu's lobby, cashier and background. */
    public void setTableContainerHolderManager(TableContainerHolderManager tableContainerHolderManager) {
        // Only stored. BigTableViewContainerState objects that were created earlier keep the
        // manager they were given.
        this.tableContainerHolderManager = tableContainerHolderManager;
    }

    /** The tables start below the mini table strip of the given height. */
    public void setMarginTop(int marginTop) {
        // Stored first so tables allocated after this call get the new value in setUp.
        this.marginTop = marginTop;
        // Every table is updated, including hidden and cached ones, so a reused table already has
        // the right padding.
        for (PortBigTableViewContainer view : tableViews) {
            view.setPaddingTopValue(marginTop);
        }
    }

    /** The screen's action holder: the selected portrait table's panels. */
    public PortPokerActionTableHolder getPokerActionHolderViewProvider() {
        // Lazy so that one holder and one provider serve every table. Each call returns the same
        // instance, whose panels follow whichever table is selected at that moment.
        if (actionHolder == null) {
            actionHolder = new PortPokerActionTableHolder(new PortActionViewProvider(), this);
        }
        return actionHolder;
    }

    @Override
    public ITableViewContainer allocateTable(Object tableId, IGameTableEntry table, int hint) {
        // The cache is used last in, first out: the most recently returned table view is reused.
        // Its visibility stays GONE, as returnTable left it.
        if (cache != null && cache.size() > 0) {
            // Only returnTable fills this cache here, and only with states whose view is a
            // PortBigTableViewContainer, which these casts rely on.
            BigTableViewContainerState state = (BigTableViewContainerState) cache.remove(cache.size() - 1);
            // The hint becomes the table's position. The listener and top padding are set again
            // because they may have changed since the view was last used.
            setUp((PortBigTableViewContainer) state.getTableView(), table, hint);
            // A fresh state wraps the reused view so it carries the new entry and the current
            // manager; the old state is dropped.
            return new BigTableViewContainerState((PortBigTableViewContainer) state.getTableView(), table, tableContainerHolderManager);
        }
        // Inflated without attaching (false) so that addView attaches it exactly once on the next
        // lines.
        PortBigTableViewContainer view = (PortBigTableViewContainer) LayoutInflater.from(getContext()).inflate(R.layout.ptm_table_container, this, false);
        // Starts invisible; something else has to show it, as setTableSelected's superclass call
        // or the tile view does.
        view.setVisibility(View.INVISIBLE);
        addView(view);
        // Kept in tableViews so that margin, casino visibility and tiling reach it, also after it
        // is returned.
        tableViews.add(view);
        setUp(view, table, hint);
        // Only freshly inflated views get this. A view reused from the cache keeps the holder it
        // was given when first created.
        view.setHolderForCasinoSwipe(this);
        // The state with the entry knows the table's big blind (amounts in big blinds).
        return new BigTableViewContainerState(view, table, tableContainerHolderManager);
    }

    /**
     * Does the work that both new and reused views need, so the two paths in allocateTable stay in
     * step.
     */
    private void setUp(PortBigTableViewContainer view, IGameTableEntry table, int position) {
        view.setListener(holderListener);
        view.setIGameTableEntry(table);
        view.setTablePosition(position);
        view.setPaddingTopValue(marginTop);
    }

    @Override
    public void returnTable(ITableViewContainer tableState, IGameTableEntry gameEntry) {
        // Only portrait table views are cached here; any other state is left to the superclass.
        if (tableState instanceof BigTableViewContainerState) {
            View view = (View) ((BigTableViewContainerState) tableState).getTableView();
            if (view instanceof PortBigTableViewContainer) {
                // Clearing the selection makes the action provider answer null, false or 0 instead
                // of reading a closed table's view.
                if (view == selectedView) {
                    selectedView = null;
                }
                // GONE rather than removed: the view stays a child of the holder and in
                // tableViews, so allocateTable can reuse it without inflating again.
                view.setVisibility(View.GONE);
                cache.add(tableState);
                return;
            }
        }
        super.returnTable(tableState, gameEntry);
    }

    /**
     * The selection is recorded before the superclass call, so anything it triggers through the
     * action provider already sees the new table.
     */
    @Override
    public void setTableSelected(int tableIndex, ITableViewContainer selectedTableState, int oldTableIndex, ITableViewContainer oldTableState, boolean noMakersTable, boolean isTournament, boolean isSng, IGameTableEntry gameEntry) {
        // A selection that is not a portrait table leaves selectedView null, and then no table
        // shows its casino content.
        if (selectedTableState instanceof BigTableViewContainerState && ((BigTableViewContainerState) selectedTableState).getTableView() instanceof PortBigTableViewContainer) {
            selectedView = (PortBigTableViewContainer) ((BigTableViewContainerState) selectedTableState).getTableView();
            // The table's position follows the index it is selected at, which can change as tables
            // open and close.
            selectedView.setTablePosition(tableIndex);
        } else {
            selectedView = null;
        }
        for (PortBigTableViewContainer view : tableViews) {
            // Only the selected table gets casino visibility; every other table, hidden or cached,
            // has it switched off.
            view.setCasinoVisibilty(view == selectedView);
        }
        super.setTableSelected(tableIndex, selectedTableState, oldTableIndex, oldTableState, noMakersTable, isTournament, isSng, gameEntry);
    }

    /**
     * The tile view shows every open table at half size, two by two, each with its menu button, and
     * the add-table panel (ptm_add_table_tiling_view) in the next free place; leaving it shows the
     * selected table alone again.
     */
    @Override
    public void isTileViewSelected(boolean value, List<TableContainerHolderManager.GameTableEntryVo> tableArray, int selectedtableIndex) {
        // Every table's menu button follows the tile mode, including tables that are not in
        // tableArray.
        for (PortBigTableViewContainer view : tableViews) {
            view.setMenuButton(value);
            // Only on the switch from tiled to not tiled: each table is scaled back to full size,
            // and only the selected one stays visible. If the selected table was returned, none
            // does.
            if (tiled && !value) {
                tile(view, -1);
                view.setVisibility(view == selectedView ? View.VISIBLE : View.GONE);
            }
        }
        // Updated after the exit loop, because that loop needs the previous mode to detect the
        // switch.
        tiled = value;
        // In tile mode each entry's container for this holder is placed by its list index, which
        // also becomes the table's position. Entries whose container is not a portrait table are
        // skipped but still take their slot index.
        for (int i = 0; value && i < tableArray.size(); i++) {
            ITableViewContainer table = tableArray.get(i).getContainers().get(getHolderId());
            if (table instanceof BigTableViewContainerState && ((BigTableViewContainerState) table).getTableView() instanceof PortBigTableViewContainer) {
                PortBigTableViewContainer view = (PortBigTableViewContainer) ((BigTableViewContainerState) table).getTableView();
                view.setTablePosition(i);
                tile(view, i);
            }
        }
        // The add-table panel goes into the slot just after the last table. With two tables it
        // takes slot 2, the lower-left quarter. With four or more tables, or outside tile mode, it
        // is moved back to full size and hidden.
        if (value && tableArray.size() < 4) {
            if (addTableTile == null) {
                // Inflated on first need and kept, so later calls only move and show it again.
                addTableTile = (PortAddTableTilingView) LayoutInflater.from(getContext()).inflate(R.layout.ptm_add_table_tiling_view, this, false);
                addView(addTableTile);
            }
            tile(addTableTile, tableArray.size());
            // Each time the panel is shown, it gets a new callback and the current casino-table
            // state from the application's game manager.
            addTableTile.displayButtonView(true, new AddTableTile(), null, null, null,
                    BaseApplicationController.instance().appContext().sessionState().gameManager().isCasinoTableActive());
        } else if (addTableTile != null) {
            tile(addTableTile, -1);
            addTableTile.setVisibility(View.GONE);
        }
    }

    /** Puts the view at half size into a quarter of the holder (slot 0 to 3), or back in full for -1. */
    private void tile(View view, int slot) {
        // The pivot at the top-left corner makes the half scale shrink toward that corner, so the
        // translation alone decides which quarter the view fills.
        view.setPivotX(0);
        view.setPivotY(0);
        view.setScaleX(slot < 0 ? 1f : 0.5f);
        view.setScaleY(slot < 0 ? 1f : 0.5f);
        // Slots run left to right, then top to bottom. In a 1080 by 1600 holder, slot 3 gives x =
        // 1 × 540 = 540 and y = 1 × 800 = 800, the lower-right quarter.
        view.setTranslationX(slot < 0 ? 0 : (slot % 2) * getWidth() / 2f);
        view.setTranslationY(slot < 0 ? 0 : (slot / 2) * getHeight() / 2f);
        // Slot -1 leaves visibility alone; the callers hide or show the view themselves.
        if (slot >= 0) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** The table menu (ptm_table_info_menu) on the table at the position, or on the selected one for -1. */
    void openTableMenu(int tablePosition) {
        // A non-negative position indexes the manager's entry list directly, so it has to be a
        // valid index into that list.
        TableContainerHolderManager.GameTableEntryVo table = tablePosition < 0 ? tableContainerHolderManager.getActiveGameTableEntryVo()
                : tableContainerHolderManager.getGameTableEntryVoList().get(tablePosition);
        ((TableInfoMenuContainer) getRootView().findViewById(R.id.table_info_menu)).open(table.getEntry());
    }

    /**
     * Finds the menu through the root view, because the menu container is not a child of this
     * holder.
     */
    void closeTableMenu() {
        ((TableInfoMenuContainer) getRootView().findViewById(R.id.table_info_menu)).close();
    }

    /** The add-table panel's choices go where the add-table panel of the mini table strip sends them. */
    private class AddTableTile implements PortAddTableTilingView.AddTableCallback {

        /**
         * Each choice is handed to the holder's listener, which must be set (see setListener)
         * before the tile is shown.
         */
        @Override
        public void onAddSameTableClicked(int position, IGameTableEntry entry) {
            // The tile passes false, where the mini table strip's panel may pass another value,
            // together with the chosen position and entry.
            holderListener.onAddSameTableClickedForPotrait(false, position, entry);
        }

        /**
         * Gives no reaction to this choice from the tile.
         */
        @Override
        public void onAddOtherTableClicked() {
        }

        @Override
        public void onCashClicked() {
            // Each tile choice passes true to the listener.
            holderListener.onCashClicked(true);
        }

        @Override
        public void onTourneysClicked() {
            holderListener.onTournamentClicked(true);
        }

        @Override
        public void onSpinsClicked() {
            holderListener.onSngClicked(true);
        }

        @Override
        public void onFFClicked() {
            holderListener.onFastForwardClicked(true);
        }

        @Override
        public void onSngClicked() {
            holderListener.onSngGameClicked(true);
        }

        @Override
        public void onTilingBlackJackClicked(int position, CasinoGameType id) {
            // The position and casino game type go to the listener unchanged.
            holderListener.onTilingBJclicked(position, id);
        }
    }

    /**
     * The panels of the portrait action area: the selected table's own views, and the screen's
     * panel stubs (inflated on first use, then kept).
     */
    private class PortActionViewProvider implements IPokerActionTableViewProvider {

        /**
         * Keyed by stub id. Once a ViewStub is inflated it is replaced in the view tree, so the
         * inflated panel has to be remembered here to be found again.
         */
        private final SparseArray<View> panels = new SparseArray<>();

        /**
         * The unchecked cast lets each getter return its own interface type. If a panel's view
         * does not implement that type, a ClassCastException is raised in the calling getter.
         */
        @SuppressWarnings("unchecked")
        private <T> T panel(int stubId) {
            // Returns the cached panel if there is one; otherwise it looks up the stub once in the
            // whole window through the root view.
            View view = panels.get(stubId);
            if (view == null) {
                View stub = getRootView().findViewById(stubId);
                // Returns null when no view has this id or the view is not a ViewStub. Nothing is
                // cached then, so a later call looks again.
                if (!(stub instanceof ViewStub)) {
                    return null;
                }
                // Inflation replaces the stub in the layout; from then on only the cache can find
                // this panel.
                view = ((ViewStub) stub).inflate();
                panels.put(stubId, view);
            }
            return (T) view;
        }

        /**
         * Same manager the holder uses for the table menu and new table states.
         */
        public TableContainerHolderManager getTableContainerHolderManager() {
            return tableContainerHolderManager;
        }

        public void setTableContainerHolderManager(TableContainerHolderManager manager) {
            // Delegates to the holder so that both share one field.
            PortBigSingleTableViewContainerHolder.this.setTableContainerHolderManager(manager);
        }

        /** The portrait screen has no stubs of its own for these (but the tournament and Sit & Go rank panels): the table views show them. */
        public IPortRabbitHunt getPortRabbitHuntView() {
            return null;
        }

        /**
         * Same lazy stub lookup as the other panels.
         */
        public IPortTableActionMtctCommonRankDialogView getMTCTRankView() {
            return panel(R.id.stub_table_mtct_rank_panel);
        }

        public IPokerActionRankView getRankView() {
            return panel(R.id.stub_table_sng_rank_panel);
        }

        public IPokerSnGRematchView getSnGRematchView() {
            return null;
        }

        public IShowPlayNow getIShowPlayNowView() {
            return null;
        }

        /**
         * Comes from the selected table, so it changes whenever the selection changes.
         */
        public PortTableTournamentInfoStrip getPortTableTournamentInfoStrip() {
            return selectedView != null ? selectedView.getPortTableTournamentInfoStrip() : null;
        }

        /** The portrait table screen is the top state while its tables are shown. */
        @Override
        public PokerActivityState getActivityState() {
            // Anything else on top of the stack, or an empty stack, gives null to the action
            // holder.
            IActivityState top = ActivityStateStack.getLastState();
            return top instanceof PokerActivityState ? (PokerActivityState) top : null;
        }

        @Override
        public IPokerActionInfoOnTableView getInfoOnTableView() {
            return panel(R.id.stub_table_info_on_table_view);
        }

        @Override
        public IPortPokerActionRaiseButtonFunctionality getRaiseButtonView() {
            // null while no portrait table is selected.
            return selectedView != null ? selectedView.getRaiseBarView() : null;
        }

        @Override
        public IPokerActionTurnOptionPanelView getTurnActionView() {
            return panel(R.id.stub_table_bet_action_panel);
        }

        @Override
        public boolean getShowInBB() {
            // false while no portrait table is selected.
            return selectedView != null && selectedView.getShowInBB();
        }

        @Override
        public IPokerActionMuckShowButtonPanelView getMuckShowPanelView() {
            return panel(R.id.stub_table_muckshow_panel);
        }

        @Override
        public IPokerActionShowDontShowButtonPanelView getShowDontShowPanelView() {
            return panel(R.id.stub_table_show_dont_show_panel);
        }

        @Override
        public IPokerActionPostBlindPanelView getPostBlindPanelView() {
            return panel(R.id.stub_table_post_blind_panel);
        }

        @Override
        public IPokerActionAutoOptionsPanelView getAutoOptionsPanelView() {
            return panel(R.id.stub_table_auto_options_panel);
        }

        @Override
        public IPokerActionToasterView getTableToasterView() {
            // Goes through the same lookup, so this id must belong to a ViewStub or the getter
            // answers null.
            return panel(R.id.table_toaster);
        }

        @Override
        public AppConsts.GameMode getGameMode() {
            // Always null here; callers get no game mode from this provider.
            return null;
        }

        @Override
        public boolean isTableBoosterAnimationINProgress() {
            // false while no portrait table is selected.
            return selectedView != null && selectedView.mIsTableBoosterINProgress();
        }

        @Override
        public long getBigBlinds() {
            // Reads the selected table; 0 when none is selected.
            return selectedView != null ? selectedView.getBigBlinds() : 0;
        }

        @Override
        public long getAntes() {
            // Reads the selected table; 0 when none is selected.
            return selectedView != null ? selectedView.getAntes() : 0;
        }

        @Override
        public boolean isTablePortraitType() {
            // Always true; this provider only serves the portrait screen.
            return true;
        }

        @Override
        public IDMPokerActionSubmitCancelButtonPanelView getDMSubmitCancelPanelView() {
            // The deal-making panels use the same lazy stub lookup as the others.
            return panel(R.id.dm_table_submit_cancel_buttons_id);
        }

        @Override
        public IDMAcceptRejectExitView getDMAcceptRejectExitView() {
            return panel(R.id.dm_accept_reject_exit_buttons_id);
        }

        @Override
        public IDMPokerActionDMSliderpanelView getDMSliderPanelView() {
            return panel(R.id.deal_making_slider_panel_id);
        }

        @Override
        public IDMCustomPayoutView getDMCustomPanelView() {
            return panel(R.id.deal_making_custom_amount_handling_id);
        }

        @Override
        public IDMPostDealPayoutView getDMPostDealPanelView() {
            return panel(R.id.deal_making_postdeal_positionbox_handling_id);
        }

        @Override
        public IDMPostDealSummaryView getDMPostDealSummaryView() {
            return panel(R.id.deal_making_postdeal_summary_view_id);
        }

        @Override
        public IDMPostDealCustomPayoutView getDMPostDealCustomPanelView() {
            return panel(R.id.deal_making_payout_handling_id);
        }

        @Override
        public IDMActionSubmitCustomSummaryView getDMActionSubmitCustomSummaryView() {
            return panel(R.id.deal_making_action_submit_summary_view_id);
        }

        @Override
        public IPokerTableInfoPanelView getTableInfoPanelView() {
            return panel(R.id.stub_table_info_panel);
        }

        @Override
        public IBigTablePlayAnotherTablePanelView getPlayAnotherTablePanelView() {
            return panel(R.id.player_another_table_view_stub);
        }

        /**
         * Unlike the other panels, this one lives in each table. Every table inflates its own
         * panel and keeps it even after it is no longer selected.
         */
        @Override
        /** Over the selected table's own plate (its I am back stub, inflated on first use). */
        public IPokerActionIamBackPanelView getIamBackPanelView() {
            // With no table selected there is no plate to put the panel on.
            if (selectedView == null) {
                return null;
            }
            // Looks for the inflated panel first, because the stub is gone from that table once it
            // has been inflated.
            View panel = selectedView.findViewById(R.id.ptm_own_plate_iam_back);
            if (panel == null) {
                ViewStub stub = (ViewStub) selectedView.findViewById(R.id.ptm_own_plate_iam_back_stub);
                // The layout is set just before inflating, so the same stub id can take this
                // panel.
                stub.setLayoutResource(R.layout.table_iamback_panel);
                panel = stub.inflate();
                // Tells the table about its new panel.
                selectedView.setiAmBackView(panel);
            }
            return (IPokerActionIamBackPanelView) panel;
        }

        @Override
        public IPokerTableActionAreaInfoPanelView getActionAreaInfoPanelView() {
            return panel(R.id.stub_table_action_area_info_panel);
        }

        /** The portrait table keeps the Spins unregister text inside the table view. */
        @Override
        public IPortPokerUnRegisterText getUnRegisterTextView() {
            return null;
        }

        @Override
        public IPortTableInfoDialogTournamentView getTableMttInfoDialogView() {
            // Always null; no tournament info dialog view is given from here.
            return null;
        }

        @Override
        public IPokerActionGenericBuyInView getpoolBuyInView() {
            // Always null; no pool buy-in view is given from here.
            return null;
        }

        @Override
        public IPokerActionTimeBankView getTimeBankView() {
            // Always null; no time bank view is given from here.
            return null;
        }
    }
}
