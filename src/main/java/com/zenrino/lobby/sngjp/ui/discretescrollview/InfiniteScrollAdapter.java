/*
 * Wraps a carousel's adapter so its items repeat without end: position p shows item
 * p % count, and the carousel starts in the middle of the range so it can move both ways. It
 * listens to the carousel: the centred item's real position is passed on to a lobby adapter as
 * its selection. The observer set by registerObserver passes the wrapped adapter's changes on.
 */
package com.zenrino.lobby.sngjp.ui.discretescrollview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrino.lobby.common.PortLobbyCommonAdapter;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T>
        implements DiscreteScrollView.OnItemChangedListener<T> {

    private static final int CENTER = Integer.MAX_VALUE / 2;

    private final RecyclerView.Adapter<T> wrapped;
    private RecyclerView recyclerView;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
    }

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    public void registerObserver() {
        wrapped.registerAdapterDataObserver(observer);
    }

    public void unregisterObserver() {
        wrapped.unregisterAdapterDataObserver(observer);
    }

    /**
     * Centres the given real position, near the middle of the endless range.
     */
    public void setInfiniteScrollPosition(int realPosition) {
        final int count = wrapped.getItemCount();
        if (recyclerView != null && count > 0) {
            recyclerView.scrollToPosition(CENTER - CENTER % count + Math.max(0, realPosition));
        }
    }

    private int getRealPosition(int position) {
        final int count = wrapped.getItemCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onCurrentItemChanged(T viewHolder, int adapterPosition) {
        if (adapterPosition != RecyclerView.NO_POSITION && wrapped instanceof PortLobbyCommonAdapter) {
            ((PortLobbyCommonAdapter<?>) wrapped).onItemSelected(getRealPosition(adapterPosition));
        }
    }
}
