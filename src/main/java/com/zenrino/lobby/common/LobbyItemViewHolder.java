/*
 * Base of the holders of LobbyItemArrayAdapter rows (a LobbyBaseViewHolder whose whole row is
 * selected and tapped). The constructor looks up the row's views
 * through setupView; assignDataBundle keeps the entry and fills the views through
 * setupViewWithData. A tap on the row reports its position and entry to the listener, if any.
 */
package com.zenrino.lobby.common;

import android.view.View;

import com.zenrino.context.state.data.NumberFormatterMap;

public abstract class LobbyItemViewHolder<T> extends LobbyBaseViewHolder<T> implements View.OnClickListener {

    public interface Listener<T> {
        void onLobbyItemClick(int position, T itemData);
    }

    protected final Listener<T> listener;
    protected T dataBundle;

    public LobbyItemViewHolder(View itemView, Listener<T> listener) {
        super(itemView);
        this.listener = listener;
        setupView();
        if (listener != null) {
            itemView.setOnClickListener(this);
        }
    }

    public void assignDataBundle(T data, NumberFormatterMap formatters) {
        dataBundle = data;
        setupViewWithData(formatters);
    }

    @Override
    public void bindData(T data, NumberFormatterMap formatterMap) {
        assignDataBundle(data, formatterMap);
    }

    @Override
    public View getSelectionIndicatorView() {
        return itemView;
    }

    @Override
    public View clickableView() {
        return itemView;
    }

    @Override
    public void onClick(View view) {
        listener.onLobbyItemClick(getAdapterPosition(), dataBundle);
    }

    public abstract void setupView();

    protected abstract void setupViewWithData(NumberFormatterMap formatters);
}
