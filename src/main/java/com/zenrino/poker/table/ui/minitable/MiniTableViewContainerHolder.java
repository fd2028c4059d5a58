/*
 * Arranges up to four mini table views in fixed cells stacked above an info panel, with an arrow
 * that marks the selected cell and an optional add-same-table button. Table views are handed out
 * through allocateTable or allocateWebView, placed with showTable or moveTable, and given back
 * with returnTable. Views for non-web entries are kept in a cache and reused by later allocations.
 * Clicks, folds and swipes from the children are passed on to the holder listener or the
 * swipe-to-hold listener.
 */
package com.zenrino.poker.table.ui.minitable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.SimpleSwipeListener;

import java.util.ArrayList;
import java.util.List;

public class MiniTableViewContainerHolder extends PercentRelativeLayout implements ITableContainerHolder, MiniTableListeners.AddSameTable {
    FrameLayout infoPanel;
    /**
     * Filled with exactly four cells in onFinishInflate, so every cell index passed in from
     * outside must be 0 to 3 or the array access throws.
     */
    FrameLayout[] miniTableCells;
    ITableContainerHolder.Listener listener;
    View selectedTableArrow;
    TextView swipeToHide;
    /**
     * Set by enableSwipes; while it is null, swipe-to-hide events are dropped and a newly inflated
     * add-same-table button is not given swipe handling.
     */
    MiniTableListeners.SwipeToHold swipeToHoldListener;
    MiniTableAddSameTableButton addSameTableButton;
    /**
     * Recycled states for non-web entries only: returnTable adds them and allocateTable takes them
     * back from the end, so the most recently returned state is reused first.
     */
    protected List<MiniTableState> cache = new ArrayList<>();

    //------------------------------------------------------------------------------------------------------------------
    public MiniTableViewContainerHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The cells can only be looked up after inflation, which is why they are read here and not
        // in the constructor.
        miniTableCells = new FrameLayout[4];
        miniTableCells[0] = (FrameLayout) findViewById(R.id.mini_table_cell0);
        miniTableCells[1] = (FrameLayout) findViewById(R.id.mini_table_cell1);
        miniTableCells[2] = (FrameLayout) findViewById(R.id.mini_table_cell2);
        miniTableCells[3] = (FrameLayout) findViewById(R.id.mini_table_cell3);
        infoPanel = (FrameLayout) findViewById(R.id.mini_table_info_cell);

        selectedTableArrow = (View) findViewById(R.id.mini_table_arrow);

        swipeToHide = (TextView) findViewById(R.id.mini_table_swipe_to_hide_text);
        swipeToHide.setText(ResourcesManager.getString(RR_basepokerapp.string.minitable_swipe_to_hide));

