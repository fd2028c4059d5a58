/*
 * What every lobby model's listener is; each model adds its own update call.
 */
package com.zenrino.lobby.sngjp.model;

public interface BaseLobbyListener {
}
