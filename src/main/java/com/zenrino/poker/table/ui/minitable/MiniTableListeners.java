/*
 * Callbacks of the mini tables: a mini table view container tells its holder about taps, fold
 * taps and swipes; the add-same-table button tells the holder it was pressed; the holder tells
 * the table screen that the user swiped the mini tables away.
 */
package com.zenrino.poker.table.ui.minitable;

import com.zenrino.poker.manager.IGameTableEntry;

public class MiniTableListeners {

    public interface Container {
        void onMiniTableClicked();

        void onMiniTableFoldClicked();

        void onSwipeToHide();
    }

    public interface AddSameTable {
        void onAddSameTable(String miniTableId, IGameTableEntry gameTableEntry);

        void onSwipeToHide();
    }

    public interface SwipeToHold {
        void onSwipeToHide();
    }
}
