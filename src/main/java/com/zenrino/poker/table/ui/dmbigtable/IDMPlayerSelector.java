/*
 * The deal-making seat layer's side of the player selector: when the selection moves (an arrow of
 * the selector), the layer is told the new position and the one before it, both indexes into the
 * deal's player list.
 */
package com.zenrino.poker.table.ui.dmbigtable;

public interface IDMPlayerSelector {
    void updateDate(int clickPosition, int prevposition);
}
