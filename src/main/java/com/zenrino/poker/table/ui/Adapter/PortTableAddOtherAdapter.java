/*
 * The grid of game kinds the portrait table's add-table panel offers for a new game: the config's
 * tile list for the money mode the main menu is in (real or play money), or cash, fast forward,
 * tournaments, sit-and-go and Spins when the config has none. While a casino game runs, the casino
 * tiles cannot be picked. A tap reports the tile's position and game type.
 */
package com.zenrino.poker.table.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.poker.droid.lib.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no rows until setAddOtherGameList is called; getItemList only builds a list and never sets
 * the adapter's rows itself.
 */
public class PortTableAddOtherAdapter extends RecyclerView.Adapter<PortTableAddOtherAdapter.TileHolder> {

    public interface PortAddOtherClickListener {
        /**
         * position comes from the holder at tap time, so it can be RecyclerView.NO_POSITION (-1)
         * if the row left the adapter before the click ran; gameTypeId is the id bound to that
         * row.
         */
        void onAddOtherItemClick(int position, PokerAppConfig.GAME_TYPE_ID gameTypeId);
    }

    /**
     * Used in this order when the config has no list for the mode; none of these are casino kinds,
     * so with the defaults no tile is ever dimmed.
     */
    private static final PokerAppConfig.GAME_TYPE_ID[] DEFAULT_TILES = {PokerAppConfig.GAME_TYPE_ID.CASH, PokerAppConfig.GAME_TYPE_ID.FF,
            PokerAppConfig.GAME_TYPE_ID.TOURNAMENT, PokerAppConfig.GAME_TYPE_ID.SIT_AND_GO, PokerAppConfig.GAME_TYPE_ID.SPINS};

    private final WeakReference<Context> context;
    private final int itemLayout;
    /**
     * Starts empty, so getItemCount is 0 before the first setAddOtherGameList; the list given
     * there is kept as the same object and must not be null, since getItemCount calls size on it.
     */
    private List<PokerAppConfig.GAME_TYPE_ID> items = new ArrayList<>();
    private PortAddOtherClickListener listener;
    private boolean casinoGameRunning;

    public PortTableAddOtherAdapter(WeakReference<Context> context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    public void setPortAddOtherGameClickListener(PortAddOtherClickListener listener) {
        this.listener = listener;
    }

    /** The game kinds of the config's tile list for the main menu's money mode. */
    public List<PokerAppConfig.GAME_TYPE_ID> getItemList() {
        AppContext appContext = BaseApplicationController.instance().appContext();
        PokerAppConfig config = appContext.appConfig();
        // Play money needs both the config to allow it and the main menu not to be in real-money
        // mode; with play money disabled this is false and the real-money list is used whatever
        // the menu mode.
        boolean playMoney = !config.isPlayMoneyDisabled() && !appContext.sessionState().userSettings().isMainMenuInRealMoneyMode();
        List<PokerAppConfig.MainMenuItem> tiles = playMoney ? config.getTileMenuListForPlayMoney() : config.getTileMenuListForRealMoney();
        List<PokerAppConfig.GAME_TYPE_ID> list = new ArrayList<>();
        // Only a null list falls back to the defaults; an empty config list gives an empty grid.
        if (tiles == null) {
            for (PokerAppConfig.GAME_TYPE_ID id : DEFAULT_TILES) {
                list.add(id);
            }
        } else {
            for (PokerAppConfig.MainMenuItem tile : tiles) {
                // One entry per config tile, in config order; a type id that appears twice becomes
                // two tiles.
                list.add(tile.getTypeId());
            }
        }
        return list;
    }

    public void setAddOtherGameList(List<PokerAppConfig.GAME_TYPE_ID> items) {
        this.items = items;
        // Rebinds every row, since the whole list may differ.
        notifyDataSetChanged();
    }

    /** True while a casino game runs at the table: its tiles are then off. */
    public void setCasinoGameStatus(boolean casinoGameRunning) {
        this.casinoGameRunning = casinoGameRunning;
        // Rebinds every row so each casino tile's enabled state and alpha follow the new flag.
        notifyDataSetChanged();
    }

    private static boolean isCasino(PokerAppConfig.GAME_TYPE_ID id) {
        return id == PokerAppConfig.GAME_TYPE_ID.BLACKJACK || id == PokerAppConfig.GAME_TYPE_ID.ROULETTE || id == PokerAppConfig.GAME_TYPE_ID.SLOTS;
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When the weakly held context has been cleared, the row is inflated with the parent's
        // context instead.
        View view = LayoutInflater.from(context.get() != null ? context.get() : parent.getContext()).inflate(itemLayout, parent, false);
        return new TileHolder(view);
    }

    @Override
    public void onBindViewHolder(final TileHolder holder, int position) {
        final PokerAppConfig.GAME_TYPE_ID id = items.get(position);
        holder.name.setText(tileName(holder.itemView.getContext(), id));
        // Off only when both hold: ROULETTE while a casino game runs gives enabled false and alpha
        // 0.4, while CASH stays enabled at alpha 1.
        boolean enabled = !(casinoGameRunning && isCasino(id));
        holder.itemView.setEnabled(enabled);
        holder.itemView.setAlpha(enabled ? 1f : 0.4f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and the view's enabled state are read at tap time, so a listener
                // set after binding still receives taps and a tile disabled since binding reports
                // nothing.
                if (listener != null && v.isEnabled())
                    listener.onAddOtherItemClick(holder.getAdapterPosition(), id);
            }
        });
    }

    private static String tileName(Context context, PokerAppConfig.GAME_TYPE_ID id) {
        // TOURNAMENT_LIVE shares the tournament label; a kind with no case here shows its enum
        // constant name.
        switch (id) {
            case CASH: return context.getString(R.string.ptm_tile_cash);
            case FF: return context.getString(R.string.ptm_tile_ff);
            case TOURNAMENT:
            case TOURNAMENT_LIVE: return context.getString(R.string.ptm_tile_tournament);
            case SIT_AND_GO: return context.getString(R.string.ptm_tile_sng);
            case SPINS: return context.getString(R.string.ptm_tile_spins);
            case BLACKJACK: return context.getString(R.string.ptm_tile_blackjack);
            case ROULETTE: return context.getString(R.string.ptm_tile_roulette);
            case SLOTS: return context.getString(R.string.ptm_tile_slots);
            default: return id.name();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        final TextView name;

        TileHolder(View itemView) {
            super(itemView);
            // The item layout given to the constructor must contain this id as a TextView,
            // otherwise name stays null and onBindViewHolder fails on setText.
            name = (TextView) itemView.findViewById(R.id.ptm_add_other_name);
        }
    }
}
