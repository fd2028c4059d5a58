/*
 * Actions a main-menu view reports to its state, such as the money-mode switcher, menu buttons by
 * index or item, deposit, cashback, panic and tile taps, plus the queries the view needs.
 */
package com.zenrino.ui.state;

import com.zenrino.config.PokerAppConfig;

public interface IMainMenuActivityState {

    void onSwitcherChanged(boolean isPlayMoneyMode);

    void onMenuButtonPressed(int buttonIndex);

    void onDepositButtonPressed();

    public String getSportsURL();

    public String getCasinoURL();

    void onCashbackButtonPressed();

    void onPanicButtonPressed();

    boolean isHomeGamesEnabled();

    void onSportsTileClicked();

    void onHomeGamesTileClicked();

    void onMenuButtonPressed(PokerAppConfig.MainMenuItem menuIndexHomeGames);
}
