/*
 * Binds a single cash-table row with its name, blinds, game line, seat-occupancy ring, status icon
 * and liquidity flag. setupView caches the child views. setupViewWithData then fills them from the
 * inherited dataBundle, using a formatter chosen by the table's currency and money type.
 */
package com.zenrino.lobby.ring;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.ui.view.CircleProgressView;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.poker.vo.ProtectionLevelType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;

public class LobbyRingItemViewHolder extends LobbyItemViewHolder<PGRingLobbyTableEntry> {

    private TextView tableNameTextView;
    private TextView buyInTextView;
    private TextView gameTypeTextView;
    private CircleProgressView seatsProgressView;
    private ImageView icon;
    private ImageView flagIcon;

    public LobbyRingItemViewHolder(View itemView, Listener<PGRingLobbyTableEntry> listener) {
        super(itemView, listener);
    }

    @Override
    public void setupView() {
        // These lookups must run before any bind, since setupViewWithData dereferences every field
        // without a null check.
        tableNameTextView = (TextView) itemView.findViewById(R.id.lobby_cell_tablename);
        buyInTextView = (TextView) itemView.findViewById(R.id.lobby_cell_buyin);
        gameTypeTextView = (TextView) itemView.findViewById(R.id.lobby_cell_game_type);
        seatsProgressView = (CircleProgressView) itemView.findViewById(R.id.lobby_cell_players);
        icon = (ImageView) itemView.findViewById(R.id.lobby_cell_icon);
        flagIcon = (ImageView) itemView.findViewById(R.id.lobby_ring_cell_flag);
    }

    @Override
    protected void setupViewWithData(NumberFormatterMap formatters) {
        tableNameTextView.setText(dataBundle.getTableName());

        boolean itemPlayMoney =  dataBundle.getMoneyType() == PokerGameMoneyType.PLAY;
        NumberFormatter formatter = formatters.formatterForEntry(dataBundle.getGameCurrencyCode(), itemPlayMoney);
        buyInTextView.setText(dataBundle.makeBlindsText(formatter));

        // After the localized game label, short deck lists the variant before the limit, while all
        // other variants put the limit first.
        if(dataBundle.getPokerGameType()==PokerGameType.SHORT_DECK) {
            gameTypeTextView.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_toaster_game) + ": " + PGPokerData.valueToString(dataBundle.getPokerGameType()) +" "+ PGPokerData.valueToString(dataBundle.getLimitType()));
        }else{
            gameTypeTextView.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_toaster_game) + ": " + PGPokerData.valueToString(dataBundle.getLimitType())+" "+PGPokerData.valueToString(dataBundle.getPokerGameType()) );
        }

        // Occupancy shows as players over seats, for example 3/6, and the ring fills by the same
        // ratio, 3/6 = 0.5. The division is done in floats, so a zero seat count yields NaN or
        // Infinity rather than an exception.
        seatsProgressView.setText(dataBundle.getPlayerCount() + "/" + dataBundle.getTableSeatCount());
        // The track and progress colors are resolved from resources on every bind.
        seatsProgressView.setProgressLineColors(ContextCompat.getColor(itemView.getContext(), R.color.lobby_circle_progress_view_background_color),
                ContextCompat.getColor(itemView.getContext(), R.color.lobby_circle_progress_view_color));
        seatsProgressView.setProgress((float) ((float)dataBundle.getPlayerCount() / (float)dataBundle.getTableSeatCount()));

        // Protection takes precedence over anonymity, so a protected anonymous table shows the
        // smile icon. Each branch sets visibility, so a rebound row never keeps an icon from an
        // earlier row.
        if (dataBundle.getProtectionLevelType() == ProtectionLevelType.IS_PROTECTED) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.lobby_cell_smile_icon);
        }else if(dataBundle.isAnonymous()) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.lobby_cell_question_mark);
        }else {
            icon.setVisibility(View.GONE);
        }

        // Flag display is delegated to the inherited showFlag with the entry's sub-liquidity type.
        showFlag(dataBundle.getSubLiquidityType(), flagIcon);
    }
}
