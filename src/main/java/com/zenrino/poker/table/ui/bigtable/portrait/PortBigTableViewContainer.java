/*
 * Portrait big-table view that wires up its child views after inflation, then serves as the view
 * side of BigTableViewContainerState. It forwards each state call to the child that owns it:
 * cards, pots, seats, boosters, zoom and backgrounds go to the seat/pot layer, raise bar, booster
 * layout and background views. Clicks from the bottom buttons, info, emoji, player profile and
 * rabbit-hunt views return here and are passed to the ITableContainerHolder.Listener with
 * tablePosition. Shared state such as mIsAnimationInProgress, set by the pre/post trigger and
 * winner hooks, gates emoji, throw animations and the profile dialog. Seat holders and several
 * ViewStub layers are created on first use and cached. onFinishInflate must run before any other
 * call, and setSeatData and initTableRotator must run before seat clicks or community-card
 * animations.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.core.notifications.NotificationMessageCenter;
import com.zenrino.core.notifications.NotificationUpdateTime;
import com.zenrino.customization.BaseBrandCustomizationConfig;
import com.zenrino.poker.animation.emoji.SmileyEmojiHelper;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.fastforward.manager.PoolGameTableEntry;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctMttGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctSngGameTableEntry;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingTourneyRankVo;
import com.zenrino.poker.mtct.pg.vo.MtctRebuyAddonStatus;
import com.zenrino.poker.mtct.proposals.state.IDMPlayerSelectorView;
import com.zenrino.poker.mtct.proposals.state.IDMPostDealLeftToPlayView;
import com.zenrino.poker.pg.data.TableBooster;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.bigtable.BigTableInfoOnTableLayerState;
import com.zenrino.poker.table.ui.bigtable.BigTableViewContainerState;
import com.zenrino.poker.table.ui.bigtable.IBigTableDiscussToDealView;
import com.zenrino.poker.table.ui.bigtable.IBigTableProgressiveBountyLayerView;
import com.zenrino.poker.table.ui.bigtable.IBigTableSitHereLayerView;
import com.zenrino.poker.table.ui.bigtable.IBigTableSngJpAnimationLayerView;
import com.zenrino.poker.table.ui.bigtable.PortBigTableInfoOnTableLayerView;
import com.zenrino.poker.table.ui.bigtable.anim.BigTableChipsAnimation;
import com.zenrino.poker.table.ui.bigtable.plate.IPlayerPlateViewState;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateViewState;
import com.zenrino.poker.table.ui.dmbigtable.plate.IDMPlayerPlateViewState;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerAnimationListener;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp.IPortPokerUnRegisterText;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.toaster.IPokerActionToasterView;
import com.zenrino.poker.table.ui.minitable.portrait.PortPrizePoolView;
import com.zenrino.poker.table.ui.sngjp.animation.PortBigTableSpinsAnimationLayerView;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.view.PortInfoDialogView;
import com.zenrino.poker.table.ui.view.PortInfoLobbyDetailsDialogView;
import com.zenrino.poker.table.ui.view.cards.PortCommunityBackCardImageView;
import com.zenrino.poker.table.ui.view.emoji.PortEmojiView;
import com.zenrino.poker.table.ui.view.plate.portrait.BottomButtonsLayout;
import com.zenrino.poker.table.ui.view.plate.portrait.PortOwnPlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortPlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortRabbitHuntLayout;
import com.zenrino.poker.table.ui.view.player_profile.PortPlayerProfileDialogView;
import com.zenrino.poker.table.ui.view.player_profile.ThrowAnimation;
import com.zenrino.poker.table.ui.view.toaster.PortTableToasterView;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.utils.ITableRotation;
import com.zenrino.poker.utils.PortTableRotation;
import com.zenrino.poker.vo.Card;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.StringUtils;
import com.lib.sprite.callback.AnimCallBack;
import com.lib.sprite.ui.SpriteView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Portrait big table container view.
 * Holds the player seats, community cards, table dialogs and the table animations.
 */
