/*
 * Runs the portrait poker-table screen. It wires the layout's table holders, the mini-table strip,
 * the add-table options panel and a reward challenge overlay, and routes user input among them.
 * containerOnCreate looks up every view once. getHolders then hands the table holders to the
 * caller, and when not in big-table mode it also adds a radiator button holder and HUD swipe
 * handling. Reward data arrives through updateRewardSurfacingData, updateClaimStatus and
 * updateOptinStatus, and the latest challenge array is redrawn by showMiniTableButton when the
 * table, menu, mini-table or reward icon is tapped. The flags isOneTouch, isMiniTableRewardClick,
 * isServerUpdate and isDataUpdate decide when that redraw runs, and sprite animations are kept in
 * DisplayObject fields so they can be removed later.
 */
package com.zenrino.poker.table.ui.container;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingChallengeVo;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingUtils;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingVo;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.bigtable.anim.DeviceDensityUtils;
import com.zenrino.poker.table.ui.bigtable.portrait.PortBigSingleTableViewContainerHolder;
import com.zenrino.poker.table.ui.bigtable.portrait.PortPokerActionTableHolder;
import com.zenrino.poker.table.ui.minitable.MiniTableListeners;
import com.zenrino.poker.table.ui.minitable.portrait.PortAddTableOptionsView;
import com.zenrino.poker.table.ui.minitable.portrait.PortMiniTableViewContainerHolder;
import com.zenrino.poker.table.ui.radiator.PortRadiatorTableView;
import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.poker.table.ui.rsanimation.ProgressBarAnimation;
import com.zenrino.poker.table.ui.state.IRewardSurfacingContainerListener;
import com.zenrino.poker.table.ui.state.IRewardSurfacingState;
import com.zenrino.poker.table.ui.state.ITableActivityContainer;
import com.zenrino.poker.table.ui.state.ITableActivityState;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.table.ui.view.StatusViewContainerHolder;
import com.zenrino.poker.table.ui.view.reward_surfacing.RewardSurfacingEnum;
import com.zenrino.poker.ui.rewardsurfacing.ClaimRewardStatus;
import com.zenrino.poker.ui.rewardsurfacing.OptinChallengeStatus;
import com.zenrino.poker.vo.CasinoGameType;
import com.zenrino.ui.container.AppActivityContainer;
import com.zenrino.ui.utils.SimpleSwipeListener;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.ui.view.RelativeLayoutInterceptTouch;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.TimerUtils;
import com.lib.sprite.DisplayObject;
import com.lib.sprite.ui.SpriteView;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the callback target for many child views at once: the mini-table holder, the add-table
 * panel, the radiator button, the reward container and its own reward icon and root view all call
 * back into this one object. Its state is therefore shared by all those entry points, and all of
 * them run on the UI thread.
 */
