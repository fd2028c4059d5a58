/*
 * A fast-forward pool row of the cash-game lobby: its name, blinds, buy-in range and the players
 * in the pool.
 */
package com.zenrino.lobby.pool;

import android.view.View;
import android.widget.TextView;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.NumberFormatter;

/**
 * setupView caches the four text views of the row layout once. setupViewWithData then fills them
 * from the bound entry (dataBundle) using a number formatter chosen by the entry's currency code
 * and whether it is play money.
 */
public class LobbyCashPoolItemViewHolder extends LobbyItemViewHolder<PGRingLobbyTableEntry> {

    private TextView nameView;
    private TextView blindsView;
    private TextView buyInView;
    private TextView playersView;

    public LobbyCashPoolItemViewHolder(View itemView, Listener<PGRingLobbyTableEntry> listener) {
        super(itemView, listener);
    }

    @Override
    public void setupView() {
        nameView = itemView.findViewById(R.id.lobby_pool_cell_name);
        blindsView = itemView.findViewById(R.id.lobby_pool_cell_blinds);
        buyInView = itemView.findViewById(R.id.lobby_pool_cell_buyin);
        playersView = itemView.findViewById(R.id.lobby_pool_cell_players);
    }

    @Override
    protected void setupViewWithData(NumberFormatterMap formatters) {
        // Play-money entries get the play-chip formatter of their currency and real-money entries
        // the money one, so blinds and buy-ins are both formatted consistently.
        NumberFormatter formatter = formatters.formatterForEntry(dataBundle.getGameCurrencyCode(), dataBundle.getMoneyType() == PokerGameMoneyType.PLAY);
        nameView.setText(dataBundle.getTableName());
        blindsView.setText(dataBundle.makeBlindsText(formatter));
        buyInView.setText(dataBundle.makeMinMaxBuyIn(formatter));
        // The pool shows its total player count rather than a per-table count.
        playersView.setText(String.valueOf(dataBundle.getTotalPlayerCount()));
    }
}
