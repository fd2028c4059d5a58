/*
 * The portrait table screen's add-table panel, opened from the mini-table strip's plus button. It
 * offers another table of the game last tapped, the lobbies of the other kinds of game (cash, fast
 * forward, tournaments, sit & go, Spins) and the casino side games (blackjack 1, roulette 2,
 * slots 3; only when the app config enables them and no casino game is open yet), and a close
 * button. Every choice goes to the AddTableOptionsCallback.
 */
package com.zenrino.poker.table.ui.minitable.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.vo.CasinoGameType;

public class PortAddTableOptionsView extends LinearLayout implements View.OnClickListener {

    public interface AddTableOptionsCallback {
        void onAddSameTableClicked();

        void onAddOtherTableClicked();

        void onSpinsClicked();

        void onFFClicked();

        void onCashClicked();

        void onTourneysClicked();

        void onSngClicked();

        void onCasinoGameClicked(int gameId, CasinoGameType type);

        void onCloseClicked();
    }

    private AddTableOptionsCallback callback;
    private TextView sameTableButton;
    private View otherGamesRow;
    private View casinoRow;

    public PortAddTableOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ptm_add_table_options, this, true);
        sameTableButton = findViewById(R.id.add_table_options_same_btn);
        otherGamesRow = findViewById(R.id.add_table_options_other_games);
        casinoRow = findViewById(R.id.add_table_options_casino_games);
        int[] buttons = {R.id.add_table_options_same_btn, R.id.add_table_options_other_btn, R.id.add_table_options_cash_btn,
                R.id.add_table_options_ff_btn, R.id.add_table_options_tourneys_btn, R.id.add_table_options_sng_btn,
                R.id.add_table_options_spins_btn, R.id.add_table_options_blackjack_btn, R.id.add_table_options_roulette_btn,
                R.id.add_table_options_slots_btn, R.id.add_table_options_close_btn};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setAddTableOptionsCallback(AddTableOptionsCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the game the panel was opened for on the add-same-table button; the other games are
     * folded until asked for.
     */
    public void updateGameName(String clickedGame, IGameTableEntry gameTableEntry) {
        sameTableButton.setText(getResources().getString(R.string.add_table_options_same_game, clickedGame != null ? clickedGame : ""));
        otherGamesRow.setVisibility(GONE);
    }

    /**
     * Only one casino game is open at a time, so the casino games are offered only while none is.
     */
    public void isCasinoGameActive(boolean casinoGameActive) {
        boolean casinoEnabled = BaseApplicationController.instance().appContext().appConfig() != null
                && BaseApplicationController.instance().appContext().appConfig().isCasinoGamesEnabled();
        casinoRow.setVisibility(casinoEnabled && !casinoGameActive ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.add_table_options_same_btn) {
            callback.onAddSameTableClicked();
        } else if (id == R.id.add_table_options_other_btn) {
            otherGamesRow.setVisibility(VISIBLE);
            callback.onAddOtherTableClicked();
        } else if (id == R.id.add_table_options_cash_btn) {
            callback.onCashClicked();
        } else if (id == R.id.add_table_options_ff_btn) {
            callback.onFFClicked();
        } else if (id == R.id.add_table_options_tourneys_btn) {
            callback.onTourneysClicked();
        } else if (id == R.id.add_table_options_sng_btn) {
            callback.onSngClicked();
        } else if (id == R.id.add_table_options_spins_btn) {
            callback.onSpinsClicked();
        } else if (id == R.id.add_table_options_blackjack_btn) {
            callback.onCasinoGameClicked(1, CasinoGameType.BLACKJACK);
        } else if (id == R.id.add_table_options_roulette_btn) {
            callback.onCasinoGameClicked(2, CasinoGameType.ROULETTE);
        } else if (id == R.id.add_table_options_slots_btn) {
            callback.onCasinoGameClicked(3, CasinoGameType.SLOTS);
        } else if (id == R.id.add_table_options_close_btn) {
            callback.onCloseClicked();
        }
    }
}
