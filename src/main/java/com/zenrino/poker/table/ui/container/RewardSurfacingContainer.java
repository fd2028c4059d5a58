/*
 * The portrait table's reward surfacing panel, drawn over the table. It shows the user's first
 * challenge (title, description, progress) with the action its status allows: opt in to an
 * offered challenge (status 1), claim the reward of a completed one (status 3); a claimed (4) or
 * expired (5) challenge only says so. A link opens the terms and conditions. Nudges come as a
 * banner with a V button that opens the panel. The table screen opens and closes the panel from its
 * reward icon, and a tap on the table or a mini table closes it. The user's choices go to the
 * IRewardSurfacingContainerListener; the answers to them come back through updateClaimStatus and
 * updateOptinStatus (code 100 is success, anything else shows the request failed).
 */
package com.zenrino.poker.table.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingChallengeVo;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingUtils;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingVo;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.state.IRewardSurfacingContainerListener;
import com.zenrino.poker.ui.rewardsurfacing.ClaimRewardStatus;
import com.zenrino.poker.ui.rewardsurfacing.OptinChallengeStatus;

import java.util.Map;

public class RewardSurfacingContainer extends FrameLayout implements View.OnClickListener {

    private static final int SUCCESS = 100;

    private IRewardSurfacingContainerListener listener;
    private View panel;
    private View card;
    private TextView title;
    private TextView description;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView actionButton;
    private TextView statusText;
    private View nudgeBanner;
    private TextView nudgeText;
    private RewardSurfacingChallengeVo challenge;

    public RewardSurfacingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        panel = findViewById(R.id.rs_panel);
        card = findViewById(R.id.rs_panel_card);
        title = findViewById(R.id.rs_panel_title);
        description = findViewById(R.id.rs_panel_description);
        progressBar = findViewById(R.id.rs_panel_progress);
        progressText = findViewById(R.id.rs_panel_progress_text);
        actionButton = findViewById(R.id.rs_panel_action_btn);
        statusText = findViewById(R.id.rs_panel_status);
        nudgeBanner = findViewById(R.id.rs_nudge_banner);
        nudgeText = findViewById(R.id.rs_nudge_text);
        actionButton.setOnClickListener(this);
        findViewById(R.id.rs_panel_terms).setOnClickListener(this);
        findViewById(R.id.rs_nudge_v_btn).setOnClickListener(this);
    }

    public void setRewardSurfacingContainerListener(IRewardSurfacingContainerListener listener) {
        this.listener = listener;
    }

    public void updateRewardSurfacingData(RewardSurfacingVo vo) {
        RewardSurfacingChallengeVo[] challenges = vo != null ? vo.getRewardSurfacingChallengeVos() : null;
        challenge = challenges != null && challenges.length > 0 ? challenges[0] : null;
        showChallenge();
    }

    /**
     * The icon's tap: an open panel closes, a closed one opens.
     */
    public void minTableRewardIconClick(boolean panelOpen) {
        if (panelOpen) {
            hideRewardSurfacing();
        } else {
            nudgeBanner.setVisibility(GONE);
            openPanel();
        }
    }

    public void hideRewardSurfacing() {
        panel.setVisibility(GONE);
        nudgeBanner.setVisibility(GONE);
    }

    public void portBigTableTouch() {
        hideRewardSurfacing();
    }

    public void miniTableClick() {
        hideRewardSurfacing();
    }

    /**
     * Shows the challenge's first nudge in the banner, when nudges are on and the challenge has one.
     */
    public void showNudgeDetails(boolean nudgeEnabled, RewardSurfacingChallengeVo challengeVo) {
        Map<Integer, String> nudges = challengeVo != null ? challengeVo.getNudgeInfo() : null;
        if (!nudgeEnabled || nudges == null || nudges.isEmpty()) {
            return;
        }
        nudgeText.setText(nudges.values().iterator().next());
        nudgeBanner.setVisibility(VISIBLE);
    }

    /**
     * The challenge's deck turned to gold: its card is shown gold until the next drawing.
     */
    public void claimNotify(String bindingName) {
        if (challenge != null && challenge.getBindingName() != null && challenge.getBindingName().equals(bindingName)
                && RewardSurfacingUtils.isDeckToGoldConversionCard) {
            card.setBackgroundResource(R.color.t_activity_reward_progress);
        }
    }

    public void updateClaimStatus(ClaimRewardStatus status) {
        if (status.getResponseCode() == SUCCESS) {
            actionButton.setVisibility(GONE);
            statusText.setText(R.string.reward_surfacing_claimed);
        } else {
            statusText.setText(getResources().getString(R.string.reward_surfacing_request_failed, status.getResponseCode()));
        }
    }

    public void updateOptinStatus(OptinChallengeStatus status) {
        if (status.getResponseCode() == SUCCESS) {
            actionButton.setVisibility(GONE);
            statusText.setText("");
        } else {
            statusText.setText(getResources().getString(R.string.reward_surfacing_request_failed, status.getResponseCode()));
        }
    }

    private void openPanel() {
        showChallenge();
        panel.setVisibility(VISIBLE);
    }

    private void showChallenge() {
        card.setBackgroundResource(R.color.t_activity_reward_panel);
        if (challenge == null) {
            panel.setVisibility(GONE);
            return;
        }
        title.setText(challenge.getTitle());
        description.setText(challenge.getDescription());
        progressBar.setProgress(challenge.getProgressInPerc());
        progressText.setText(getResources().getString(R.string.reward_surfacing_progress, challenge.getProgressInPerc()));
        statusText.setText("");
        switch (challenge.getStatus()) {
            case 1:
                actionButton.setText(R.string.reward_surfacing_opt_in);
                actionButton.setVisibility(VISIBLE);
                break;
            case 3:
                actionButton.setText(R.string.reward_surfacing_claim);
                actionButton.setVisibility(VISIBLE);
                break;
            case 4:
                actionButton.setVisibility(GONE);
                statusText.setText(R.string.reward_surfacing_claimed);
                break;
            case 5:
                actionButton.setVisibility(GONE);
                statusText.setText(R.string.reward_surfacing_expired);
                break;
            default:
                actionButton.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rs_panel_action_btn && challenge != null) {
            if (challenge.getStatus() == 3) {
                listener.userClaimReward(challenge.getBindingName());
            } else {
                listener.userOptInChallenge(challenge.getBindingName());
            }
        } else if (id == R.id.rs_panel_terms) {
            listener.tAndcClick();
        } else if (id == R.id.rs_nudge_v_btn) {
            nudgeBanner.setVisibility(GONE);
            openPanel();
            listener.nudgeViewButtonVClick();
        }
    }
}
