/*
 * Holds the lobby entries for a RecyclerView and, through the nested ListViewWrapper, lets the
 * same adapter feed a ListView. Subclasses create and recycle view holders only through the
 * protected hooks. Binding passes each entry together with the current number formatter map to the
 * holder. Replacing the data stores the given list and triggers a full refresh, and item lookup
 * returns null while no data has been set.
 */
package com.zenrino.lobby.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrino.context.state.data.NumberFormatterMap;

import java.util.List;

abstract public class LobbyItemArrayAdapter<T> extends RecyclerView.Adapter<LobbyItemViewHolder<T>> {

    protected final LobbyItemViewHolder.Listener<T> listener;

    protected List<T> entries;

    protected NumberFormatterMap numberFormattersMap;

    protected int maxItemsInRow;

    public LobbyItemArrayAdapter(final LobbyItemViewHolder.Listener<T> listener) {
        this.listener = listener;
    }

    public void setNumberFormatterMap(final NumberFormatterMap formatterMap) {
        this.numberFormattersMap = formatterMap;
    }

    public int getMaxItemsInRow() {
        return maxItemsInRow;
    }

    public void setMaxItemsInRow(final int maxItemsInRow) {
        this.maxItemsInRow = maxItemsInRow;
    }

    @Override
    public int getItemCount() {
        // A missing list counts as empty, so no row is bound before replaceData is first called.
        return entries != null ? entries.size() : 0;
    }

    /**
     * Final, so subclasses customise holder creation only through createLobbyViewHolder.
     */
    @Override
    final public LobbyItemViewHolder<T> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createLobbyViewHolder(viewGroup, viewType);
    }

    @Override
    public final void onViewRecycled(LobbyItemViewHolder<T> holder) {
        lobbyViewHolderRecycled(holder);
    }

    @Override
    public void onBindViewHolder(LobbyItemViewHolder<T> holder, int position) {
        // Uses whatever formatter map is set at bind time, so a newly set map shows only on rows
        // bound afterwards.
        holder.assignDataBundle(entries.get(position), numberFormattersMap);
    }

    public void replaceData(final List<T> data) {
        // Keeps the caller's list itself rather than a copy.
        this.entries = data;
        notifyDataSetChanged();
    }

    public T getItem(final int index) {
        if ( entries==null) {
            return null;
        }
        return entries.get(index);
    }

    public ListViewWrapper<T> toListViewWrapper() {
        return new ListViewWrapper<T>(this);
    }

    /**
     * The base version accepts every recycled row, so ListViewWrapper reuses any non-null
     * convertView; a subclass with several row layouts can return false to force a fresh holder.
     */
    protected boolean compatibleType(final Class<?> type, int newType) {
        return true;
    }

    // methods for overriding
    abstract protected LobbyItemViewHolder<T> createLobbyViewHolder(ViewGroup viewGroup, int viewType);

    protected void lobbyViewHolderRecycled(LobbyItemViewHolder<T> holder) {

    }
    // eof methods for overriding

    public static class ListViewWrapper<T> extends BaseAdapter {

        public final LobbyItemArrayAdapter<T> adapter;

        public ListViewWrapper( final LobbyItemArrayAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getItemCount();
        }

        @Override
        public T getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an item's id changes whenever it moves in the
            // list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            final LobbyItemViewHolder<T> holder;
            // Reuse reads the holder back from the row's tag, which is set below when a holder is
            // first created.
            if (convertView == null || ! adapter.compatibleType(
                    convertView.getTag().getClass(), position)) {
                holder = (LobbyItemViewHolder<T>) adapter.onCreateViewHolder(container, adapter.getItemViewType(position));
                holder.itemView.setTag(holder);
            } else {
                holder = (LobbyItemViewHolder<T>) convertView.getTag();
            }

            adapter.onBindViewHolder(holder, position);

            return holder.itemView;
        }

        public void replaceData(final List<T> data) {
            // The inner adapter notifies RecyclerView observers; this second notify reaches the
            // ListView that observes this wrapper.
            adapter.replaceData(data);
            notifyDataSetChanged();
        }

    }
}
