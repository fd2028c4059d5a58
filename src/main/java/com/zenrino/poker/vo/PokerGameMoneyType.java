/*
 * Whether a game is played for real money or play money.
 */
package com.zenrino.poker.vo;

public enum PokerGameMoneyType {
    REAL, PLAY
}
