/*
 * The table screen (landscape). It is opened with the unique id of the game to show; the table
 * itself is built by the table screen's work (issue 9). While it is attached it runs the actions
 * game entries post through the games manager. Back returns to the screen below.
 */
package com.zenrino.poker.table.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.poker.manager.GameManagerNotification;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.ui.state.PokerActivityState;

@ActivityIdTag("TableActivityId")
public class TableActivityState extends PokerActivityState implements GamesManager.Listener {

    private String tableBackgroundImage;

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
    protected void onAttached() {
        super.onAttached();
        if (appContext().sessionState() != null) {
            appContext().sessionState().gameManager().addNotificationListener(this);
        }
    }

    @Override
    protected void onDetached() {
        if (appContext().sessionState() != null) {
            appContext().sessionState().gameManager().removeNotificationListener(this);
        }
        super.onDetached();
    }

    @Override
    public void onNotification(GameManagerNotification notification, Object data) {
        if (notification == GameManagerNotification.TABLE_STATE_ACTION) {
            ((ITableActivityStateAction) data).performAction(this);
        }
    }

    /**
     * The game's table background as the screen shows it (null: the felt of the table views).
     */
    public String tableBackgroundImage() {
        return tableBackgroundImage;
    }

    /**
     * A game entry changed its table background: the screen takes the game's current one.
     */
    public void refreshTableBackgroundImage() {
        IGameTableEntry entry = gameEntry();
        tableBackgroundImage = entry == null ? null : entry.getTableBackgroundImage();
    }

    @Override
    protected void onBackPressed() {
        finish();
    }
}
