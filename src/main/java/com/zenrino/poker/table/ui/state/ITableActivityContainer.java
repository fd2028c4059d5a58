/*
 * The table screen's container as its state drives it (TableActivityContainer in landscape,
 * PortTableActivityContainer in portrait): the state listens to it, hands it the holder manager
 * built over its holders, and sets the HUD buttons, background, tiling, seat buttons and the
 * reward surfacing panel.
 */
package com.zenrino.poker.table.ui.state;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingVo;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.ui.rewardsurfacing.ClaimRewardStatus;
import com.zenrino.poker.ui.rewardsurfacing.OptinChallengeStatus;
import com.zenrino.poker.vo.CasinoGameType;
import com.zenrino.ui.container.IAppActivityContainer;

public interface ITableActivityContainer extends IAppActivityContainer {

    void setListener(ITableActivityState listener);

    /**
     * The holders the tables are shown in; with true only the big table's holder and the ones
     * beside it, without the radiator.
     */
    ITableContainerHolder[] getHolders(boolean showOnlyBigTable);

    void tableContainerHolderManager(TableContainerHolderManager tableContainerHolderManager);

    void hideBackToLobby();

    void showBackToLobby();

    void hideHUInfoIcon();

    void showHUInfoIcon();

    void setBackground(GameOptions gameOptions);

    void setBackgroundColor(String tag, int color, boolean animate);

    void setTileViewState(boolean status, int index);

    void openMenuButton();

    void openMenuButton(int index);

    void panicButtonClick();

    void sitOutInButton(int index, int value);

    void updateActiveProposalForButtons(BaseTableInfoProposal proposal);

    void onPortBjClicked(int index, CasinoGameType casinoGameType);

    void setRewardSurfacingListener(IRewardSurfacingState rewardSurfacingState);

    void onRewardSurfacingEnabled(boolean rewardSurfacingEnabled);

    void onRewardSurfacingNudgeEnabled(boolean rewardSurfacingNudgeEnabled);

    void updateClaimStatus(ClaimRewardStatus status);

    void updateOptinStatus(OptinChallengeStatus status);

    void updateRewardSurfacingData(RewardSurfacingVo vo);
}
