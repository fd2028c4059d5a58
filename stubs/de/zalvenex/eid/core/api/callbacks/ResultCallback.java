/*
 * Stand-in for the eID core SDK's callback interface of the same name (the SDK cannot be had).
 * The end of a process: exactly one of these is called.
 */
package de.zalvenex.eid.core.api.callbacks;

public interface ResultCallback {
    void onSuccess();

    /** The process failed (backend unreachable or refusing, card refusing). */
    void onError();

    /** The card reader cannot send extended-length commands. */
    void onELNotSupported();

    /** stop() ended the process. */
    void onStopped();
}
