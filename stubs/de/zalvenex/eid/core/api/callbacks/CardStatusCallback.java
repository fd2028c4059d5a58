/*
 * Stand-in for the eID core SDK's callback interface of the same name (the SDK cannot be had).
 * Tells what happened to the card during a process.
 */
package de.zalvenex.eid.core.api.callbacks;

public interface CardStatusCallback {
    void onCardInsufficientStorage();

    void onCardRemovedOnProcessCompleted();

    void onCardDisconnectedWhileRunning();

    /** The PIN has no tries left. */
    void onCardBlocked();

    void onCardDeactivated();
}
