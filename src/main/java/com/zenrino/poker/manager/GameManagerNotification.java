/*
 * What the games manager tells its listeners about: the list of open games changed (the data is
 * a GamesManager.UpdateNotification), or a game entry posted work for the table screen (the data
 * is the ITableActivityStateAction).
 */
package com.zenrino.poker.manager;

public enum GameManagerNotification {
    GAME_LIST_CHANGED,
    TABLE_STATE_ACTION
}
