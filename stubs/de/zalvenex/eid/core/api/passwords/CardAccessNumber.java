/*
 * Stand-in for the eID core SDK's secret type (the SDK cannot be had). The 6-digit CAN printed on the card.
 */
package de.zalvenex.eid.core.api.passwords;

public final class CardAccessNumber extends Password {
    public CardAccessNumber(int[] digits) {
        super(digits);
    }
}
