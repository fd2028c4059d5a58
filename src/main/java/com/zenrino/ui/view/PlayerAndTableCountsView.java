/*
 * Row of the main menu that shows the online player and table counts.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class PlayerAndTableCountsView extends LinearLayout implements IPlayerAndTableCountsContainer {

    public PlayerAndTableCountsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks up the text view on every call and fills main_menu_players_tables with players and
     * then tables as its two arguments, in that order. That string therefore needs two
     * placeholders that accept ints. String.format without a Locale formats with the device's
     * default locale.
     */
    @Override
    public void updateCounts(int players, int tables) {
        ((TextView) findViewById(R.id.players_and_tables_text)).setText(
                String.format(ResourcesManager.getString(RR_basepokerapp.string.main_menu_players_tables), players, tables));
    }
}
