/*
 * The casino side game of the table screen as the holder manager shares it with the holders:
 * which game was chosen, whether it is the active table and whether its session is alive.
 */
package com.zenrino.poker.vo;

public class WebTableInfo {
    public int gameType;
    public boolean isCasinoGameActive;
    public boolean isGameAlive;
    /** The live game's view (kept while the game is alive), else null. */
    public Object webview;
    public boolean isNJBrand;
    /** Whether the Spins tile may be offered. */
    public boolean isSngJpAllowed;
}
