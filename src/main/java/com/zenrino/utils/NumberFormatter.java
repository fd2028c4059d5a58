/*
 * Formats amounts kept in cents for display: grouped thousands, two decimals, and the currency
 * symbol in front. EMPTY formats without a symbol (play money, unknown currencies). The table can
 * also show amounts in big blinds.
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
     * A short form for large amounts: 1500000 cents with the symbol € give "€15K", 150000000 give
     * "€1.5M"; smaller amounts are formatted in full. With noCents, whole units: 150000 gives "1500".
     */
    public String formatShortValue(long value, boolean noCents) {
        final double units = value / 100.0;
        if (units >= 1000000) {
            return currencySymbol + new java.text.DecimalFormat("0.#", java.text.DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(units / 1000000) + "M";
        }
        if (units >= 10000) {
            return currencySymbol + new java.text.DecimalFormat("0.#", java.text.DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(units / 1000) + "K";
        }
        return noCents ? currencySymbol + (value / 100) : format(value);
    }

    /**
     * With the symbol, as format(cents); without it, the bare amount ("1,250.50").
     */
    public String format(long cents, boolean withSymbol) {
        return withSymbol ? format(cents) : String.format(Locale.ENGLISH, "%,.2f", cents / 100.0);
    }

    /**
     * The short form the portrait screens use: whole amounts without decimals, 125000 with € gives
     * "€1,250" and 125050 gives "€1,250.50".
     */
    public String portFormat(long cents) {
        if (cents % 100 == 0)
            return currencySymbol + String.format(Locale.ENGLISH, "%,d", cents / 100);
        return format(cents);
    }

    /**
     * An amount in big blinds (or antes) with the unit after it: 1250 with a big blind of 100 and
     * "BB" gives "12.5 BB"; whole numbers lose the decimals ("3 BB"). A unit of 0 gives the amount.
     */
    public String formatBBForTable(long cents, long unit, String unitText) {
        if (unit <= 0)
            return format(cents);
        double units = cents / (double) unit;
        String number = units == Math.rint(units) ? String.valueOf((long) units) : String.format(Locale.ENGLISH, "%.1f", units);
        return number + " " + unitText;
    }
}
