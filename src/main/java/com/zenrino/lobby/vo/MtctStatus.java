/*
 * The stage of a tournament as the server reports it, with the questions the screens ask of it:
 * whether players may register (or unregister) and whether it is running.
 */
package com.zenrino.lobby.vo;

public enum MtctStatus {
    ANNOUNCED(0), REGISTERING(1), SEATING(2), RUNNING(3), ON_BREAK(4), FINISHED(5), CANCELLED(6);

    private final int serverId;

    MtctStatus(int serverId) {
        this.serverId = serverId;
    }

    public int getServerId() {
        return serverId;
    }

    public boolean isRegistering() {
        return this == REGISTERING;
    }

    public boolean isRunning() {
        return this == SEATING || this == RUNNING || this == ON_BREAK;
    }

    public boolean isFinished() {
        return this == FINISHED || this == CANCELLED;
    }

    public static MtctStatus fromServer(int serverId) {
        for (MtctStatus status : values()) {
            if (status.serverId == serverId) {
                return status;
            }
        }
        return ANNOUNCED;
    }
}
