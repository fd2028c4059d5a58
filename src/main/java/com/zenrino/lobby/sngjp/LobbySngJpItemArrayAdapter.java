/*
 * The Spins cards of the lobby grid, each showing its buy-in; the selected card is marked.
 */
package com.zenrino.lobby.sngjp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.LobbyItemArrayAdapter;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerGameMoneyType;

/**
 * The selection lives here rather than in the cards: the state or carousel reports a position, and
 * every bind compares against it.
 */
public class LobbySngJpItemArrayAdapter extends LobbyItemArrayAdapter<PGSngJpLobbyEntry> {

    /**
     * -1 matches no position, so every card binds unselected until onItemSelected is first called.
     */
    private int selectedPosition = -1;

    public LobbySngJpItemArrayAdapter(LobbyItemViewHolder.Listener<PGSngJpLobbyEntry> listener) {
        super(listener);
    }

    /**
     * Rebinds the whole list so the previously marked card is cleared as well as the new one
     * marked; notifying only the new position would leave two cards marked.
     */
    public void onItemSelected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected LobbyItemViewHolder<PGSngJpLobbyEntry> createLobbyViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        return new SngJpViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lobby_sng_jp_cell, viewGroup, false), listener);
    }

    @Override
    public void onBindViewHolder(LobbyItemViewHolder<PGSngJpLobbyEntry> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Set on every bind, true or false, so a recycled view that carried the mark at its former
        // position is cleared.
        holder.itemView.setSelected(position == selectedPosition);
    }

    private static class SngJpViewHolder extends LobbyItemViewHolder<PGSngJpLobbyEntry> {

        private TextView buyInView;

        SngJpViewHolder(View itemView, Listener<PGSngJpLobbyEntry> listener) {
            super(itemView, listener);
        }

        @Override
        public void setupView() {
            // buyInView is found here and read in setupViewWithData, so that method needs this one
            // to have run first.
            buyInView = itemView.findViewById(R.id.lobby_sng_jp_cell_buyin);
        }

        @Override
        protected void setupViewWithData(NumberFormatterMap formatters) {
            // The formatter is chosen by the entry's currency code and whether it is play money;
            // the state builds the info panel's buy-in text from the same call with false instead
            // of true.
            buyInView.setText(dataBundle.makeBuyInText(formatters.formatterForEntry(dataBundle.getGameCurrencyCode(),
                    dataBundle.getMoneyType() == PokerGameMoneyType.PLAY), true));
        }
    }
}
