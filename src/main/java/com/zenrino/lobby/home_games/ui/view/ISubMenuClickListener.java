/*
 * Hears taps on the sub-menu of a home-game screen; the home-game web screen has none and ignores
 * the listener it is given.
 */
package com.zenrino.lobby.home_games.ui.view;

public interface ISubMenuClickListener {
}
