/*
 * A seated player's state in the hand. simplified() folds the variants the plates draw alike into
 * one: sitting out without coming back is sitting out, and a Spins seat not yet in the game is not
 * in the game.
 */
package com.zenrino.poker.table.vo;

public enum PlayerState {
    SIT_IN,
    SIT_OUT,
    SIT_OUT_WITHOUT_BACK,
    FOLDED,
    ALL_IN,
    NOT_IN_GAME,
    SNGJP_NOT_IN_GAME;

    public PlayerState simplified() {
        switch (this) {
            case SIT_OUT_WITHOUT_BACK:
                return SIT_OUT;
            case SNGJP_NOT_IN_GAME:
                return NOT_IN_GAME;
            default:
                return this;
        }
    }
}
