/*
 * The portrait table screen's strip of mini tables above the big table (layout
 * ptm_mini_tables_holder): four cells side by side, the selected one marked, and the "+" cell
 * after the last table. A tap on a mini table selects its game; the "+" cell opens the screen's
 * add-table panel, whose choices (the same game again, a lobby, a casino game) come back here and
 * go to the holder listener. Mini table states are reused like the landscape holder's.
 */
package com.zenrino.poker.table.ui.minitable.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.view.GestureDetectorCompat;

import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.minitable.MiniTableAddSameTableButton;
import com.zenrino.poker.table.ui.minitable.MiniTableListeners;
import com.zenrino.poker.table.ui.minitable.MiniTableState;
import com.zenrino.poker.table.ui.minitable.MiniTableViewContainer;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.vo.CasinoGameType;
import com.zenrino.ui.utils.SimpleSwipeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the portrait strip of mini tables as a table-container holder. The holder manager allocates
 * one state per game, places its view in one of the four cells with showTable or moveTable, marks
 * one as selected, and hands it back with returnTable. Poker states are cached on return and
 * reused by the next poker allocation, while web entries always get a new view. Taps, the "+" cell
 * and swipes leave through optional listeners, each checked for null. The entry remembered in
 * setTableSelected feeds both the "+" callback and addSimilarTable, and cells exists only after
 * onFinishInflate.
 */
public class PortMiniTableViewContainerHolder extends LinearLayout implements ITableContainerHolder, MiniTableListeners.AddSameTable {

    /** The "+" cell was tapped: the screen offers what to add (the selected game's name given). */
    public interface IAddSameTable {
        void addSameTableOnclick(String clickedGame, IGameTableEntry gameTableEntry);
    }

    /** Another table was selected. */
    public interface IPortMiniTableViewContainerHolder {
        void onTableChanged();
    }

    /** A mini table was tapped. */
    public interface IMiniTableButtonTable {
        void miniTableTableOnclick();
    }

    /**
     * Holds exactly four cells, so every cell index passed to place must be 0 to 3.
     */
    private FrameLayout[] cells;
    private View infoCell;
    private Listener listener;
    private IAddSameTable addSameTableListener;
    private IMiniTableButtonTable miniTableButtonListener;
    private IPortMiniTableViewContainerHolder containerHolderListener;
    private MiniTableListeners.SwipeToHold swipeToHoldListener;
    private MiniTableAddSameTableButton addSameTableButton;
    private MiniTableState selectedTable;
    /**
     * Stays -1 until the first selection; addSimilarTable clamps it to 0 with Math.max.
     */
    private int selectedIdx = -1;
    private IGameTableEntry selectedEntry;
    /**
     * Used as a stack: the most recently returned poker state is the first one reused.
     */
    protected List<MiniTableState> cache = new ArrayList<>();

    public PortMiniTableViewContainerHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Built from the inflated children, so placing a table before inflation has finished would
        // find no cells.
        cells = new FrameLayout[]{
                (FrameLayout) findViewById(R.id.ptm_mini_table_cell0),
                (FrameLayout) findViewById(R.id.ptm_mini_table_cell1),
                (FrameLayout) findViewById(R.id.ptm_mini_table_cell2),
                (FrameLayout) findViewById(R.id.ptm_mini_table_cell3)};
        infoCell = findViewById(R.id.ptm_mini_table_info_cell);
    }

    public void setAddSameTableListener(IAddSameTable addSameTableListener) {
        this.addSameTableListener = addSameTableListener;
    }

    public void setMiniTableButtonClickListener(IMiniTableButtonTable miniTableButtonListener) {
        this.miniTableButtonListener = miniTableButtonListener;
    }

    public void setContainerHolderListener(IPortMiniTableViewContainerHolder containerHolderListener) {
        this.containerHolderListener = containerHolderListener;
    }

    public void setInfoTabVisible(boolean infoTabVisible) {
        // findViewById gives null when the layout has no info cell, so the toggle is then skipped.
        if (infoCell != null) {
            infoCell.setVisibility(infoTabVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public String getHolderId() {
        return "tableActivity_MiniTable";
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean supportOneTableOnly() {
        return false;
    }

    @Override
    public ITableViewContainer allocateTable(Object tag, final IGameTableEntry gameTableEntry, int gameSessionCnt) {
        final MiniTableState state;
        // If a poker table was returned earlier, a new poker entry takes that state, while a web
        // entry always inflates a new container.
        if (!cache.isEmpty() && !(gameTableEntry instanceof WebGameTableEntry)) {
            state = cache.remove(cache.size() - 1);
        } else {
            MiniTableViewContainer view = (MiniTableViewContainer) LayoutInflater.from(getContext())
                    .inflate(R.layout.mini_table_container, this, false);
            // The view is inflated without attaching and kept hidden until place puts it in a cell
            // and makes it VISIBLE.
            view.setVisibility(INVISIBLE);
            state = new MiniTableState(view, view.getTableView());
        }
        // On reuse this overwrites the old tag, which returnTable had already cleared to null.
        state.setTag(tag);
        state.setPokerGameType(gameTableEntry.getPokerGameType());
        MiniTableViewContainer view = container(state);
        // True only for a web entry that reports a live casino game; any other web entry shows
        // icon 4.
        boolean liveCasino = gameTableEntry instanceof WebGameTableEntry && gameTableEntry.getIsCasinoGameAlive();
        // A web table shows its casino game's icon (4: no game chosen yet), a poker table its seats.
        view.setCasinoWebIcon(gameTableEntry instanceof WebGameTableEntry, liveCasino ? gameTableEntry.getGameType() : 4, gameTableEntry);
        // Swiping stays off only for a web table without a live casino game.
        view.enableMiniSwipe(!(gameTableEntry instanceof WebGameTableEntry) || liveCasino);
        state.setCasinoCloseButton(liveCasino);
        // A new listener is set on every allocation, so a reused view's callbacks use the current
        // state and entry.
        view.setListener(new MiniTableListeners.Container() {
            @Override
            public void onMiniTableClicked() {
                // The button listener is told first, then the holder listener gets the state's tag
                // to select that table.
                if (miniTableButtonListener != null) {
                    miniTableButtonListener.miniTableTableOnclick();
                }
                if (listener != null) {
                    listener.onTableSelectedInHolder(PortMiniTableViewContainerHolder.this, state.getTag());
                }
            }

            @Override
            public void onMiniTableFoldClicked() {
                // Only web tables close on fold; a fold on a poker mini table does nothing here.
                if (gameTableEntry instanceof WebGameTableEntry && listener != null) {
                    listener.closeWebTable(true, gameTableEntry);
                }
            }

            @Override
            public void onSwipeToHide() {
                PortMiniTableViewContainerHolder.this.onSwipeToHide();
            }
        });
        return state;
    }

    @Override
    public ITableViewContainer allocateWebView(Object tag, IGameTableEntry gameTableEntry, int gameSessionCnt) {
        // Web views take the same path, so the WebGameTableEntry checks in allocateTable decide
        // whether caching and swiping apply.
        return allocateTable(tag, gameTableEntry, gameSessionCnt);
    }

    @Override
    public void returnTable(ITableViewContainer table, IGameTableEntry gameTableEntry) {
        MiniTableState state = (MiniTableState) table;
        MiniTableViewContainer view = container(state);
        // The view leaves its cell and is hidden, and its tag is cleared before any caching, so a
        // reused state carries nothing over.
        detach(view);
        view.setVisibility(GONE);
        state.setTag(null);
        state.clearMiniTableView();
        // Dropping the reference keeps a later setTableSelected from changing the flags of a
        // recycled view.
        if (selectedTable == state) {
            selectedTable = null;
        }
        if (!(gameTableEntry instanceof WebGameTableEntry)) {
            cache.add(state);
        }
    }

    @Override
    public void showTable(int cellIdx, ITableViewContainer table) {
        // Moving a view into another cell first detaches it from its current one, through place.
        place(container((MiniTableState) table), cellIdx);
    }

    @Override
    public void moveTable(int currentCellIdx, int newCellIdx, ITableViewContainer table, IGameTableEntry gameTableEntry) {
        // A null table is ignored; place detaches the view from its old cell on its own.
        if (table != null) {
            place(container((MiniTableState) table), newCellIdx);
        }
    }

    /** Type 4: the casino game was closed; any other type is the game now shown. */
    @Override
    public void changeMiniTableIcon(int type, ITableViewContainer table) {
        if (table == null) {
            return;
        }
        MiniTableViewContainer view = container((MiniTableState) table);
        // The first argument true always marks the view as a web table, and no entry is passed.
        view.setCasinoWebIcon(true, type, null);
        view.enableMiniSwipe(type != 4);
        ((MiniTableState) table).setCasinoCloseButton(type != 4);
    }

    @Override
    public void setTableSelected(int cellIdx, ITableViewContainer table, int gameSessionCnt, ITableViewContainer actualLiveTable, boolean isStoreVisible, boolean shouldActivateGameTable, boolean isCasinoGameInTileMode, IGameTableEntry selectedTableEntry) {
        // The old view is unmarked only when the selection changes; selecting the same table again
        // just sets its flags to true again.
        if (selectedTable != null && selectedTable != table) {
            container(selectedTable).setMiniTableSelected(false);
            container(selectedTable).setActivated(false);
        }
        selectedTable = (MiniTableState) table;
        selectedIdx = cellIdx;
        selectedEntry = selectedTableEntry;
        if (selectedTable != null) {
            container(selectedTable).setMiniTableSelected(true);
            container(selectedTable).setActivated(true);
        }
        // The listener hears every call, even when the same table is selected again.
        if (containerHolderListener != null) {
            containerHolderListener.onTableChanged();
        }
    }

    /** The "+" cell follows the last table; -1 (four tables) or a live casino game removes it. */
    @Override
    public void showAddSameTableButton(int cellIdx, boolean isCasinoGameSessionLive) {
        // The button is inflated once and then moved between cells; swipes on it are enabled only
        // if enableSwipes ran before this first call.
        if (addSameTableButton == null) {
            addSameTableButton = (MiniTableAddSameTableButton) LayoutInflater.from(getContext()).inflate(R.layout.mini_table_add_same_table, this, false);
            addSameTableButton.setListener(this);
            if (swipeToHoldListener != null) {
                addSameTableButton.enableSwipes();
            }
        }
        // With four tables the manager passes -1, for example, and the button is removed from any
        // cell.
        if (cellIdx < 0 || isCasinoGameSessionLive) {
            detach(addSameTableButton);
        } else {
            place(addSameTableButton, cellIdx);
        }
    }

    @Override
    public void isTileViewSelected(boolean isTileViewSelected, List<TableContainerHolderManager.GameTableEntryVo> tableInfoList, int gameSessionCount) {
    }

    @Override
    public void onAddSameTable(String miniTableId, IGameTableEntry gameTableEntry) {
        if (addSameTableListener != null) {
            // Ignores the arguments from the button and reports the selected entry and its name
            // instead, or null twice when nothing is selected.
            addSameTableListener.addSameTableOnclick(selectedEntry != null ? selectedEntry.getEntryName() : null, selectedEntry);
        }
    }

    @Override
    public void onSwipeToHide() {
        if (swipeToHoldListener != null) {
            swipeToHoldListener.onSwipeToHide();
        }
    }

    /** An upward swipe over the strip hides it. */
    public void enableSwipes(MiniTableListeners.SwipeToHold swipeToHold) {
        this.swipeToHoldListener = swipeToHold;
        // The detector only turns an upward swipe into onSwipeToHide; other gestures are fed to it
        // and ignored.
        final GestureDetectorCompat detector = new GestureDetectorCompat(getContext(), new SimpleSwipeListener() {
            @Override
            public void onSwipeUp() {
                onSwipeToHide();
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // Returning true takes every touch on the strip itself, so the detector sees the
                // whole gesture through its move and up events.
                return true;
            }
        });
    }

    // --- the add-table panel's choices ---------------------------------------------------------

    /** The same game as the selected table once more. */
    public void addSimilarTable() {
        if (listener != null && selectedEntry != null) {
            // Does nothing before any table is selected; with selectedIdx -1 it passes cell 0.
            listener.onAddSameTableClickedForPotrait(false, Math.max(0, selectedIdx), selectedEntry);
        }
    }

    public void onOtherTableClicked() {
        if (listener != null) {
            // Passes the holder itself, so the listener knows which holder asked for the selection
            // view.
            listener.addSelectionView(this);
        }
    }

    /** The lobbies open beside the tables: a running casino game stays (pain free). */
    public void onCashClicked() {
        if (listener != null) {
            // Each lobby choice passes true to its listener method.
            listener.onCashClicked(true);
        }
    }

    public void onFFClicked() {
        if (listener != null) {
            listener.onFastForwardClicked(true);
        }
    }

    public void onTourneysClicked() {
        if (listener != null) {
            listener.onTournamentClicked(true);
        }
    }

    public void onSngClicked() {
        if (listener != null) {
            listener.onSngGameClicked(true);
        }
    }

    public void onSpinsClicked() {
        if (listener != null) {
            // The Spins choice goes to onSngClicked, while the Sit & Go choice goes to
            // onSngGameClicked.
            listener.onSngClicked(true);
        }
    }

    public void openCasinoGame(int gameId, CasinoGameType type) {
        if (listener != null) {
            // The id and type are passed on exactly as the add-table panel sends them.
            listener.startCasinoGame(gameId, type);
        }
    }

    // --- cells ----------------------------------------------------------------------------------

    private static MiniTableViewContainer container(MiniTableState state) {
        // Safe to cast because allocateTable builds every state from a MiniTableViewContainer.
        return (MiniTableViewContainer) state.getContainer();
    }

    private static void detach(View view) {
        // A view with no parent is left as it is, so detaching twice is harmless.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void place(View view, int cellIdx) {
        // A view already in the target cell is left alone, keeping its layout params and
        // visibility unchanged.
        if (view.getParent() == cells[cellIdx]) {
            return;
        }
        detach(view);
        cells[cellIdx].addView(view);
        // The params come from the FrameLayout after addView and are stretched so the view fills
        // its cell.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
        // This shows new views, which start INVISIBLE, and returned views, which were set to GONE.
        view.setVisibility(VISIBLE);
    }
}
