/*
 * The server's answer to opting in to a challenge on the table screen; response code 100 is success.
 */
package com.zenrino.poker.ui.rewardsurfacing;

public class OptinChallengeStatus {

    private final int responseCode;

    public OptinChallengeStatus(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
