/*
 * Converts amounts between a game's currency and the currency of the user's balance and writes
 * them as text. With one currency on both sides the factor is 1 and it is not multi-currency.
 */
package com.zenrino.utils;

import java.util.Locale;

public class CurrencyConverter {

    private final NumberFormatter gameFormatter;
    private final String gameCurrencyCode;
    private final String balanceCurrencyCode;
    private final double gameToBalanceFactor;

    public CurrencyConverter(NumberFormatter gameFormatter, String gameCurrencyCode, String balanceCurrencyCode, double gameToBalanceFactor) {
        this.gameFormatter = gameFormatter;
        this.gameCurrencyCode = gameCurrencyCode;
        this.balanceCurrencyCode = balanceCurrencyCode;
        this.gameToBalanceFactor = gameToBalanceFactor;
    }

    public boolean isMultiCurrency() {
        return gameCurrencyCode != null && balanceCurrencyCode != null && !gameCurrencyCode.equals(balanceCurrencyCode);
    }

    /**
     * "1 EUR = 1.07 USD".
     */
    public String makeShortTitle() {
        return String.format(Locale.ENGLISH, "1 %s = %.2f %s", gameCurrencyCode, gameToBalanceFactor, balanceCurrencyCode);
    }

    public String gameStr(long gameAmount) {
        return gameFormatter.format(gameAmount);
    }

    public long gameToBalance(long gameAmount) {
        return Math.round(gameAmount * gameToBalanceFactor);
    }

    /**
     * The amount in the balance's currency: "12.34 USD" when multi-currency, else as gameStr.
     */
    public String gameToBalanceStr(long gameAmount) {
        if (!isMultiCurrency()) {
            return gameStr(gameAmount);
        }
        return NumberFormatter.EMPTY.format(gameToBalance(gameAmount)) + " " + balanceCurrencyCode;
    }

    /**
     * A balance amount converted to the game's currency, written by the game's formatter.
     */
    public String balanceToGameStr(long balanceAmount, boolean withSymbol) {
        long gameAmount = gameToBalanceFactor == 0 ? balanceAmount : Math.round(balanceAmount / gameToBalanceFactor);
        return gameFormatter.format(gameAmount, withSymbol);
    }
}
