/*
 * Stand-in for the eID core SDK's callback interface of the same name (the SDK cannot be had).
 * Tells an unblocking process that the card's PIN is not blocked (nothing to unblock).
 */
package de.zalvenex.eid.core.api.callbacks;

public interface PinStatusCallback {
    void onPinNotBlocked();
}
