/*
 * The reward surfacing sprite sequences: each names its sequence sheet (asset
 * sequences/<sprite>.png, frames side by side) and its number of frames.
 */
package com.zenrino.poker.table.ui.view.reward_surfacing;

public enum RewardSurfacingEnum {
    PROGRESS_BAR_GLOW("rewardsurfacing/progressGlow", 20),
    RS_PROGRESS_100("rewardsurfacing/progress100", 30),
    RS_TOP_DECK("rewardsurfacing/topDeck", 24),
    RS_REWARDED_DECK("rewardsurfacing/rewardedDeck", 24),
    RS_TOP_REWARDED_LOOP("rewardsurfacing/rewardedLoop", 22);

    public final String sprite;
    public final int totalFrames;

    RewardSurfacingEnum(String sprite, int totalFrames) {
        this.sprite = sprite;
        this.totalFrames = totalFrames;
    }
}
