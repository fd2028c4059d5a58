/*
 * Formats amounts kept in cents for display: grouped thousands, two decimals, and the currency
 * symbol in front. EMPTY formats without a symbol (play money, unknown currencies).
 */
package com.zenrino.utils;

import java.util.Locale;

public class NumberFormatter {

    public static final NumberFormatter EMPTY = new NumberFormatter("");

    private final String currencySymbol;

    public NumberFormatter(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * 125050 with the symbol € gives "€1,250.50".
     */
    public String format(long cents) {
        return currencySymbol + String.format(Locale.ENGLISH, "%,.2f", cents / 100.0);
    }
}
