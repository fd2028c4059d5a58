/*
 * The server's answer to claiming a reward on the table screen; response code 100 is success.
 */
package com.zenrino.poker.ui.rewardsurfacing;

public class ClaimRewardStatus {

    private final int responseCode;

    public ClaimRewardStatus(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
