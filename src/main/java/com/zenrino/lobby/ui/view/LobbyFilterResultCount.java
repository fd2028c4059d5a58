/*
 * The count of lobby entries the current filter lets through.
 */
package com.zenrino.lobby.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LobbyFilterResultCount extends AppCompatTextView {

    public LobbyFilterResultCount(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the table count; with tournaments counted, "tables (tournaments)".
     */
    public void updateValues(String tableCount, long tournCount, long perBBTournCount) {
        setText(tournCount > 0 ? tableCount + " (" + tournCount + ")" : tableCount);
    }
}
