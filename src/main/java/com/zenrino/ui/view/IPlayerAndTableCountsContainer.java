/*
 * The view that shows how many players and tables are online.
 */
package com.zenrino.ui.view;

public interface IPlayerAndTableCountsContainer {
}
