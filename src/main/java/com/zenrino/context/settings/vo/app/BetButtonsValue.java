/*
 * The amounts a preset bet button of the landscape table's bet buttons (positions 2 and 3) can bet: before the flop a multiple of the
 * big blind, after it a share of the pot. The user picks one per button in the table's settings.
 */
package com.zenrino.context.settings.vo.app;

import java.util.ArrayList;
import java.util.List;

public enum BetButtonsValue {
    BB_2(true, 2.0, "2 BB"),
    BB_2_5(true, 2.5, "2.5 BB"),
    BB_3(true, 3.0, "3 BB"),
    BB_4(true, 4.0, "4 BB"),
    POT_1_3(false, 1.0 / 3, "1/3 Pot"),
    POT_1_2(false, 0.5, "1/2 Pot"),
    POT_2_3(false, 2.0 / 3, "2/3 Pot"),
    POT_3_4(false, 0.75, "3/4 Pot"),
    POT(false, 1.0, "Pot");

    private final boolean preFlop;
    private final double factor;
    private final String title;

    BetButtonsValue(boolean preFlop, double factor, String title) {
        this.preFlop = preFlop;
        this.factor = factor;
        this.title = title;
    }

    public boolean isPreFlop() {
        return preFlop;
    }

    /**
     * Big blinds before the flop, share of the pot after it.
     */
    public double getFactor() {
        return factor;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The values a button can take before (preFlop) or after the flop.
     */
    public static List<BetButtonsValue> valuesFor(boolean preFlop) {
        List<BetButtonsValue> result = new ArrayList<BetButtonsValue>();
        for (BetButtonsValue value : values()) {
            if (value.preFlop == preFlop)
                result.add(value);
        }
        return result;
    }
}
