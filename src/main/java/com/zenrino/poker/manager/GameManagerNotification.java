/*
 * What the games manager tells its listeners about: the list of open games changed (the data is
 * a GamesManager.UpdateNotification).
 */
package com.zenrino.poker.manager;

public enum GameManagerNotification {
    GAME_LIST_CHANGED
}
