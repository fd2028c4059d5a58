/*
 * One open game (a table the user plays) as the games manager keeps it; the unique id tells
 * games apart across kinds (see GamesManager.buildUniqueMtctGameId).
 */
package com.zenrino.poker.manager;

public interface IGameTableEntry {
    String getUniqueId();
}
