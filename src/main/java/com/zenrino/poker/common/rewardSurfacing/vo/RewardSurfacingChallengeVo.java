/*
 * One reward challenge shown at the table: its binding name (the id the opt-in and claim requests
 * carry), title and description, status, progress in percent, the time the challenge ends and the
 * time until which a completed challenge's reward can be claimed, and its nudges (nudge type ->
 * text; type 1 asks the user to play on, type 6 tells that the deck turned to gold).
 * Status: 1 offered, 2 opted in and running, 3 completed with the reward to claim, 4 claimed,
 * 5 expired.
 */
package com.zenrino.poker.common.rewardSurfacing.vo;

import java.util.Map;

public class RewardSurfacingChallengeVo {

    private final String bindingName;
    private final String title;
    private final String description;
    private int status;
    private final int progressInPerc;
    private final long challengeExpireTime;
    private final long rewardClaimCompletionExpiryTime;
    private final Map<Integer, String> nudgeInfo;

    public RewardSurfacingChallengeVo(String bindingName, String title, String description, int status, int progressInPerc,
                                      long challengeExpireTime, long rewardClaimCompletionExpiryTime, Map<Integer, String> nudgeInfo) {
        this.bindingName = bindingName;
        this.title = title;
        this.description = description;
        this.status = status;
        this.progressInPerc = progressInPerc;
        this.challengeExpireTime = challengeExpireTime;
        this.rewardClaimCompletionExpiryTime = rewardClaimCompletionExpiryTime;
        this.nudgeInfo = nudgeInfo;
    }

    public String getBindingName() {
        return bindingName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgressInPerc() {
        return progressInPerc;
    }

    public long getChallengeExpireTime() {
        return challengeExpireTime;
    }

    public long getRewardClaimCompletionExpiryTime() {
        return rewardClaimCompletionExpiryTime;
    }

    public Map<Integer, String> getNudgeInfo() {
        return nudgeInfo;
    }
}
