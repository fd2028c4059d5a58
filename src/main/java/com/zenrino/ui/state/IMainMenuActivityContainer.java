/*
 * The main menu screen as its state sees it: menu buttons, money-type switcher, additions
 * (deposit) view, drawer, top panel, last-login label, player and table counts.
 */
package com.zenrino.ui.state;

import com.zenrino.drawermenu.container.IDrawerMenuContainer;
import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.ui.view.ILastLoginTimeView;
import com.zenrino.ui.view.IPlayerAndTableCountsContainer;
import com.zenrino.ui.view.ITopPanelContainer;

import java.util.ArrayList;

/**
 * MainMenuActivityState calls attachToState before the other setup calls in onAttached, and drops
 * its reference to the container in onDetached.
 */
public interface IMainMenuActivityContainer {
    RadiatorTableContainerHolder.IRadiatorView getRadiatorView();

    /**
     * On a switcher change the state passes the rebuilt button list and, as isSubscribe, the new
     * play-money flag.
     */
    void updateButtons(ArrayList buttons, boolean isSubscribe);

    void sendBannerImage(String imageURL);

    void setUserBalance(String amount);

    /**
     * Receives the real money balance formatted in the user's currency, and either "cashback" or
     * an empty type.
     */
    void setupAdditionsView(String bonusBalance, String addViewType);

    IDrawerMenuContainer getDrawerContainer();

    /**
     * switcherOff is true when the menu opens in real money mode.
     */
    void attachToState(IMainMenuActivityState state, ArrayList buttons, boolean switcherOff);

    void setupSwitcher(boolean switcherOff);

    void updateMyTournamentsCount(String subTitle);

    IPlayerAndTableCountsContainer getPlayerAndTableCountsContainer();

    ITopPanelContainer getTopPanelContainer();

    void hideHomeGamesTile(boolean hide);

    void showLastLogin(ILastLoginTimeView.LastLoginTimeLabelData labelData);

    void hideLastLogin();

    /**
     * Counts start hidden in onAttached and are shown with the first counts the server sends.
     */
    void showPlayerAndTableCounts(boolean show);

    void setRegulationIconClickListener(IRegulationIconsView.Listener clickListener);

    /**
     * Set to false whenever the menu is in play money mode.
     */
    void setDepositVisible(boolean visible);

    void setMoneyTypeSwitchVisible(boolean visible);
}
