/*
 * Top panel view contract extended with control of the balance display and deposit button, plus a
 * resume hook.
 */
package com.zenrino.ui.view;

public interface ITopPanelBalanceContainer extends ITopPanelContainer{

    void showDepositButton(boolean isShow);

    void updateBalance(String balanceValue);

    void showBalanceButtonView(boolean show);

    void onResumeContainer();
}
