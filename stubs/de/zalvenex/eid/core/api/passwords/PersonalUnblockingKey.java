/*
 * Stand-in for the eID core SDK's secret type (the SDK cannot be had). The card's 10-digit PUK.
 */
package de.zalvenex.eid.core.api.passwords;

public final class PersonalUnblockingKey extends Password {
    public PersonalUnblockingKey(int[] digits) {
        super(digits);
    }
}
