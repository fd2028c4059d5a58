/*
 * Top panel state counterpart that adds deposit and balance button visibility and the game money
 * type to the base state.
 */
package com.zenrino.ui.view;

import com.zenrino.poker.vo.PokerGameMoneyType;

public interface ITopPanelBalanceState extends ITopPanelState{

    void showDepositButton(boolean isShow);

    void setGameMoneyType(PokerGameMoneyType gameMoneyType);

    void showBalanceButton(boolean isShow);
}
