/*
 * The animations that can cover a player's plate.
 */
package com.zenrino.poker.table.ui.bigtable.plate;

public enum PlayerPlateCoverAnimType {
    ANIM_BOUNTY_WIN,
    ANIM_BOUNTY_BUSTED
}
