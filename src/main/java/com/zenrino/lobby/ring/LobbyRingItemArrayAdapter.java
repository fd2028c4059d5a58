/*
 * Creates view holders for the ring-game lobby list and matches holder classes to entries. When
 * the app config enables cash-game grouping, creation always uses the grouped cell, whatever the
 * view type. Otherwise it uses a pool cell for fast-forward view types and a ring cell for the
 * rest. compatibleType checks a holder class against an entry's game speed.
 */
package com.zenrino.lobby.ring;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.lobby.common.LobbyItemArrayAdapter;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.lobby.pool.LobbyCashPoolItemViewHolder;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.GameSpeed;

public class LobbyRingItemArrayAdapter extends LobbyItemArrayAdapter<PGRingLobbyTableEntry> {

    public LobbyRingItemArrayAdapter(LobbyItemViewHolder.Listener<PGRingLobbyTableEntry> listener) {
        super(listener);
    }

    @Override
    protected LobbyItemViewHolder<PGRingLobbyTableEntry> createLobbyViewHolder(ViewGroup parent, int viewType) {
        LobbyItemViewHolder<PGRingLobbyTableEntry> holder;
        // The config flag is read on every holder creation, and while grouping is on it takes
        // precedence over the fast-forward check.
        if (BaseApplicationController.instance().appContext().appConfig().isCashGameGroupingEnabled()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_grouping_ring_cell, parent, false);
            holder = new LobbyRingGroupingItemViewHolder(view, listener,viewType);
        } else if (viewType == GameSpeed.FF_GAME.getVal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_pool_cell, parent, false);
            holder = new LobbyCashPoolItemViewHolder(view, listener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_ring_cell, parent, false);
            holder = new LobbyRingItemViewHolder(view, listener);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the ordinal of the entry's game speed; createLobbyViewHolder and the
        // grouped holder compare this number with the fast-forward speed value.
        return entries.get(position).getGameSpeed().ordinal();
    }

    @Override
    protected boolean compatibleType(Class<?> viewHolderClass, int position) {
        // Fast-forward entries match only the pool holder, and all other entries match only the
        // ring holder; any other class, including the grouped holder, returns false.
        PGRingLobbyTableEntry cashLobbyEntry = entries.get(position);
        if(cashLobbyEntry.getGameSpeed().equals(GameSpeed.FF_GAME) && viewHolderClass.equals(LobbyCashPoolItemViewHolder.class)) {
            return true;
        } else if(!cashLobbyEntry.getGameSpeed().equals(GameSpeed.FF_GAME) && viewHolderClass.equals(LobbyRingItemViewHolder.class)) {
            return true;
        } else {
            return false;
        }
    }
}
