/*
 * Clicks of the portrait table's reward surfacing panel: claim a reward, opt in to a challenge,
 * open the terms and conditions, and the nudge button.
 */
package com.zenrino.poker.table.ui.state;

public interface IRewardSurfacingContainerListener {

    void userClaimReward(String bindingName);

    void userOptInChallenge(String bindingName);

    void tAndcClick();

    void nudgeViewButtonVClick();
}
