/*
 * The portrait table's action side that the own plate is handed (PortBigTableViewContainer's
 * setViewListener); the plate keeps it for the own player's actions.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

public interface ITableActionView {
}
