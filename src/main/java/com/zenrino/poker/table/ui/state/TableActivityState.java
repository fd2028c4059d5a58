/*
 * The table screen (landscape). It is opened with the unique id of the game to show; the table
 * itself is built by the table screen's work (issue 9). Back returns to the screen below.
 */
package com.zenrino.poker.table.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.ui.state.PokerActivityState;

@ActivityIdTag("TableActivityId")
public class TableActivityState extends PokerActivityState {

    public static class OpeningData {
        public final String uniqueId;

        public OpeningData(String uniqueId) {
            this.uniqueId = uniqueId;
        }
    }

    /**
     * The game the screen was opened for, or null when the games manager no longer has it.
     */
    public IGameTableEntry gameEntry() {
        OpeningData data = getOpeningData();
        return data == null || appContext().sessionState() == null ? null : appContext().sessionState().gameManager().getGameEntry(data.uniqueId);
    }

    @Override
    protected void onBackPressed() {
        finish();
    }
}
