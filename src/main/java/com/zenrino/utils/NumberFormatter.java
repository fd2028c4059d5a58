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

    /**
     * With the symbol, as format(cents); without it, the bare amount ("1,250.50").
     */
    public String format(long cents, boolean withSymbol) {
        return withSymbol ? format(cents) : String.format(Locale.ENGLISH, "%,.2f", cents / 100.0);
    }

    /**
     * The short form the portrait screens use: whole amounts lose their cents ("€1,250", but
     * "€1,250.50").
     */
    public String portFormat(long cents) {
        return cents % 100 == 0 ? currencySymbol + String.format(Locale.ENGLISH, "%,d", cents / 100) : format(cents);
    }
}
