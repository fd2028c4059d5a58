/*
 * Constants of the poker app. GameMode is the kind of game a table or lobby is about.
 */
package com.zenrino.app;

public class AppConsts {

    public enum GameMode {
        CASH_GAME,
        FF,
        SIT_AND_GO,
        SNG_JP,
        TOURNAMENTS,
        TOURNAMENTS_LIVE,
        MY_TOURNAMENTS
    }
}
