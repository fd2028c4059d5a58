/*
 * Stand-in for the eID core SDK's card provider interface (the SDK cannot be had): where the core
 * finds the card to talk to.
 */
package de.zalvenex.eid.card.api;

import de.zalvenex.eid.card.VirtualEidCard;

public interface CardProvider {

    /** Waits until a card is presented; null when none came within timeoutMs. */
    VirtualEidCard waitForCard(long timeoutMs) throws InterruptedException;

    boolean isCardPresent();
}
