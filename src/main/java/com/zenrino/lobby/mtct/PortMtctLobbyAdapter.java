/*
 * The tournament lobby's rows: one tournament cell (ptm_lobby_mtct_cell) in every view mode.
 */
package com.zenrino.lobby.mtct;

import android.content.Context;
import android.view.View;

import com.zenrino.lobby.common.LobbyBaseViewHolder;
import com.zenrino.lobby.common.PortLobbyCommonAdapter;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.poker.droid.lib.R;

public class PortMtctLobbyAdapter extends PortLobbyCommonAdapter<PGMtctLobbyEntry> {

    public PortMtctLobbyAdapter(Context context, LobbyAdapterListener<PGMtctLobbyEntry> listener) {
        super(context, listener);
    }

    @Override
    public LobbyBaseViewHolder<PGMtctLobbyEntry> getViewHolder(View view) {
        return new PortLobbySngItemViewHolder(view);
    }

    /**
     * The cell of every view mode.
     */
    protected int cellLayout() {
        return R.layout.ptm_lobby_mtct_cell;
    }

    @Override
    public int getListLayoutToInflate() {
        return cellLayout();
    }

    @Override
    public int getGridLayoutToInflate() {
        return cellLayout();
    }

    @Override
    public int getCarousalLayoutToInflate() {
        return cellLayout();
    }

    /**
     * Rebinds the rows, which refreshes their state labels.
     */
    public void updateTimeInformation() {
        notifyItemRangeChanged(0, getItemCount());
    }
}
