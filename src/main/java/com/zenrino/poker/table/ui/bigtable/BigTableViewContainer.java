/*
 * Builds and drives the landscape big-table poker screen. Once inflated from layout it caches the
 * seat and pot layer, the deal-making seat layer, the background images and the booster widget,
 * and it inflates overlay layers from ViewStubs only the first time each one is requested. Table
 * state calls come in through IBigTableView, and most of them are forwarded to playerSeatsLayer or
 * dmPlayerSeatsLayer; moving between game play and deal making swaps which of those two layers is
 * visible. The view observes DealMakingDetailsVo and turns its dialog type into a popup. It also
 * feeds session-time pushes into the on-table clock, and it broadcasts the booster in-progress
 * flag to every registered animation listener. onFinishInflate must run before most other calls,
 * because it fills the fields they dereference.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.components.PGCommonSessionMessagesHandlerComponent;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.user.DealMakingSettings;
import com.zenrino.core.notifications.NotificationMessageCenter;
import com.zenrino.core.notifications.NotificationUpdateTime;
import com.zenrino.core.ui.utils.UiUtils;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.poker.animation.emoji.SmileyEmojiHelper;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingTourneyRankVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.mtct.pg.vo.MtctRebuyAddonStatus;
import com.zenrino.poker.mtct.proposals.state.IDMPlayerSelectorView;
import com.zenrino.poker.mtct.proposals.state.IDMPostDealLeftToPlayView;
import com.zenrino.poker.pg.data.TableBooster;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.bigtable.plate.IPlayerPlateViewState;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateViewState;
import com.zenrino.poker.table.ui.bigtable.portrait.BoosterType;
import com.zenrino.poker.table.ui.dmbigtable.DMBigTableSeatPotView;
import com.zenrino.poker.table.ui.dmbigtable.plate.DMPlayerPlateViewState;
import com.zenrino.poker.table.ui.dmbigtable.plate.IDMPlayerPlateViewState;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerAnimationListener;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCustomDealPopUp;
import com.zenrino.poker.table.ui.sngjp.animation.BigTableSngJpAnimationLayerView;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.view.cards.CommunityCardsViewContainer;
import com.zenrino.poker.table.ui.view.dmPostdealpayout.DMCustomPopUpView;
import com.zenrino.poker.table.ui.view.dmPostdealpayout.DMIndividualPlayerSummaryView;
import com.zenrino.poker.table.ui.view.dmonBoard.FinalTableScreen;
import com.zenrino.poker.table.ui.view.dmonBoard.OnBoardViewContainer;
import com.zenrino.poker.table.ui.view.dmplate.DMPlayerSelector;
import com.zenrino.poker.table.ui.view.plate.OwnPlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateView;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.utils.ITableRotation;
import com.zenrino.poker.utils.TableRotation;
import com.zenrino.poker.vo.Card;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.TimeDisplayHelper;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One instance serves as the table view, a notification handler, a click listener, a deal-making
 * observer, a popup listener, the reset-icon animator and the session-time listener, so the
 * callbacks of all these roles share the fields below.
 */
