/*
 * Stand-in for the eID core SDK's secret type (the SDK cannot be had). The card's 5-digit transport PIN.
 */
package de.zalvenex.eid.core.api.passwords;

public final class TransportPIN extends Password {
    public TransportPIN(int[] digits) {
        super(digits);
    }
}
