/*
 * The blind-level speed of a tournament.
 */
package com.zenrino.poker.vo;

public enum PokerGameSpeedType {
    NORMAL,
    TURBO,
    HYPER_TURBO
}