        // Some dummy cells when rendering a view on UI designer
        if(isInEditMode()) {
            showTable(0, allocateTable(null, null, -1));
            showTable(1, allocateTable(null, null, -1));
            ITableViewContainer table = allocateTable(null, null, -1);
            setTableSelected(1, table , -1, null, false, false, false, null);
            showTable(2, table);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if(width != 0 && height != 0) {
            // With a base of 1, getFraction gives the resource fraction as a plain float.
            float ratio = getResources().getFraction(R.fraction.mini_table_container_ratio, 1, 1);

            // The width follows the height rather than the parent's width: height 1000 and ratio
            // 0.5 give 1000 / 5 = 200, then 200 * 0.5 = 100 pixels. The division by 5 is integer
            // division, so the remainder is lost before the ratio is applied.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)(height / 5 * ratio), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // A zero size on either axis leaves the measurement to the parent's specs unchanged.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    protected void onMiniTableSelected(MiniTableState miniTableState) {
        if(listener != null) {
            // The state's tag is the one given at allocation time, so the listener receives the
            // caller's own tag and not the view.
            listener.onTableSelectedInHolder(this, miniTableState.getTag());
        }
    }

    protected void onMiniTableFoldSelected(IGameTableEntry entry) {
        if(listener != null) {
            listener.closeWebTable(true, entry);
        }
    }

    @Override
    public void changeMiniTableIcon(int type, ITableViewContainer table) {
        // Expects a state created by this holder; any other ITableViewContainer fails the cast.
        MiniTableViewContainer miniTableViewContainer = (MiniTableViewContainer) ((MiniTableState)table).getContainer();
        miniTableViewContainer.setCasinoWebIcon(true, type, null);

        // Type 4 turns mini swipe off and uses the plain arrow colour. Any other type turns swipe
        // on, shows the close button and uses the casino arrow colour.
        if (type == 4) {
            miniTableViewContainer.enableMiniSwipe(false);
            selectedTableArrow.setBackgroundColor(getResources().getColor(R.color.mini_table_arrow_color));
        } else {
            miniTableViewContainer.enableMiniSwipe(true);
            ((MiniTableState)table).setCasinoCloseButton(true);
            selectedTableArrow.setBackgroundColor(getResources().getColor(R.color.mini_table_arrow_color_casino));
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void isTileViewSelected(boolean isTileViewSelected, List<TableContainerHolderManager.GameTableEntryVo> tableInfoList, int gameSessionCount) {

    }

    @Override
    public boolean supportOneTableOnly() {
        return false;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void moveTable(int currentCellIdx, int newCellIdx, ITableViewContainer table, IGameTableEntry gameTableEntry) {
        // A view can have only one parent, so the container is detached from its current cell
        // before it is added to the new one; currentCellIdx is not used.
        MiniTableViewContainer miniTableViewContainer = (MiniTableViewContainer) ((MiniTableState)table).getContainer();

        ViewGroup oldContainer = (ViewGroup) miniTableViewContainer.getParent();
        if(oldContainer != null) {
            oldContainer.removeView(miniTableViewContainer);
        }

        miniTableCells[newCellIdx].addView(miniTableViewContainer);
        // The layout params come from the cell's addView, so they are only present after that
        // call.
        ViewGroup.LayoutParams layoutParams = miniTableViewContainer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        miniTableViewContainer.setLayoutParams(layoutParams);
        miniTableViewContainer.setVisibility(VISIBLE);
    }

    @Override
    public ITableViewContainer allocateTable(Object tag, final IGameTableEntry gameTableEntry, int gameSessionCnt) {
        // A cached state is reused for any non-web entry. Only its tag and game type are
        // refreshed; its listener and icon settings stay as they were at first allocation.
        if (cache != null && cache.size() > 0 && !(gameTableEntry instanceof WebGameTableEntry)) {
            final MiniTableState table = cache.remove(cache.size() - 1);
            table.setTag(tag);
            table.setPokerGameType(gameTableEntry.getPokerGameType());
            return table;
        }

        int casinoType = 4;
        MiniTableViewContainer miniTableViewContainer = (MiniTableViewContainer) LayoutInflater.from(getContext())
                .inflate(R.layout.mini_table_container, this, false);
        miniTableViewContainer.setVisibility(INVISIBLE);
        // The new state wraps the inflated container. It is inflated against this holder but not
        // attached, so its layout params match this layout until it is added to a cell.
        final MiniTableState state = new MiniTableState(miniTableViewContainer, miniTableViewContainer.getTableView());
        state.setTag(tag);
        if (gameTableEntry != null) {
            state.setPokerGameType(gameTableEntry.getPokerGameType());
        }

        boolean showCasinoIcon = true;
        boolean isWebGameTableEntry = gameTableEntry instanceof WebGameTableEntry;
        // Non-web entries always get casino type 0. A web entry with no live casino game keeps 4
        // but has its icon hidden below.
        if (!isWebGameTableEntry) {
            casinoType = 0;
        }

        // Only a web entry with a live casino game shows the icon with its own game type and has
        // mini swipe turned off. Every other case turns swipe on and sets the plain arrow colour.
        if (isWebGameTableEntry && gameTableEntry.getIsCasinoGameAlive()) {
            casinoType = gameTableEntry.getGameType();
            selectedTableArrow.setBackgroundColor(getResources().getColor(R.color.mini_table_arrow_color_casino));
            miniTableViewContainer.enableMiniSwipe(false);
        } else {
            miniTableViewContainer.enableMiniSwipe(true);
            selectedTableArrow.setBackgroundColor(getResources().getColor(R.color.mini_table_arrow_color));
            showCasinoIcon = false;
        }

        miniTableViewContainer.setCasinoWebIcon(showCasinoIcon, casinoType, gameTableEntry);

        // The click callback keeps the state it was made for, so a recycled state still reports
        // itself. A fold click is ignored for tables allocated here.
        miniTableViewContainer.setListener(new MiniTableListeners.Container() {
            @Override
            public void onMiniTableClicked() {
                onMiniTableSelected(state);
            }

            @Override
            public void onMiniTableFoldClicked() {

            }

            @Override
            public void onSwipeToHide() {
                MiniTableViewContainerHolder.this.onSwipeToHide();
            }
        });

        return state;
    }

    @Override
    public ITableViewContainer allocateWebView(Object tag, final IGameTableEntry gameTableEntry, int gameSessionCnt) {
        // Builds on allocateTable and then replaces the swipe setting, arrow colour, icon and
        // listener. The settings here are the ones that stay in force.
        final MiniTableState table = (MiniTableState) allocateTable(tag, gameTableEntry, -1);
        MiniTableViewContainer miniTableViewContainer = (MiniTableViewContainer) table.getContainer();
        int type = 4;
        // A live casino web entry gets its own game type, the close button and swipe turned on.
        // Every other entry keeps type 4 with swipe turned off, and in both cases the icon is
        // shown.
        if (gameTableEntry instanceof WebGameTableEntry && gameTableEntry.getIsCasinoGameAlive()) {
            type = gameTableEntry.getGameType();
            selectedTableArrow.setBackgroundColor(getResources().getColor(R.color.mini_table_arrow_color_casino));
            table.setCasinoCloseButton(true);

            miniTableViewContainer.enableMiniSwipe(true);
        } else {
            miniTableViewContainer.enableMiniSwipe(false);
            selectedTableArrow.setBackgroundColor(getResources().getColor(R.color.mini_table_arrow_color));
        }
        miniTableViewContainer.setCasinoWebIcon(true, type, gameTableEntry);
        // Replaces the listener set in allocateTable so that fold clicks on web entries are sent
        // to closeWebTable.
        miniTableViewContainer.setListener(new MiniTableListeners.Container() {
            @Override
            public void onMiniTableClicked() {
                onMiniTableSelected(table);
            }

            @Override
            public void onMiniTableFoldClicked() {
                if (gameTableEntry instanceof WebGameTableEntry)
                    onMiniTableFoldSelected(gameTableEntry);
            }

            @Override
            public void onSwipeToHide() {
                MiniTableViewContainerHolder.this.onSwipeToHide();
            }
        });
        return table;
    }

    @Override
    public void returnTable(ITableViewContainer table, IGameTableEntry gameTableEntry) {
        MiniTableViewContainer miniTableViewContainer = (MiniTableViewContainer) ((MiniTableState) table)
                .getContainer();

        // Detaching before hiding ensures a later showTable or moveTable can add the container to
        // a cell without a parent conflict.
        ViewGroup currentParent = (ViewGroup) miniTableViewContainer.getParent();
        if(currentParent != null) {
            currentParent.removeView(miniTableViewContainer);
        }
        miniTableViewContainer.setVisibility(GONE);
        ((MiniTableState) table).setTag(null);
        ((MiniTableState) table).clearMiniTableView();

        // Web entries are not cached, so their states are dropped here. allocateTable would not
        // take them from the cache in any case.
        if (!(gameTableEntry instanceof WebGameTableEntry))
            cache.add((MiniTableState) table);
    }

    @Override
    public void showTable(int cellIdx, ITableViewContainer table) {
        MiniTableViewContainer miniTableViewContainer = (MiniTableViewContainer) ((MiniTableState)table).getContainer();
        // Unlike moveTable this does not detach first, so the container must not already have a
        // parent, because addView throws for a view that already has one.
        miniTableCells[cellIdx].addView(miniTableViewContainer);

        ViewGroup.LayoutParams layoutParams = miniTableViewContainer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        miniTableViewContainer.setLayoutParams(layoutParams);
        miniTableViewContainer.setVisibility(VISIBLE);
    }

    @Override
    public void setTableSelected(int cellIdx, ITableViewContainer table, int gameSessionCnt, ITableViewContainer actualLiveTable, boolean isStoreVisible, boolean shouldActivateGameTable, boolean isCasinoGameInTileMode, IGameTableEntry selectedTableEntry) {
        // A negative index hides the arrow, which is how a caller clears the selection.
        if(cellIdx < 0) {
            selectedTableArrow.setVisibility(INVISIBLE);
        } else {
            PercentLayoutHelper.PercentLayoutInfo arrowParams = ((LayoutParams) selectedTableArrow.getLayoutParams()).getPercentLayoutInfo();
            // Each cell is a fifth of the height, matching onMeasure: index 2 puts the arrow at a
            // top margin of 40 percent.
            arrowParams.topMarginPercent = 0.2f * cellIdx;
            selectedTableArrow.setVisibility(VISIBLE);
            // Changing the percent info in place does not trigger a new layout, so one is
            // requested explicitly.
            selectedTableArrow.requestLayout();
            if (isCasinoGameInTileMode) {
                selectedTableArrow.setBackgroundColor(getResources().getColor(R.color.mini_table_arrow_color_casino));
            } else {
                selectedTableArrow.setBackgroundColor(getResources().getColor(R.color.mini_table_arrow_color));
            }
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void showAddSameTableButton(int cellIdx, boolean isCasinoGameSessionLive) {
        // A negative index removes the button from wherever it sits without discarding it, so it
        // can be placed again later.
        if (cellIdx < 0) {
            if (addSameTableButton != null && addSameTableButton.getParent()!=null) {
                ((ViewGroup) addSameTableButton.getParent()).removeView(addSameTableButton);
            }
        }
        else {
            if(addSameTableButton == null) {
                // Inflated once and then moved between cells. Swipes are enabled only if
                // enableSwipes ran before this first inflation.
                addSameTableButton = (MiniTableAddSameTableButton) LayoutInflater.from(getContext()).inflate(R.layout.mini_table_add_same_table, this, false);
                addSameTableButton.setListener(this);
                if(swipeToHoldListener != null) {
                    addSameTableButton.enableSwipes();
                }
            } else {
                // When the button is already in the target cell, nothing is re-added. While a
                // casino session is live, it is also taken out of that cell.
                if(addSameTableButton.getParent() == miniTableCells[cellIdx]) {
                    if(isCasinoGameSessionLive) {
                        if (addSameTableButton != null && addSameTableButton.getParent()!=null) {
                            ((ViewGroup) addSameTableButton.getParent()).removeView(addSameTableButton);
                        }
                    }
                    return;
                } else if(addSameTableButton.getParent() != null) {
                    ((ViewGroup) addSameTableButton.getParent()).removeView(addSameTableButton);
                }
            }

            // The layout params are set after addView because the cell creates them for this
            // child.
            miniTableCells[cellIdx].addView(addSameTableButton);
            ViewGroup.LayoutParams layoutParams = addSameTableButton.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            addSameTableButton.setLayoutParams(layoutParams);
            addSameTableButton.setVisibility(VISIBLE);
            // The button is placed and then removed again while a casino session is live, so in
            // that case it ends up with no parent.
            if(isCasinoGameSessionLive) {
                if (addSameTableButton != null && addSameTableButton.getParent()!=null) {
                    ((ViewGroup) addSameTableButton.getParent()).removeView(addSameTableButton);
                }
            }

        }
    }

    public void setInfoTabVisible(boolean infoTabVisible) {
        infoPanel.setVisibility(infoTabVisible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onAddSameTable(String miniTableId, IGameTableEntry gameTableEntry) {
        // The flag comes from global app configuration. When it is false, onAddSameTableClicked is
        // always called with false.
        boolean casinoGamesEnabled = BaseApplicationController.instance().appContext().appConfig().isCasinoGamesEnabled();

        if(listener != null) {

            if(casinoGamesEnabled) {
                listener.addSelectionView(this);
            } else {
                listener.onAddSameTableClicked(casinoGamesEnabled);
            }
        }
    }

    @Override
    public void onSwipeToHide() {
        hideMiniTableHolder();
    }

    public void enableSwipes(MiniTableListeners.SwipeToHold swipeToHold) {

        this.swipeToHoldListener = swipeToHold;

        // Only a left swipe hides the holder; a right swipe does nothing.
        final GestureDetectorCompat detector = new GestureDetectorCompat(getContext(), new SimpleSwipeListener() {
            @Override
            public void onSwipeLeft() {
                hideMiniTableHolder();
            }

            public void onSwipeRight() {

            }
        });

        // The touch listener always returns true, so every touch on the holder itself is consumed
        // after it has been fed to the detector.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });
    }

    private void hideMiniTableHolder() {
        // Every hide path (the holder's own left swipe, a child's swipe-to-hide, onSwipeToHide)
        // ends here and does nothing until enableSwipes has been called.
        if(swipeToHoldListener != null) {
            swipeToHoldListener.onSwipeToHide();
        }
    }

    @Override
    public String getHolderId() {
        // A fixed identifier that is the same for every instance.
        return "tableActivity_MiniTable";
    }
}
