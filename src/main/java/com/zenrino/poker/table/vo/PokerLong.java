/*
 * A table amount in cents with the formatter of the table's currency, shown as money, in big
 * blinds or antes, or in the portrait table's short form.
 */
package com.zenrino.poker.table.vo;

import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;

public class PokerLong {

    /** Nothing, with no currency. */
    public static final PokerLong ZERO = new PokerLong(0, NumberFormatter.EMPTY);

    public final long value;
    private final NumberFormatter formatter;

    public PokerLong(long value, NumberFormatter formatter) {
        this.value = value;
        this.formatter = formatter != null ? formatter : NumberFormatter.EMPTY;
    }

    /**
     * The sum, in the currency formatter of this amount (of the other one when this has none).
     */
    public PokerLong add(PokerLong other) {
        return new PokerLong(value + other.value, formatter != NumberFormatter.EMPTY ? formatter : other.formatter);
    }

    public String asString() {
        return formatter.format(value);
    }

    public String asBountyString() {
        return formatter.format(value);
    }

    public String asBBString(long bigBlind) {
        return formatter.formatBBForTable(value, bigBlind, ResourcesManager.getString(RR_basepokerapp.string.common_big_blind_short));
    }

    public String asAnteString(long ante) {
        return formatter.formatBBForTable(value, ante, ResourcesManager.getString(RR_basepokerapp.string.ptm_common_antes_short));
    }

    public String portTableFormat() {
        return formatter.portFormat(value);
    }

    public String portTableBetFormat() {
        return formatter.portFormat(value);
    }

    @Override
    public String toString() {
        return asString();
    }
}
