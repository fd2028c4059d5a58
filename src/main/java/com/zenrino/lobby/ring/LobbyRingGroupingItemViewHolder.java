/*
 * Binds one grouped cash-game row, where one cell stands for a group of tables rather than a
 * single table. The adapter passes in its view type, which decides whether the fast-forward badge
 * shows. setupView must look up the child views before setupViewWithData fills them from the
 * inherited dataBundle. That bind chooses the labels, a per-variant title color and a formatter
 * for the row's currency and money type. It then writes the blinds, buy-in range, player count and
 * table count.
 */
package com.zenrino.lobby.ring;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.vo.GameSpeed;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.NumberFormatter;

public class LobbyRingGroupingItemViewHolder extends LobbyItemViewHolder<PGRingLobbyTableEntry> {

/**
 * All view fields stay null until setupView assigns them from the row layout.
 */
private AutoResizeTextView maxSeatText;
private AutoResizeTextView gameNameText;
private AutoResizeTextView stakesText;
private AutoResizeTextView minMaxText;
private AutoResizeTextView playersText;
private AutoResizeTextView totalTablesText;
private AppCompatImageView ffImageView;
/**
 * Set once at construction and compared against the fast-forward speed value on every bind.
 */
private int viewType;

    public LobbyRingGroupingItemViewHolder(View itemView, Listener<PGRingLobbyTableEntry> listener, int viewType) {
        super(itemView, listener);
        this.viewType=viewType;

    }

    @Override
    public void setupView() {
        ffImageView = itemView.findViewById(R.id.ff_img);
        maxSeatText = itemView.findViewById(R.id.max_seat_text);
        gameNameText = itemView.findViewById(R.id.game_name_text);
        stakesText = itemView.findViewById(R.id.stakes_text);
        minMaxText = itemView.findViewById(R.id.min_max_text);
        playersText = itemView.findViewById(R.id.players_text);
        totalTablesText = itemView.findViewById(R.id.total_tables_text);
    }

    @Override
    protected void setupViewWithData(NumberFormatterMap formatters) {
        String gameTitle;
        String seat;

        // Visibility is set in both branches because a holder can be rebound to another row, and a
        // badge left visible from an earlier row would otherwise remain.
        if (viewType == GameSpeed.FF_GAME.getVal())
            ffImageView.setVisibility(View.VISIBLE);
        else
            ffImageView.setVisibility(View.GONE);

        // Short deck rows use the fixed "SD" label and put the variant name before the limit;
        // other variants take their label from getGroupingGameType and put the limit first.
        if (dataBundle.getPokerGameType()== PokerGameType.SHORT_DECK) {
            seat = "SD";
            gameTitle = PGPokerData.valueToString(dataBundle.getPokerGameType()) +" "+PGPokerData.valueToString(dataBundle.getLimitType());
        } else {
            seat = dataBundle.getGroupingGameType(dataBundle.getLimitType(),dataBundle.getPokerGameType());
            gameTitle = PGPokerData.valueToString(dataBundle.getLimitType())+" "+PGPokerData.valueToString(dataBundle.getPokerGameType());
        }

        // The seat cell shows two lines: the max-seat text on top and the variant label beneath
        // it.
        String maximumSeatAndGame = dataBundle.makeMaxSeat(dataBundle.getTableSeatCount())+"\n"+seat;
        maxSeatText.setText(maximumSeatAndGame);
        gameNameText.setText(gameTitle);
        setTitleColor(dataBundle);

        // The formatter is picked per row from the currency code and the play-money flag, so each
        // row in a mixed list formats its own amounts.
        boolean itemPlayMoney =  dataBundle.getMoneyType() == PokerGameMoneyType.PLAY;
        NumberFormatter formatter = formatters.formatterForEntry(dataBundle.getGameCurrencyCode(), itemPlayMoney);

        stakesText.setText(dataBundle.makeBlindsText(formatter));
        minMaxText.setText(dataBundle.makeMinMaxBuyIn(formatter));
        // Counts are turned into strings by concatenation, because passing a bare int to setText
        // would be read as a string resource id.
        playersText.setText(dataBundle.getTotalPlayerCount()+"");
        totalTablesText.setText(dataBundle.getTotalNoOfTables()+"");
    }

    /**
     * Chooses a color by the simplified game type: hold'em variants share one color, Omaha
     * variants another, Stud and ALL the standard color, and short deck its own. A type with no
     * case sets nothing, so the reused views keep their previous colors.
     */
    private void setTitleColor(PGRingLobbyTableEntry entry){

        switch (entry.getPokerGameType().simplify()) {
            case TEXAS_HOLDEM:
                setTitleColor(getColor(R.color.ptm_lobby_cash_holdem_text_color));
                break;
            case OMAHA_HI:
                setTitleColor(getColor(R.color.ptm_lobby_cash_omaha_text_color));
                break;
            case OMAHA_HI_LOW:
                setTitleColor(getColor(R.color.ptm_lobby_cash_omaha_text_color));
                break;
            case STUD:
                setTitleColor(getColor(R.color.ptm_lobby_cash_standard_text_color));
                break;
            case STUD_HI_LOW:
                setTitleColor(getColor(R.color.ptm_lobby_cash_standard_text_color));
                break;
            case EASY_HOLDEM:
                setTitleColor(getColor(R.color.ptm_lobby_cash_holdem_text_color));
                break;
            case DOUBLE_HOLDEM:
                setTitleColor(getColor(R.color.ptm_lobby_cash_holdem_text_color));
                break;
            case SHORT_DECK:
                setTitleColor(getColor(R.color.ptm_lobby_cash_shortdeck_text_color));
                break;
            case ALL:
                setTitleColor(getColor(R.color.ptm_lobby_cash_standard_text_color));
                break;
        }
    }

    /**
     * Resolves a color resource through the row view's own context.
     */
    protected int getColor(int id){
        return ContextCompat.getColor(itemView.getContext(), id);
    }

    /**
     * The title and the seat cell always receive the same color.
     */
    private void setTitleColor(int color){
        gameNameText.setTextColor(color);
        maxSeatText.setTextColor(color);
    }
}
