/*
 * Tags of the main menu buttons; the tag is what a button reports when pressed.
 */
package com.zenrino.ui.state.consts;

public enum MainMenuButtonTag {
    CASH_GAME(1),
    FAST_FORWARD(2),
    TOURNAMENTS(3),
    MY_TOURNAMENTS(4),
    SIT_AND_GO(5),
    SPINS(6),
    HOME_GAMES(7);

    private final int value;

    MainMenuButtonTag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
