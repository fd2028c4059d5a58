/*
 * The reward surfacing data of the table screen: the user's challenges (the first one drives the
 * table's reward icon) and the challenge whose nudges are to be shown now (null when none).
 */
package com.zenrino.poker.common.rewardSurfacing.vo;

public class RewardSurfacingVo {

    private final RewardSurfacingChallengeVo[] rewardSurfacingChallengeVos;
    private final RewardSurfacingChallengeVo nudgeDetails;

    public RewardSurfacingVo(RewardSurfacingChallengeVo[] rewardSurfacingChallengeVos, RewardSurfacingChallengeVo nudgeDetails) {
        this.rewardSurfacingChallengeVos = rewardSurfacingChallengeVos;
        this.nudgeDetails = nudgeDetails;
    }

    public RewardSurfacingChallengeVo[] getRewardSurfacingChallengeVos() {
        return rewardSurfacingChallengeVos;
    }

    public RewardSurfacingChallengeVo getNudgeDetails() {
        return nudgeDetails;
    }
}
