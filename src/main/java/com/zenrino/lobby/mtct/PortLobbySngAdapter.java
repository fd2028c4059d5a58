/*
 * The sit-and-go lobby's rows: the tournament rows with the sit-and-go cell (ptm_lobby_sng_cell).
 */
package com.zenrino.lobby.mtct;

import android.content.Context;

import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.poker.droid.lib.R;

public class PortLobbySngAdapter extends PortMtctLobbyAdapter {

    public PortLobbySngAdapter(Context context, LobbyAdapterListener<PGMtctLobbyEntry> listener) {
        super(context, listener);
    }

    @Override
    protected int cellLayout() {
        return R.layout.ptm_lobby_sng_cell;
    }
}