public class BigTableViewContainer extends RelativeLayout implements BigTableViewContainerState.IBigTableView,
        NotificationMessageCenter.CommonHandlerInterface, View.OnClickListener, IDealMakingDetailsListener
        , IDMCustomDealPopUp.Listener, IDMResetIconAnim, PGCommonSessionMessagesHandlerComponent.RemainingSessionTimeListener {

    /**
     * Created lazily by getOwnSeatViewHolder. It stays null until then, which is why
     * clearBoardCards and setCardsForDeckMode check it before use.
     */
    protected IPlayerPlateViewState ownPlayerSeatHolder;
    /**
     * Indexed by seat number and filled lazily by getPlayerSeatViewHolder. An index of 10 or more
     * throws ArrayIndexOutOfBoundsException. Slots that were never requested stay null and are
     * skipped by the loops that walk the array.
     */
    protected IPlayerPlateViewState[] playerSeatHolders = new IPlayerPlateViewState[10];

    protected BigTableSeatPotView playerSeatsLayer;
    protected ImageView tableBackgroundImageView;
    protected ImageView mBoosterTableBackgroundImageView;
    protected ImageView tableFeltImageView;
    /**
     * Stays null until setCommunityCards first receives at least one card; only then is the
     * container fetched from the seat layer.
     */
    protected CommunityCardsViewContainer communityCards;
    /**
     * Remembered so that seat holders and community cards created after a deck-mode change still
     * get the current mode when they are built.
     */
    private boolean fourColorDeck;

    /**
     * This layer and the two below are inflated from their ViewStubs on first request and are then
     * reused for the life of the view.
     */
    protected IBigTableSitHereLayerView sitHereProposalLayerView;
    protected BigTableInfoOnTableLayerView infoOnTableProposalLayerView;
    private BigTableProgressiveBountyOverlayView progressiveBountyLayerView;

    /**
     * Stays null until initTableRotator runs, so getTableRotater returns null before that.
     */
    private ITableRotation tableRotator;

    /**
     * Can be set before or after inflation. setListener and onFinishInflate both hand it to the
     * deal-making seat layer, so whichever of them runs second wires it up.
     */
    private ITableContainerHolder.Listener listener;

    /**
     * Looked up on the first transition and then reused. It is the subtree that gets snapshotted
     * and animated in.
     */
    private View tableContainerForScreenshot;
    protected ImageView tableScreenshotImageView;
    /**
     * This field and activeSnapshotAnimator hold the last transition pair, so a new transition can
     * finish and cancel them before it starts its own.
     */
    private Animator activeTableAnimator;
    private Animator activeSnapshotAnimator;

    private TextView sngjpRegisterUserMessage;
    private TextView sngjpReadyUserMessage;
    private TextView sngjpLetsGoUserMessage;
    protected BigTableSngJpAnimationLayerView sngJpAnimationLayerView;
    /**
     * Always this instance once inflated. It is passed to the final-table and onboarding screens
     * so they can call back into resetIconAnim.
     */
    private IDMResetIconAnim mIDMResetIconAnim;

    /**
     * Ten deal-making seat holders indexed like playerSeatHolders. They are created lazily, and
     * index 5 is built from the own-seat view.
     */
    protected IDMPlayerPlateViewState[] dmPlayerSeatHolders = new IDMPlayerPlateViewState[10];
    protected DMBigTableSeatPotView dmPlayerSeatsLayer;
    private FrameLayout table_view_deal_making;
    protected DMCustomPopUpView dmPopupView;
    private DMCustomPopUpView prevDmPopupView;
    private DMPlayerSelector dmPlayerSelector;
    /**
     * The deal-making details currently observed. showChipLeaderView and update assign it.
     * backToGamePlay and dealMakingAllConfirmed unregister from it but leave the reference in
     * place.
     */
    private DealMakingDetailsVo dealMakingDetailsVo;
    private BIgTableDiscussDealResetDealView bIgTableDiscussDealResetDealView;
    private AutoResizeTextView view_deal_making_id;
    private FinalTableScreen mFinalTableScreen;
    private OnBoardViewContainer mOnBoardViewContainer;
    private ImageView dm_deal_reset_icon_animid;

    /**
     * This value and NO_DEAL_POPUP equal the timer codes that displayPopUp passes for the time-out
     * and vetoed dialogs (0 and 1); a code of -1 starts no timer.
     */
    public final int OUT_OF_TIME_POPUP = 0;
    public final int NO_DEAL_POPUP = 1;
    /**
     * Set by startTimer and cleared only by animationCompleted. While it is true, further
     * ready-message requests are ignored.
     */
    private boolean isStarted;
    /**
     * Created in onFinishInflate, so addAnimationListener must not be called before inflation
     * completes.
     */
    private List<IPokerAnimationListener> mPokerAnimationListeners;

    private TableBoosterLayout mTableBoosterLayout;
    /**
     * The last booster state. It is replayed to each listener that addAnimationListener registers
     * later.
     */
    private boolean mBoosterInProgress;

    /**
     * Both registrations happen at construction time, before any child views are looked up in
     * onFinishInflate.
     */
    public BigTableViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        NotificationMessageCenter.register(NotificationUpdateTime.class, this);

        // Has no effect when there is no session state yet, so a view built before login never
        // receives remaining-time pushes.
        setSessionTimeListener(this);

    }


    public void setListener(ITableContainerHolder.Listener listener) {
        this.listener = listener;
        // If the seat layer already exists it gets the listener right away; otherwise
        // onFinishInflate passes the stored value on later.
        if (null!=dmPlayerSeatsLayer) {
            dmPlayerSeatsLayer.setSwipeListener(listener);
        }
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // In the layout editor this returns before any lookups, so every cached field stays null.
        if (isInEditMode()) {
            return;
        }
        mPokerAnimationListeners = new ArrayList<IPokerAnimationListener>();
        // Stored as a field so the same reference can be handed to lazily inflated screens without
        // passing this around.
        mIDMResetIconAnim = this;
        mBoosterTableBackgroundImageView = (ImageView) findViewById(R.id.booster_table_background);
        tableBackgroundImageView = (ImageView) findViewById(R.id.table_background);
        playerSeatsLayer = (BigTableSeatPotView) findViewById(R.id.table_container_seats_layer);
        tableFeltImageView = (ImageView) findViewById(R.id.table_felt);

        dmPlayerSeatsLayer = (DMBigTableSeatPotView) findViewById(R.id.table_container_deal_making_seats_layer);
        // The listener can still be null here if setListener has not been called yet; a later
        // setListener call forwards it.
        dmPlayerSeatsLayer.setSwipeListener(listener);

        table_view_deal_making = (FrameLayout) findViewById(R.id.table_view_deal_making);
        // Clicks on the deal-making frame are routed to onClick on this same object.
        table_view_deal_making.setOnClickListener(this);

        view_deal_making_id = (AutoResizeTextView) findViewById(R.id.view_deal_making_id);

        // Details that arrived before inflation finished get their pending dialog shown here, now
        // that the popup view exists.
        if (dealMakingDetailsVo != null) {
            displayPopUp(dealMakingDetailsVo.getDialogType(), 0);
        }
        playerSeatsLayer.findViewById(R.id.time_stamp_on_table);

        sngjpRegisterUserMessage = (TextView) findViewById(R.id.sng_jp_registered_message_text_view);
        sngjpReadyUserMessage = (TextView) findViewById(R.id.sng_jp_ready_message_text_view);
        sngjpLetsGoUserMessage = (TextView) findViewById(R.id.sng_jp_letsgo_message_text_view);

        // Texts for the three spin messages are resolved from ResourcesManager and not taken from
        // the layout.
        sngjpReadyUserMessage.setText(ResourcesManager.getString(RR_basepokerapp.string.sng_jp_spins_ready));
        sngjpRegisterUserMessage.setText((ResourcesManager.getString(RR_basepokerapp.string.sng_jp_spins_you_registered)));
        sngjpLetsGoUserMessage.setText((ResourcesManager.getString(RR_basepokerapp.string.sng_jp_spins_lets_go)));
        // The ready message starts hidden. displaySessionTimer then sets the clock to the
        // session's current remaining time.
        hideReadyMessage();
        displaySessionTimer();

        mTableBoosterLayout = (TableBoosterLayout) findViewById(R.id.table_booster_layout);
        // Gives the booster layout a back reference, so it can reach this container while booster
        // animations run.
        mTableBoosterLayout.setContainer(this);
    }

    /**
     * Records the flag and pushes it to every registered animation listener, skipping null
     * entries. If it runs before inflation the list is null and only the field changes.
     */
    private void setBoosterInProgress(boolean inProgress) {
        mBoosterInProgress = inProgress;
        if (null != mPokerAnimationListeners) {
            for (IPokerAnimationListener listener : mPokerAnimationListeners) {
                if (null != listener) {
                    listener.setAnimationInProgress(inProgress);
                }
            }
        }
    }

    public boolean ismBoosterInProgress() {
        return mBoosterInProgress;
    }

    /**
     * Shows the landscape rim image for the given booster type. postWinnerAnimation hides it
     * again.
     */
    public void setBoosterBackground(BoosterType boosterType) {
        mBoosterTableBackgroundImageView.setImageResource(boosterType.getTableRimBackgroundLand());
        mBoosterTableBackgroundImageView.setVisibility(VISIBLE);
    }

    /**
     * Lets the seat layer prepare for the booster trigger animation, then hides the pot and felt
     * so they do not show through it.
     */
    public void preTriggerAnimation() {
        playerSeatsLayer.preTriggerAnimation();
        clearBoardElements();
    }

    public void postTriggerAnimation() {
        playerSeatsLayer.postTriggerAnimation();
    }

    /**
     * Same as preTriggerAnimation, but it also clears the board and all exhibited cards before the
     * winner animation plays.
     */
    public void preWinnerAnimation() {
        playerSeatsLayer.preWinnerAnimation();
        clearBoardCards();
        clearBoardElements();
    }

    /**
     * Restores the felt that clearBoardElements hid and removes the booster rim that
     * setBoosterBackground showed.
     */
    public void postWinnerAnimation() {
        playerSeatsLayer.postWinnerAnimation();
        tableFeltImageView.setVisibility(VISIBLE);
        mBoosterTableBackgroundImageView.setVisibility(INVISIBLE);
    }

    /**
     * Uses INVISIBLE rather than GONE, so pot and felt keep their layout space while hidden.
     */
    public void clearBoardElements() {
        playerSeatsLayer.setPotViewVisibility(INVISIBLE);
        tableFeltImageView.setVisibility(INVISIBLE);
    }

    public void clearBoosterTableBackground() {}

    /**
     * Passes null cards to the community cards and to every seat holder created so far, including
     * the own seat. Holders that were never created are skipped.
     */
    public void clearBoardCards() {
        if (communityCards != null) {
            communityCards.showCards(null, false);
        }

        for (IPlayerPlateViewState plateViewState : playerSeatHolders) {
            if (plateViewState != null) {
                plateViewState.exhibitCards(null, null, null);
            }
        }
        if (ownPlayerSeatHolder != null) {
            ownPlayerSeatHolder.exhibitCards(null, null, null);
        }
    }


    /**
     * Reads the remaining session time from backend state. Zero hides both the clock text and its
     * icon; any other value shows them with the formatted duration. Without session state nothing
     * changes.
     */
    private void displaySessionTimer() {
        if (BaseApplicationController.instance().appContext().sessionState() != null) {
            final TextView timeStampTextView = playerSeatsLayer.getTimeStampTextView();
            final ImageView timeStampImageView = playerSeatsLayer.getTimeStampImageView();
            long time = BaseApplicationController.instance().appContext().sessionState().backendDataState().getRemainingSessionTime();
            LoggerD.d("FrSessionTimer-> onFinishInflate -" + time);
            if (time != 0) {
                timeStampTextView.setVisibility(VISIBLE);
                timeStampImageView.setVisibility(VISIBLE);
                timeStampTextView.setText(getDurationInHrsMin(time));
            } else {
                timeStampTextView.setVisibility(GONE);
                timeStampImageView.setVisibility(GONE);
            }
        }
    }

    /**
     * Divides by 60 to get minutes. Above 60 minutes it divides the input by 3600 instead and uses
     * the hour suffix. For example, 5400 gives 90 minutes, which is over 60, so the result is
     * 5400/3600 = 1 with the hour suffix. An input of 3600 gives 60, which is not over 60, so the
     * result is 60 with the minute suffix. Integer division truncates, so 59 gives 0 minutes.
     */
    private String getDurationInHrsMin(long time) {
        long timeInMin = time / 60;
        if (timeInMin > MIN_IN_HOUR) {
            timeInMin = time / (HOUR);
            return timeInMin + ResourcesManager.getString(RR_basepokerapp.string.fr_remaining_session_time_hour);
        } else {
            return timeInMin + ResourcesManager.getString(RR_basepokerapp.string.fr_remaining_session_time_minute);
        }
    }

    private static final int HOUR = 3600;
    private static final int MIN_IN_HOUR = 60;



    /**
     * Chooses between the blue_table drawable and the normal table_background drawable. Any
     * exception while loading or setting the drawable surfaces as a RuntimeException.
     */
    @Override
    public void setSngJpAnimationChanges(boolean showDifferentTheme) {
        try {
            if (showDifferentTheme) {
                tableBackgroundImageView.setImageDrawable(this.getResources().getDrawable(R.drawable.blue_table));

            } else {
                tableBackgroundImageView.setImageDrawable(this.getResources().getDrawable(R.drawable.table_background));
            }

        } catch (Exception e) {
            throw new RuntimeException("BigTableViewContainer$setBackgroundImage() incoming image is wrong");
        }

    }

    @Override
    public void setBackgroundImage(Object image) {
        try {
            tableBackgroundImageView.setImageDrawable((Drawable) image);

        } catch (Exception e) {
            throw new RuntimeException("BigTableViewContainer$setBackgroundImage() incoming image is wrong");
        }
    }

    @Override
    public void setFeltImage(Object image, boolean isShortDeck) {
        try {
            if (isShortDeck) {
                tableFeltImageView.setImageDrawable(this.getResources().getDrawable(R.drawable.short_deck_table_felt_image));
            } else {
                tableFeltImageView.setImageDrawable((Drawable) image);
            }
        } catch (Exception e) {
            throw new RuntimeException("BigTableViewContainer$setFeltImage() incoming image is wrong");
        }
    }

    @Override
    public void setPotText(String potText) {
        playerSeatsLayer.setPotText(potText);
    }

    @Override
    public void setCommunityCards(Card[] cards, byte boardType, boolean isSngJp, Card[] cardsAsBestFiveOfSeven) {
        if (communityCards == null) {
            if (cards == null || cards.length == 0) {
                return;
            }

            communityCards = playerSeatsLayer.getCommunityCardsContainer();
            communityCards.setFourColorDeck(fourColorDeck);
        }
        communityCards.showCards(cards, false);
    }

    @Override
    public void setHandStrength(HandStrength strength) {
        if (strength != null) {
            playerSeatsLayer.getHandEvaluationTextView().setText(strength.twoLinesValue().toUpperCase());
            playerSeatsLayer.getHandEvaluationTextView().setVisibility(VISIBLE);
        } else {
            playerSeatsLayer.getHandEvaluationTextView().setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setTableIdentifier(String tableIdentifier) {
        playerSeatsLayer.getGameIdentifierTextView().setText(tableIdentifier);
        // Hidden with GONE when the identifier is null or empty, so it takes up no space.
        playerSeatsLayer.getGameIdentifierTextView().setVisibility(StringUtils.isNullOrEmpty(tableIdentifier) ? GONE : VISIBLE);
    }

    @Override
    public void setBountyValues(int tableId, PokerLong bounty, PokerLong remainingBountyValue) {
        if (playerSeatsLayer != null) {
            playerSeatsLayer.setBountyValues(tableId, bounty, remainingBountyValue);
        }
    }


    @Override
    public void showChipLeaderView(byte seatUnderFocus, int dealMakingId, DealMakingDetailsVo details) {
        dmPlayerSelector = dmPlayerSeatsLayer.getPlayerSelectorView(seatUnderFocus, dealMakingId, details);
        dmPlayerSelector.setVisibility(View.VISIBLE);
        dealMakingDetailsVo = details;
        dealMakingDetailsVo.register(this);
        displayPopUp(dealMakingDetailsVo.getDialogType(), 0);
    }

    @Override
    public void dismissChipLeaderView() {
        if (dmPlayerSelector != null) {
            dmPlayerSelector.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public IBigTableDiscussToDealView getBTDiscussToDealView() {
        if (null == bIgTableDiscussDealResetDealView) {
            bIgTableDiscussDealResetDealView = (BIgTableDiscussDealResetDealView) ((ViewStub) (findViewById(R.id.dm_deal_reset_icon_id))).inflate();
        }
        return bIgTableDiscussDealResetDealView;
    }

    /**
     * When the app settings have no deal-making settings, all three flags default to false.
     */
    private DealMakingSettings getDealMakingSettings() {

        DealMakingSettings settings = BaseApplicationController.instance().appContext().appSettings().dealMakingSettings();
        if (settings == null) {
            settings = new DealMakingSettings(false, false, false);
        }
        return settings;
    }

    /**
     * Each of the three checks here and below negates its setting. With the all-false default,
     * every onboarding and final-table screen is allowed to show; setting a flag to true
     * suppresses its screen.
     */
    private boolean getDisplayOnBoardScreen() {
        return !getDealMakingSettings().isDisplayFinalTableScreen();
    }

    private boolean getDisplayChipLeaderViewOnBoardScreen() {
        return !getDealMakingSettings().isDisplayChipLeaderOnBoardingScreen();
    }

    private boolean getDisplayNonChipLeaderViewOnBoardScreen() {
        return !getDealMakingSettings().isDisplayNonChipLeaderOnBoardingScreen();
    }

    @Override
    public IBigTableDiscussToDealView getDMDiscussToDealView() {
        if (null == bIgTableDiscussDealResetDealView) {
            bIgTableDiscussDealResetDealView = (BIgTableDiscussDealResetDealView) ((ViewStub) (findViewById(R.id.dm_deal_reset_icon_id))).inflate();
        }
        return bIgTableDiscussDealResetDealView;
    }

    @Override
    public void bountyVisibility(int view) {
        if (null != playerSeatsLayer) {
            playerSeatsLayer.bountyVisibility(view);
        }
    }

    @Override
    public void showSngjpRegisterMessage(boolean registerMessage) {
        if (null != sngjpRegisterUserMessage) {
            sngjpRegisterUserMessage.setVisibility((registerMessage) ? VISIBLE : GONE);
        }
    }

    @Override
    public void hideReadyMessage() {
        if (null != sngjpReadyUserMessage) {
            sngjpReadyUserMessage.setVisibility(GONE);
        }
    }

    @Override
    public void showSngjpReadyMessage(boolean readyMessage) {
        if (null != sngjpReadyUserMessage && readyMessage && !isStarted) {
            sngjpReadyUserMessage.setVisibility((readyMessage) ? VISIBLE : GONE);
            startTimer();
        }
    }

    @Override
    public void animationCompleted() {
        isStarted = false;
    }

    /**
     * Both hiding and showing go through this method; startTimer also calls it once the ready
     * delay has passed.
     */
    @Override
    public void showSngjpLetsGoMessage(boolean showMessage) {
        if (null != sngjpLetsGoUserMessage) {
            sngjpLetsGoUserMessage.setVisibility((showMessage) ? VISIBLE : GONE);
        }
    }

    /**
     * Holds the current reset-icon frame loop, so resetIconAnim can take it off the image view's
     * queue before it starts another loop.
     */
    Runnable runnable;


    /**
     * Marks the timer as started. After 1500 ms it hides the ready message and shows the lets-go
     * message. new Handler() binds to the calling thread's Looper, so this has to run on a thread
     * with a Looper, such as the UI thread.
     */
    private void startTimer() {
        isStarted = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sngjpReadyUserMessage.setVisibility(GONE);
                showSngjpLetsGoMessage(true);
            }
        }, 1500);

    }


    @Override
    public void showFeltImage(boolean showFelt) {
        if (null != tableFeltImageView) {
            tableFeltImageView.setVisibility((showFelt) ? VISIBLE : GONE);
        }
    }


    @Override
    public void animateTableTransition(ITableViewContainer.TransitionType type) {
        if (playerSeatsLayer == null) {
            return;
        }

        if (tableContainerForScreenshot == null) {
            tableContainerForScreenshot = findViewById(R.id.table_container_for_screenshot);
        }
        Bitmap tableBitmap = UiUtils.snapshotView(tableContainerForScreenshot);

        if (tableScreenshotImageView == null) {
            tableScreenshotImageView = (ImageView) findViewById(R.id.table_container_snapshot);
        }

        // end() jumps the old pair to its final values and fires its end listener, which hides the
        // old screenshot. This happens before the new bitmap is set below, so a stale listener
        // cannot hide the new snapshot.
        if (activeTableAnimator != null) {
            if (activeTableAnimator.isRunning()) {
                activeTableAnimator.end();
            }
            activeTableAnimator.cancel();
        }

        if (activeSnapshotAnimator != null) {
            if (activeSnapshotAnimator.isRunning()) {
                activeSnapshotAnimator.end();
            }
            activeSnapshotAnimator.cancel();
        }

        switch (type) {
            case SLIDE:
                // With a width of 1080, the live table starts at x = 1080 and slides to 0 over 300
                // ms, while the snapshot moves from 0 to -1080 over the same time.
                tableContainerForScreenshot.setTranslationX(getWidth());
                activeTableAnimator = ObjectAnimator.ofFloat(tableContainerForScreenshot, "translationX", 0);
                activeTableAnimator.setDuration(300);

                tableScreenshotImageView.setTranslationX(0);
                activeSnapshotAnimator = ObjectAnimator.ofFloat(tableScreenshotImageView, "translationX", -getWidth());
                activeSnapshotAnimator.setDuration(300);
                break;

            case FLIP_Y:
                activeTableAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.table_flip_y_in_anim);
                activeSnapshotAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.table_flip_y_out_anim);
                break;
            case FLIP_X:
                activeTableAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.table_flip_x_in_anim);
                activeSnapshotAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.table_flip_x_out_anim);
                break;
            // Any other transition type returns before the screenshot is shown, so the cached
            // bitmap is just dropped.
            default:
                return;
        }

        tableScreenshotImageView.setImageBitmap(tableBitmap);
        tableScreenshotImageView.setVisibility(VISIBLE);

        activeTableAnimator.setTarget(tableContainerForScreenshot);
        activeSnapshotAnimator.setTarget(tableScreenshotImageView);
        activeTableAnimator.start();
        // The end listener hides the snapshot and drops its bitmap, so the bitmap is not held
        // after the transition ends.
        activeSnapshotAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tableScreenshotImageView.setVisibility(GONE);
                tableScreenshotImageView.setImageBitmap(null);
            }
        });
        activeSnapshotAnimator.start();
    }

    @Override
    public void hideTableForAnimationLayer(boolean animationsDone) {
        playerSeatsLayer.setVisibility(animationsDone ? INVISIBLE : VISIBLE);
    }

    @Override
    public IPlayerPlateViewState getOwnSeatViewHolder() {
        if (ownPlayerSeatHolder == null) {
            OwnPlayerPlateView plateView = playerSeatsLayer.getOwnSeatView();
            ownPlayerSeatHolder = new PlayerPlateViewState<>(plateView);
            ownPlayerSeatHolder.setFourColorDeck(fourColorDeck);
        }

        return ownPlayerSeatHolder;
    }

    @Override
    public IPlayerPlateViewState getPlayerSeatViewHolder(int index, boolean left) {

        if (playerSeatHolders[index] == null) {
            PlayerPlateView plateView = playerSeatsLayer.getPlayerSeatView(index);
            plateView.setFourColorDeck(fourColorDeck);

            PlayerPlateViewState<Integer, Integer> viewHolder = new PlayerPlateViewState<>(plateView);
            playerSeatHolders[index] = viewHolder;
        }

        return playerSeatHolders[index];
    }

    @Override
    public void refreshPlayerPlates() {
    }

    @Override
    public void removePlayerPlatesFromTable() {
    }

    @Override
    public void resetPlatesOnTable() {
    }


    @Override
    public IDMPlayerPlateViewState getDealMakingPlayerSeatViewHolder(int index, int chipLeaderListSize, int dealStates) {
        dmPlayerSeatsLayer.setVisibility(VISIBLE);
        playerSeatsLayer.setVisibility(INVISIBLE);
        if (dmPlayerSeatHolders[index] == null) {
            // Index 5 is built from the layer's own-seat view; every other index gets a regular
            // deal-making seat view.
            FrameLayout container = (index != 5) ? dmPlayerSeatsLayer.getDMPlayerSeatView(index, chipLeaderListSize, dealStates) : dmPlayerSeatsLayer.getOwnSeatView(index, chipLeaderListSize, dealStates);
            final DMPlayerPlateViewState.IDMPlayerPlateView chipView = dmPlayerSeatsLayer.getChipView(index);
            // The holder wraps the seat container and its chip view as one list in this order:
            // container first, then chip view.
            ArrayList plateViews = new ArrayList();
            plateViews.add(container);
            plateViews.add(chipView);

            DMPlayerPlateViewState plateViewState = new DMPlayerPlateViewState(plateViews);
            dmPlayerSeatHolders[index] = plateViewState;
        }

        return dmPlayerSeatHolders[index];
    }

    @Override
    public IDMPlayerPlateViewState getDealMakingPlayerIndividualView() {
        DMIndividualPlayerSummaryView view = dmPlayerSeatsLayer.getDMIndividualPlayerView();
        view.swipeListener(listener);
        return view;
    }

    @Override
    public void backToDealMaking() {
        dmPlayerSeatsLayer.setVisibility(VISIBLE);
        playerSeatsLayer.setVisibility(INVISIBLE);
    }

    @Override
    public void viewDealMaking() {
        table_view_deal_making.setVisibility(GONE);
    }

    @Override
    public void inVisibleDealMaking() {
        table_view_deal_making.setVisibility(View.GONE);
    }


    @Override
    public void showSngjpPrizePoolMessage(String prizePool, String prizeAmount) {
        if (null != playerSeatsLayer) {
            if (prizePool != null) {
                playerSeatsLayer.getSngJpTotalPrizeLyt().setVisibility(VISIBLE);
                playerSeatsLayer.getSngjpPrizePoolMessage().setVisibility(VISIBLE);
                playerSeatsLayer.getSngjpPrizeValue().setVisibility(VISIBLE);
                playerSeatsLayer.getSngjpPrizeValue().setText(prizePool);
            } else {
                playerSeatsLayer.getSngJpTotalPrizeLyt().setVisibility(GONE);
            }

        }
    }

    @Override
    public IDMPlayerSelectorView getDMPLayerSelectorObject() {
        return dmPlayerSeatsLayer.getDMPLayerSelectorObject();
    }

    @Override
    public IDMPostDealLeftToPlayView getDMPostdealLeftTOPlayView() {
        return dmPlayerSeatsLayer.getDMPostDealPayoutDialogView();
    }

    @Override
    public void backToGamePlay() {
        if (dealMakingDetailsVo != null) {
            dealMakingDetailsVo.unregister(this);
            dmPlayerSeatsLayer.setVisibility(INVISIBLE);
            playerSeatsLayer.setVisibility(VISIBLE);
            if (null != dmPopupView) {
                dmPopupView.setVisibility(GONE);
            }
            if (null != mOnBoardViewContainer) {
                mOnBoardViewContainer.setVisibility(View.INVISIBLE);
            }
            if (null != mFinalTableScreen) {
                mFinalTableScreen.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void dealMakingAllConfirmed() {
        if (dealMakingDetailsVo != null) {
            dealMakingDetailsVo.unregister(this);
        }
        dmPlayerSeatsLayer.setVisibility(INVISIBLE);
        playerSeatsLayer.setVisibility(VISIBLE);
        if (null != dmPopupView) {
            dmPopupView.setVisibility(GONE);
        }
        if (null != mOnBoardViewContainer) {
            mOnBoardViewContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void dealMakingTimeOut() {
        backToGamePlay();
        displayPopUp(DealMakingDetailsVo.DialogType.dealMakingTimeOut, 0);
    }

    @Override
    public void displayDiscussToDealOnBoardingScreen() {
        if (getDisplayOnBoardScreen()) {
            displyDiscussToDealFinalTableView();
        }
    }

    @Override
    public void displayOnBoardingScreen(DealMakingDetailsVo details) {
        if (details != null) {
            if (details.getPlayerType() == DealMakingDetailsVo.PlayerType.PLAYER_CHIP_LEADER) {
                if (getDisplayChipLeaderViewOnBoardScreen()) {
                    mOnBoardViewContainer = displayOnBoardingScreenTableView();
                    mOnBoardViewContainer.initPagerAdapter(details, true);
                    details.setOnBoardingClicked(true);
                    details.notifyObservers();
                }
            } else {
                if (getDisplayNonChipLeaderViewOnBoardScreen()) {
                    mOnBoardViewContainer = displayOnBoardingScreenTableView();
                    mOnBoardViewContainer.initPagerAdapter(details, false);
                    details.setOnBoardingClicked(true);
                    details.notifyObservers();
                }
            }
        }

    }

    /**
     * Unlike displayOnBoardingScreen, this ignores the settings and does not mark details as
     * clicked; it runs from update when the clicked flag is already set.
     */
    private void displayOnBoardingScreenForGuideClick() {
        if (dealMakingDetailsVo != null) {
            if (dealMakingDetailsVo.getPlayerType() == DealMakingDetailsVo.PlayerType.PLAYER_CHIP_LEADER) {
                mOnBoardViewContainer = displayOnBoardingScreenTableView();
                mOnBoardViewContainer.initPagerAdapter(dealMakingDetailsVo, true);
            } else {
                mOnBoardViewContainer = displayOnBoardingScreenTableView();
                mOnBoardViewContainer.initPagerAdapter(dealMakingDetailsVo, false);
            }
        }


    }


    @Override
    public void dealMakingRejected() {
        backToGamePlay();
        displayPopUp(DealMakingDetailsVo.DialogType.dealMakingVeteod, 0);
    }

    @Override
    public void dealMakingTourneyRank(DealMakingTourneyRankVo dealMakingRankVo) {
        backToGamePlay();

        if (dealMakingRankVo != null) {
            displayPopUp(DealMakingDetailsVo.DialogType.dealMakingTourneyRank, dealMakingRankVo.getTrnyRank());
        }
    }

    @Override
    public void dealMakingPayoutVeoted() {
        displayPopUp(DealMakingDetailsVo.DialogType.dealMakingPayoutVeteod, 0);
    }

    @Override
    public void dealMakingGameToContinue() {
        backToGamePlay();
        displayPopUp(DealMakingDetailsVo.DialogType.backTOGamePlay, 0);
    }

    @Override
    public void dealMakingSubmitFailure() {
        backToGamePlay();
        displayPopUp(DealMakingDetailsVo.DialogType.submitFailure, 0);
    }

    /**
     * Inflates the final-table screen on first use and hands it this view as the reset-icon
     * animator on every call. It does not change the screen's visibility.
     */
    private void displyDiscussToDealFinalTableView() {
        if (mFinalTableScreen == null) {
            mFinalTableScreen = (FinalTableScreen) ((ViewStub) (findViewById(R.id.deal_making_final_screen_id))).inflate();
        }
        mFinalTableScreen.getIDMResetIconAnimInstance(mIDMResetIconAnim);

    }

    /**
     * Inflates the onboarding screen on first use. On every call it re-passes the reset-icon
     * animator and makes the screen visible again after backToGamePlay may have hidden it.
     */
    private OnBoardViewContainer displayOnBoardingScreenTableView() {
        if (mOnBoardViewContainer == null) {
            mOnBoardViewContainer = (OnBoardViewContainer) ((ViewStub) (findViewById(R.id.deal_making_onboard_screen_id))).inflate();
        }
        mOnBoardViewContainer.getIDMResetIconAnimInstance(mIDMResetIconAnim);
        mOnBoardViewContainer.setVisibility(VISIBLE);
        return mOnBoardViewContainer;
    }

    /**
     * Maps a dialog type to a title, message, icon and timer code, then shows the popup. Types
     * without a case, such as none, return without touching the popup. ranking is used only by the
     * tourney-rank message.
     */
    private void displayPopUp(DealMakingDetailsVo.DialogType dialogType, int ranking) {
        String popTitle = null;
        String popMessage = null;
        IDMCustomDealPopUp.DialogIcon dialogIcon = IDMCustomDealPopUp.DialogIcon.NO_ICON;
        // -1 means the popup stays until it is closed; the time-out case uses 0 and the vetoed
        // case uses 1.
        int timeOutTime = -1;
        switch (dialogType) {
            case backTOGamePlay:
                popTitle = ResourcesManager.getString(RR_basepokerapp.string.dm_All_players_have_confirmed_title);
                popMessage = ResourcesManager.getString(RR_basepokerapp.string.dm_The_prize_amounts_will_be_paid_resume_msg);
                dialogIcon = IDMCustomDealPopUp.DialogIcon.NO_ICON;
                break;
            case dealMakingTimeOut:
                popTitle = ResourcesManager.getString(RR_basepokerapp.string.dm_Out_of_Time);
                popMessage = ResourcesManager.getString(RR_basepokerapp.string.dm_Time_has_run_out_before_a_deal_could_be_made);
                dialogIcon = IDMCustomDealPopUp.DialogIcon.NO_ICON;
                timeOutTime = 0;
                break;
            case dealMakingPayoutVeteod:
                popTitle = ResourcesManager.getString(RR_basepokerapp.string.dm_Deal_Rejected);
                popMessage = ResourcesManager.getString(RR_basepokerapp.string.dm_One_or_more_players_have_rejected_the_deal);
                dialogIcon = IDMCustomDealPopUp.DialogIcon.NO_ICON;
                break;
            case submitFailure:
                // Reuses the all-confirmed title, paired with the cancelled-deal message.
                popTitle = ResourcesManager.getString(RR_basepokerapp.string.dm_All_players_have_confirmed_title);
                popMessage = ResourcesManager.getString(RR_basepokerapp.string.dm_this_deal_has_been_canceled_msg_error);
                dialogIcon = IDMCustomDealPopUp.DialogIcon.NO_ICON;
                break;
            case waitingForOtherPlayers:
                // Only this case has no title, and only this case uses the reset icon.
                popTitle = null;
                popMessage = ResourcesManager.getString(RR_basepokerapp.string.dm_Waiting_on_other_players_to_accept_or_reject_the_deal);
                dialogIcon = IDMCustomDealPopUp.DialogIcon.RESET_ICON;
                break;
            case dealMakingVeteod:
                popTitle = ResourcesManager.getString(RR_basepokerapp.string.dm_No_Deal);
                popMessage = ResourcesManager.getString(RR_basepokerapp.string.dm_one_or_more_players_exited_the_deal);
                dialogIcon = IDMCustomDealPopUp.DialogIcon.NO_ICON;
                timeOutTime = 1;
                break;
            case dealMakingTourneyRank:
                popTitle = ResourcesManager.getString(RR_basepokerapp.string.dm_All_players_have_confirmed_title);
                popMessage = ResourcesManager.getString(RR_basepokerapp.string.dm_The_prize_amounts_will_be_paid_ended_msg);
                // Substitutes the ranking into the message through the backend string resolver.
                // This needs session state to be present.
                popMessage = StringExUtils.buildString(popMessage, BaseApplicationController.instance().appContext(), BaseApplicationController.instance().appContext().sessionState().backendDataState().stringExResolver(), ranking);
                dialogIcon = IDMCustomDealPopUp.DialogIcon.NO_ICON;
                break;
            default:
                return;
        }
        displayPopUp(popTitle, popMessage, dialogIcon, timeOutTime);
    }


    /**
     * Looks the popup up again on every call and refills it. It sets this view as the close
     * listener, so closing goes to onCloseButtonClick. A timer starts only for a non-negative
     * code.
     */
    public void displayPopUp(String header, String body, IDMCustomDealPopUp.DialogIcon dialogIcon, int popupType) {
        dmPopupView = (DMCustomPopUpView) findViewById(R.id.deal_making_table_container_custom_view_popup_id);
        dmPopupView.updateView(header, body, dialogIcon);
        dmPopupView.setListener(this);
        dmPopupView.makeVisible();
        if (popupType >= 0) {
            dmPopupView.startDMPopupViewTimer(popupType);
        }
    }

    @Override
    public IBigTableSitHereLayerView getSitHereLayerView() {
        // Cached after the first inflate, because a ViewStub cannot be inflated a second time; the
        // three getters below follow the same pattern.
        if (sitHereProposalLayerView == null) {
            sitHereProposalLayerView = (BigTableSitHereLayerView) ((ViewStub) this.findViewById(R.id.stub_table_container_sithere_layer)).inflate();
        }

        return sitHereProposalLayerView;
    }

    @Override
    public BigTableInfoOnTableLayerState.IInfoOnTableView getInfoOnTableLayerView() {
        if (infoOnTableProposalLayerView == null) {
            infoOnTableProposalLayerView = (BigTableInfoOnTableLayerView) ((ViewStub) this.findViewById(R.id.stub_table_container_info_on_table)).inflate();
        }

        return infoOnTableProposalLayerView;
    }

    @Override
    public IBigTableSngJpAnimationLayerView getSngJpAnimationLayerView() {
        if (sngJpAnimationLayerView == null) {
            sngJpAnimationLayerView = (BigTableSngJpAnimationLayerView) ((ViewStub) this.findViewById(R.id.stub_table_container_sng_jp_animation_layer)).inflate();
        }

        return sngJpAnimationLayerView;
    }

    @Override
    public IBigTableProgressiveBountyLayerView getProgressiveBountyLayerView() {
        if (progressiveBountyLayerView == null) {
            progressiveBountyLayerView = (BigTableProgressiveBountyOverlayView) ((ViewStub) this.findViewById(R.id.stub_table_container_progressive_bounty)).inflate();
        }

        return progressiveBountyLayerView;
    }

    @Override
    public void animateDealerChange(int from, int to, int index) {
        // All three chip animations go straight to the seat layer's chipAnimationLayer field,
        // which must exist by then.
        playerSeatsLayer.chipAnimationLayer.moveDealerButton(from, to, index);
    }

    @Override
    public void animateChipsToPot(PokerLong[] chipPile, int animationKey) {
        playerSeatsLayer.chipAnimationLayer.moveChipsToPot(chipPile, animationKey);
    }

    @Override
    public void animateChipsFromPot(PokerLong[] chipPiles, int animationKey, boolean isFinalAnimation) {
        // isFinalAnimation is not forwarded to the chip layer.
        playerSeatsLayer.chipAnimationLayer.moveChipsFromPot(chipPiles, animationKey);
    }


    @Override
    public void setCardsForDeckMode(boolean fourColorDeck) {
        this.fourColorDeck = fourColorDeck;

        for (IPlayerPlateViewState seatHolder : playerSeatHolders) {
            if (seatHolder != null) {
                seatHolder.setFourColorDeck(this.fourColorDeck);
            }
        }

        if (ownPlayerSeatHolder != null) {
            ownPlayerSeatHolder.setFourColorDeck(this.fourColorDeck);
        }


        if (communityCards != null) {
            communityCards.setFourColorDeck(this.fourColorDeck);
        }
    }


    @Override
    public void updateHandHistoryData(String time, int handId, long totalPot, long rake) {
    }

    @Override
    public void checkDummyTableState() {
    }


    @Override
    public void updateBigBlinds(long smallBlind, long bigBlind) {
    }

    @Override
    public ITableRotation getTableRotater() {
        return tableRotator;
    }

    @Override
    public void animateFoldCards(int seatId) {
    }

    @Override
    public void updateRaiseBarStatus(boolean hide) {
    }

    @Override
    public void setHighlightWinCards(Card[] cards) {
    }


    @Override
    public void setRoundText(String roundText) {
    }

    @Override
    public void disconnectCasinoGame() {
    }

    @Override
    public void isGameInProgress(boolean gameInProgress) {
    }

    @Override
    public void startOfHand() {
    }

    @Override
    public void endOfHand() {
    }

    @Override
    public void animatePocketCards(List<Integer> seatIds) {
    }

    @Override
    public void updateActiveProposal(BaseTableInfoProposal activeProposal) {
    }

    @Override
    public void setRebuyAddOnStatus(MtctRebuyAddonStatus rebuyAddOnStatus) {
    }

    @Override
    public void portBigTableSpinsAnimationCompleted() {
    }

    @Override
    public void rabbitToggleChanged(boolean isToggleOff) {
    }

    @Override
    public void setChangedTableBackgroundImage(GameOptions gameOptions) {
    }

    @Override
    public void setBackgroundTableImage(String tableTheme) {
    }

    @Override
    public void setChangedTableZoomStyle(GameOptions gameOptions) {
    }

    @Override
    public void setCardFrontUserSelected(GameOptions gameOptions) {
    }

    @Override
    public void setCardBackUserSelected(GameOptions gameOptions) {
    }

    @Override
    public void setSoundPlayer(PokerSoundPlayer soundPlayer) {
    }


    @Override
    public void saveGameContainer() {
    }

    @Override
    public void resetIconAnim(boolean bofore, final boolean isOnBoardScreen) {
        dm_deal_reset_icon_animid = (ImageView) findViewById(R.id.dm_deal_reset_icon_animid);

        if (runnable != null) {
            dm_deal_reset_icon_animid.removeCallbacks(runnable);
        }
        dm_deal_reset_icon_animid.setImageResource(0);
        // With a 1500 ms interval the frames run frame 0 at 0 ms, frame 1 at 1500 ms, frame 0 at
        // 3000 ms, and so on; the onboarding screen uses the reset pair, everything else the
        // deal-making pair.
        if (bofore) {
            // cycles the two icon frames every updateInterval ms
            runnable = new Runnable() {

                int currentIndex = 0;
                int updateInterval = 1500;

                @Override
                public void run() {

                    int[] images = null;
                    if (isOnBoardScreen) {
                        images = new int[]{R.drawable.reset1, R.drawable.reset2};
                    } else {
                        images = new int[]{R.drawable.dealmaking1, R.drawable.dealmaking2};
                    }
                    // The index wraps before it is used, so with two frames it goes 0, 1, 0, 1.
                    if (images.length == currentIndex) {
                        currentIndex = 0;
                    }
                    dm_deal_reset_icon_animid.setImageResource(images[currentIndex]);
                    dm_deal_reset_icon_animid.postDelayed(this, updateInterval);
                    currentIndex++;
                }
            };
            // Running it once right away shows the first frame without waiting for the first
            // interval.
            runnable.run();
            dm_deal_reset_icon_animid.setVisibility(View.VISIBLE);
        } else {
            // Hiding needs no extra removal here, because any earlier loop was already taken off
            // the queue above.
            dm_deal_reset_icon_animid.setVisibility(GONE);
        }
        // Outside the onboarding screen, the discuss-to-deal view is told to wire its onboarding
        // listener, and it is inflated first if it was never requested.
        if (!isOnBoardScreen) {
            getBTDiscussToDealView().onBoardingListener();
        }
    }

    @Override
    public void setWidgetVisibility(boolean booleanVisible) {
        // Needs onFinishInflate to have run, because the booster layout is looked up there.
        mTableBoosterLayout.setWidgetVisibility(booleanVisible);
    }

    @Override
    public void setShowDownPercentage(SeatData[] seatData) {
    }

    @Override
    public void setSeatData(SeatData[] seatData) {
        playerSeatsLayer.setSeatData(seatData);
    }

    @Override
    public void triggerBountyWinnerAnimation(int bountySeat, String winnerName, String bountyValue) {
    }

    @Override
    public void triggerBountyCenterSplashAnimation(int bountySeat) {
    }

    @Override
    public void triggerBountyKnockOutAnimation(int bountySeat) {
    }

    @Override
    public void clearBountyAwardAnimation(SeatData[] seatData) {
    }

    @Override
    public void initTableRotator(int index, int minimumTableSize) {

        tableRotator = TableRotation.RotationForPlayer(index, minimumTableSize);

        if (minimumTableSize != -1) {
            playerSeatsLayer.setTableRotator((TableRotation) tableRotator);
        }
    }

    @Override
    public void rewardSurfacingToggleChanged(boolean isRewardSurfacingOn) {
    }

    @Override
    public void rewardSurfacingNudgeToggleChanged(boolean isRewardSurfacingNudgeOn) {
    }

    //Emoji related off case on bigTable
    @Override
    public void showEmojiOnPlayer(int seat, int emojiId) {
    }

    @Override
    public void throwAnimationToggleChanged(boolean isThrowAnimationOn) {
    }

    @Override
    public void setNumberFormatter(NumberFormatter formatter) {
        mTableBoosterLayout.setFormatter(formatter);
    }

    @Override
    public void setBigBlind(Long bigBlind) {
        mTableBoosterLayout.setBigBlind(bigBlind);
    }

    @Override
    public void setTableBooster(TableBooster booster) {
        if (null == booster.getBoosterType() || booster.getBoosterType() > 1) {
            setBoosterInProgress(true);
            mTableBoosterLayout.setTableBooster(booster);
        }
    }

    @Override
    public void boosterTriggered(TableBooster booster) {
        if (null == booster.getBoosterType() || booster.getBoosterType() > 1) {
            setBoosterInProgress(true);
            mTableBoosterLayout.boosterTriggered(booster);
        }
    }

    @Override
    public void boosterReceived(TableBooster booster) {
        if (null == booster.getBoosterType() || booster.getBoosterType() > 1) {
            setBoosterInProgress(false);
            mTableBoosterLayout.boosterReceived(booster);
        }
    }

    @Override
    public void setSngJpPrizes(final String jpBetSeats, final List<String> sngJpPots, String sngJpPotAfterJpContribution, final int jpBetMaxPots) {
    }

    @Override
    public void addAnimationListener(IPokerAnimationListener listener) {
        mPokerAnimationListeners.add(listener);
        listener.setAnimationInProgress(mBoosterInProgress);
    }

    @Override
    public void showChipsInBB(boolean bbWidget) {
    }

    @Override
    public void showPlayerPlate(int seatId) {
    }

    @Override
    public void showThrowAnimation(int fromSeatId, int targetSeatId, int animatedGifId) {

    }

    @Override
    public void broadcastShowRabbit(int seatId, long rabbitCards) {
    }

    @Override
    public void showRabbit(int seatId, long rabbitCards) {
    }

    @Override
    public void enableEmojiButton(boolean isEnable) {
    }

    @Override
    public void showPortraitSpinsMessage(boolean showMessage) {
    }

    @Override
    public void pocketCardAlpha(float alpha) {
    }

    @Override
    public void EmojiHelper(SmileyEmojiHelper emojiHelper) {
    }

    @Override
    public void showDiamondVew(boolean isThemeDiamond) {
    }


    @Override
    public void update(DealMakingDetailsVo detailsVo) {
        dealMakingDetailsVo = detailsVo;
        if (null != detailsVo) {
            if (detailsVo.getDialogType() != DealMakingDetailsVo.DialogType.none) {
                displayPopUp(detailsVo.getDialogType(), 0);
            }
        }
        detailsVo.setDialogType(detailsVo.getDialogType());
        if (null != detailsVo && detailsVo.isOnBoardingClicked()) {
            displayOnBoardingScreenForGuideClick();
        }
        if (detailsVo.getPlayerType() == DealMakingDetailsVo.PlayerType.PLAYER_CHIP_LEADER) {
            getDMDiscussToDealView().createResetView(!detailsVo.isOnBoardingClicked());
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCloseButtonClick(IDMCustomDealPopUp popUp) {
        if (dealMakingDetailsVo != null) {
            dealMakingDetailsVo.setDialogType(DealMakingDetailsVo.DialogType.none);
            dealMakingDetailsVo.notifyObservers();
        }
    }


    @Override
    public void handleNotification(NotificationMessageCenter.MessageInterface message) {
        if (message instanceof NotificationUpdateTime) {
            final NotificationUpdateTime notification = (NotificationUpdateTime) message;
            TimeDisplayHelper.TimeUpdateMessage updateMessage = TimeDisplayHelper.handleTimeUpdate(message);
            final TextView timeStampTextView = playerSeatsLayer.getTimeStampTextView();
            final ImageView timeStampImageView = playerSeatsLayer.getTimeStampImageView();
            if (null != timeStampTextView && notification!=null && updateMessage != null && updateMessage.getTime() != null) {
                String strTime = updateMessage.getTime();
                strTime = (strTime.contains("/")) ? strTime.replace("/", "\n") : strTime;
                timeStampTextView.setText(strTime);
                if (notification.getTimerColor() != null) {
                    switch (notification.getTimerColor()) {
                        case NORMAL:
                            timeStampImageView.setImageDrawable(this.getResources().getDrawable(R.drawable.usnj_limit_clock_gray));
                            break;
                        case ORANGE:
                            timeStampImageView.setImageDrawable(this.getResources().getDrawable(R.drawable.usnj_limit_clock_orange));
                            break;
                        case RED:
                            timeStampImageView.setImageDrawable(this.getResources().getDrawable(R.drawable.usnj_limit_clock_red));
                            break;
                    }

                }
            }
        }
    }

    /**
     * Negative input is clamped to 0. It formats hours modulo 24 and minutes modulo 60, so
     * 5,400,000 ms gives "01:30m" and 90,000,000 ms gives "01:00m".
     */
    private static String formatTimeMs(long ms) {
        if (ms < 0) {
            ms = 0;
        }
        int minutes = (int) ((ms / (1000 * 60)) % 60);
        int hours = (int) ((ms / (1000 * 60 * 60)) % 24);
        Calendar cal = Calendar.getInstance();
        int hr = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        return String.format(Locale.ENGLISH, "%02d:%02dm",
                hours, minutes);
    }

    /**
     * Fetches the session messages component by its string name, casts it, and registers the given
     * view as its remaining-time listener. Without session state it does nothing.
     */
    private void setSessionTimeListener(BigTableViewContainer frPromoSessionTimerBaseView) {

        if (BaseApplicationController.instance().appContext().sessionState() != null) {
            PGCommonSessionMessagesHandlerComponent remainingSessionTime = (PGCommonSessionMessagesHandlerComponent) BaseApplicationController.instance().appContext().sessionState().componentManager().getComponent("PGCommonSessionMessagesHandlerComponent");
            remainingSessionTime.setRemainingSessionTimeListener(frPromoSessionTimerBaseView);
            LoggerD.d("FrSessionTimer-->setSessionTimeListener");
        }
    }

    @Override
    public void onRemainingSessionTime(PGCommonSessionMessagesHandlerComponent caller, long secondsRemaining) {
        LoggerD.d("FrSessionTimer -->BigTableView  onRemainingSessionTime Remaining time = " + secondsRemaining);
        final TextView timeStampTextView = playerSeatsLayer.getTimeStampTextView();
        final ImageView timeStampImageView = playerSeatsLayer.getTimeStampImageView();
        if (secondsRemaining != 0) {
            timeStampTextView.setVisibility(VISIBLE);
            timeStampImageView.setVisibility(VISIBLE);
            timeStampTextView.setText(getDurationInHrsMin(secondsRemaining));
        } else {
            timeStampTextView.setVisibility(GONE);
            timeStampImageView.setVisibility(GONE);
        }
    }
}
