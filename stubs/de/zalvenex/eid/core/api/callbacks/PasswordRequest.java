/*
 * Stand-in for the eID core SDK's password request (the SDK cannot be had): why the core asks, how
 * many PIN tries the card has left, whether the CAN is needed too, and the answer, which may be
 * given later from any thread.
 */
package de.zalvenex.eid.core.api.callbacks;

import de.zalvenex.eid.core.api.passwords.CardAccessNumber;
import de.zalvenex.eid.core.api.passwords.Password;

public final class PasswordRequest<T extends Password> {

    public enum Reason {
        /** The first request of the process. */
        FIRST,
        /** The secret given last was wrong. */
        SECRET_WRONG,
        /** The CAN given last was wrong (the PIN was not tried). */
        CAN_WRONG,
        /** The card has one PIN try left and needs the CAN before the PIN. */
        CAN_REQUIRED
    }

    private final Reason reason;
    private final int triesLeft;
    private final boolean canRequired;
    private T secret;
    private CardAccessNumber can;
    private boolean answered;

    public PasswordRequest(Reason reason, int triesLeft, boolean canRequired) {
        this.reason = reason;
        this.triesLeft = triesLeft;
        this.canRequired = canRequired;
    }

    public Reason getReason() {
        return reason;
    }

    public int getTriesLeft() {
        return triesLeft;
    }

    public boolean isCanRequired() {
        return canRequired;
    }

    /** Answers the request; can may be null when isCanRequired() is false. */
    public synchronized void provide(T secret, CardAccessNumber can) {
        this.secret = secret;
        this.can = can;
        answered = true;
        notifyAll();
    }

    /** Used by the core: waits for the answer. */
    public synchronized T awaitSecret() throws InterruptedException {
        while (!answered) {
            wait();
        }
        return secret;
    }

    public synchronized CardAccessNumber getCan() {
        return can;
    }
}
