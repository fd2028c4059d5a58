/*
 * The buy-ins of the filter grid, one toggle each. A tap flips the buy-in's selection and
 * reports it to the listener.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the buy-in entries the owner passes in and draws one toggle cell per entry. Selection
 * lives in the BuyInData objects themselves. Taps flip an entry in place, while setSelectedBuyIns
 * and setDefaultFilterItem rewrite all entries and redraw.
 */
public class PortLobbyFilterAdapter extends BaseAdapter {

    public interface LobbyFilterAdapterListener {
        void filterBuyInSelectedData(BuyInData buyInData);
    }

    private final Context context;
    private final LobbyFilterAdapterListener listener;
    /**
     * The list passed to updateFilterData is kept as is, so selection changes show in the caller's
     * objects.
     */
    private List<BuyInData> items = new ArrayList<>();

    public PortLobbyFilterAdapter(Context context, LobbyFilterAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void updateFilterData(ArrayList<BuyInData> buyInList) {
        items = buyInList;
        notifyDataSetChanged();
    }

    /**
     * Marks selected exactly the buy-ins whose text is in the list.
     */
    public void setSelectedBuyIns(List<String> selected) {
        for (BuyInData item : items) {
            // Matching is by text. For example, given ["All"], every entry whose text is "All"
            // becomes selected and all others are cleared.
            item.iSSelected = selected.contains(item.buyInText);
        }
        notifyDataSetChanged();
    }

    /**
     * Selects the first buy-in (the "all" item) alone.
     */
    public void setDefaultFilterItem() {
        for (int i = 0; i < items.size(); i++) {
            // For three entries this gives true, false, false. An empty list changes nothing.
            items.get(i).iSSelected = i == 0;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BuyInData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is rebound here, and its click handler is replaced, so a tap always
        // flips the entry now at this position.
        final TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.ptm_lobby_filter_buy_in_cell, parent, false));
        final BuyInData item = items.get(position);
        view.setText(item.buyInText);
        view.setSelected(item.iSSelected);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry and this cell are updated directly, with no full redraw of the grid.
                item.iSSelected = !item.iSSelected;
                v.setSelected(item.iSSelected);
                listener.filterBuyInSelectedData(item);
            }
        });
        return view;
    }
}