@ActivityIdTag("PortTableActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.ForcedPortrait)
public class PortTableActivityContainer extends AppActivityContainer implements ITableActivityContainer, RadiatorTableContainerHolder.Listener, MiniTableListeners.SwipeToHold, PortMiniTableViewContainerHolder.IAddSameTable, PortAddTableOptionsView.AddTableOptionsCallback, PortMiniTableViewContainerHolder.IPortMiniTableViewContainerHolder, View.OnClickListener, IRewardSurfacingContainerListener, PortMiniTableViewContainerHolder.IMiniTableButtonTable, View.OnTouchListener {
    TableContainerHolderManager tableContainerHolderManager;
    PortMiniTableViewContainerHolder portMiniTableViewContainerHolder;
    PortPokerActionTableHolder pokerGameActionHolder;
    PortBigSingleTableViewContainerHolder portBigTablePlaceHolder;
    RadiatorTableContainerHolder radiatorTableHolder;
    StatusViewContainerHolder statusHolder;
    RelativeLayoutInterceptTouch hudTableOverlay;
    View hudTableOverlaySizer;
    PortAddTableOptionsView portAddTableOptionsView;
    View portAddTableOptionsViewBg;
    PercentRelativeLayout bigTableContainer;
    /**
     * True while the mini-table strip is slid into view. showMiniTables returns early when asked
     * for the state it already has, and a radiator click asks for the opposite of this value.
     */
    boolean miniTablesVisible;
    RewardSurfacingContainer rewardSurfacingContainer;
    private PercentRelativeLayout rootClick;
    private ProgressBar topProgressBar;
    private AutoResizeTextView topProgressPercentage;
    private View rsTopProgressBarView;
    private View portMiniTableRewardsView;
    private View rsTopdeckAnim;
    private View rsTopProgressBarAnim;
    private View rsTopProgressBar100Anim;
    private SpriteView rsTopdeckSprite;
    private SpriteView rsTopProgressBarSprite;
    private DisplayObject rsTopCloseDeckStart;
    private DisplayObject rsTopCloseDeckClaim;
    private DisplayObject rsTopCloseDeckConversion;
    private DisplayObject rsTop100ProgressBar;
    /**
     * Set only when a redraw comes from updateRewardSurfacingData. In that case
     * showMiniTableButton skips replaying the progress fill if the percentage equals
     * preProgressValue. Taps on the reward icon or the table clear it, so redraws from user taps
     * always animate.
     */
    private boolean isServerUpdate = false;
    /**
     * Last percentage drawn in the status-2 branch of showMiniTableButton. A server update is
     * compared against it to decide whether the bar animates again.
     */
    private int preProgressValue = 0;
    private ImageView miniTableReward;
    private ImageView mainTableBackground;
    private String backgroundImage;
    /**
     * Maps background names to drawable ids. It is built in containerOnCreate and rebuilt lazily
     * if still null when a lookup is needed.
     */
    private HashMap<String, Integer> multiplerMap;
    /**
     * True after the reward icon has opened the panel, or after the nudge V button. While true,
     * server updates do not redraw the mini-table button and showNudgeDetails shows nothing. Taps
     * on the table, menu and mini-table reset it to false.
     */
    private boolean isMiniTableRewardClick;
    /**
     * Limits the button redraw to the first tap on the table, menu or mini-table after the panel
     * was opened. Opening the panel clears it, and the first such tap sets it again.
     */
    private boolean isOneTouch;
    protected ITableActivityState listener;
    protected IRewardSurfacingState rewardSurfacingListener;
    private RewardSurfacingVo rewardSurfacingVo;
    /**
     * Tile-view state from setTileViewState. When true, it overrides every other rule and keeps
     * the reward icon hidden after data updates.
     */
    private boolean tileView;
    /**
     * Latest challenge array. Only element 0 drives the icon, progress bar and sprites, and
     * callers check that the array is non-empty before redrawing from it.
     */
    private RewardSurfacingChallengeVo[] showMiniTableStatusArray;
    /**
     * Starts true so that the first data set is forwarded to rewardSurfacingContainer. It is set
     * true again by claim and opt-in responses with code 100 and by every nudge entry seen in
     * showAnimNudgeDetails.
     */
    private boolean isDataUpdate = true;
    private boolean isRewardSurfacingEnabled;
    private boolean isRewardSurfacingNudgeEnabled;
    RewardTermsAndConditionsWebview portRewardSurfacingWebViewId;

    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        // Every lookup below depends on setContentView having inflated port_table_activity.
        // statusHolder and pokerGameActionHolder are reached through portBigTablePlaceHolder, so
        // that holder must be bound before them.
        super.containerOnCreate(savedInstanceState);
        setContentView(R.layout.port_table_activity);
        rootClick = (PercentRelativeLayout) findViewById(R.id.port_table_big_table_container);
        // onTouch in this class always returns false, so this listener only observes touches on
        // the root and never stops them from reaching the table views.
        rootClick.setOnTouchListener(this);
        mainTableBackground = (ImageView) findViewById(R.id.main_table_background);
        portBigTablePlaceHolder = (PortBigSingleTableViewContainerHolder) findViewById(R.id.port_table_table_placeholder);
        bigTableContainer = (PercentRelativeLayout) findViewById(R.id.table_big_table_container);
        rewardSurfacingContainer = (RewardSurfacingContainer) findViewById(R.id.port_reward_surfacing_container_id);
        rewardSurfacingContainer.setRewardSurfacingContainerListener(this);
        portRewardSurfacingWebViewId = (RewardTermsAndConditionsWebview) findViewById(R.id.port_reward_surfacing_webview_id);
        portMiniTableViewContainerHolder = (PortMiniTableViewContainerHolder) findViewById(R.id.mini_table_holder_layout);
        portMiniTableViewContainerHolder.setAddSameTableListener(this);
        portMiniTableViewContainerHolder.setMiniTableButtonClickListener(this);
        statusHolder = (StatusViewContainerHolder) portBigTablePlaceHolder.findViewById(R.id.table_action_bar);
        hudTableOverlay = (RelativeLayoutInterceptTouch) findViewById(R.id.port_table_table_hud_overlay_container);
        hudTableOverlaySizer = findViewById(R.id.table_hud_sizer);
        rsTopProgressBarView = findViewById(R.id.rs_top_id);
        topProgressBar = (ProgressBar) findViewById(R.id.rs_top_progressBar);
        topProgressPercentage = (AutoResizeTextView) findViewById(R.id.rs_progress_per);
        miniTableReward = (ImageView) findViewById(R.id.mini_table_reward);
        portAddTableOptionsView = (PortAddTableOptionsView) findViewById(R.id.add_table_options_layout);
        portAddTableOptionsViewBg = findViewById(R.id.add_table_options_layout_bg);
        pokerGameActionHolder = portBigTablePlaceHolder.getPokerActionHolderViewProvider();
        portMiniTableRewardsView = findViewById(R.id.ptm_mini_table_rewards);
        portMiniTableRewardsView.setOnClickListener(this);
        // The reward icon gets a click listener but stays unclickable until reward data with at
        // least one challenge makes it visible.
        portMiniTableRewardsView.setClickable(false);
        portAddTableOptionsView.setAddTableOptionsCallback(this);
        rsTopdeckAnim = findViewById(R.id.rs_topdeck_anim);
        rsTopProgressBarAnim = findViewById(R.id.rs_top_progress_anim);
        rsTopProgressBar100Anim = findViewById(R.id.rs_top_progress100_anim);
        rsTopdeckSprite = (SpriteView) findViewById(R.id.rs_topdeck_sprite_view);
        rsTopProgressBarSprite = (SpriteView) findViewById(R.id.rs_top_progress_sprite_view);
        // Clears the shared static flag so that the first zero-progress draw on this screen plays
        // the glow sprite before the bar appears.
        RewardSurfacingUtils.isProgressBarShow = false;
        updateMultiplierImage();
        portMiniTableViewContainerHolder.setContainerHolderListener(this);
        updateTableHeight();
        // The icon is shown here only if reward data was already stored on this object; otherwise
        // it waits for updateRewardSurfacingData.
        if (BaseApplicationController.instance().appContext().sessionState() != null && BaseApplicationController.instance().appContext().sessionState().displayRewardSurfacing()) {
            if (rewardSurfacingVo != null && rewardSurfacingVo.getRewardSurfacingChallengeVos() != null) {
                portMiniTableRewardsView.setVisibility(View.VISIBLE);
                portMiniTableRewardsView.setClickable(true);
                showMiniTableStatusArray = rewardSurfacingVo.getRewardSurfacingChallengeVos();
                showMiniTableButton(showMiniTableStatusArray);
            }
        } else {
            portMiniTableRewardsView.setVisibility(View.GONE);
        }
    }

    /**
     * The margin update is posted to the strip's queue so it runs after layout. Before layout
     * getHeight returns 0, and the big table would be placed under the strip with no top margin.
     */
    private void updateTableHeight() {
        portMiniTableViewContainerHolder.post(new Runnable() {
            @Override
            public void run() {
                portBigTablePlaceHolder.setMarginTop(portMiniTableViewContainerHolder.getHeight());
            }
        });
    }

    /**
     * Fills the panel with the clicked game, then tells it whether a casino table is active. That
     * check is skipped when any part of the controller, context, session or game manager chain is
     * null.
     */
    private void showAddTableOptionsView(String clickedGame, IGameTableEntry gameTableEntry) {
        portAddTableOptionsView.updateGameName(clickedGame, gameTableEntry);
        if (BaseApplicationController.instance() != null && BaseApplicationController.instance().appContext() != null && BaseApplicationController.instance().appContext().sessionState() != null) {
            GamesManager gameManager = BaseApplicationController.instance().appContext().sessionState().gameManager();
            if (gameManager != null) {
                portAddTableOptionsView.isCasinoGameActive(gameManager.isCasinoTableActive());
            }
        }
        // The slide-in only plays when the panel is not already visible, so repeated taps refresh
        // the panel's content without replaying the animation.
        if (portAddTableOptionsView.getVisibility() != View.VISIBLE) {
            slideDownAndShow(portAddTableOptionsView);
            slideDownAndShow(portAddTableOptionsViewBg);
        }
    }

    /**
     * The view is made visible before the animation starts so that the slide-in is drawn from its
     * first frame.
     */
    private void slideDownAndShow(final View addOptionsView) {
        Animation animationSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.add_table_moving_down_in_anim);
        addOptionsView.setVisibility(View.VISIBLE);
        addOptionsView.startAnimation(animationSlideDown);
    }

    /**
     * The view stays visible while it slides out and is set to GONE only in onAnimationEnd, after
     * its animation is cleared. This way it is neither drawn again at its end position nor hidden
     * before the motion finishes.
     */
    private void slidUpAndHide(final View addOptionsView) {
        Animation animationSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.add_table_moving_out_up_anim);
        animationSlideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                addOptionsView.clearAnimation();
                addOptionsView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        addOptionsView.startAnimation(animationSlideUp);

    }

    /**
     * Returns the holders in a fixed order: big table, mini strip, action holder, an optional
     * radiator holder, then status. In big-table mode the mini strip's info tab is hidden and no
     * radiator holder is built.
     */
    @Override
    public ITableContainerHolder[] getHolders(boolean bigTableMode) {
        if (bigTableMode) {
            portMiniTableViewContainerHolder.setInfoTabVisible(false);
            return new ITableContainerHolder[]{portBigTablePlaceHolder, portMiniTableViewContainerHolder, pokerGameActionHolder, statusHolder};
        } else {
            // Outside big-table mode the HUD gets swipe gestures, the mini strip gets this object
            // as its swipe-to-hold target, and a new radiator holder is made on each call.
            enableSwipesOnHud();
            portMiniTableViewContainerHolder.enableSwipes(this);
            // INVISIBLE, not GONE, keeps the strip's measured size. showMiniTables needs that
            // width to compute its slide offsets, and it needs the height for the table margin.
            portMiniTableViewContainerHolder.setVisibility(View.INVISIBLE);
            PortRadiatorTableView radiatorButton = (PortRadiatorTableView) findViewById(R.id.table_table_radiator_button);
            radiatorTableHolder = new RadiatorTableContainerHolder(radiatorButton);
            radiatorButton.setVisibility(View.VISIBLE);
            hudTableOverlaySizer.setVisibility(View.VISIBLE);
            radiatorButton.setListener(this);
            findViewById(R.id.table_minitables_container_spacer).setVisibility(View.GONE);
            return new ITableContainerHolder[]{portBigTablePlaceHolder, portMiniTableViewContainerHolder, pokerGameActionHolder, radiatorTableHolder, statusHolder};
        }
    }

    @Override
    public void setListener(ITableActivityState listener) {
        this.listener = listener;
    }

    @Override
    public void setRewardSurfacingListener(IRewardSurfacingState rewardSurfacingListener) {
        this.rewardSurfacingListener = rewardSurfacingListener;
    }

    /**
     * Opens the table menu, hides the reward overlay and removes the looping deck sprite. The
     * button is redrawn only on the first such tap after the panel was opened through the icon.
     * Nothing happens while pokerGameActionHolder is null.
     */
    @Override
    public void openMenuButton() {
        if (pokerGameActionHolder != null) {
            pokerGameActionHolder.openTableMenu();
            rewardSurfacingContainer.hideRewardSurfacing();
            closeTopDeckAnimation(rsTopdeckSprite);
            if (showMiniTableStatusArray != null && showMiniTableStatusArray.length > 0) {
                if (!isOneTouch) {
                    showMiniTableButton(showMiniTableStatusArray);
                    isOneTouch = true;
                }
            }
            isMiniTableRewardClick = false;
        }

    }

    @Override
    public void onPortBjClicked(int gameId, CasinoGameType type) {
        if(portMiniTableViewContainerHolder!=null){
            portMiniTableViewContainerHolder.openCasinoGame(gameId, type);
        }
    }

    @Override
    public void openMenuButton(int displayedSeat) {
        if (pokerGameActionHolder != null) {
            pokerGameActionHolder.openTableMenu(displayedSeat);
        }
    }

    /**
     * Stores the flag and, when the session allows reward display, re-runs
     * updateRewardSurfacingData with the stored data. Enabling therefore shows the icon at once,
     * and disabling hides it through the same path.
     */
    @Override
    public void onRewardSurfacingEnabled(boolean rewardSurfacingEnabled) {
        this.isRewardSurfacingEnabled = rewardSurfacingEnabled;
        if (BaseApplicationController.instance().appContext().sessionState() != null && BaseApplicationController.instance().appContext().sessionState().displayRewardSurfacing()) {
            updateRewardSurfacingData(rewardSurfacingVo);
        }
    }

    @Override
    public void onRewardSurfacingNudgeEnabled(boolean isNudgeAnimationEnabled) {
        this.isRewardSurfacingNudgeEnabled = isNudgeAnimationEnabled;
    }

    @Override
    public void sitOutInButton(int gameId, int tabIndex) {
        if (pokerGameActionHolder != null) {
            pokerGameActionHolder.sitInOutClicked(gameId, tabIndex);
        }
    }

    /**
     * Stores the data first, so later calls from onRewardSurfacingEnabled reuse it. With the
     * feature disabled, or with no challenges, the icon is only hidden. Only element 0 of the
     * challenge array supplies the status passed on to the nudge handlers.
     */
    @Override
    public void updateRewardSurfacingData(RewardSurfacingVo rewardSurfacingVo) {
        // Data other than the stored one always reaches the container.
        if (this.rewardSurfacingVo != rewardSurfacingVo) {
            isDataUpdate = true;
        }
        this.rewardSurfacingVo = rewardSurfacingVo;
        if (isRewardSurfacingEnabled) {
            LoggerD.d("1234 reward  tableActivityContainer enabled" + isRewardSurfacingEnabled);
            if (rewardSurfacingVo != null && rewardSurfacingVo.getRewardSurfacingChallengeVos() != null && rewardSurfacingVo.getRewardSurfacingChallengeVos().length > 0) {
                portMiniTableRewardsView.setVisibility(View.VISIBLE);
                portMiniTableRewardsView.setClickable(true);
                if (rewardSurfacingVo.getNudgeDetails() != null) {
                    // Runs before the isDataUpdate check because showAnimNudgeDetails sets
                    // isDataUpdate to true for any nudge entry. That makes data with nudge info
                    // always reach the container. A type-6 nudge also sets the conversion flag
                    // that showMiniTableButton consumes further down in this same call.
                    showAnimNudgeDetails(rewardSurfacingVo.getNudgeDetails(), rewardSurfacingVo.getRewardSurfacingChallengeVos()[0].getStatus());
                }
                if (isDataUpdate) {
                    rewardSurfacingContainer.updateRewardSurfacingData(rewardSurfacingVo);
                }
                if (rewardSurfacingVo.getNudgeDetails() != null) {
                    LoggerD.d("1234 reward  tableActivityContainer showNudge");
                    showNudgeDetails(rewardSurfacingVo.getNudgeDetails(), rewardSurfacingVo.getRewardSurfacingChallengeVos()[0].getStatus());
                }
                showMiniTableStatusArray = rewardSurfacingVo.getRewardSurfacingChallengeVos();
                // Redraws only while the panel is closed, marking the redraw as server-driven so
                // an unchanged percentage does not replay the fill animation.
                if (!isMiniTableRewardClick && isDataUpdate) {
                    isServerUpdate = true;
                    showMiniTableButton(showMiniTableStatusArray);
                }
                // Tile view wins over the VISIBLE set at the top of this branch, so the icon is
                // hidden while tiles are shown even though data is present.
                if (tileView) {
                    portMiniTableRewardsView.setVisibility(View.GONE);
                } else {
                    portMiniTableRewardsView.setVisibility(View.VISIBLE);
                }
                // This data has been passed on; the same data again waits for a nudge, claim or
                // opt-in.
                isDataUpdate = false;
            } else {
                portMiniTableRewardsView.setVisibility(View.GONE);
            }
        } else {
            portMiniTableRewardsView.setVisibility(View.GONE);
        }
    }

    /**
     * A null status is ignored. Response code 100 re-arms isDataUpdate and re-reads the challenge
     * array from the stored data, and the status is passed to the container whatever its code.
     * This relies on rewardSurfacingVo having been set by an earlier update.
     */
    @Override
    public void updateClaimStatus(ClaimRewardStatus claimRewardStatus) {
        if (claimRewardStatus != null) {
            if (claimRewardStatus.getResponseCode() == 100) {
                isDataUpdate = true;
                RewardSurfacingChallengeVo[] challengeVosClaim = rewardSurfacingVo.getRewardSurfacingChallengeVos();
                if (challengeVosClaim != null && challengeVosClaim.length > 0) {
                    showMiniTableStatusArray = rewardSurfacingVo.getRewardSurfacingChallengeVos();
                }
            }
            rewardSurfacingContainer.updateClaimStatus(claimRewardStatus);
        }
    }

    /**
     * Same flow as updateClaimStatus. Code 100 also clears both static progress-bar flags, so the
     * next zero-percent draw plays the glow sprite again.
     */
    @Override
    public void updateOptinStatus(OptinChallengeStatus optinChallengeStatus) {
        if (optinChallengeStatus != null) {
            if (optinChallengeStatus.getResponseCode() == 100) {
                isDataUpdate = true;
                RewardSurfacingChallengeVo[] challengeVos = rewardSurfacingVo.getRewardSurfacingChallengeVos();
                RewardSurfacingUtils.isProgressBarShow = false;
                RewardSurfacingUtils.isProgressBarShowONChallenge = false;
                if (challengeVos != null && challengeVos.length > 0) {
                    showMiniTableStatusArray = rewardSurfacingVo.getRewardSurfacingChallengeVos();
                }
            }
            rewardSurfacingContainer.updateOptinStatus(optinChallengeStatus);
        }
    }

    @Override
    public void panicButtonClick() {
        showPanicWebGeneric();
    }

    @Override
    public void setBackground(GameOptions gameOptions) {

        try {
            switch (gameOptions) {
                case TABLE_BCKGRND_ONE:
                    mainTableBackground.setBackground(getResources().getDrawable(R.drawable.mainbg));
                    break;
                case TABLE_BCKGRND_TWO:
                    mainTableBackground.setBackground(getResources().getDrawable(R.drawable.mainbg_second));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            throw new RuntimeException("BigTableViewContainer$setBackgroundImage() incoming image is wrong");
        }
    }

    /**
     * Removes both deck sprites before switching. The icon comes back only when leaving tile view
     * with the feature enabled and a non-empty challenge array, and in that case the button is
     * redrawn at once. The add-table panel is always closed.
     */
    @Override
    public void setTileViewState(boolean isTileView, int position) {
        this.tileView = isTileView;
        closeTopDeckAnimation(rsTopdeckSprite);
        closeTopDeckClaimAnimation(rsTopdeckSprite);
        if (!isTileView) {
            if (isRewardSurfacingEnabled) {
                if (showMiniTableStatusArray != null && showMiniTableStatusArray.length > 0) {
                    portMiniTableRewardsView.setVisibility(View.VISIBLE);
                    showMiniTableButton(showMiniTableStatusArray);
                } else {
                    portMiniTableRewardsView.setVisibility(View.GONE);
                }
            } else {
                portMiniTableRewardsView.setVisibility(View.GONE);
            }
        } else {
            portMiniTableRewardsView.setVisibility(View.GONE);
        }
        hideAddTableOptionsView();
        showMiniTables(false);
    }

    /**
     * Stores the manager and passes it on to the big table placeholder, which needs it as well.
     */
    @Override
    public void tableContainerHolderManager(TableContainerHolderManager tableContainerHolderManager) {
        this.tableContainerHolderManager = tableContainerHolderManager;
        portBigTablePlaceHolder.setTableContainerHolderManager(tableContainerHolderManager);
    }

    @Override
    public void onRadiatorClick(RadiatorTableContainerHolder.IRadiatorView radiatorView) {
        showMiniTables(!miniTablesVisible);
    }

    /**
     * One gesture detector receives events from both the overlay's own touch listener and its
     * intercept callback. It answers false to the first touch, so a tap reaches the HUD's buttons
     * and what lies under its empty part, and a swipe is seen when it starts on a button. Swiping
     * down hides the mini strip and swiping up shows it; left and right only run the base listener.
     */
    protected void enableSwipesOnHud() {
        final GestureDetectorCompat detector = new GestureDetectorCompat(this, new SimpleSwipeListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
            }

            @Override
            public void onSwipeDown() {
                super.onSwipeDown();
                showMiniTables(false);
            }

            @Override
            public void onSwipeUp() {
                super.onSwipeUp();
                showMiniTables(true);
            }
        });

        hudTableOverlay.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent ev) {
                return detector.onTouchEvent(ev);
            }
        });
        hudTableOverlay.setInterceptTouchListener(new RelativeLayoutInterceptTouch.InterceptTouchListener() {
            public boolean onInterceptTouch(RelativeLayout rl, MotionEvent ev) {
                return detector.onTouchEvent(ev);
            }
        });
    }

    /**
     * Slides the strip and the big table together over 300 ms. For example, with a strip width of
     * 400, showing moves the strip from -400 to 0 and the big table from 0 to 400; hiding reverses
     * both, then makes the strip INVISIBLE.
     */
    private void showMiniTables(boolean show) {
        if (miniTablesVisible == show) {
            return;
        }
        miniTablesVisible = show;

        int miniTableContainerWidth = portMiniTableViewContainerHolder.getWidth();

        int fromX = (show ? -miniTableContainerWidth : 0);
        int toX = (show ? 0 : -miniTableContainerWidth);
        // The strip is made visible before it moves so that the slide-in can be seen. In the hide
        // case it stays visible until the end listener below.
        portMiniTableViewContainerHolder.setVisibility(View.VISIBLE);

        // The big table's top margin is reset from the strip's current height, because the strip
        // may have changed size since updateTableHeight last ran.
        portBigTablePlaceHolder.setMarginTop(portMiniTableViewContainerHolder.getHeight());

        portMiniTableViewContainerHolder.clearAnimation();
        portMiniTableViewContainerHolder.setTranslationX(fromX);
        // The view's translation is set to the start offset first, so each slide starts from a
        // known place even if an earlier one was cut off.
        ViewPropertyAnimator translationAnimator = portMiniTableViewContainerHolder.animate().x(toX).setDuration(300);
        if (!show) {
            translationAnimator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    portMiniTableViewContainerHolder.setVisibility(View.INVISIBLE);
                    portMiniTableViewContainerHolder.clearAnimation();
                }
            });
        } else {
            // A ViewPropertyAnimator keeps its listener across animate() calls on the same view.
            // Clearing it here stops a leftover hide listener from making the strip INVISIBLE
            // right after it slides in.
            translationAnimator.setListener(null);
        }
        translationAnimator.start();

        fromX = (show ? 0 : miniTableContainerWidth);
        toX = (show ? miniTableContainerWidth : 0);

        bigTableContainer.clearAnimation();
        bigTableContainer.setTranslationX(fromX);
        bigTableContainer.animate().x(toX).setDuration(300).start();

    }

    /**
     * The add-table panel's category buttons all pass straight to the mini-table holder and leave
     * the panel open.
     */
    @Override
    public void onAddOtherTableClicked() {
        portMiniTableViewContainerHolder.onOtherTableClicked();
    }

    @Override
    public void onSpinsClicked() {
        portMiniTableViewContainerHolder.onSpinsClicked();
    }

    @Override
    public void onFFClicked() {
        portMiniTableViewContainerHolder.onFFClicked();
    }

    @Override
    public void onCashClicked() {
        portMiniTableViewContainerHolder.onCashClicked();
    }

    @Override
    public void onTourneysClicked() {
        portMiniTableViewContainerHolder.onTourneysClicked();
    }

    @Override
    public void onSngClicked() {
        portMiniTableViewContainerHolder.onSngClicked();
    }

    /**
     * Adding the same table, choosing a casino game and closing all dismiss the panel once the
     * holder has been told.
     */
    @Override
    public void onAddSameTableClicked() {
        portMiniTableViewContainerHolder.addSimilarTable();
        hideAddTableOptionsView();
    }

    @Override
    public void onCloseClicked() {
        hideAddTableOptionsView();
    }

    @Override
    public void onCasinoGameClicked(int gameId, CasinoGameType type) {
        portMiniTableViewContainerHolder.openCasinoGame(gameId, type);
        hideAddTableOptionsView();
    }

    @Override
    public void onSwipeToHide() {
    }

    /**
     * Only the panel's visibility is checked; its background view is assumed to be shown and
     * hidden together with it.
     */
    private void hideAddTableOptionsView() {
        if (portAddTableOptionsView.getVisibility() == View.VISIBLE) {
            slidUpAndHide(portAddTableOptionsView);
            slidUpAndHide(portAddTableOptionsViewBg);
        }
    }

    @Override
    public void addSameTableOnclick(String clickedGame, IGameTableEntry gameTableEntry) {
        showAddTableOptionsView(clickedGame, gameTableEntry);
    }

    @Override
    public void setBackgroundColor(String backgroundImage, int index, boolean tileView) {
    }

    /**
     * Looks up a drawable for the name and falls back to mainbg for unknown names. For example,
     * "MultiplierC" gives multiplier_c and "Other" gives mainbg. The map is built first if it is
     * still null.
     */
    private void updateTableMultiplierImage(String backgroundImage, boolean tileView) {
        this.backgroundImage = backgroundImage;
        if (multiplerMap == null) {
            updateMultiplierImage();
        }

        Integer multiplierId = multiplerMap.get(backgroundImage) == null ? R.drawable.mainbg : multiplerMap.get(backgroundImage);
        mainTableBackground.setBackground(getResources().getDrawable(multiplierId));
    }

    /**
     * Replaces the whole map on each call. MultiplierI, MultiplierJ and "default" all resolve to
     * the same mainbg drawable.
     */
    private void updateMultiplierImage() {
        multiplerMap = new HashMap<>();
        multiplerMap.put("default", R.drawable.mainbg);
        multiplerMap.put("MultiplierA", R.drawable.multiplier_a);
        multiplerMap.put("MultiplierB", R.drawable.multiplier_b);
        multiplerMap.put("MultiplierC", R.drawable.multiplier_c);
        multiplerMap.put("MultiplierD", R.drawable.multiplier_d);
        multiplerMap.put("MultiplierE", R.drawable.multiplier_e);
        multiplerMap.put("MultiplierF", R.drawable.multiplier_f);
        multiplerMap.put("MultiplierG", R.drawable.multiplier_g);
        multiplerMap.put("MultiplierH", R.drawable.multiplier_h);
        multiplerMap.put("MultiplierI", R.drawable.mainbg);
        multiplerMap.put("MultiplierJ", R.drawable.mainbg);
    }

    /**
     * A table change closes the add-table panel and re-measures the strip height, because the new
     * table's strip may have a different height.
     */
    @Override
    public void onTableChanged() {
        hideAddTableOptionsView();
        updateTableHeight();
    }

    /**
     * Toggles the reward panel from the icon. The container is given the flag's value from before
     * the toggle. When opening, every sprite is removed, the progress bar is hidden and isOneTouch
     * is cleared. When closing, the button is redrawn and isOneTouch is set so the next table tap
     * does not redraw it again. The table menu is closed in both cases.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ptm_mini_table_rewards) {
            closeTopProgress100Animation(rsTopProgressBarSprite);
            closeTopDeckAnimation(rsTopdeckSprite);
            closeTopDeckClaimAnimation(rsTopdeckSprite);
            isServerUpdate = false;
            rewardSurfacingContainer.minTableRewardIconClick(isMiniTableRewardClick);
            if (!isMiniTableRewardClick) {
                isOneTouch = false;
                miniTableReward.setImageResource(0);
                miniTableReward.setImageResource(R.drawable.rs_mini_icon1);
                rsTopProgressBarView.setVisibility(View.INVISIBLE);
                isMiniTableRewardClick = true;
            } else {
                if (showMiniTableStatusArray != null && showMiniTableStatusArray.length > 0) {
                    showMiniTableButton(showMiniTableStatusArray);
                }
                isOneTouch = true;
                isMiniTableRewardClick = false;
            }
            pokerGameActionHolder.closeTableMenu();
        }
    }

    /**
     * Opt-in and claim requests go only to the state listener, and they are dropped without a
     * trace when no listener has been set.
     */
    @Override
    public void userOptInChallenge(String bindingName) {
        if (rewardSurfacingListener != null) {
            LoggerD.d("reward container optIn bindingName :" + bindingName);
            rewardSurfacingListener.optInChallenge(bindingName);
        }
    }

    @Override
    public void userClaimReward(String bindingName) {
        if (rewardSurfacingListener != null) {
            LoggerD.d("reward container claim bindingName :" + bindingName);
            rewardSurfacingListener.claimReward(bindingName);
        }
    }

    /**
     * Puts the screen in the same state as opening the panel through the icon: all sprites
     * removed, progress hidden, panel flag set. Unlike onClick, it does not notify the container.
     */
    @Override
    public void nudgeViewButtonVClick() {
        closeTopDeckAnimation(rsTopdeckSprite);
        closeTopDeckClaimAnimation(rsTopdeckSprite);
        closeTopProgress100Animation(rsTopProgressBarSprite);
        miniTableReward.setImageResource(0);
        miniTableReward.setImageResource(R.drawable.rs_mini_icon1);
        rsTopProgressBarView.setVisibility(View.INVISIBLE);
        isOneTouch = false;
        isMiniTableRewardClick = true;
    }

    /**
     * Only shows the terms web view; this class has no code that hides it again.
     */
    @Override
    public void tAndcClick() {
        portRewardSurfacingWebViewId.setVisibility(View.VISIBLE);
    }

    /**
     * Tells the container about the tap, then removes the looping deck sprite and redraws once,
     * but only when challenges exist. The panel flag is cleared in all cases.
     */
    @Override
    public void miniTableTableOnclick() {
        rewardSurfacingContainer.miniTableClick();
        if (showMiniTableStatusArray != null && showMiniTableStatusArray.length > 0) {
            closeTopDeckAnimation(rsTopdeckSprite);
            if (!isOneTouch) {
                showMiniTableButton(showMiniTableStatusArray);
                isOneTouch = true;
            }
        }
        isMiniTableRewardClick = false;
    }

    /**
     * Requires a non-empty array, because element 0 is read without a check.
     * setExpireChallengeInfo runs first and may rewrite the status to 5, so an expired challenge
     * falls into the status-5 branch instead of its original one.
     */
    private void showMiniTableButton(final RewardSurfacingChallengeVo[] challengeVos) {
        setExpireChallengeInfo(challengeVos);
        int challengeStatus = challengeVos[0].getStatus();
        final int progressBarPercentage = challengeVos[0].getProgressInPerc();
        // For example, at 40% the bar is shown, animates from 0 to 40 over 1000 ms unless this is
        // a server update with preProgressValue already 40, then holds 40 and reads "40%".
        if (challengeStatus == 2) {
            miniTableReward.setImageResource(0);
            miniTableReward.setImageResource(R.drawable.rs_mini_icon1);
            if (progressBarPercentage != 0) {
                rsTopProgressBarView.setVisibility(View.VISIBLE);
                // setProgress after startAnimation sets the final value, so the bar ends at the
                // right percentage even when no animation was started.
                if (!isServerUpdate || preProgressValue != progressBarPercentage) {
                    ProgressBarAnimation anim = new ProgressBarAnimation(topProgressBar, 0, progressBarPercentage);
                    anim.setDuration(1000);
                    topProgressBar.startAnimation(anim);
                }
                topProgressBar.setProgress(progressBarPercentage);
                preProgressValue = progressBarPercentage;
            } else {
                // At 0% the bar is hidden while the glow sprite plays. After 600 ms the bar is
                // shown and both static flags are set, so later zero-percent draws skip the glow.
                // The bar is set to 5 while the text still reads "0%".
                if (!RewardSurfacingUtils.isProgressBarShow) {
                    rsTopProgressBarView.setVisibility(View.INVISIBLE);
                    rsTopProgressBarAnimation(rsTopProgressBarAnim, rsTopProgressBarSprite);
                    TimerUtils.delayMS(600, new TimerUtils.Callback() {
                        @Override
                        public void onTimer(TimerUtils.Cancelable cancelable) {
                            rsTopProgressBarView.setVisibility(View.VISIBLE);
                            RewardSurfacingUtils.isProgressBarShow = true;
                            RewardSurfacingUtils.isProgressBarShowONChallenge = true;
                            cancelable.cancel();
                        }
                    });
                } else {
                    rsTopProgressBarView.setVisibility(View.VISIBLE);
                }
                topProgressBar.setProgress(5);
            }
            topProgressPercentage.setText(progressBarPercentage + "%");
        } else if (challengeStatus == 3) {
            miniTableReward.setImageResource(0);
            miniTableReward.setImageResource(R.drawable.rs_mini_icon2);
            rsTopProgressBarView.setVisibility(View.INVISIBLE);
            closeTopDeckAnimation(rsTopdeckSprite);
            closeTopDeckClaimAnimation(rsTopdeckSprite);
            rsTopDeckClaimAnimation(rsTopdeckAnim, rsTopdeckSprite);
            if (RewardSurfacingUtils.isDeckToGoldConversion) {
                RewardSurfacingUtils.isDeckToGoldConversion = false;
                RewardSurfacingUtils.isDeckToGoldConversionCard = false;
                rsTopDeckClaimConversionAnimation(rsTopdeckAnim, rsTopdeckSprite);
                rsTopProgressBarView.setVisibility(View.VISIBLE);
                ProgressBarAnimation anim = new ProgressBarAnimation(topProgressBar, 0, progressBarPercentage);
                anim.setDuration(1000);
                topProgressBar.startAnimation(anim);
                topProgressBar.setProgress(progressBarPercentage);
                topProgressPercentage.setText(progressBarPercentage + "%");
                rsTopProgressBar100Animation(rsTopProgressBar100Anim, rsTopProgressBarSprite);
                TimerUtils.delayMS(733, new TimerUtils.Callback() {
                    @Override
                    public void onTimer(TimerUtils.Cancelable cancelable) {
                        closeTopDeckConversionAnimation(rsTopdeckSprite);
                    }
                });
                TimerUtils.delayMS(2000, new TimerUtils.Callback() {
                    @Override
                    public void onTimer(TimerUtils.Cancelable cancelable) {
                        closeTopProgress100Animation(rsTopProgressBarSprite);
                        rsTopProgressBarView.setVisibility(View.INVISIBLE);
                        cancelable.cancel();
                    }
                });
            }
        } else if (challengeStatus == 5) {
            closeTopProgress100Animation(rsTopProgressBarSprite);
            closeTopDeckClaimAnimation(rsTopdeckSprite);
            miniTableReward.setImageResource(0);
            miniTableReward.setImageResource(R.drawable.rs_mini_icon3);
            rsTopProgressBarView.setVisibility(View.INVISIBLE);
        } else if (challengeStatus == 4) {
            closeTopProgress100Animation(rsTopProgressBarSprite);
            closeTopDeckClaimAnimation(rsTopdeckSprite);
            miniTableReward.setImageResource(0);
            miniTableReward.setImageResource(R.drawable.rs_mini_icon1);
            rsTopProgressBarView.setVisibility(View.INVISIBLE);
        } else {
            miniTableReward.setImageResource(0);
            miniTableReward.setImageResource(R.drawable.rs_mini_icon1);
            rsTopProgressBarView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Goes through every nudge entry and sets isDataUpdate for each one. Type 1 starts the looping
     * deck sprite unless the status is 3. Type 6 sets the static conversion flags that the next
     * status-3 draw uses and notifies the container with the challenge's binding name. Other types
     * are ignored.
     */
    private void showAnimNudgeDetails(RewardSurfacingChallengeVo challengeVo, int challengeStatus) {
        if (challengeVo != null && challengeVo.getNudgeInfo() != null) {
            Map<Integer, String> nudgeInfo = challengeVo.getNudgeInfo();
            for (Map.Entry<Integer, String> entry : nudgeInfo.entrySet()) {
                Integer nudgeType = entry.getKey();
                String nudgeString = entry.getValue();
                isDataUpdate = true;
                switch (nudgeType) {
                    case 1:
                        if (challengeStatus != 3) {
                            rsTopDeckAnimation(rsTopdeckAnim, rsTopdeckSprite);
                        }
                        break;
                    case 6:
                        RewardSurfacingUtils.isDeckToGoldConversion = true;
                        RewardSurfacingUtils.isDeckToGoldConversionCard = true;
                        rewardSurfacingContainer.claimNotify(challengeVo.getBindingName());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shows the nudge in the container only while the panel has not been opened through the icon;
     * the given status is not used here.
     */
    private void showNudgeDetails(RewardSurfacingChallengeVo challengeVo, int challengeStatus) {
        if (!isMiniTableRewardClick) {
            rewardSurfacingContainer.showNudgeDetails(isRewardSurfacingNudgeEnabled, challengeVo);
        }
    }

    /**
     * Called for every motion event on the root, not only on taps, so the isOneTouch check is what
     * keeps the redraw to once per closed panel. Without reward challenges the icon is hidden.
     * Returning false leaves the touch to the table views.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.port_table_big_table_container) {
            rewardSurfacingContainer.portBigTableTouch();
            if (isRewardSurfacingEnabled && (showMiniTableStatusArray != null && showMiniTableStatusArray.length > 0)) {
                closeTopDeckAnimation(rsTopdeckSprite);
                if (!isOneTouch) {
                    isServerUpdate = false;
                    showMiniTableButton(showMiniTableStatusArray);
                    isOneTouch = true;
                }
            } else {
                portMiniTableRewardsView.setVisibility(View.GONE);
            }
            isMiniTableRewardClick = false;
        }
        return false;
    }

    // Marks the first challenge as expired (status 5) once its deadline has passed
    private void setExpireChallengeInfo(RewardSurfacingChallengeVo[] challengeVos) {
        // The element is changed in place, so the change lasts in showMiniTableStatusArray. For
        // example, status 2 with current millis 1000 and expiry 900 becomes 5, and status 3 with a
        // claim expiry of 0 also becomes 5.
        if (challengeVos[0].getStatus() < 3) {
            if (System.currentTimeMillis() > challengeVos[0].getChallengeExpireTime()) {
                challengeVos[0].setStatus(5);
            }
        } else if (challengeVos[0].getStatus() == 3) {
            if (challengeVos[0].getRewardClaimCompletionExpiryTime() == 0) {
                challengeVos[0].setStatus(5);
            }
        }
    }

    /**
     * Waits for the next global layout so that getX and getY are read after layout, and removes
     * itself so it runs only once. The resulting DisplayObject is not kept, so none of the close
     * methods can remove this glow sprite.
     */
    private void rsTopProgressBarAnimation(final View rsTopProgressBarAnim, final SpriteView rsTopProgressBarSprite) {
        rsTopProgressBarAnim.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rsTopProgressBarAnim.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                SpriteView.Builder builder = new SpriteView.Builder(getApplicationContext())
                        .setSpriteSheet(RewardSurfacingEnum.PROGRESS_BAR_GLOW.sprite)
                        .setScaleFactor(DeviceDensityUtils.getDeviceDensity(getApplicationContext()) - 0.15f)
                        .setFromPosX(rsTopProgressBarAnim.getX())
                        .setFromPosY(rsTopProgressBarAnim.getY())
                        .setDrawUsingCenter(true)
                        .setAnimationDelay(200)
                        .setTotalFrames(RewardSurfacingEnum.PROGRESS_BAR_GLOW.totalFrames);
                rsTopProgressBarSprite.setFPS(60);
                rsTopProgressBarSprite.applySequenceAnimation(builder);
            }
        });
    }

    /**
     * Same one-shot layout wait. The 100 sprite starts after a 1000 ms delay and is kept in
     * rsTop100ProgressBar, so closeTopProgress100Animation can remove it.
     */
    private void rsTopProgressBar100Animation(final View rsTopProgressBar100Anim, final SpriteView rsTopProgressBarSprite) {
        rsTopProgressBar100Anim.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rsTopProgressBar100Anim.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                SpriteView.Builder builder = new SpriteView.Builder(getApplicationContext())
                        .setSpriteSheet(RewardSurfacingEnum.RS_PROGRESS_100.sprite)
                        .setScaleFactor(DeviceDensityUtils.getDeviceDensity(getApplicationContext()))
                        .setFromPosX(rsTopProgressBar100Anim.getX())
                        .setFromPosY(rsTopProgressBar100Anim.getY())
                        .setAnimationDelay(1000)
                        .setTotalFrames(RewardSurfacingEnum.RS_PROGRESS_100.totalFrames);
                rsTopProgressBarSprite.setFPS(60);
                rsTop100ProgressBar = rsTopProgressBarSprite.applySequenceAnimation(builder);
            }
        });
    }

    /**
     * Nulling the field after removal makes repeat calls do nothing. This is why the many callers
     * can call this without checking first.
     */
    private void closeTopProgress100Animation(SpriteView rsTopProgressBarSprite) {
        if (rsTop100ProgressBar != null) {
            rsTopProgressBarSprite.removeChild(rsTop100ProgressBar);
            rsTop100ProgressBar = null;
        }
    }

    /**
     * Removes any previous looping deck sprite inside the layout callback before adding a new one.
     * Repeated type-1 nudges therefore replace the sprite instead of stacking copies.
     */
    private void rsTopDeckAnimation(final View rsDeckAnimation, final SpriteView rsSpriteView) {
        rsDeckAnimation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                closeTopDeckAnimation(rsTopdeckSprite);
                rsDeckAnimation.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                SpriteView.Builder builder = new SpriteView.Builder(getApplicationContext())
                        .setSpriteSheet(RewardSurfacingEnum.RS_TOP_DECK.sprite)
                        .setScaleFactor(DeviceDensityUtils.getDeviceDensity(getApplicationContext()) + 0.05f)
                        .setFromPosX(rsDeckAnimation.getX())
                        .setFromPosY(rsDeckAnimation.getY())
                        .setLoopEnabled(true)
                        .setTotalFrames(RewardSurfacingEnum.RS_TOP_DECK.totalFrames);
                rsSpriteView.setFPS(60);
                rsTopCloseDeckStart = rsSpriteView.applySequenceAnimation(builder);
            }
        });
    }

    private void closeTopDeckAnimation(SpriteView rsSpriteView) {
        if (rsTopCloseDeckStart != null) {
            rsSpriteView.removeChild(rsTopCloseDeckStart);
            rsTopCloseDeckStart = null;
        }
    }

    /**
     * Same replace-then-add pattern as the deck sprite, using the rewarded deck sheet, and kept in
     * rsTopCloseDeckClaim.
     */
    private void rsTopDeckClaimAnimation(final View rsDeckAnimation, final SpriteView rsSpriteView) {
        rsDeckAnimation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                closeTopDeckClaimAnimation(rsTopdeckSprite);
                rsDeckAnimation.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                SpriteView.Builder builder = new SpriteView.Builder(getApplicationContext())
                        .setSpriteSheet(RewardSurfacingEnum.RS_REWARDED_DECK.sprite)
                        .setScaleFactor(DeviceDensityUtils.getDeviceDensity(getApplicationContext()) + 0.05f)
                        .setFromPosX(rsDeckAnimation.getX())
                        .setFromPosY(rsDeckAnimation.getY())
                        .setLoopEnabled(true)
                        .setTotalFrames(RewardSurfacingEnum.RS_REWARDED_DECK.totalFrames);
                rsSpriteView.setFPS(60);
                rsTopCloseDeckClaim = rsSpriteView.applySequenceAnimation(builder);
            }
        });
    }

    /**
     * No loop flag is set, unlike the two deck sprites above. The object is kept in
     * rsTopCloseDeckConversion so the 733 ms timer in showMiniTableButton can remove it.
     */
    private void rsTopDeckClaimConversionAnimation(final View rsDeckAnimation, final SpriteView rsSpriteView) {
        rsDeckAnimation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rsDeckAnimation.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                SpriteView.Builder builder = new SpriteView.Builder(getApplicationContext())
                        .setSpriteSheet(RewardSurfacingEnum.RS_TOP_REWARDED_LOOP.sprite)
                        .setScaleFactor(DeviceDensityUtils.getDeviceDensity(getApplicationContext()) + 0.05f)
                        .setFromPosX(rsDeckAnimation.getX())
                        .setFromPosY(rsDeckAnimation.getY())
                        .setTotalFrames(RewardSurfacingEnum.RS_TOP_REWARDED_LOOP.totalFrames);
                rsSpriteView.setFPS(60);
                rsTopCloseDeckConversion = rsSpriteView.applySequenceAnimation(builder);
            }
        });
    }

    /**
     * Like the other close methods, it removes the sprite at most once and clears the field.
     */
    private void closeTopDeckClaimAnimation(SpriteView rsSpriteView) {
        if (rsTopCloseDeckClaim != null) {
            rsSpriteView.removeChild(rsTopCloseDeckClaim);
            rsTopCloseDeckClaim = null;
        }
    }

    private void closeTopDeckConversionAnimation(SpriteView rsSpriteView) {
        if (rsTopCloseDeckConversion != null) {
            rsSpriteView.removeChild(rsTopCloseDeckConversion);
            rsTopCloseDeckConversion = null;
        }
    }

    @Override
    public void showHUInfoIcon() {

    }

    @Override
    public void hideHUInfoIcon() {

    }

    @Override
    public void showBackToLobby() {

    }

    @Override
    public void hideBackToLobby() {

    }

    /**
     * Always true, in line with the forced-portrait orientation tag on this class.
     */
    public boolean isPortraitActivity() {
        return true;
    }

    @Override
    public void updateActiveProposalForButtons(BaseTableInfoProposal info) {

    }
}
