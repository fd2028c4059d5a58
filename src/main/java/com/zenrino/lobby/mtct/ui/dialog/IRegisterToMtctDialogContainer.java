/*
 * The view of the tournament registration dialog: what it shows (tournament, buy-in options,
 * amount, balance, conversion, notes, password field) and, through its listener, what the user
 * chose.
 */
package com.zenrino.lobby.mtct.ui.dialog;

public interface IRegisterToMtctDialogContainer {

    interface Listener {
        void onBuyInResult(IRegisterToMtctDialogContainer container, String tablePassword);

        void onBuyInTypeChanged(IRegisterToMtctDialogContainer container, int chosenOption);

        void onBuyInCanceled(IRegisterToMtctDialogContainer container);

        void onPasswordEntered(boolean entered);
    }

    void setListener(Listener listener);

    void setTitles(String buyInUsingTitle, String buyInTitle, String balanceTitle);

    /**
     * A null hint hides the password field.
     */
    void setPasswordField(String hint);

    void setTournamentName(String name);

    void setHeaderTextWithPrizeType(boolean show, String text, boolean highlighted);

    void setRealNameGameDisplayMsgText(boolean show, String text);

    void setConvRate(String convRate);

    void setBuyInOptions(int selectedOption, String[] optionTitles);

    void setWarningLabelText(String warning);

    void setFirstWarningBelowRegister(String warning);

    void setBuyInAmount(String amount);

    void setBalance(String balance);

    void setConvertedValue(String convertedValue);

    void setupRegisterButtonTitle(String title);

    void setupRegisterButtonEnabled(boolean enabled);
}
