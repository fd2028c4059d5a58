/*
 * Where a tournament stands: announced, open for registration, running, or over.
 */
package com.zenrino.lobby.vo;

public enum MtctStatus {
    ANNOUNCED,
    REGISTERING,
    RUNNING,
    COMPLETED,
    CANCELLED;

    public boolean isRunning() {
        return this == RUNNING;
    }
}
