/*
 * Feeds a RecyclerView whose rows appear in list, grid or carousal layouts, chosen by
 * lobbyViewMode, which must be set before the first holder is created. updateDataList copies data
 * into an internal list, resets an out-of-range selection to 0 and syncs an optional page-dot
 * indicator. In grid mode the adapter tracks one selected row by position and by its selection
 * view. There, a tap selects a row, while a tap on the already selected row, or any tap in other
 * modes, counts as a click. Selections and clicks are reported through LobbyAdapterListener.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.sngjp.ui.instadotlib.InstaDotView;

import java.util.ArrayList;
import java.util.List;

public abstract class PortLobbyCommonAdapter<DATA> extends RecyclerView.Adapter<LobbyBaseViewHolder<DATA>> {
    /**
     * Decides which layout onCreateViewHolder inflates; switching on a null value there throws, so
     * it must be set first.
     */
    protected LobbyViewMode lobbyViewMode;
    protected List<DATA> list = new ArrayList<>();
    protected Context mContext;
    private NumberFormatterMap numberFormatterMap;
    /**
     * Selection indicator of the last selected grid row, cleared when a different row is tapped.
     */
    private View previousSelectedView;
    private LobbyAdapterListener<DATA> adapterListener;
    /**
     * -1 before any data or selection; updateDataList moves it into range.
     */
    private int previousSelectedPosition = -1;
    private InstaDotView mdotLayout;

    public PortLobbyCommonAdapter(final Context context, LobbyAdapterListener<DATA> lobbyAdapterListener) {
        this.mContext = context;
        this.adapterListener = lobbyAdapterListener;
    }

    /**
     * Inflates the layout for the selected lobby view mode (list, grid or carousal) and returns the created
     * viewholder. Here we assume that there is no other view type in list and viewholder implementation is same
     * for each view type.
     *
     * @param parent
     * @param viewType
     */
    @Override
    public LobbyBaseViewHolder<DATA> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The view type follows the current mode, so the current mode decides which layout is inflated.
        switch (lobbyViewMode) {
            case GRID:
                view = LayoutInflater.from(mContext).inflate(getGridLayoutToInflate(), parent, false);
                break;
            case CAROUSAL:
                view = LayoutInflater.from(mContext).inflate(getCarousalLayoutToInflate(), parent, false);
                break;
            case LIST:
                view = LayoutInflater.from(mContext).inflate(getListLayoutToInflate(), parent, false);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + lobbyViewMode);
        }
        return getViewHolder(view);
    }

    public abstract LobbyBaseViewHolder<DATA> getViewHolder(View view);

    public abstract int getListLayoutToInflate();

    public abstract int getGridLayoutToInflate();

    public abstract int getCarousalLayoutToInflate();

    @Override
    public void onBindViewHolder(LobbyBaseViewHolder<DATA> viewHolder, int position) {
        // Implementation for list item,carousal or custom grid item
        viewHolder.bindData(list.get(position), numberFormatterMap);


        // Binding the selected row in grid mode re-marks it and reports it to the listener again,
        // so the listener hears of the selection every time that row is rebound.
        if ((position == previousSelectedPosition) && isGrid()) {
            previousSelectedView = viewHolder.getSelectionIndicatorView();
            if (viewHolder.getSelectionIndicatorView() != null) {
                viewHolder.getSelectionIndicatorView().setSelected(true);
            }
            if (null != adapterListener) {
                adapterListener.onItemSelected(list.get(position), position);
            }
        } else {
            // Other rows are cleared explicitly because a recycled holder may still carry the
            // selected state from a previous row.
            if (viewHolder.getSelectionIndicatorView() != null) {
                viewHolder.getSelectionIndicatorView().setSelected(false);
            }
        }
        // A new click listener is set on every bind, so it captures this bind's position.
        viewHolder.clickableView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives the row's current index, or NO_POSITION while it is
                // being removed; such taps change nothing in grid mode.
                int currentPosition = viewHolder.getAdapterPosition();
                // With row 2 selected in grid mode, tapping row 4 clears row 2's indicator,
                // reports item 4 as selected, marks row 4 and stores 4; tapping row 4 again falls
                // through to the click branch.
                if (isGrid() && previousSelectedPosition != position) {
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        if (previousSelectedView != null) {
                            previousSelectedView.setSelected(false);
                        }
                        if (null != adapterListener) {
                            adapterListener.onItemSelected(list.get(currentPosition), currentPosition);
                        }
                        if (viewHolder.getSelectionIndicatorView() != null) {
                            viewHolder.getSelectionIndicatorView().setSelected(true);
                        }
                        previousSelectedView = viewHolder.getSelectionIndicatorView();
                        previousSelectedPosition = currentPosition;
                    }
                } else if (null != adapterListener) {
                    adapterListener.onItemClicked(list.get(position), position);
                }
            }
        });
    }

    private boolean isGrid() {
        return lobbyViewMode == LobbyViewMode.GRID;
    }

    @Override
    public int getItemViewType(int position) {
        return lobbyViewMode == null ? 0 : lobbyViewMode.ordinal();
    }

    /**
     * Return the count of items in a list
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Updates the list data
     *
     * @param newList
     */
    public void updateDataList(List<DATA> newList) {
        // Copies the entries into the adapter's own list, so later changes to newList do not reach
        // the adapter.
        list.clear();
        list.addAll(newList);
        // For example, a selection of 7 with 5 new items becomes 0, and so does the initial -1; an
        // empty list also leaves it at 0.
        if ((previousSelectedPosition >= list.size()) || (previousSelectedPosition < 0)) {
            previousSelectedPosition = 0;
        }
        // The dot indicator gets one page per item and returns to the first page when there is at
        // least one.
        if (null != mdotLayout) {
            mdotLayout.setNoOfPages(list.size());
            if (list.size() > 0) {
                mdotLayout.onPageChange(0);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Moves the dot indicator and stores the position as the selection even when it is out of
     * range; the listener is told only when the position indexes an existing item.
     */
    public void onItemSelected(int currentPosition) {
        if (mdotLayout != null) {
            mdotLayout.onPageChange(currentPosition);
            Log.e(PortLobbyCommonAdapter.class.getSimpleName(), "position : " + currentPosition);

        }
        if (null != this.adapterListener) {
            if (currentPosition < list.size()) {
                this.adapterListener.onItemSelected(list.get(currentPosition), currentPosition);
            }
        }
        this.previousSelectedPosition = currentPosition;
    }

    /**
     * Set the Dot Layout
     *
     * @param dotDataAdapter
     */
    public void setDotLayout(InstaDotView dotDataAdapter) {
        this.mdotLayout = dotDataAdapter;
    }

    /**
     * Select other lobby mode on toggle
     *
     * @param mode
     */

    public void setLobbyViewMode(LobbyViewMode mode) {
        this.lobbyViewMode = mode;
        // Requests a full rebind after the mode change.
        notifyDataSetChanged();
    }

    /**
     * Returns -1 until data has been loaded or a selection made.
     */
    public int getSelectedPosition(){
        return previousSelectedPosition;
    }

    public void setNumberFormatterMap(NumberFormatterMap numberFormatterMap)
    {
        this.numberFormatterMap=numberFormatterMap;
    }

    /**
     * Interface for call back
     *
     * @param <DATA>
     */
    public interface LobbyAdapterListener<DATA> {
        void onItemClicked(DATA data, int position);

        void onItemSelected(DATA data, int position);
    }
}
