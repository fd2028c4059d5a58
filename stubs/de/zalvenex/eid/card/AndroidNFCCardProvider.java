/*
 * Stand-in for the eID core SDK's NFC card provider (the SDK and a card reader cannot be had): the
 * virtual ID card of VirtualEidCard is presented while the app listens (startNFC) and removed when
 * it stops listening (stopNFC).
 */
package de.zalvenex.eid.card;

import de.zalvenex.eid.card.api.CardProvider;

import java.io.IOException;

public class AndroidNFCCardProvider implements CardProvider {

    private final long searchTimeoutMs;
    private VirtualEidCard presentedCard;

    AndroidNFCCardProvider(long searchTimeoutMs) {
        this.searchTimeoutMs = searchTimeoutMs;
    }

    public long getSearchTimeoutMs() {
        return searchTimeoutMs;
    }

    public synchronized void startNFC() {
        try {
            presentedCard = VirtualEidCard.current();
        } catch (IOException e) {
            throw new IllegalStateException("Virtual eID card settings cannot be read", e);
        }
        notifyAll();
    }

    public synchronized void stopNFC() {
        presentedCard = null;
    }

    @Override
    public synchronized VirtualEidCard waitForCard(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (presentedCard == null) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
        return presentedCard;
    }

    @Override
    public synchronized boolean isCardPresent() {
        return presentedCard != null;
    }
}
