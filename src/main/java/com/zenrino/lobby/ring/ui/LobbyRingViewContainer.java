/*
 * The cash-game lobby list: tables or fast-forward pools in LobbyRingItemArrayAdapter rows.
 */
package com.zenrino.lobby.ring.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrino.lobby.common.LobbyBaseViewContainer;
import com.zenrino.lobby.common.LobbyItemArrayAdapter;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.lobby.ring.LobbyRingItemArrayAdapter;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;

/**
 * Supplies the base lobby container with a LobbyRingItemArrayAdapter, giving the cash-game list
 * its rows.
 */
public class LobbyRingViewContainer extends LobbyBaseViewContainer<PGRingLobbyTableEntry> {

    public LobbyRingViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LobbyItemArrayAdapter<PGRingLobbyTableEntry> getRecyclerViewAdapter(LobbyItemViewHolder.Listener<PGRingLobbyTableEntry> listener) {
        // The base container passes in the item click listener, and the adapter hands it on to its
        // rows.
        return new LobbyRingItemArrayAdapter(listener);
    }
}
