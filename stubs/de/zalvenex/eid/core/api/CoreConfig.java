/*
 * Stand-in for the eID core SDK's process configuration (the SDK cannot be had): how long a process
 * waits for the card.
 */
package de.zalvenex.eid.core.api;

public final class CoreConfig {

    private final long cardTimeoutMs;

    public CoreConfig(long cardTimeoutMs) {
        this.cardTimeoutMs = cardTimeoutMs;
    }

    public long getCardTimeoutMs() {
        return cardTimeoutMs;
    }
}
