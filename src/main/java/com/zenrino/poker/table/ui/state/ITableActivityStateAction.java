/*
 * A piece of work a game entry hands to the open table screen through the games manager
 * (GamesManager.postTableStateAction); the table state runs it with itself.
 */
package com.zenrino.poker.table.ui.state;

public interface ITableActivityStateAction {

    void performAction(TableActivityState tableActivity);
}
