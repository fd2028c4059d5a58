/*
 * What the device keeps about itself between runs: the unique client id (UCID) the game server
 * last assigned to this installation.
 */
package com.zenrino.context.settings.vo.app;

public class VersionAndDeviceVo {
    private String lastAssignedUCID;

    public String getLastAssignedUCID() {
        return lastAssignedUCID;
    }

    public void setLastAssignedUCID(String lastAssignedUCID) {
        this.lastAssignedUCID = lastAssignedUCID;
    }
}
