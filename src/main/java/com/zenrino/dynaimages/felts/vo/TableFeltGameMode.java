/*
 * The kind of game a table felt is chosen for: cash tables, fast-forward pools, tournaments,
 * sit-and-gos, Spins and Spins Ultra each have their own felt.
 */
package com.zenrino.dynaimages.felts.vo;

public enum TableFeltGameMode {
    CASH,
    FAST_FORWARD,
    MTT,
    SNG,
    SNGJP,
    SPINS_ULTRA
}