public class PortBigTableViewContainer extends RelativeLayout implements BigTableViewContainerState.IBigTableView, NotificationMessageCenter.CommonHandlerInterface, BottomButtonsLayout.BottomOptionsClickListener,
        PortInfoDialogView.PortInfoClickListener, PortEmojiView.EmojiDialogListener, PortPlayerProfileDialogView.PortPlayerProfileDialogListener, PortBigTableSeatPotView.IPlayerPlateOnclick, PortRabbitHuntLayout.IamBackListener, PortInfoLobbyDetailsDialogView.PortInfoClickListener {
    /**
     * Pixel offset subtracted, together with gapForMiniTable, when initRaiseBetValuePopupView
     * places the raise bar's inner layout above the own player's avatar.
     */
    private static final int TABLE_MARGIN_CORRECTION = 24;
    /**
     * Millisecond length of the first two legs of startThrowAnimation; the last leg uses
     * NORMAL_ANIMATION_DURATION_2, so a throw takes 200 + 200 + 250 = 650 ms.
     */
    private static final int NORMAL_ANIMATION_DURATION = 200;
    private static final int NORMAL_ANIMATION_DURATION_2 = 250;
    /**
     * Seat holders cached by placeholder position and filled on first request by
     * getPlayerSeatViewHolder. Positions must stay within 0..9, and null slots are skipped by
     * every loop that resets or restyles seats.
     */
    protected IPlayerPlateViewState[] playerSeatHolders = new IPlayerPlateViewState[10];
    /**
     * Created on first call to getOwnSeatViewHolder. clearPlayerCards uses it without a null
     * check, so it must exist before preWinnerAnimation runs.
     */
    protected IPlayerPlateViewState ownPlayerSeatHolder;
    protected PortBigTableSeatPotView playerSeatsLayer;
    protected BottomButtonsLayout bottomButtonsLayer;
    protected PortInfoDialogView infoDialogView;
    protected PortInfoLobbyDetailsDialogView infoLobbyDetailsDialogView;
    protected PortEmojiView emojiDialog;
    protected PortPlayerProfileDialogView playerProfileDialogView;
    protected PortBigTableInfoOnTableLayerView infoOnTableProposalLayerView;
    protected IBigTableSitHereLayerView sitHereProposalLayerView;
    protected PortTableToasterView portTableToasterView;
    protected PortBigTableSpinsAnimationLayerView spinsAnimationLayerView;
    /**
     * Set by initTableRotator. playerPlateOnClicked, showPlayerPlate and onThrowAnimationSelected
     * use it to turn a view placeholder into a seat index and back.
     */
    ITableRotation mTableRotator;
    /**
     * Latest seats from setSeatData, indexed by seat number. Its length is also passed to
     * showCards as the seat count, so it must be set before community cards are shown.
     */
    SeatData[] seatData;
    /**
     * Taken from the seat layer the first time setCommunityCards receives at least one card, and
     * null until then.
     */
    protected PokerCardLayout communityCards;
    private PortBigTableVirtualCenter mVirtualCenter;
    private PortBigTableCenter mTableCenter;
    /**
     * Invisible card added to the seat layer. Its half width and half height are the offsets used
     * to place the virtual center for card animations.
     */
    private PortCommunityBackCardImageView mReferenceCard;
    private ImageView mShowCard;
    private RaiseBarLayout mRaiseBarLayout;
    /**
     * Records whether the round pot was visible when preTriggerAnimation hid it, so
     * postTriggerAnimation restores only a pot that was showing.
     */
    private boolean mRoundPotVisible;
    private PortTableTournamentInfoStrip portTableTournamentInfoStrip;
    private View panicButtonRL;
    private PortGeneralWebView webViewFL;
    private PortCasinoGameContainer portCasinoView;
    private FrameLayout seatpotFrameLayout;
    private List<SpriteView> mSpriteViews;
    private TextView slotAnimationText;
    /**
     * Top margin in pixels for panels when the table is not in tile view. It is also subtracted
     * when placing the raise bar; setPaddingTopValue updates it.
     */
    private int gapForMiniTable = 0;
    private ITableActionView viewListener;
    private View iAmBackView;
    /**
     * Updated by throwAnimationToggleChanged. showThrowAnimation runs only while it is true, and
     * playerPlateOnClicked unlocks throw options only while it is true.
     */
    private boolean isThrowAnimEnabled;
    /**
     * Makes the first zoom switch apply visibilities at once without animating; every later switch
     * plays the zoom animations.
     */
    private boolean isFirstTimeForTableAnim = true;
    private IPortPokerUnRegisterText iUnRegisterTextView;
    /**
     * Created in onFinishInflate. Every listener here is told when a table booster starts or is
     * received.
     */
    private List<IPokerAnimationListener> mPokerAnimationListeners;
    protected View mBoosterTableRingView;
    protected View mBoosterZoomInTableBackgroundView;
    protected FrameLayout mTableRingViewLayout;
    protected FrameLayout mZoomInBackgroundLayout;

    /**
     * True between preTriggerAnimation/postTriggerAnimation and between
     * preWinnerAnimation/postWinnerAnimation. While it is true, emojis, throw animations and the
     * emoji dialog are suppressed.
     */
    protected boolean mIsAnimationInProgress;
    private View tableInfoPanel;
    private ImageView menuOption;
    private boolean isTIleViewSelected;
    /**
     * Last zoom option applied by setChangedTableZoomStyle. It lets a repeated option do nothing,
     * and triggerBackgroundAnimation uses it to choose which booster background fades in.
     */
    private GameOptions previousZoom;
    private PortTableBoosterLayout mPortTableBoosterLayout;
    protected View zoomOutTableBackgroundView, zoomInTableBackgroundView, tableRingView;
    private int tablePosition;
    private boolean isRabbitEnabled;
    private boolean isRewardSurfacingEnabled;
    private boolean isRewardSurfacingNudgeEnabled;
    private PortRabbitHuntLayout rabbitHuntLayout;
    /**
     * True from setTableBooster/boosterTriggered until boosterReceived. It is pushed to every
     * registered IPokerAnimationListener.
     */
    private boolean mBoosterInProgress;
    /**
     * bigBlinds, antes and showInBB come from updateBigBlinds and showChipsInBB, and
     * getPlayerChips uses them to format the amount shown on a won pot.
     */
    private long bigBlinds;
    private long antes;
    private boolean showInBB;
    /**
     * Keeps a second you-won text sprite from starting while one is playing; the sprite's
     * completion callback clears it.
     */
    private boolean mIsYouWonTextAnimationIsInProgress;
    private ITableContainerHolder.Listener listener;
    private AppContext appContext;
    private boolean fourColorDeck;
    private IGameTableEntry gameTableEntry;
    PortPrizePoolView portPrizePoolView;
    /**
     * Multiplier name to drawable maps, built together on first use by updateMultiplierImage.
     */
    private HashMap<String, Integer> multiplerMap;
    private HashMap<String, Integer> zoomOutMultiplerMap;
    SmileyEmojiHelper mSmileyEmojiHelper;

    /**
     * Stores the listener used for every click relay. It is passed on to the casino view only if
     * that view has already been inflated.
     */
    public void setListener(ITableContainerHolder.Listener listener) {
        this.listener = listener;


        if (portCasinoView != null) {
            portCasinoView.setListener(listener);
        }
    }

    public void setViewListener(ITableActionView viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Registers for NotificationUpdateTime messages at construction. Child views are not looked up
     * until onFinishInflate.
     */
    public PortBigTableViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        NotificationMessageCenter.register(NotificationUpdateTime.class, this);
    }

    /**
     * Runs before a trigger animation. It marks the animation as running, tells the profile dialog
     * so rebuy actions reflect it, and hides the round pot if it was showing, remembering that in
     * mRoundPotVisible.
     */
    public void preTriggerAnimation() {
        playerSeatsLayer.preTriggerAnimation();
        mIsAnimationInProgress = true;
        setReBuyDialogAffordance();
        mRoundPotVisible = playerSeatsLayer.isRoundPotVisible();
        if (mRoundPotVisible)
            playerSeatsLayer.setRoundPotVisibility(View.INVISIBLE);

    }

    /**
     * Restores the round pot only if it was hidden by preTriggerAnimation and still has text. For
     * example, a pot showing "1,200" comes back, while an emptied pot stays hidden. The flag is
     * reset only when the pot is restored.
     */
    public void postTriggerAnimation() {
        playerSeatsLayer.postTriggerAnimation();
        mIsAnimationInProgress = false;
        setReBuyDialogAffordance();
        if (!playerSeatsLayer.getRoundPotText().isEmpty() && mRoundPotVisible) {
            playerSeatsLayer.setRoundPotVisibility(View.VISIBLE);
            mRoundPotVisible = false;
        }

    }

    /**
     * Besides marking the animation as running, this clears cards, pot and round texts, hand
     * strength and the spins messages, so the winner animation plays over a bare table.
     */
    public void preWinnerAnimation() {
        playerSeatsLayer.preWinnerAnimation();
        mIsAnimationInProgress = true;
        clearTableElements();
        setReBuyDialogAffordance();
    }

    public void postWinnerAnimation() {
        playerSeatsLayer.postWinnerAnimation();
        mIsAnimationInProgress = false;
        setReBuyDialogAffordance();
    }


    public void setiAmBackView(View iAmBackView) {
        this.iAmBackView = iAmBackView;
    }

    /**
     * Pushes the current animation flag to the player profile dialog, if it has been found, so its
     * rebuy affordance matches table state.
     */
    private void setReBuyDialogAffordance() {
        if (playerProfileDialogView != null) {
            playerProfileDialogView.setAnimationInProgress(mIsAnimationInProgress);
        }

    }

    public boolean mIsTableBoosterINProgress() {
        return mBoosterInProgress;
    }

    /**
     *  will reset the table
     */
    private void clearTableElements() {
        clearPlayerCards();
        setRoundText(null);
        setPotText(null);
        setCommunityCards(null, (byte) 0, false, null);
        setHandStrength(null);
        showSngjpPrizePoolMessage(null, null);
        showSngjpRegisterMessage(false);
        if (getBTDiscussToDealView() != null)
            getBTDiscussToDealView().clearViews();

    }

    /**
     * will reset the player cards
     */
    private void clearPlayerCards() {
        // Clears every created seat holder, then the own seat holder, before an animation.
        for (IPlayerPlateViewState playerSeatHolder : playerSeatHolders) {
            if (playerSeatHolder != null) {
                playerSeatHolder.clearPlayerElementsBeforeAnimation();
            }
        }
        ownPlayerSeatHolder.clearPlayerElementsBeforeAnimation();
    }

    /**
     * Hides the diamond view and the tournament info strip on dummy MTT tables.
     */
    @Override
    public void checkDummyTableState() {
        // Only acts for MTT table entries. A dummy table hides the diamond view and the tournament
        // strip; otherwise the diamond is shown and the strip follows isTournamentGame.
        if (gameTableEntry instanceof MtctMttGameTableEntry) {
            if (((MtctMttGameTableEntry) gameTableEntry).isDummyTable()) {
                showDiamondVew(false);
                portTableTournamentInfoStrip.setVisibility(View.GONE);
            } else {
                showDiamondVew(true);
                showTournamentInfoStrip();
            }
        }
    }

    @Override
    public void addAnimationListener(IPokerAnimationListener listener) {
        // A newly added listener is given the current booster state at once, so it still learns of
        // a booster that started earlier. The list exists only after onFinishInflate.
        mPokerAnimationListeners.add(listener);
        listener.setAnimationInProgress(mBoosterInProgress);
    }

    @Override
    public void setNumberFormatter(NumberFormatter formatter) {
        mPortTableBoosterLayout.setFormatter(formatter);
    }

    @Override
    public void setWidgetVisibility(boolean visibility) {
        mPortTableBoosterLayout.setWidgetVisibility(visibility);
    }

    @Override
    public void setBigBlind(Long stakeLevel) {
        mPortTableBoosterLayout.setBigBlind(stakeLevel);
    }


    /**
     * Stores the flag and pushes it to every non-null registered animation listener. Before
     * onFinishInflate the list is null and only the field changes.
     */
    private void setBoosterInProgress(boolean inProgress) {
        mBoosterInProgress = inProgress;
        if (mPokerAnimationListeners != null) {
            for (IPokerAnimationListener listener : mPokerAnimationListeners) {
                if (listener != null) {
                    listener.setAnimationInProgress(inProgress);
                }
            }
        }
    }

    @Override
    public void setTableBooster(TableBooster tableBooster) {
        // Booster types of 0 or 1 are ignored entirely; a null type or any type above 1 proceeds.
        // For example, type 2 sets booster-in-progress and hands the booster to the booster
        // layout.
        if (tableBooster.getBoosterType() != null && tableBooster.getBoosterType() <= 1) {
            return;
        }
        setBoosterInProgress(true);
        mPortTableBoosterLayout.setTableBooster(tableBooster);
    }

    @Override
    public void setSoundPlayer(PokerSoundPlayer soundPlayer) {
        mPortTableBoosterLayout.setSoundPlayer(soundPlayer);
    }

    @Override
    public void boosterTriggered(TableBooster tableBooster) {
        // Same type filter as setTableBooster: only a null type or a type above 1 starts the
        // booster state and the trigger on the booster layout.
        if (tableBooster.getBoosterType() != null && tableBooster.getBoosterType() <= 1) {
            return;
        }
        setBoosterInProgress(true);
        mPortTableBoosterLayout.boosterTriggered(tableBooster);
    }

    @Override
    public void boosterReceived(TableBooster tableBooster) {
        // Same type filter. A received booster clears booster-in-progress for all animation
        // listeners before the booster layout shows it.
        if (tableBooster.getBoosterType() != null && tableBooster.getBoosterType() <= 1) {
            return;
        }
        setBoosterInProgress(false);
        mPortTableBoosterLayout.boosterReceived(tableBooster);
    }


    /**
     * Called on every global layout pass, once the views have their sizes.
     */
    private void onFinishRenderingLayout() {
        initRaiseBetValuePopupView();
    }

    public RaiseBarLayout getRaiseBarView() {
        return mRaiseBarLayout;
    }
    public PortTableTournamentInfoStrip getPortTableTournamentInfoStrip(){
        return portTableTournamentInfoStrip;
    }


    @Override
    public void updateRaiseBarStatus(boolean autoConfirmEnabled) {
        mRaiseBarLayout.updateRaiseAutoConfirmStatus(autoConfirmEnabled);
    }

    /**
     * Enables the replayer button when data is present but never disables it. The hand-history web
     * view is inflated on first use before the data is handed over.
     */
    @Override
    public void updateHandHistoryData(String data, int count, long l, long startTime) {
        if (data != null) {
            bottomButtonsLayer.replayerButton.setEnabled(true);
        }

        createWebViewObject();
        webViewFL.updateHandHistoryData(data, count, l, startTime);
    }

    @Override
    public void setSngJpPrizes(String prizePool, List<String> prizes, String currencySymbol, int bonusSpins) {
        portPrizePoolView.setPrizePoolValue(prizePool);
        infoDialogView.setSNGJPPrizePoolData(prizePool, prizes, currencySymbol, bonusSpins);
        if (gameTableEntry != null && gameTableEntry instanceof SngJpGameTableEntry) {
            setBackgroundTableImage(gameTableEntry.getTableBackgroundImage());
        }


    }

    @Override
    public void enableEmojiButton(boolean isEnable) {
        bottomButtonsLayer.emojiButton.setEnabled(isEnable);
    }

    @Override
    public void setBackgroundTableImage(String multiplierName) {
        updateTableMultiplierImage(multiplierName, false);
    }

    @Override
    public void setChangedTableBackgroundImage(GameOptions gameOptions) {

        try {
            Drawable bigTableBackDarGround = null;
            Drawable tableRingDarGround = null;
            switch (gameOptions) {

                case TABLE_BCKGRND_ONE:
                    bigTableBackDarGround = getResources().getDrawable(R.drawable.frame3);
                    tableRingDarGround = getResources().getDrawable(R.drawable.frame3_zoom_out);
                    break;

                case TABLE_BCKGRND_TWO:
                    bigTableBackDarGround = getResources().getDrawable(R.drawable.frame2);
                    tableRingDarGround = getResources().getDrawable(R.drawable.frame2_zoom_out);
                    break;

                case TABLE_BCKGRND_THREE:
                    bigTableBackDarGround = getResources().getDrawable(R.drawable.frame4);
                    tableRingDarGround = getResources().getDrawable(R.drawable.frame4_zoom_out);
                    break;

                case TABLE_BCKGRND_FOUR:
                    bigTableBackDarGround = getResources().getDrawable(R.drawable.frame1);
                    tableRingDarGround = getResources().getDrawable(R.drawable.frame1_zoom_out);
                    break;

            }
            /**
             * Setting ring and big table background as per user selection
             */
            if (bigTableBackDarGround != null)
                zoomInTableBackgroundView.setBackground(bigTableBackDarGround);

            if (tableRingDarGround != null)
                tableRingView.setBackground(tableRingDarGround);

        } catch (Exception e) {
            throw new RuntimeException("BigTableViewContainer$setBackgroundImage() incoming image is wrong");

        }

    }

    @Override
    public void setChangedTableZoomStyle(GameOptions gameOptions) {
        try {
            // Repeating the current zoom option does nothing, so the zoom animation does not
            // replay. Exceptions are printed and swallowed, and previousZoom has already been
            // updated by then.
            if (previousZoom == null || previousZoom != gameOptions) {
                previousZoom = gameOptions;
                switch (gameOptions) {

                    case TABLE_ZOOM_IN:
                        switchToZoomInView();
                        break;
                    case TABLE_ZOOM_OUT:
                        switchToZoomOutView();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void throwAnimationToggleChanged(boolean isEnabled) {
        isThrowAnimEnabled = isEnabled;
    }

    @Override
    public void rabbitToggleChanged(boolean isEnabled) {
        isRabbitEnabled = isEnabled;

    }

    @Override
    public void rewardSurfacingToggleChanged(boolean isEnabled) {
        // Without a listener the call is dropped entirely, including the local flag.
        if (listener != null) {
            isRewardSurfacingEnabled = isEnabled;
            listener.onRewardSurfacingEnabled(isEnabled);
        }
    }

    @Override
    public void rewardSurfacingNudgeToggleChanged(boolean isEnabled) {
        if (listener != null) {
            isRewardSurfacingNudgeEnabled = isEnabled;
            // Same as rewardSurfacingToggleChanged: the flag is stored and reported only when a
            // listener is present.
            listener.onRewardSurfacingNudgeEnabled(isEnabled);
        }
    }

    @Override
    public void setFeltImage(Object feltImage, boolean isAnimate) {
        if (playerSeatsLayer != null)
            playerSeatsLayer.setFeltImage(feltImage, isAnimate);

    }

    @Override
    public void setPotText(String text) {
        playerSeatsLayer.setPotText(text);
    }

    @Override
    public void setRoundText(String text) {
        playerSeatsLayer.setRoundText(text);
        if (mRaiseBarLayout != null)
            mRaiseBarLayout.setPotValue(text);
    }

    @Override
    public void setCommunityCards(Card[] cards, byte combinationType, boolean animated, Card[] cardsUsedInCombination) {
        /**
         * Communitycards are the main table cards displayed in the center
         * for ex;-pre flop, post flop.
         */
        if (communityCards == null) {
            if (cards == null || cards.length == 0) {
                return;
            } else {
                communityCards = playerSeatsLayer.getCommunityCardsContainer();
                communityCards.setFourColorDeck(this.fourColorDeck);
            }
        }


        startCardsAnimation(cards, combinationType, animated, cardsUsedInCombination);
    }

    @Override
    public void setHighlightWinCards(Card[] cards) {
        if (communityCards != null && cards != null) {
            communityCards.setHighlightWinCards(cards);
        }

    }

    @Override
    public void showRabbit(int seatNo, long value) {
        playerSeatsLayer.showRabbit(seatNo, value);
    }

    @Override
    public void broadcastShowRabbit(int seatNo, long value) {
        // Broadcast rabbit-hunt results are shown only when the rabbit option is on, while
        // showRabbit always shows them.
        if (isRabbitEnabled) {
            playerSeatsLayer.broadcastShowRabbit(seatNo, value);
        }
    }

    /**
     * Runs once, 500 ms after inflation, so the chip layer positions its card views using the
     * seating positions from PortTableRotation for six.
     */
    private void moveCardsToVirtualCenter() {
        playerSeatsLayer.chipAnimationLayer.moveCardsToCenter(PortTableRotation.getSeatingPositions(6));
    }

    /**
     * Picks a start view. With more than three cards it uses the card image at index length - 2 (4
     * cards gives index 2, 5 cards gives index 3); otherwise it uses the table center view. The
     * virtual center is then placed using half the reference card's size, and the container shows
     * the cards with seatData.length as the seat count.
     */
    private void startCardsAnimation(Card[] cards, byte combinationType, boolean animated, Card[] cardsUsedInCombination) {
        View action;

        if (cards != null && cards.length > 3) {
            int index = cards.length - 2;
            action = communityCards.findViewById(communityCards.imageReference[index]);
        } else {
            action = playerSeatsLayer.findViewById(R.id.imageView9);
        }

        Rect startPosition = new Rect();
        action.getDrawingRect(startPosition);
        offsetDescendantRectToMyCoords(action, startPosition);

        playerSeatsLayer.getAbsolutePositionToAnimate(mVirtualCenter, mReferenceCard.getWidth() / 2, mReferenceCard.getHeight() / 2);

        communityCards.showCards(cards, combinationType, animated, cardsUsedInCombination, seatData.length);
    }

    /**
     * A tap on the rabbit-hunt I-am-back control is sent as a sit in/out request for that seat.
     */
    @Override
    public void onRabbitClick(int seatNo) {
        listener.onSitInOutClicked(seatNo, tablePosition);
    }

    /**
     * Shows the two-line hand description in upper case. Null hides the text with INVISIBLE, so
     * the layout keeps its space.
     */
    @Override
    public void setHandStrength(HandStrength handStrength) {
        if (handStrength != null) {
            playerSeatsLayer.getHandEvaluationTextView().setText(handStrength.twoLinesValue().toUpperCase());
            playerSeatsLayer.getHandEvaluationTextView().setVisibility(View.VISIBLE);
        } else {
            playerSeatsLayer.getHandEvaluationTextView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True hides both the seat layer and the prize pool strip; false shows both again.
     */
    @Override
    public void hideTableForAnimationLayer(boolean visible) {
        playerSeatsLayer.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        portPrizePoolView.setVisibility(!visible ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Created on first request by wrapping the seat layer's own plate. The four-color setting and
     * viewListener are applied only at that moment, so setViewListener must be called before the
     * first request.
     */
    @Override
    public IPlayerPlateViewState getOwnSeatViewHolder() {
        if (ownPlayerSeatHolder == null) {
            PortOwnPlayerPlateView playerPlateView = playerSeatsLayer.getOwnSeatView();
            ownPlayerSeatHolder = new PlayerPlateViewState<>(playerPlateView);
            ownPlayerSeatHolder.setFourColorDeck(this.fourColorDeck);
            playerPlateView.setViewListener(viewListener);
        }
        return ownPlayerSeatHolder;
    }

    /**
     * The mirror flag matters only on the first request for a position. Later calls return the
     * cached holder whatever flag is passed.
     */
    @Override
    public IPlayerPlateViewState getPlayerSeatViewHolder(int position, boolean mirrorSeatingPlaceHolderPosition) {
        if (playerSeatHolders[position] == null) {
            PortPlayerPlateView playerPlateView = playerSeatsLayer.getPlayerSeatView(position, mirrorSeatingPlaceHolderPosition);
            playerPlateView.setFourColorDeck(this.fourColorDeck);
            IPlayerPlateViewState plate = new PlayerPlateViewState<>(playerPlateView);
            playerSeatHolders[position] = plate;
        }
        return playerSeatHolders[position];
    }

    @Override
    public void onInfoClick(View view) {
        if (gameTableEntry instanceof MtctSngGameTableEntry || gameTableEntry instanceof MtctMttGameTableEntry) {
            infoLobbyDetailsDialogView.setVisibility(infoLobbyDetailsDialogView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (view instanceof ImageView) {
                ImageView infoButton = (ImageView) view;
                if (infoLobbyDetailsDialogView.getVisibility() == View.VISIBLE) {
                    infoButton.setImageResource(R.drawable.ptm_bottom_info_close);
                } else {
                    infoButton.setImageResource(R.drawable.selector_table_info_button);
                }
            }

        } else
            infoDialogView.setVisibility(VISIBLE);
    }


    @Override
    public void setTableIdentifier(String text) {
        if (gameTableEntry != null && (gameTableEntry.getGameMode() == AppConsts.GameMode.FF || gameTableEntry.getGameMode() == AppConsts.GameMode.CASH_GAME
                || gameTableEntry.getGameMode() == AppConsts.GameMode.TOURNAMENTS_LIVE || gameTableEntry.getGameMode() == AppConsts.GameMode.TOURNAMENTS
                || gameTableEntry.getGameMode() == AppConsts.GameMode.MY_TOURNAMENTS || gameTableEntry.getGameMode() == AppConsts.GameMode.SIT_AND_GO)) {
            playerSeatsLayer.getGameIdentifierTextView().setPortGameNameAndBuyIN(text);
            playerSeatsLayer.getGameIdentifierTextView().setVisibility(StringUtils.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public BigTableInfoOnTableLayerState.IInfoOnTableView getInfoOnTableLayerView() {
        return getBigTableinfoOnTableLayerView();
    }

    @Override
    public IBigTableSitHereLayerView getSitHereLayerView() {
        return null;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mPokerAnimationListeners = new ArrayList<>();
        appContext = BaseApplicationController.instance().appContext();

        mVirtualCenter = (PortBigTableVirtualCenter) findViewById(R.id.virtual_center);
        mTableCenter = (PortBigTableCenter) findViewById(R.id.imageView9);

        mRaiseBarLayout = (RaiseBarLayout) findViewById(R.id.popup_raise_bar);
        mRaiseBarLayout.setVisibility(INVISIBLE);
        playerSeatsLayer = (PortBigTableSeatPotView) findViewById(R.id.ptm_table_container_seats_layer).findViewById(R.id.big_table_seat_pot_view);
        portTableTournamentInfoStrip = (PortTableTournamentInfoStrip) findViewById(R.id.port_table_tournament_info_strip);
        panicButtonRL = findViewById(R.id.ptm_panic_button_rl);
        setUpPanicButton();

        // Hidden card image added to the seat layer at wrap-content size.
        mShowCard = new ImageView(getContext());
        mShowCard.setImageResource(R.drawable.card2_blue_floral);
        mShowCard.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mShowCard.setVisibility(View.INVISIBLE);
        playerSeatsLayer.addView(mShowCard);

        /**
         * Hidden reference card, its size is used to place the card animations
         */

        mReferenceCard = new PortCommunityBackCardImageView(getContext());

        mReferenceCard.setImageResource(R.drawable.table_big_card_back_red);

        mReferenceCard.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mReferenceCard.setVisibility(View.INVISIBLE);

        playerSeatsLayer.addView(mReferenceCard);

        zoomOutTableBackgroundView = (View) findViewById(R.id.table_zoom_out_background);
        zoomInTableBackgroundView = (View) findViewById(R.id.table_background);
        tableRingView = (View) findViewById(R.id.table_ring);

        /**
         * Background for booster
         */
        mBoosterZoomInTableBackgroundView = (View) findViewById(R.id.booster_table_background);
        mBoosterTableRingView = (View) findViewById(R.id.booster_table_ring);


        mTableRingViewLayout = (FrameLayout) findViewById(R.id.layout_ring_backgrounds);
        mZoomInBackgroundLayout = (FrameLayout) findViewById(R.id.layout_zoom_in_backgrounds);

        bottomButtonsLayer = (BottomButtonsLayout) findViewById(R.id.ptm_table_container_bottom_buttons_layer);
        mRaiseBarLayout = (RaiseBarLayout) findViewById(R.id.popup_raise_bar);
        emojiDialog = (PortEmojiView) findViewById(R.id.ptm_emoji_dialog);
        infoDialogView = (PortInfoDialogView) findViewById(R.id.ptm_info_dialog);
        infoLobbyDetailsDialogView = (PortInfoLobbyDetailsDialogView) findViewById(R.id.ptm_info_lobby_details_dialog_view);
        playerProfileDialogView = (PortPlayerProfileDialogView) findViewById(R.id.ptm_player_profile_dialog);
        playerSeatsLayer.setPlayerPlateOnclick(this);
        infoDialogView.setPortInfoClickListener(this);
        infoLobbyDetailsDialogView.setPortInfoClickListener(this);
        portPrizePoolView = (PortPrizePoolView) findViewById(R.id.prizepool_layout);
        seatpotFrameLayout = (FrameLayout) findViewById(R.id.ptm_table_container_seatpot_frame_layout);
        tableInfoPanel = (View) findViewById(R.id.table_info_panel);
        bottomButtonsLayer.setListener(this);
        emojiDialog.setEmojiDialogListener(this);
        playerProfileDialogView.setDialogListener(this);
        // Front sprite view is index 0 and back is index 1. playYouWonTextAnimation relies on
        // index 0 being the front one.
        mSpriteViews = new ArrayList<SpriteView>();
        mSpriteViews.add((SpriteView) findViewById(R.id.sprite_sheet_animations_front));
        mSpriteViews.add((SpriteView) findViewById(R.id.sprite_sheet_animations_back));
        playerSeatsLayer.setSpriteViews(mSpriteViews);

        slotAnimationText = (TextView) findViewById(R.id.slot_animation_text);
        mPortTableBoosterLayout = (PortTableBoosterLayout) findViewById(R.id.table_booster_layout);
        mPortTableBoosterLayout.setContainer(this);

        menuOption = (ImageView) findViewById(R.id.menu_on_table);
        // Tile-view menu taps go to the listener with this table's position, so setListener must
        // have been called first.
        menuOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTableMenuClicked(tablePosition);
            }
        });

        // The listener is never removed, so the raise bar position is recomputed after every
        // layout pass of this view tree.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onFinishRenderingLayout();
            }
        });

        // The rabbit-hunt view belongs to the own seat plate. This container is its I-am-back
        // listener, which lands in onRabbitClick.
        rabbitHuntLayout = playerSeatsLayer.getOwnSeatView().getRabbitView();
        rabbitHuntLayout.setIamBackListener(this);

        // Deferred by 500 ms rather than run during inflation, when the child views still have no
        // size.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                moveCardsToVirtualCenter();
            }
        }, 500L);

        // Applies the default multiplier backgrounds for entries other than pool and cash game
        // ones, if an entry is already known.
        if (gameTableEntry != null && !(gameTableEntry instanceof PoolGameTableEntry) && !(gameTableEntry instanceof CashGameTableEntry)) {
            updateTableMultiplierImage(null, false);
        }


    }


    @Override
    public void initTableRotator(int max, int index) {
        mTableRotator = PortTableRotation.RotationForPlayer(max, index);
        if (index != -1)
            playerSeatsLayer.setTableRotator((PortTableRotation) mTableRotator);


    }

    @Override
    public ITableRotation getTableRotater() {
        return mTableRotator;
    }

    /**
     * The panic button is shown only when an app config exists, the panic button is enabled in it
     * and the brand config reports isDeBrand; otherwise it is GONE.
     */
    private void setUpPanicButton() {

        final View stopIcon = panicButtonRL.findViewById(R.id.ptm_stop_iv);
        final TextView panicTextOnStopRl = (TextView) panicButtonRL.findViewById(R.id.ptm_panic_button_text);
        panicTextOnStopRl.setText(ResourcesManager.getString(RR_basepokerapp.string.panic_button_text));

        BaseBrandCustomizationConfig brandCustomizationConfig = BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig();
        if (appContext.appConfig() != null &&
                appContext.appConfig().isPanicButtonEnabled() && brandCustomizationConfig.isDeBrand()) {
            panicButtonRL.setVisibility(VISIBLE);
        } else {
            panicButtonRL.setVisibility(GONE);
        }


        // Holding the stop icon for more than three seconds triggers the panic button
        stopIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setTag(true);
                } else {
                    if (v.isPressed()) {
                        if ((Boolean) v.getTag()) {
                            if (event.getEventTime() - event.getDownTime() > 3000) {
                                v.setTag(false);
                                listener.panicButtonClick();
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.performClick();
                            }
                        }
                    }
                }
                return false;
            }
        });

    }

    /**
     * Aligns the bottom of the raise bar's inner layout with the bottom of the own avatar, in this
     * container's coordinates. For example, avatar bottom 1500, inner height 300 and gap 0 give y
     * = 1500 - 300 - 0 - 24 = 1176. It does nothing until the own plate exists.
     */
    private void initRaiseBetValuePopupView() {

        if (playerSeatsLayer.ownPlayerPlateView != null) {

            View infoButton = playerSeatsLayer.ownPlayerPlateView.findViewById(R.id.player_avatar_img);

            Rect bounds = new Rect();
            infoButton.getDrawingRect(bounds);
            offsetDescendantRectToMyCoords(infoButton, bounds);
            View betValueContainer = mRaiseBarLayout.findViewById(R.id.inner_layout);

            betValueContainer.setY(bounds.bottom - betValueContainer.getHeight() - gapForMiniTable - TABLE_MARGIN_CORRECTION);

        }

    }

    /**
     * Moves the view from the start point to the end point on a straight line while spinning it once.
     */
    private void startThrowAnimation(View myShowLayout, Point startPoint, Point endPoint, Animator.AnimatorListener listener) {
        TwoPointLine pathLine = new TwoPointLine(startPoint, endPoint);

        AnimatorSet set = new AnimatorSet();

        // points in between
        Point p2 = pathLine.getPointInBetweenAtDistance(pathLine.getDistance() / 3);
        Point p3 = pathLine.getPointInBetweenAtDistance((pathLine.getDistance() / 3) + pathLine.getDistance() / 9);

        ObjectAnimator xAnimator12 = ObjectAnimator.ofFloat(myShowLayout, "x", new float[]{startPoint.x, p2.x});
        xAnimator12.setDuration(NORMAL_ANIMATION_DURATION);

        ObjectAnimator xAnimator23 = ObjectAnimator.ofFloat(myShowLayout, "x", new float[]{p2.x, p3.x});
        xAnimator23.setDuration(NORMAL_ANIMATION_DURATION);

        ObjectAnimator xAnimator34 = ObjectAnimator.ofFloat(myShowLayout, "x", new float[]{p3.x, endPoint.x});
        xAnimator34.setDuration(NORMAL_ANIMATION_DURATION_2);

        ObjectAnimator yAnimator12 = ObjectAnimator.ofFloat(myShowLayout, "y", new float[]{startPoint.y, p2.y});
        yAnimator12.setDuration(NORMAL_ANIMATION_DURATION);

        ObjectAnimator yAnimator23 = ObjectAnimator.ofFloat(myShowLayout, "y", new float[]{p2.y, p3.y});
        yAnimator23.setDuration(NORMAL_ANIMATION_DURATION);

        ObjectAnimator yAnimator34 = ObjectAnimator.ofFloat(myShowLayout, "y", new float[]{p3.y, endPoint.y});
        yAnimator34.setDuration(NORMAL_ANIMATION_DURATION_2);

        ObjectAnimator rot1 = ObjectAnimator.ofFloat(myShowLayout, "rotation", new float[]{0, 90});
        rot1.setDuration(NORMAL_ANIMATION_DURATION);

        ObjectAnimator rot2 = ObjectAnimator.ofFloat(myShowLayout, "rotation", new float[]{90, 270});
        rot2.setDuration(NORMAL_ANIMATION_DURATION);

        ObjectAnimator rot3 = ObjectAnimator.ofFloat(myShowLayout, "rotation", new float[]{270, 360});
        rot3.setDuration(NORMAL_ANIMATION_DURATION_2);

        // The first leg plays x, y and rotation together.
        set.play(yAnimator12).with(xAnimator12).with(rot1);
        // The second and third legs each start when the x animator of the leg before ends, so the
        // three legs play back to back.
        set.play(yAnimator23).after(xAnimator12).with(xAnimator23).with(rot2);
        set.play(yAnimator34).after(xAnimator23).with(xAnimator34).with(rot3);

        set.setInterpolator(new LinearInterpolator());
        set.addListener(listener);
        set.start();

    }

    /**
     * Kept so that hiding the registered message can dismiss the unregister text.
     */
    public void setUnRegisterTextView(IPortPokerUnRegisterText iUnRegisterTextView) {
        this.iUnRegisterTextView = iUnRegisterTextView;
    }

    @Override
    public IBigTableSngJpAnimationLayerView getSngJpAnimationLayerView() {

        // The Spins layer is inflated from its stub once. The tile-view flag is pushed on every
        // call, so the layer matches the current mode when it is handed out.
        if (spinsAnimationLayerView == null)
            spinsAnimationLayerView = (PortBigTableSpinsAnimationLayerView) ((ViewStub) findViewById(R.id.ptm_stub_table_container_spins_animation_layer)).inflate();

        if (spinsAnimationLayerView != null) {
            spinsAnimationLayerView.isTIleViewSelected(isTIleViewSelected);
        }
        return spinsAnimationLayerView;
    }

    @Override
    public void showSngjpRegisterMessage(boolean visibility) {
        if (playerSeatsLayer.getSpinsRegisteredMessage() != null) {
            playerSeatsLayer.getSpinsRegisteredMessage().setText(ResourcesManager.getString(RR_basepokerapp.string.sng_jp_spins_you_registered));

            playerSeatsLayer.getSpinsRegisteredMessage().setVisibility(visibility ? VISIBLE : GONE);
            if (iUnRegisterTextView != null && !visibility)
                iUnRegisterTextView.dismiss();
        }
    }

    @Override
    public void showSngjpReadyMessage(boolean visible) {
    }

    @Override
    public void showSngjpLetsGoMessage(boolean visibility) {

    }

    @Override
    public void showPortraitSpinsMessage(boolean visibility) {
        // Shows the here-we-go text in the slot animation label; hideReadyMessage and
        // animationCompleted hide it.
        slotAnimationText.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_here_we_go_text));
        slotAnimationText.setVisibility(visibility ? VISIBLE : GONE);
    }

    @Override
    public void hideReadyMessage() {
        slotAnimationText.setVisibility(GONE);
    }


    @Override
    public void portBigTableSpinsAnimationCompleted() {
        bottomButtonsLayer.setVisibility(VISIBLE);
    }

    @Override
    public void showFeltImage(boolean show) {
        if (playerSeatsLayer != null)
            playerSeatsLayer.showFeltImage(show);
    }

    @Override
    public void animationCompleted() {
        slotAnimationText.setVisibility(GONE);
    }

    @Override
    public void showSngjpPrizePoolMessage(String prizePool, String bonusSpins) {
    }

    /**
     * The toaster is inflated from its stub on first use and reused afterwards.
     */
    protected IPokerActionToasterView getToasterView() {
        if (portTableToasterView == null) {

            portTableToasterView = (PortTableToasterView) ((ViewStub) findViewById(R.id.stub_table_toaster)).inflate();
        }

        return portTableToasterView;
    }

    @Override
    public void animateDealerChange(int seat, int oldSeat, int animationTime) {
        playerSeatsLayer.chipAnimationLayer.moveDealerButton(seat, oldSeat, animationTime);
    }

    @Override
    public void animateChipsToPot(PokerLong[] chipsToPot, int potIndex) {

        playerSeatsLayer.chipAnimationLayer.moveChipsToPot(chipsToPot, potIndex);

    }

    /**
     * The array is indexed by seat. When animateWin is set, every seat with a non-null amount also
     * gets the you-won animation.
     */
    @Override
    public void animateChipsFromPot(PokerLong[] chipsFromPot, int potIndex, boolean animateWin) {
        playerSeatsLayer.chipAnimationLayer.moveChipsFromPot(chipsFromPot, potIndex);

        if (animateWin) {
            playYouWonAnimation(chipsFromPot);
        }
    }

    /**
     * Entry index i is passed as the seat number; null entries are seats that won nothing.
     */
    private void playYouWonAnimation(PokerLong[] chipsFromPot) {
        for (int i = 0; i < chipsFromPot.length; i++) {
            if (chipsFromPot[i] != null)
                playYouWonAnimation(i, getPlayerChips(chipsFromPot[i]));
        }
    }

    /**
     * Big-blind display is used only when it is on and either blind value is positive, and antes
     * take precedence. For example, antes 50 gives asAnteString(50); antes 0 with bigBlinds 200
     * gives asBBString(200); otherwise the amount uses portTableFormat.
     */
    private String getPlayerChips(PokerLong pokerLong) {
        if (showInBB && (bigBlinds > 0 || antes > 0)) {

            return (antes > 0) ? pokerLong.asAnteString(antes) : pokerLong.asBBString(bigBlinds);
        } else {
            return pokerLong.portTableFormat();
        }
    }


    /**
     * Seat 5 is the own plate and every other number indexes playerSeatViews. The you-win text
     * sprite plays only for seat 5, with a non-empty amount and no text sprite already running.
     * The chips label shows "+amount" and is hidden again 3000 ms later by ChipWonRunnable.
     */
    public void playYouWonAnimation(int seatNo, String chips) {
        PortPlayerPlateView portPlayerPlateView = seatNo != 5 ? playerSeatsLayer.playerSeatViews[seatNo] : playerSeatsLayer.ownPlayerPlateView;
        if (portPlayerPlateView != null)
            portPlayerPlateView.playYouWonAnimation();
        if (seatNo == 5 && !mIsYouWonTextAnimationIsInProgress && !chips.isEmpty()) {
            View refView = findViewById(R.id.ptm_plate_ref_for_win_anim);
            playYouWonTextAnimation(refView);
        }

        if (portPlayerPlateView == null)
            return;
        AutoResizeTextView chipsWonTextView = (AutoResizeTextView) portPlayerPlateView.findViewById(R.id.ptm_chips_won);
        chipsWonTextView.setVisibility(chips != null && !chips.isEmpty() ? VISIBLE : GONE);
        chipsWonTextView.setText("+" + chips);
        postDelayed(new ChipWonRunnable(chipsWonTextView), 3000L);
    }

    /**
     * Plays on the front sprite view at the reference view's position. The guard stays set until
     * onCompleteYouWonTextAnimation clears it.
     */
    private void playYouWonTextAnimation(View refView) {
        mIsYouWonTextAnimationIsInProgress = true;
        playerSeatsLayer.playInPlaceSpriteAnimations(mSpriteViews.get(0), refView, "other/you_win/text/youwin", false, onCompleteYouWonTextAnimation, 80);
    }

    private AnimCallBack onCompleteYouWonTextAnimation = new AnimCallBack() {
        @Override
        public void call() {
            mIsYouWonTextAnimationIsInProgress = false;
        }
    };


    /**
     * Hides the won-chips label it was built with; it is posted with a delay so the label stays on
     * screen for a while.
     */
    private class ChipWonRunnable implements Runnable {

        private TextView mChipWonTextView;

        public ChipWonRunnable(TextView chipWonTextView) {
            mChipWonTextView = chipWonTextView;
        }

        @Override
        public void run() {
            if (mChipWonTextView != null) {
                mChipWonTextView.setVisibility(GONE);
            }
        }
    }

    /**
     * Chip animation listener that holds the card arguments and shows the community cards only
     * when the chip animation completes. It reads communityCards and seatData at completion time,
     * not at construction.
     */
    private class PreCardAnimationListener implements BigTableChipsAnimation.Listener {
        private Card[] cards;
        private byte cardType;
        private Card[] newCards;
        private boolean shouldAnimate;

        public PreCardAnimationListener(Card[] cards, byte cardType, boolean shouldAnimate, Card[] newCards) {
            this.cards = cards;
            this.cardType = cardType;
            this.newCards = newCards;
            this.shouldAnimate = shouldAnimate;
        }

        @Override
        public void onComplete(BigTableChipsAnimation animation) {
            communityCards.showCards(cards, cardType, shouldAnimate, newCards, seatData.length);
        }
    }

    @Override
    public void animatePocketCards(List<Integer> seats) {
        String log = "";
        for (Integer seat : seats) {
            if (seat != null) {
                if (log.length() == 0) {
                    log = seat.toString();
                } else {
                    log += "," + seat;
                }
            }
        }
        playerSeatsLayer.chipAnimationLayer.animatePocketCards(seats, 2.0f, 150);
    }

    @Override
    public void animateFoldCards(int seat) {
        // Folded cards use the chip layer's exhibit-card animation with scale 2.0f and 300
        // duration.
        playerSeatsLayer.chipAnimationLayer.animateExhibitCards(seat, 2.0f, 300);

    }

    @Override
    public void pocketCardAlpha(float alpha) {
        if (playerSeatsLayer != null && playerSeatsLayer.ownPlayerPlateView != null)
            playerSeatsLayer.ownPlayerPlateView.pocketCardAlpha(alpha);

    }

    @Override
    public void setShowDownPercentage(SeatData[] seatData) {
    }

    @Override
    public void setCardsForDeckMode(boolean isFourColor) {
        fourColorDeck = isFourColor;
        for (IPlayerPlateViewState playerPlateViewState : playerSeatHolders) {
            if (playerPlateViewState != null)
                playerPlateViewState.setFourColorDeck(fourColorDeck);
        }
        if (ownPlayerSeatHolder != null)
            ownPlayerSeatHolder.setFourColorDeck(fourColorDeck);

        if (communityCards != null)
            communityCards.setFourColorDeck(fourColorDeck);
    }

    @Override
    public void setCardBackUserSelected(GameOptions cardBackUserSelected) {

        for (IPlayerPlateViewState playerPlateViewState : playerSeatHolders) {
            if (playerPlateViewState != null)
                playerPlateViewState.changeCardStyle(cardBackUserSelected);
        }
        if (communityCards != null) {
            communityCards.changeCardStyle(cardBackUserSelected);
        }
        if(playerSeatsLayer!=null){
            playerSeatsLayer.changeCardStyle(cardBackUserSelected);
        }
    }

    @Override
    public void setCardFrontUserSelected(GameOptions cardFrontUserSelected) {

        for (IPlayerPlateViewState playerPlateViewState : playerSeatHolders) {
            if (playerPlateViewState != null)
                playerPlateViewState.changeCardStyle(cardFrontUserSelected);
        }
        if (ownPlayerSeatHolder != null)
            ownPlayerSeatHolder.changeCardStyle(cardFrontUserSelected);

        if (communityCards != null) {
            communityCards.changeCardStyle(cardFrontUserSelected);
        }
        if(playerSeatsLayer!=null){
            playerSeatsLayer.changeCardStyle(cardFrontUserSelected);
        }
    }

    /**
     * Visible only for MTT, MTT SNG and Spins entries.
     */
    private void showTournamentInfoStrip(){
        portTableTournamentInfoStrip.setVisibility(isTournamentGame() ? VISIBLE : GONE);
    }

    private boolean isTournamentGame() {
        return isMtctGame() || gameTableEntry instanceof SngJpGameTableEntry;

    }

    private boolean isMtctGame() {
        return gameTableEntry instanceof MtctMttGameTableEntry || gameTableEntry instanceof MtctSngGameTableEntry;
    }

    @Override
    public void isGameInProgress(boolean gameInProgress) {
        playerProfileDialogView.setGameInProgress(gameInProgress);
    }

    @Override
    public void setRebuyAddOnStatus(MtctRebuyAddonStatus status) {
        playerProfileDialogView.setRebuyAddOnText(status);
        infoLobbyDetailsDialogView.setMtctStatus(status);
    }

    @Override
    public void removePlayerPlatesFromTable() {
        if (playerSeatsLayer != null)
            playerSeatsLayer.removePlayerPlatesFromTable();
    }

    @Override
    public void showPlayerPlate(int i) {
        playerSeatsLayer.showPlayerPlate(mTableRotator.getViewPlaceHolder(i));
    }

    @Override
    public void showDiamondVew(boolean canSeeDiamond) {
        if (ownPlayerSeatHolder != null)
            ownPlayerSeatHolder.showDiamondView(canSeeDiamond);
    }

    /**
     * Straight line between two points, used to find the turning points of a throw animation.
     */
    class TwoPointLine {
        Point p1, p2;

        public TwoPointLine(Point p, Point q) {
            p1 = p;
            p2 = q;
        }

        /**
         * Interpolates linearly at fraction t = distance / length. For example, from (0,0) to
         * (300,400), length 500, distance 100 gives t = 0.2 and the point (60,80). Coordinates are
         * truncated to int.
         */
        public Point getPointInBetweenAtDistance(double distance) {
            double t = distance / Math.hypot(p2.x - p1.x, p2.y - p1.y);
            double tP = 1 - t;
            int x = (int) (tP * p1.x + t * p2.x);
            int y = (int) (tP * p1.y + t * p2.y);

            return new Point(x, y);
        }

        public double getDistance() {
            return Math.hypot(p2.x - p1.x, p2.y - p1.y);
        }
    }


    @Override
    public void onEmojiClick() {
        if (mIsAnimationInProgress) {
            return;
        }
        emojiDialog.setVisibility(VISIBLE);
        emojiDialog.reset();
    }

    @Override
    public void onReplayerClick() {
        createWebViewObject();
        webViewFL.setVisibility(VISIBLE);
    }

    /**
     * Inflated from its stub once, invisible and with the mini-table top margin; later calls reuse
     * the same view.
     */
    private void createWebViewObject() {
        if (webViewFL == null) {

            webViewFL = (PortGeneralWebView) ((ViewStub) findViewById(R.id.webView_FL)).inflate();
            webViewFL.setVisibility(INVISIBLE);
            setMarginTopForView(webViewFL, gapForMiniTable);
        }
    }

    /**
     * Unlike the hand-history view, the casino view is made visible at once. Its top margin is the
     * mini-table gap plus 15, the same offset setPaddingTopValue uses.
     */
    public void createCasinoWebObject() {
        if (portCasinoView == null) {

            portCasinoView = (PortCasinoGameContainer) ((ViewStub) findViewById(R.id.webView_casino)).inflate();
            setMarginTopForView(portCasinoView, gapForMiniTable + 15);
            portCasinoView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onTileClick() {
        listener.onTIleClicked(tablePosition);
    }


    /**
     * Requires createCasinoWebObject to have run, because portCasinoView is used without a null
     * check.
     */
    public void loadCasinoGame(int gameId) {
        portCasinoView.loadCasinoGame(gameId, false);

    }

    @Override
    public void onCloseInfoDialogClick() {
        infoDialogView.setVisibility(GONE);
    }

    @Override
    public void onCloseLobbyInfoDialogClick() {
        infoLobbyDetailsDialogView.setVisibility(GONE);
    }

    @Override
    public void onEmojiSelected(int index) {
        emojiDialog.setVisibility(GONE);
    }

    @Override
    public void dismissEmojiDialog() {
        emojiDialog.setVisibility(GONE);
    }

    @Override
    public void onClosePlayerProfileDialogClick() {
        playerProfileDialogView.setVisibility(GONE);
    }

    @Override
    public void onThrowAnimationSelected(int throwAnimation, int placeholder) {
        playerProfileDialogView.setVisibility(GONE);
        if (mSmileyEmojiHelper != null)
            mSmileyEmojiHelper.sendThrowAnimation(throwAnimation, mTableRotator.getSeatByPlaceholder(placeholder));
    }

    @Override
    public void onLeaveClick() {
        listener.onLeaveTableClicked(tablePosition);
        playerProfileDialogView.setVisibility(GONE);
    }

    @Override
    public void onRebuyClick() {
        AppConsts.GameMode gameMode = gameTableEntry != null ? gameTableEntry.getGameMode() : null;
        if (gameTableEntry != null && (gameMode == AppConsts.GameMode.FF || gameMode == AppConsts.GameMode.CASH_GAME)) {
            listener.onRebuyTableClicked(tablePosition, TableInfoMenuItemTag.CASHIER);
            playerProfileDialogView.setVisibility(GONE);
        } else if (gameTableEntry != null && (gameMode == AppConsts.GameMode.TOURNAMENTS || gameMode == AppConsts.GameMode.SIT_AND_GO || gameMode == AppConsts.GameMode.TOURNAMENTS_LIVE || gameMode == AppConsts.GameMode.MY_TOURNAMENTS)) {
            listener.onRebuyTableClicked(tablePosition, TableInfoMenuItemTag.REBUY_ADDON);
            playerProfileDialogView.setVisibility(GONE);
        }

    }

    @Override
    public void onSitOutClick(int seatNo) {
        listener.onSitInOutClicked(seatNo, tablePosition);
        playerProfileDialogView.setVisibility(GONE);
    }

    @Override
    public void showEmojiOnPlayer(int seat, int emoji) {
        if (!mIsAnimationInProgress) {
            playerSeatsLayer.showEmojiOnPlayer(seat, emoji);
        }
    }

    @Override
    public void startOfHand() {
        playerProfileDialogView.setGameInProgress(true);
    }

    @Override
    public void endOfHand() {
        playerProfileDialogView.setGameInProgress(false);
        resetPlatesOnTable();
    }

    @Override
    public void resetPlatesOnTable() {
        playerSeatsLayer.chipAnimationLayer.resetCardsPosition();

        for (PortPlayerPlateView playerPlate : playerSeatsLayer.playerSeatViews) {
            if (playerPlate != null)
                playerPlate.resetPlayerPlate();
        }
        playerSeatsLayer.ownPlayerPlateView.resetPlayerPlate();
    }

    @Override
    public void refreshPlayerPlates() {
        // Refreshes every existing opponent plate and then the own plate.
        for (PortPlayerPlateView playerPlate : playerSeatsLayer.playerSeatViews) {
            if (playerPlate != null)
                playerPlate.refreshPlayerPlate();
        }
        playerSeatsLayer.ownPlayerPlateView.refreshPlayerPlate();
    }

    @Override
    public void playerPlateOnClicked(int seatNo) {
        int seatIndex = mTableRotator.getSeatByPlaceholder(seatNo);
        SeatData seatData = this.seatData[seatIndex];
        if (seatData != null && seatData.playerId != null) {
            boolean throwAnimationLocked = true;

            if (isThrowAnimEnabled && !mIsAnimationInProgress) {
                if (iAmBackView != null && iAmBackView.getVisibility() == View.VISIBLE) {
                    throwAnimationLocked = true;

                } else {
                    throwAnimationLocked = false;
                }
            }

            playerProfileDialogView.setPlayerPlateInfo(seatNo, this.seatData[seatIndex], throwAnimationLocked);
            if (gameTableEntry != null) {
                playerProfileDialogView.setGameMode(gameTableEntry.getGameMode());
            }
            playerProfileDialogView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void updateActiveProposal(BaseTableInfoProposal activeProposal) {
        if (listener != null) {
            playerProfileDialogView.setSitInfoStatus(activeProposal);
            rabbitHuntLayout.setSitInfoStatus(activeProposal);
            infoLobbyDetailsDialogView.setSitInfoStatus(activeProposal);
            portTableTournamentInfoStrip.setSitInfoStatus(activeProposal);
        }
    }

    @Override
    public void setSeatData(SeatData[] seatData) {
        this.seatData = seatData;
        playerSeatsLayer.setSeatData(seatData);
    }

    @Override
    public void clearBountyAwardAnimation(SeatData[] seatData) {
        playerSeatsLayer.clearBountyAwardAnimations(seatData);
    }

    @Override
    public void bountyVisibility(int isVisible) {

    }

    @Override
    public void setBountyValues(int totalBounty, PokerLong cashEarned, PokerLong chipsEarned) {

    }

    @Override
    public void triggerBountyKnockOutAnimation(final int seatNum) {
        PortPlayerPlateView portPlayerPlateView = seatNum != 5 ? playerSeatsLayer.playerSeatViews[seatNum] : playerSeatsLayer.ownPlayerPlateView;
        portPlayerPlateView.startBountyKnockoutAnimation();
    }

    @Override
    public void triggerBountyWinnerAnimation(final int seatNum, final String bountyAmt, final String playerName) {
        this.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PortPlayerPlateView portPlayerPlateView = seatNum != 5 ? playerSeatsLayer.playerSeatViews[seatNum] : playerSeatsLayer.ownPlayerPlateView;
                portPlayerPlateView.startBountyWinnerAnimation();
            }
        }, 600L);


        this.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playerSeatsLayer.startBountyAwardAnimation(seatNum, bountyAmt, playerName);
            }
        }, 2900L);
    }

    @Override
    public void triggerBountyCenterSplashAnimation(final int playersEliminated) {
        this.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playerSeatsLayer.startBountyCenterSplashAnimation(playersEliminated);
            }
        }, 1100L);
    }

    public void setGenericTableBackground() {

    }

    /**
     * Shows the booster rim and carpet from the booster type, then fades in the one matching the
     * current zoom.
     */
    public void setBoosterTableBackground(BoosterType boosterType) {
        mBoosterTableRingView.setBackgroundResource(boosterType.getTableRimBackground());
        mBoosterTableRingView.setVisibility(View.VISIBLE);

        mBoosterZoomInTableBackgroundView.setBackgroundResource(boosterType.getTableCarpet());
        mBoosterZoomInTableBackgroundView.setVisibility(View.VISIBLE);

        triggerBackgroundAnimation();
    }

    public void clearGenericTableBackground(BoosterType boosterType) {

    }

    /**
     * Hides the booster layers with INVISIBLE, leaving the normal backgrounds beneath them in
     * view.
     */
    public void clearBoosterTableBackground() {
        mBoosterZoomInTableBackgroundView.setVisibility(INVISIBLE);
        mBoosterTableRingView.setVisibility(INVISIBLE);
    }

    /**
     * In zoom-out mode the ring fades in; otherwise, including before any zoom was set, the
     * zoomed-in background does. Alpha is set to 0 before the 300 ms fade so there is no flash at
     * full opacity.
     */
    private void triggerBackgroundAnimation() {
        View bg = previousZoom == GameOptions.TABLE_ZOOM_OUT ? mBoosterTableRingView : mBoosterZoomInTableBackgroundView;
        ObjectAnimator alpha = ObjectAnimator.ofFloat(bg, "alpha", new float[]{0.0f, 1.0f});
        bg.setAlpha(0);
        alpha.setDuration(300L);
        alpha.start();
    }

    @Override
    public void EmojiHelper(SmileyEmojiHelper emojiHelper) {
        mSmileyEmojiHelper = emojiHelper;
        playerSeatsLayer.emojiHelper(emojiHelper);
        emojiDialog.emojiHelper(emojiHelper);
    }

    @Override
    public void showThrowAnimation(final int throwAnimation, final int fromPlayerSeatPosition, final int toPlayerSeatPosition) {
        if (isThrowAnimEnabled && !mIsAnimationInProgress) {
            PortPlayerPlateView toPlayerPlate = toPlayerSeatPosition != 5 ? playerSeatsLayer.playerSeatViews[toPlayerSeatPosition] : playerSeatsLayer.ownPlayerPlateView;

            if (toPlayerPlate.getVisibility() != View.VISIBLE)
                return;

            ThrowAnimation animation = ThrowAnimation.getFromId(throwAnimation);

            final boolean showOdds = playerSeatsLayer.ownPlayerPlateView.isOptionsPanelVisible();

            final View viewRefToPlayerPlate = toPlayerSeatPosition != 5 ? toPlayerPlate.findViewById(R.id.ptm_plate_ref_for_center) : toPlayerPlate.findViewById(showOdds ? R.id.ptm_plate_ref_for_center_alt : R.id.ptm_plate_ref_for_center);
            PortPlayerPlateView fromPlayerPlate = fromPlayerSeatPosition != 5 ? playerSeatsLayer.playerSeatViews[fromPlayerSeatPosition] : playerSeatsLayer.ownPlayerPlateView;

            final ImageView imageView = new ImageView(getContext());
            imageView.setVisibility(INVISIBLE);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            seatpotFrameLayout.addView(imageView, layoutParams);

            View refView = fromPlayerPlate.findViewById(R.id.ptm_plate_ref_for_center);
            final Point fromPoint = getCenterFor(refView);
            final Point toPoint = getCenterFor(viewRefToPlayerPlate);

            try (InputStream spriteStream = getContext().getAssets().open("sequences/" + animation.sprite + "0001.png")) {
                Bitmap bitmap = BitmapFactory.decodeStream(spriteStream);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Posted so the image has been measured. Both points are shifted by half its size so
            // the image's center follows the line. For example, a 60x40 image aimed at (500,800)
            // is placed at (470,780). The seat layer's throw animation starts at the same moment
            // as the flight.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    final int xDelta = imageView.getWidth() / 2;
                    final int yDelta = imageView.getHeight() / 2;
                    fromPoint.set(fromPoint.x - xDelta, fromPoint.y - yDelta);
                    toPoint.set(toPoint.x - xDelta, toPoint.y - yDelta);

                    imageView.setVisibility(VISIBLE);

                    playerSeatsLayer.showThrowAnimation(throwAnimation, toPlayerSeatPosition, showOdds);

                    startThrowAnimation(imageView, fromPoint, toPoint, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        // The temporary image is removed once the flight ends, so repeated throws
                        // do not pile up views.
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            imageView.setVisibility(GONE);
                            seatpotFrameLayout.removeView(imageView);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns the center of the view's drawing rectangle in this container's coordinates; the view
     * must be a descendant of this container.
     */
    public Point getCenterFor(View view) {
        Rect bounds = new Rect();
        view.getDrawingRect(bounds);
        offsetDescendantRectToMyCoords(view, bounds);
        return new Point(bounds.centerX(), bounds.centerY());
    }

    /**
     * Switching to tile view shows the table menu and puts the bottom buttons into tile mode.
     */
    public void setTileView(String tableName) {
        menuOption.setVisibility(View.VISIBLE);
        bottomButtonsLayer.setTIleView(true);
    }

    public void setTablePosition(int tablePosition) {
        this.tablePosition = tablePosition;
    }

    /**
     * Pushes the tile-view flag to the bottom buttons, the Spins layer if inflated and the booster
     * layout. In tile view the info panel loses its top gap; otherwise it gets gapForMiniTable.
     */
    public void setMenuButton(boolean isTIleView) {

        bottomButtonsLayer.setTIleView(isTIleView);
        isTIleViewSelected = isTIleView;
        if (spinsAnimationLayerView != null) {
            spinsAnimationLayerView.isTIleViewSelected(isTIleView);
        }
        if (mPortTableBoosterLayout != null) {
            mPortTableBoosterLayout.setTileViewSelected(isTIleView);

        }

        menuOption.setVisibility(isTIleView ? View.VISIBLE : View.GONE);
        if (isTIleView) {

            setMarginTopForView(tableInfoPanel, 0);
        } else {

            setMarginTopForView(tableInfoPanel, gapForMiniTable);
        }

    }

    public void setCasinoVisibilty(boolean isSelected) {
        // Mutes the casino game's sound in tile mode when this table is not the selected one.
        if (portCasinoView != null) {
            portCasinoView.disableSoundInTileMode(!isSelected);
        }
    }

    /**
     * In tile view only the info panel is reset to zero. Otherwise every top panel, and any web or
     * casino view already inflated, is moved down by the gap; the casino view gets 15 extra,
     * matching createCasinoWebObject.
     */
    public void setPaddingTopValue(int gapForMiniTable) {
        this.gapForMiniTable = gapForMiniTable;
        if (isTIleViewSelected) {
            setMarginTopForView(tableInfoPanel, 0);

        } else {
            setMarginTopForView(portPrizePoolView, gapForMiniTable);
            setMarginTopForView(tableInfoPanel, this.gapForMiniTable);
            setMarginTopForView(infoLobbyDetailsDialogView, this.gapForMiniTable);
            setMarginTopForView(findViewById(R.id.ptm_table_container_seats_layer), this.gapForMiniTable);
            View pool_view = findViewById(R.id.ptm_table_container_pool_buy_view);
            if (pool_view != null) {
                setMarginTopForView(pool_view, this.gapForMiniTable);
            }
            if (webViewFL != null) {
                setMarginTopForView(webViewFL, this.gapForMiniTable);
            }
            if (portCasinoView != null) {
                setMarginTopForView(portCasinoView, this.gapForMiniTable+15);
            }

        }
    }

    /**
     * The cast is to RelativeLayout.LayoutParams, so the view's parent must be a RelativeLayout.
     * Left, right and bottom margins are reset to zero.
     */
    private void setMarginTopForView(View view, int topMargin) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, topMargin, 0, 0);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Builds the maps on first use. A name missing from a map, including null, falls back to
     * mainbg for the table and frame1_zoom_out for the ring.
     */
    private void updateTableMultiplierImage(String multiplierName, boolean isBoosterTable) {

        if(multiplerMap==null)
        updateMultiplierImage();

        Integer resourceId = multiplerMap.get(multiplierName)==null?R.drawable.mainbg: multiplerMap.get(multiplierName);
        zoomInTableBackgroundView.setBackground(getResources().getDrawable(resourceId));

        Integer resourceId1 = zoomOutMultiplerMap.get(multiplierName)==null?R.drawable.frame1_zoom_out: zoomOutMultiplerMap.get(multiplierName);
        tableRingView.setBackground(getResources().getDrawable(resourceId1));

    }

    /**
     * MultiplierI and MultiplierJ map to the same drawables as the default entry in both maps.
     */
    private void updateMultiplierImage() {
        multiplerMap = new HashMap<String, Integer>();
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

        zoomOutMultiplerMap = new HashMap<String, Integer>();
        zoomOutMultiplerMap.put("default",R.drawable.frame1_zoom_out);
        zoomOutMultiplerMap.put("MultiplierA", R.drawable.frame2_zoom_out);
        zoomOutMultiplerMap.put("MultiplierB", R.drawable.frame3_zoom_out);
        zoomOutMultiplerMap.put("MultiplierC", R.drawable.multiplier_c_zoom_out);
        zoomOutMultiplerMap.put("MultiplierD", R.drawable.multiplier_d_zoom_out);
        zoomOutMultiplerMap.put("MultiplierE", R.drawable.frame4_zoom_out);
        zoomOutMultiplerMap.put("MultiplierF", R.drawable.multiplier_f_zoom_out);
        zoomOutMultiplerMap.put("MultiplierG", R.drawable.multiplier_g_zoom_out);
        zoomOutMultiplerMap.put("MultiplierH", R.drawable.multiplier_h_zoom_out);
        zoomOutMultiplerMap.put("MultiplierI", R.drawable.frame1_zoom_out);
        zoomOutMultiplerMap.put("MultiplierJ", R.drawable.frame1_zoom_out);

    }

    /**
     * Pushes the entry to every dialog that exists. Two-seat cash or fast-forward tables show the
     * equal-hands felt message when the config allows it; all others clear it.
     * checkDummyTableState then sets diamond and strip visibility.
     */
    public void setIGameTableEntry(IGameTableEntry gameTableEntry) {
        this.gameTableEntry = gameTableEntry;
        if (infoDialogView != null) {
            infoDialogView.setIGameTableEntry(gameTableEntry);
        }

        if (infoLobbyDetailsDialogView != null) {
            infoLobbyDetailsDialogView.setIGameTableEntry(gameTableEntry);
        }

        if (portTableTournamentInfoStrip != null) {
            portTableTournamentInfoStrip.setIGameTableEntry(gameTableEntry, appContext);

        }
        if (playerProfileDialogView != null) {
            playerProfileDialogView.setGameMode(gameTableEntry.getGameMode());
        }

        if (gameTableEntry != null && (gameTableEntry.getGameMode() == AppConsts.GameMode.CASH_GAME || gameTableEntry.getGameMode() == AppConsts.GameMode.FF)
                && gameTableEntry.getTableSeatCount() == 2 && appContext.appConfig().isDisplayEqualHuInfoApplicable()) {
            String infoText = ResourcesManager.getString(RR_basepokerapp.string.equal_hands_info_body);
            playerSeatsLayer.showFeltTextMessage(true, infoText);
        } else {
            playerSeatsLayer.showFeltTextMessage(false, "");
        }
        checkDummyTableState();

    }

    @Override
    public void updateBigBlinds(long bigBlindInPC, long antesInPc) {
        bigBlinds = bigBlindInPC;
        antes = antesInPc;
        mRaiseBarLayout.setBigBlinds(bigBlindInPC, antesInPc);
        playerSeatsLayer.getOwnSeatView().updateBigBlinds(bigBlindInPC, antesInPc);
    }

    @Override
    public void showChipsInBB(boolean isShown) {
        showInBB = isShown;
        mRaiseBarLayout.showChipsInBB(isShown);
    }

    public long getBigBlinds() {
        return bigBlinds;
    }

    public long getAntes() {
        return antes;
    }

    public boolean getShowInBB() {
        return showInBB;
    }

    @Override
    public void animateTableTransition(ITableViewContainer.TransitionType transitionType) {

    }

    @Override
    public void showChipLeaderView(byte chipLeaderId, int seatNum, DealMakingDetailsVo dealMakingDetailsVo) {
    }

    @Override
    public void dismissChipLeaderView() {
    }

    @Override
    public void displayOnBoardingScreen(DealMakingDetailsVo dealMakingDetailsVo) {
    }

    @Override
    public void displayDiscussToDealOnBoardingScreen() {
    }

    @Override
    public void backToDealMaking() {
    }

    @Override
    public void backToGamePlay() {
    }

    @Override
    public void dealMakingAllConfirmed() {
    }

    @Override
    public void dealMakingTimeOut() {
    }

    @Override
    public void dealMakingRejected() {
    }

    @Override
    public void dealMakingSubmitFailure() {
    }

    @Override
    public void dealMakingTourneyRank(DealMakingTourneyRankVo dealMakingTourneyRankVo) {
    }

    @Override
    public void dealMakingGameToContinue() {
    }


    @Override
    public void inVisibleDealMaking() {
    }

    @Override
    public void setBackgroundImage(Object data) {

    }

    @Override
    public IBigTableDiscussToDealView getDMDiscussToDealView() {
        return null;
    }

    @Override
    public IDMPlayerPlateViewState getDealMakingPlayerSeatViewHolder(int seatNo, int handDetailsViewId, int imageId) {

        return null;
    }

    @Override
    public IDMPlayerSelectorView getDMPLayerSelectorObject() {
        return null;
    }

    @Override
    public void viewDealMaking() {
    }

    @Override
    public void dealMakingPayoutVeoted() {
    }

    @Override
    public IDMPostDealLeftToPlayView getDMPostdealLeftTOPlayView() {
        return null;
    }

    @Override
    public IDMPlayerPlateViewState getDealMakingPlayerIndividualView() {
        return null;
    }

    @Override
    public void setSngJpAnimationChanges(boolean isActive) {
    }

    @Override
    public IBigTableProgressiveBountyLayerView getProgressiveBountyLayerView() {
        return null;
    }

    @Override
    public IBigTableDiscussToDealView getBTDiscussToDealView() {
        return null;
    }

    @Override
    public void handleNotification(NotificationMessageCenter.MessageInterface messageInterface) {
    }

    /**
     * The info-on-table layer is inflated from its stub on first request and reused afterwards.
     */
    private PortBigTableInfoOnTableLayerView getBigTableinfoOnTableLayerView() {
        if (infoOnTableProposalLayerView == null) {
            infoOnTableProposalLayerView = (PortBigTableInfoOnTableLayerView) ((ViewStub) findViewById(R.id.stub_table_container_info_on_table)).inflate();
        }

        return infoOnTableProposalLayerView;
    }

    @Override
    public void saveGameContainer() {
        if (portCasinoView != null && listener != null) {

            if (portCasinoView.getVisibility() == VISIBLE) {
                listener.saveWebGameTableContainer(this);
            }
        }
    }

    /**
     * Replaces the casino view's top margin outright, dropping the gap-plus-15 margin set earlier.
     */
    public void setPaddingForCasinoWebView(int extraTopPadding) {
        if (portCasinoView != null) {

            setMarginTopForView(portCasinoView, extraTopPadding);
        }


    }

    /**
     * Does nothing until the casino view has been inflated.
     */
    public void setHolderForCasinoSwipe(PortBigSingleTableViewContainerHolder containerHolder) {
        if (portCasinoView != null) {
            portCasinoView.setPortHolder(containerHolder);
        }
    }

    @Override
    public void disconnectCasinoGame() {
        if (portCasinoView != null) {
            System.out.println("jordan disconnectCasinoGame");
            portCasinoView.disconnectCasinoWebGame();
        }
    }

    /**
     * The first switch sets visibilities directly. Later switches play the zoom-in animation on
     * the ring layer, hiding it at the end, while the zoomed-in background fades in. The
     * zoomed-out background is hidden when the fade ends.
     */
    public void switchToZoomInView() {
        if (isFirstTimeForTableAnim) {

            isFirstTimeForTableAnim = false;
            mZoomInBackgroundLayout.setVisibility(VISIBLE);
            zoomOutTableBackgroundView.setVisibility(INVISIBLE);
            mTableRingViewLayout.setVisibility(INVISIBLE);
        } else {
            Animation zoomInMainTableAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.table_zoom_in_anim);
            zoomInMainTableAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTableRingViewLayout.setVisibility(INVISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            Animation fadeInBackgroundAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.table_zoom_out_bg_fade_in_anim);
            fadeInBackgroundAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mZoomInBackgroundLayout.setVisibility(VISIBLE);
                    zoomOutTableBackgroundView.setVisibility(INVISIBLE);


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mZoomInBackgroundLayout.startAnimation(fadeInBackgroundAnimation);
            mTableRingViewLayout.startAnimation(zoomInMainTableAnimation);
        }
    }

    /**
     * The first switch sets visibilities directly. Later switches show the zoomed-out background
     * as the ring's zoom-out animation starts, make the ring visible when it ends, and fade out
     * the zoomed-in background, hiding it at the end.
     */
    public void switchToZoomOutView() {
        if (isFirstTimeForTableAnim) {

            isFirstTimeForTableAnim = false;
            mZoomInBackgroundLayout.setVisibility(INVISIBLE);
            zoomOutTableBackgroundView.setVisibility(VISIBLE);

            mTableRingViewLayout.setVisibility(VISIBLE);
        } else {
            Animation zoomOutMainTableAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.table_zoom_out_anim);
            zoomOutMainTableAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    zoomOutTableBackgroundView.setVisibility(VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTableRingViewLayout.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            Animation fadeOutBackgroundAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.table_zoom_out_bg_fade_out_anim);
            fadeOutBackgroundAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mZoomInBackgroundLayout.setVisibility(INVISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mZoomInBackgroundLayout.startAnimation(fadeOutBackgroundAnimation);
            mTableRingViewLayout.startAnimation(zoomOutMainTableAnimation);
        }

    }

}
