/*
 * The table look a player picks in the table settings: felt background, zoom, card faces and
 * backs.
 */
package com.zenrino.context.settings.vo.app;

public enum GameOptions {
    TABLE_BCKGRND_ONE,
    TABLE_BCKGRND_TWO,
    TABLE_BCKGRND_THREE,
    TABLE_BCKGRND_FOUR,
    TABLE_ZOOM_IN,
    TABLE_ZOOM_OUT,
    CARD_FRONT_CLASSIC,
    CARD_FRONT_SIMPLE,
    CARD_BACK_ONE,
    CARD_BACK_TWO
}
