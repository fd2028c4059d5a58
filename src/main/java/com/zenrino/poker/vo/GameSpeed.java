/*
 * How a cash game is played: at a table of its own or as a fast-forward pool. The value is the
 * code lobby lists use as the row's view type.
 */
package com.zenrino.poker.vo;

public enum GameSpeed {
    NORMAL_GAME(0),
    FF_GAME(1);

    private final int val;

    GameSpeed(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }
}
