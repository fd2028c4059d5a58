/*
 * How a portrait lobby lays out its items.
 */
package com.zenrino.lobby.common;

public enum LobbyViewMode {
    GRID,
    CAROUSAL,
    LIST
}
