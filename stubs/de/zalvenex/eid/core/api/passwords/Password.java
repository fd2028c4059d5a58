/*
 * Stand-in for the eID core SDK's secret base type (the SDK cannot be had): the digits of a secret.
 */
package de.zalvenex.eid.core.api.passwords;

public abstract class Password {

    private final int[] digits;

    protected Password(int[] digits) {
        this.digits = digits.clone();
    }

    public int[] getDigits() {
        return digits.clone();
    }
}
