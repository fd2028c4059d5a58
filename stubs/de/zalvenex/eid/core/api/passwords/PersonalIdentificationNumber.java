/*
 * Stand-in for the eID core SDK's secret type (the SDK cannot be had). The card's 6-digit PIN.
 */
package de.zalvenex.eid.core.api.passwords;

public final class PersonalIdentificationNumber extends Password {
    public PersonalIdentificationNumber(int[] digits) {
        super(digits);
    }
}
