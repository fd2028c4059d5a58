/*
 * The amounts a preset bet button of the portrait table's three bet buttons can bet: the same
 * amounts as the landscape buttons (BetButtonsValue), before the flop a multiple of the big blind,
 * after it a share of the pot. The user picks one per button in the table's settings.
 */
package com.zenrino.context.settings.vo.app;

import java.util.ArrayList;
import java.util.List;

public enum PortraitBetButtonValue {
    BB_2(BetButtonsValue.BB_2),
    BB_2_5(BetButtonsValue.BB_2_5),
    BB_3(BetButtonsValue.BB_3),
    BB_4(BetButtonsValue.BB_4),
    POT_1_3(BetButtonsValue.POT_1_3),
    POT_1_2(BetButtonsValue.POT_1_2),
    POT_2_3(BetButtonsValue.POT_2_3),
    POT_3_4(BetButtonsValue.POT_3_4),
    POT(BetButtonsValue.POT);

    private final BetButtonsValue amount;

    PortraitBetButtonValue(BetButtonsValue amount) {
        this.amount = amount;
    }

    public double getFactor() {
        return amount.getFactor();
    }

    public String getTitle() {
        return amount.getTitle();
    }

    public static List<PortraitBetButtonValue> valuesFor(boolean preFlop) {
        List<PortraitBetButtonValue> result = new ArrayList<PortraitBetButtonValue>();
        for (PortraitBetButtonValue value : values()) {
            if (value.amount.isPreFlop() == preFlop)
                result.add(value);
        }
        return result;
    }
}
