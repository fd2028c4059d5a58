/*
 * The view that shows how many players and tables are online.
 */
package com.zenrino.ui.view;

public interface IPlayerAndTableCountsContainer {
    void updateCounts(int players, int tables);
}
