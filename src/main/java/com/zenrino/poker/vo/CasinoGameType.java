/*
 * The casino side games a table screen can open beside the poker tables.
 */
package com.zenrino.poker.vo;

public enum CasinoGameType {
    BLACKJACK,
    ROULETTE,
    SLOTS
}
