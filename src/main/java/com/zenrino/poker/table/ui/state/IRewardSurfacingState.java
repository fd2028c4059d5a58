/*
 * The table state's side of reward surfacing: the container passes on the user's opt-in to a
 * challenge and the claim of a reward, each by its binding name.
 */
package com.zenrino.poker.table.ui.state;

public interface IRewardSurfacingState {

    void optInChallenge(String bindingName);

    void claimReward(String bindingName);
}
