/*
 * Draws a portrait poker table with nine seat positions, where seat 5 always holds the local
 * player's own plate and the others hold opponent plates. Most parts of the table start as
 * ViewStubs and are inflated on first request; each plate is then wired to its bet, dealer-button
 * and back-card views, and these are registered with the chip animation layer. Before a chip or
 * winner animation, chips and dealer buttons are hidden and what was visible is recorded in
 * playerBets; postTriggerAnimation restores it through the table rotator. Emoji, throw, rabbit and
 * bounty effects convert an anchor view into this layout's coordinates and pass a
 * SpriteView.Builder to the shared sprite views. setSpriteViews, setSeatData, setTableRotator and
 * setPlayerPlateOnclick must be called before the plates, animations and clicks that use them.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.animation.emoji.SmileyEmojiHelper;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.anim.DeviceDensityUtils;
import com.zenrino.poker.table.ui.bigtable.anim.PortBigTableChipsAnimationLayerView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp.IPortPokerUnRegisterText;
import com.zenrino.poker.table.ui.view.emoji.model.EmojiEnum;
import com.zenrino.poker.table.ui.view.emoji.model.TextEmojiEnum;
import com.zenrino.poker.table.ui.view.infoontable.PortInfoOnTableView;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateOpponentBackCardView;
import com.zenrino.poker.table.ui.view.plate.PortPlayerPlateBetViewContainer;
import com.zenrino.poker.table.ui.view.plate.PortPlayerPlateDealerButtonView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortOwnPlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortPlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortTimeBankLayout;
import com.zenrino.poker.table.ui.view.playanothertable.PortPlayAnotherTableViewContainer;
import com.zenrino.poker.table.ui.view.player_profile.ThrowAnimation;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.utils.ITableRotation;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.TimerUtils;
import com.lib.sprite.DisplayObject;
import com.lib.sprite.callback.AnimCallBack;
import com.lib.sprite.models.FrameDimens;
import com.lib.sprite.ui.SpriteView;
import com.lib.sprite.util.DimenUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Serves as the click listener for opponent plates and the own avatar, and turns a click into a
 * seat index for IPlayerPlateOnclick.
 */
public class PortBigTableSeatPotView extends ConstraintLayout implements View.OnClickListener {

    private PortInfoOnTableView gameIdentifier;
    private AutoResizeTextView handEvaluation;
    private AutoResizeTextView spinsRegisterUserMessage;
    /**
     * Milliseconds a text chat bubble stays visible before showChat hides it again.
     */
    private final int EMOJi_TIMEOUT = 2000;
    protected ImageView tableFeltImageView;
    protected TextView tableFeltMessageTextView;
    private ITableRotation mTableRotator;
    /**
     * Receives seat indexes from onClick, which calls it without a null check, so it must be set
     * before any plate can be clicked.
     */
    IPlayerPlateOnclick onclick;
    private ConstraintLayout mCommunityCards;
    private LinearLayout mTablePot;
    private TextView mRoundPotTextView;
    /**
     * Indexed by server seat. Its length sets how many seats setPreviousAffordanceToElements
     * restores, and null entries mark empty seats that are skipped.
     */
    private SeatData[] mSeatData;


    /**
     * Created lazily by setRoundText. Until then setMainPotVisibility does nothing.
     */
    protected PortBigTablePotViewContainer potViewContainer;
    /**
     * Created lazily by setPotText around mRoundPotTextView. isRoundPotVisible dereferences it, so
     * setPotText must run first.
     */
    protected PortBigTableRoundPotViewContainer potViewRoundContainer;

    protected PortOwnPlayerPlateView ownPlayerPlateView;
    /**
     * Indexed by seat position 0 to 8 and filled by getPlayerSeatView. The seat-resolving helpers
     * use ownPlayerPlateView for seat 5 rather than entry 5.
     */
    protected PortPlayerPlateView playerSeatViews[] = new PortPlayerPlateView[9];

    protected PortBigTableCenter tableCenter;
    protected PortBigTableVirtualCenter virtualCenter;

    protected PokerCardLayout communityCardsContainer;

    protected PortPlayAnotherTableViewContainer playAnotherTableViewContainer;

    IPortPokerUnRegisterText iUnRegisterTextView;

    protected PortBigTableChipsAnimationLayerView chipAnimationLayer;

    private SmileyEmojiHelper emojiHelper;

    /**
     * Container views per seat, shown by getPlayerSeatView and showPlayerPlate and hidden by
     * removePlayerPlatesFromTable. Entry 0 is also cached as ptm_table_seat0_anchor.
     */
    private int playerPlatePlaceHolders[] = {R.id.ptm_player_plate_0, R.id.ptm_player_plate_1,
            R.id.ptm_player_plate_2, R.id.ptm_player_plate_3, R.id.ptm_player_plate_4, R.id.ptm_player_plate_5,
            R.id.ptm_player_plate_6, R.id.ptm_player_plate_7, R.id.ptm_player_plate_8};

    /**
     * Entry 5 holds the ids without a suffix, the same ones getOwnSeatView uses to build the own
     * plate's bet container.
     */
    private int seatBetImageViewIds[] = {R.id.ptm_table_bet_icon_0, R.id.ptm_table_bet_icon_1, R.id.ptm_table_bet_icon_2, R.id.ptm_table_bet_icon_3,
            R.id.ptm_table_bet_icon_4, R.id.ptm_table_bet_icon, R.id.ptm_table_bet_icon_6, R.id.ptm_table_bet_icon_7, R.id.ptm_table_bet_icon_8};

    private int seatBetTextViewIds[] = {R.id.ptm_table_bet_value_0, R.id.ptm_table_bet_value_1, R.id.ptm_table_bet_value_2, R.id.ptm_table_bet_value_3,
            R.id.ptm_table_bet_value_4, R.id.ptm_table_bet_value, R.id.ptm_table_bet_value_6, R.id.ptm_table_bet_value_7, R.id.ptm_table_bet_value_8};

    private int seatDealerViewIds[] = {R.id.ptm_table_dealer_btn_0, R.id.ptm_table_dealer_btn_1, R.id.ptm_table_dealer_btn_2, R.id.ptm_table_dealer_btn_3, R.id.ptm_table_dealer_btn_4,
            R.id.ptm_table_dealer_btn, R.id.ptm_table_dealer_btn_6, R.id.ptm_table_dealer_btn_7, R.id.ptm_table_dealer_btn_8};

    /**
     * Entry 5 points at the own player's bounty layout, in keeping with seat 5 being the own seat.
     */
    private int bountyAnimViews[] = {R.id.ptm_player_bounty_anim_0, R.id.ptm_player_bounty_anim_1, R.id.ptm_player_bounty_anim_2, R.id.ptm_player_bounty_anim_3,
            R.id.ptm_player_bounty_anim_4, R.id.bounty_anim_layout_own, R.id.ptm_player_bounty_anim_6, R.id.ptm_player_bounty_anim_7, R.id.ptm_player_bounty_anim_8};

    /**
     * Per-placeholder record of whether the dealer button and the bet were visible when chips were
     * cleared. The loops fill indices 0 to 8, and a null entry means no plate existed there or no
     * record was taken.
     */
    private PlayerBets playerBets[] = new PlayerBets[10];

    /**
     * Holds the running award animation per seat so that clearBountyAwardAnimation can remove it
     * later.
     */
    private DisplayObject mBountyAwardDisplayObjects[] = new DisplayObject[9];
    /**
     * Name of the player who received a bounty at each seat. It is compared case-insensitively
     * with the current seat data to decide whether the award animation stays.
     */
    private String mBountyPlayers[] = new String[9];
    private View ptm_table_seat0_anchor;

    /**
     * Shared sprite surfaces. Index 0 plays emoji and throw animations, and index 1 plays the
     * rabbit and the bounty splash.
     */
    private List<SpriteView> mSpriteViews;
    /**
     * Chat bubble ids per seat. showChat never reads entry 5, because it looks up ptm_chat_holder
     * inside the own plate instead.
     */
    private int portChatHolder[] = {R.id.ptm_chat_holder_0, R.id.ptm_chat_holder_1, R.id.ptm_chat_holder_2, R.id.ptm_chat_holder_3,
            R.id.ptm_chat_holder_4, R.id.ptm_chat_holder_5, R.id.ptm_chat_holder_6, R.id.ptm_chat_holder_7, R.id.ptm_chat_holder_8};

    /**
     * ViewStub ids that getPlayerSeatView inflates the first time each opponent seat is requested.
     */
    private int portSeatStubIds[] = {R.id.ptm_table_opponent_plate_0, R.id.ptm_table_opponent_plate_1, R.id.ptm_table_opponent_plate_2, R.id.ptm_table_opponent_plate_3,
            R.id.ptm_table_opponent_plate_4, R.id.ptm_table_opponent_plate_5, R.id.ptm_table_opponent_plate_6, R.id.ptm_table_opponent_plate_7, R.id.ptm_table_opponent_plate_8};


    public PortBigTableSeatPotView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    /**
     * Must be called before any plate is inflated, because getOwnSeatView and getPlayerSeatView
     * hand this list to setInitViews.
     */
    public void setSpriteViews(List<SpriteView> spriteViews){
        this.mSpriteViews = spriteViews;
    }

    @Override
    protected void onFinishInflate() {
        // Caches only views that exist in the static layout. Stub-backed views stay null until
        // their getters inflate them.
        super.onFinishInflate();

        ptm_table_seat0_anchor = findViewById(playerPlatePlaceHolders[0]);
        chipAnimationLayer = findViewById(R.id.ptm_table_chip_animation_layer);

        tableFeltImageView = (ImageView) findViewById(R.id.logo_iv);
        tableFeltMessageTextView = (TextView) findViewById(R.id.table_felt_text_message);

        mCommunityCards = findViewById(R.id.community_cards_wrapper);
        mTablePot = findViewById(R.id.table_pot_ll);
        mRoundPotTextView = findViewById(R.id.table_pot_text_value);
    }

    public void setSeatData(SeatData[] seatData) {
        this.mSeatData = seatData;
    }

    public void setTableRotator (ITableRotation tableRotator) {
        this.mTableRotator = tableRotator;
    }


    /**
     * Hides the felt, the game identifier and the main pot, then records and hides per-seat chips.
     * The record is what postTriggerAnimation later reads back.
     */
    public void preTriggerAnimation() {

        // disable and save the board view visibility (child props, etc )
        tableFeltImageView.setVisibility(View.INVISIBLE);
        if (gameIdentifier != null) {
            gameIdentifier.setVisibility(View.INVISIBLE);
        }
        setMainPotVisibility(INVISIBLE);
        clearAllChipsFromTable();
    }

    public void postTriggerAnimation(){
        if (gameIdentifier != null) {
            gameIdentifier.setVisibility(View.VISIBLE);
        }

        // The restore must run before playerBets is cleared, because it reads the record; clearing
        // first would restore nothing.
        setPreviousAffordanceToElements();
        setMainPotVisibility(View.VISIBLE);
        // Dropping the record makes a later restore without a new clearAllChipsFromTable do
        // nothing.
        Arrays.fill(playerBets, null);

    }

    /**
     * Same hiding as preTriggerAnimation, except that the main pot stays visible.
     */
    public void preWinnerAnimation() {
        if (gameIdentifier != null) {
            gameIdentifier.setVisibility(View.INVISIBLE);
        }
        tableFeltImageView.setVisibility(View.INVISIBLE);
        clearAllChipsFromTable();

    }


    public void postWinnerAnimation() {
        if (gameIdentifier != null) {
            gameIdentifier.setVisibility(View.VISIBLE);
        }
        tableFeltImageView.setVisibility(View.VISIBLE);
        // Discards the record without restoring it, so dealer buttons and bets hidden by
        // preWinnerAnimation are not shown again here.
        Arrays.fill(playerBets, null);

    }


    /**
     * Does nothing until setRoundText has created the main pot container.
     */
    private void setMainPotVisibility(final int visibility) {
        if (potViewContainer != null) {
            potViewContainer.setVisibility(visibility);
        }
    }

    public void setRoundPotVisibility(final int visibility) {
        if (potViewRoundContainer != null) {
            potViewRoundContainer.setVisibility(visibility);
        }
    }

    /**
     * Reads the text view found in onFinishInflate, so it works even before setPotText has created
     * the round container.
     */
    public String getRoundPotText() {
        return mRoundPotTextView.getText().toString();
    }

    public boolean isRoundPotVisible() {
        // Dereferences potViewRoundContainer, so setPotText must have been called at least once.
        return potViewRoundContainer.getViewVisibility() == View.VISIBLE;
    }

    /**
     * For each existing plate, records whether its dealer button and bet are visible and hides
     * whichever is. For example, if seat 2 shows a dealer button but no bet, playerBets[2] becomes
     * {isDealerTurn true, hasBetPosted false} and only the dealer button is set to GONE.
     */
    private void clearAllChipsFromTable(){

        // Reset first, so seats with no plate end up with null and are skipped on restore.
        Arrays.fill(playerBets, null);

        PortPlayerPlateView currentPlayerPlateView;
        for (int currentSeat = 0; currentSeat<playerSeatViews.length; currentSeat++) {

            // seat 5 is always the own player's plate
            if (currentSeat != 5) {
                currentPlayerPlateView = playerSeatViews[currentSeat];
            } else {
                currentPlayerPlateView = ownPlayerPlateView;
            }
            // Without a plate the entry stays null; the record exists only for plates that were on
            // the table.
            if (currentPlayerPlateView != null) {
                playerBets[currentSeat] = new PlayerBets();
                PortPlayerPlateDealerButtonView dealerButtonView = currentPlayerPlateView.getDealerButtonView();
                playerBets[currentSeat].isDealerTurn = (dealerButtonView.getViewVisibility() == View.VISIBLE);
                if (playerBets[currentSeat].isDealerTurn) {
                    dealerButtonView.setVisibility(GONE);
                }

                PortPlayerPlateBetViewContainer betValueView = currentPlayerPlateView.getBetValueView();
                playerBets[currentSeat].hasBetPosted = (betValueView.getViewVisibility() == View.VISIBLE);
                if (playerBets[currentSeat].hasBetPosted) {
                    betValueView.setVisibility(GONE);
                }
            }
        }

    }

    /**
     * Walks server seats, maps each to a view placeholder through mTableRotator, and reads
     * playerBets at that placeholder index, because the record was taken by placeholder. For
     * example, if server seat 3 maps to placeholder 5, playerBets[5] is read and applied to the
     * own plate. It only re-shows views that were visible and never hides any.
     */
    private void setPreviousAffordanceToElements(){

        PortPlayerPlateView currentPlayerPlateView;

        for (int currentSeat = 0; currentSeat < mSeatData.length; currentSeat++) {

            int playerBetsIndex = mTableRotator.getViewPlaceHolder(currentSeat);

            PlayerBets previousPlayerBets = playerBets[playerBetsIndex];

            if (playerBetsIndex != 5) {
                currentPlayerPlateView = playerSeatViews[playerBetsIndex];
            } else {
                currentPlayerPlateView = ownPlayerPlateView;
            }

            // Seats that were emptied during the animation are skipped even when a record exists
            // for their placeholder.
            if (mSeatData[currentSeat] != null && previousPlayerBets != null) {
                if (previousPlayerBets.isDealerTurn) {
                    currentPlayerPlateView.getDealerButtonView().setVisibility(VISIBLE);
                }

                if (previousPlayerBets.hasBetPosted) {
                    currentPlayerPlateView.getBetValueView().setVisibility(VISIBLE);
                }
            }

        }

    }


    public void setPlayerPlateOnclick(IPlayerPlateOnclick ppOnclick) {
        onclick = ppOnclick;
    }

    /**
     * The drawing rect is in the view's own coordinates, and offsetDescendantRectToMyCoords moves
     * it into this layout's coordinates, so the centre is relative to this view. For example, a
     * 40x20 view offset at (100,200) gives (120,210).
     */
    public Point getCenterFor(View viewToBeOffseted) {

        Rect offsetRect = new Rect();
        viewToBeOffseted.getDrawingRect(offsetRect);

        offsetDescendantRectToMyCoords(viewToBeOffseted, offsetRect);

        return new Point(offsetRect.centerX(), offsetRect.centerY());
    }

    /**
     * Centre of the view in this layout's coordinates, minus the given offsets. Passing half of an
     * image's size yields the top-left corner that centres that image on the view: left 100 and
     * width 60 give 130, and an offset of 25 gives 105.
     */
    public int[] getAbsolutePositionToAnimate(View view, int offsetX, int offsetY) {

        Rect offsetRect = new Rect();
        view.getDrawingRect(offsetRect);

        offsetDescendantRectToMyCoords(view, offsetRect);

        int xToSend = offsetRect.left + (view.getWidth() / 2);
        int yToSend = offsetRect.top + (view.getHeight() / 2);
        return new int[]{xToSend - offsetX, yToSend - offsetY};
    }

    /**
     * Uses the show-cards reference point inside the seat's plate (the own plate for seat 5) and
     * subtracts half the image's size so the image's centre lands on that point. The plate for
     * serverSeat must already be inflated.
     */
    public int[] getAbsolutePositionForPlate( ImageView plateImageView, int serverSeat ){
        PortPlayerPlateView curPlateView = (serverSeat != 5) ? playerSeatViews[serverSeat] : ownPlayerPlateView;
        View config_point = curPlateView.findViewById(R.id.ptm_plate_ref_for_show_cards);
        return getAbsolutePositionToAnimate(config_point, plateImageView.getWidth()/2, plateImageView.getHeight()/2);
    }

    /**
     * Writes through the round container that wraps mRoundPotTextView and creates that container
     * on first use.
     */
    public void setPotText(String data) {

        if (potViewRoundContainer == null) {
            potViewRoundContainer = new PortBigTableRoundPotViewContainer(mRoundPotTextView);
        }
        potViewRoundContainer.setText(data);
    }

    /**
     * Writes the main pot value. On first use it also binds the main pot, table centre and virtual
     * centre views to this root. All three are registered with the chip layer on every call, so
     * this must run before chip animations target them.
     */
    public void setRoundText(String data) {

        if (potViewContainer == null) {
            potViewContainer = new PortBigTablePotViewContainer(
                    (TextView) findViewById(R.id.table_pot_text_title),
                    (TextView) findViewById(R.id.ptm_round_table_pot_value),
                    (LinearLayout) findViewById(R.id.table_pot_ll)
            );
            potViewContainer.setRootView(this);
        }

        if (tableCenter == null) {
            tableCenter = (PortBigTableCenter) findViewById(R.id.imageView9);
            tableCenter.setRootView(this);
        }

        if (virtualCenter == null) {
            virtualCenter = (PortBigTableVirtualCenter) findViewById(R.id.virtual_center);
            virtualCenter.setRootView(this);
        }

        chipAnimationLayer.registerMainPot(potViewContainer);
        chipAnimationLayer.registerForVirtualCenter(virtualCenter);
        chipAnimationLayer.registerForTableCenter(tableCenter);

        potViewContainer.setText(data);
    }

    /**
     * A ViewStub can be inflated only once, so the inflated layout is cached and returned on later
     * calls.
     */
    public PokerCardLayout getCommunityCardsContainer() {

        if (communityCardsContainer == null) {
            communityCardsContainer = (PokerCardLayout) ((ViewStub) findViewById(R.id.ptm_stub_table_community_cards)).inflate();
        }

        return communityCardsContainer;
    }

    /**
     * Inflates the stub once and returns the cached container afterwards.
     */
    public PortPlayAnotherTableViewContainer getKothContainer() {
        if( playAnotherTableViewContainer == null ){
            ViewStub kothStub = findViewById(R.id.ptm_koth_view);
            playAnotherTableViewContainer = (PortPlayAnotherTableViewContainer) kothStub.inflate();
        }
        return playAnotherTableViewContainer;
    }

    /**
     * On the first call with inflation allowed, inflates the own plate, builds its bet container
     * from the ids without a suffix, attaches the dealer button and back cards, and registers them
     * with the chip layer. With bInflateIfNull false and no plate yet, it returns null. The click
     * listener is set again on every call.
     */
    public PortOwnPlayerPlateView getOwnSeatView(boolean bInflateIfNull) {

        if (ownPlayerPlateView == null && bInflateIfNull) {
            ViewStub ownStub = (ViewStub) findViewById(R.id.ptm_table_own_player_plate_id);
            ownPlayerPlateView = (PortOwnPlayerPlateView) ownStub.inflate();
            ownPlayerPlateView.setInitViews(this,mSpriteViews);

            PortPlayerPlateBetViewContainer playerPlateBetViewContainer = new PortPlayerPlateBetViewContainer(
                    (ImageView) findViewById(R.id.ptm_table_bet_icon),
                    (AutoResizeTextView) findViewById(R.id.ptm_table_bet_value));
            playerPlateBetViewContainer.setRootView(this);

            ownPlayerPlateView.attachBetView(playerPlateBetViewContainer);

            PortPlayerPlateDealerButtonView dealerButtonView = findViewById(R.id.ptm_table_dealer_btn);
            dealerButtonView.setRootView(this);
            ownPlayerPlateView.attachDealerView(dealerButtonView);

            PlayerPlateOpponentBackCardView backCardsView = ownPlayerPlateView.getBackCardView(false);
            backCardsView.setRootView(this);

            chipAnimationLayer.registerOwnSeatViewHolder(ownPlayerPlateView.getBetValueView(), ownPlayerPlateView.getDealerButtonView(), backCardsView);

        }
        if (ownPlayerPlateView != null) {
            // onClick reports seat 5 when the clicked view's id is player_avatar_img.
            ownPlayerPlateView.plateImageView.setOnClickListener(this);
        }
        return ownPlayerPlateView;
    }

    public PortOwnPlayerPlateView getOwnSeatView () {
        return getOwnSeatView(true);
    }

    /**
     * Always makes the seat's container visible. With inflation allowed, it inflates the stub on
     * first use or re-shows the cached plate, and then re-attaches the bet, dealer and back-card
     * views and re-registers them with the chip layer on every call. With bInflateIfNull false,
     * the seat must already be inflated, because the click listener is set on the array entry
     * without a null check.
     */
    public PortPlayerPlateView getPlayerSeatView(int serverSeatNo, boolean bInflateIfNull, boolean showBackCards) {

        LoggerD.d("MIXMAX ISSUE : Rendering Player Plate - "+serverSeatNo);
        View playerPlateViewContainer = findViewById(this.playerPlatePlaceHolders[serverSeatNo]);
        playerPlateViewContainer.setVisibility(VISIBLE);

        if (bInflateIfNull) {

            if (playerSeatViews[serverSeatNo] == null) {
                int stubId = this.portSeatStubIds[serverSeatNo];
                ViewStub playerSeatStub = (ViewStub) findViewById(stubId);
                // The result is cached, because the stub is gone after inflation and cannot be
                // inflated a second time.
                playerSeatViews[serverSeatNo] = (PortPlayerPlateView) playerSeatStub.inflate();
            } else {
                playerSeatViews[serverSeatNo].setVisibility(VISIBLE);
            }

            // Runs on every request, not only the first inflation, so the plate is re-initialised
            // with the current sprite views.
            playerSeatViews[serverSeatNo].setInitViews(this, mSpriteViews);
            // attaching the bet view
            PortPlayerPlateBetViewContainer playerPlateBetViewContainer = new PortPlayerPlateBetViewContainer((ImageView) findViewById(seatBetImageViewIds[serverSeatNo]),
                    (AutoResizeTextView) findViewById(seatBetTextViewIds[serverSeatNo]));
            playerPlateBetViewContainer.setRootView(this);
            playerSeatViews[serverSeatNo].attachBetView(playerPlateBetViewContainer);

            // attaching the dealer button
            PortPlayerPlateDealerButtonView dealerButtonView = findViewById(seatDealerViewIds[serverSeatNo]);
            dealerButtonView.setRootView(this);
            playerSeatViews[serverSeatNo].attachDealerView(dealerButtonView);

            // back cards
            PlayerPlateOpponentBackCardView backCardsView = playerSeatViews[serverSeatNo].getBackCardView(showBackCards);
            backCardsView.setRootView(this);

            // The chip layer receives the newly built bet container under serverSeatNo each time
            // the seat is requested.
            chipAnimationLayer.registerSeatViewHolder(serverSeatNo, playerPlateBetViewContainer, playerSeatViews[serverSeatNo].getDealerButtonView(), backCardsView);
        }

        playerSeatViews[serverSeatNo].setOnClickListener(this);
        return playerSeatViews[serverSeatNo];
    }


    /**
     * Always allows inflation, so the returned plate is never null.
     */
    public PortPlayerPlateView getPlayerSeatView(int seatNo, boolean showBackCards) {

        return getPlayerSeatView(seatNo, true, showBackCards);
    }


    @Override
    public void onClick(View view) {

        for (int seatPosition = 0; seatPosition < playerSeatViews.length; seatPosition++) {

            PortPlayerPlateView playerPlateView = playerSeatViews[seatPosition];
            if (playerPlateView != null && playerPlateView.getId() == view.getId()) {
                onclick.playerPlateOnClicked(seatPosition);
            }
        }

        if (R.id.player_avatar_img == view.getId()) {
            onclick.playerPlateOnClicked(5);
        }
    }

    /**
     * Maps the screen's densityDpi to a scale factor. For example, 240 gives .37, while a density
     * not listed, such as 640, keeps the default 1.0.
     */
    private float deviceDimensions() {
        float dpi = getResources().getDisplayMetrics().densityDpi;
        float scaleFactor = 1.0f;
        switch ((int) dpi) {
            case 480: // xxhdpi
                scaleFactor = .75f;
                break;
            case 320: // xhdpi
                scaleFactor = .5f;
                break;
            case 240: // hdpi
                scaleFactor = .37f;
                break;
            case 160: // mdpi
                scaleFactor = .25f;
                break;
            case 120: // ldpi
                scaleFactor = .18f;
                break;
        }
        return scaleFactor;
    }


    /**
     * A plain lookup in the static layout, cached after the first call.
     */
    public AutoResizeTextView getHandEvaluationTextView() {
        if (handEvaluation == null) {
            handEvaluation = findViewById(R.id.ptm_handStrength_tv);
        }

        return handEvaluation;
    }

    /**
     * Inflates the stub once. The pre- and post-animation methods skip the identifier until this
     * has been called.
     */
    public PortInfoOnTableView getGameIdentifierTextView() {

        if (gameIdentifier == null) {
            ViewStub gameIdentifierStub = (ViewStub) findViewById(R.id.ptm_game_identifiers);
            gameIdentifier = (PortInfoOnTableView) gameIdentifierStub.inflate();
        }

        return gameIdentifier;
    }

    /**
     * Delegates to the own plate, so getOwnSeatView must have inflated it first; the same holds
     * for the two getters below.
     */
    public PortTimeBankLayout getTimeBankLayout() {
        return ownPlayerPlateView.getTimeBankLayout();
    }

    public ViewStub getIamBackViewStub() {
        return ownPlayerPlateView.getIamBackViewStub();
    }

    public ViewStub getShowPlayNowViewStub() {
        return ownPlayerPlateView.getShowPlayNowViewStub();
    }

    /**
     * Returns the raw stub. getUnRegisterTextView inflates the same stub, and a stub can be
     * inflated only once, so only one of the two paths may inflate it.
     */
    public ViewStub getUnregisterTextViewStub() {
        return (ViewStub) findViewById(R.id.ptm_table_UnRegister_tv_id);
    }

    public IPortPokerUnRegisterText getUnRegisterTextView() {

        if (iUnRegisterTextView == null) {
            ViewStub unregisterViewStub = (ViewStub) findViewById(R.id.ptm_table_UnRegister_tv_id);
            iUnRegisterTextView = (IPortPokerUnRegisterText) unregisterViewStub.inflate();
        }

        return iUnRegisterTextView;
    }

    public AutoResizeTextView getSpinsRegisteredMessage() {
        if (spinsRegisterUserMessage == null) {
            spinsRegisterUserMessage = (AutoResizeTextView) findViewById(R.id.ptm_spins_registered_message_text_view);
        }
        return spinsRegisterUserMessage;
    }


    /*
    *   Emoji Helpers
    */

    public void showEmojiOnPlayer(int emojiId, int serverSeatNo) {

        if (emojiId <= 1000) {
            showChat(emojiId, serverSeatNo);
        } else if (emojiId >= 1001 && emojiId <= 2000) {
            showEmojiSprite(emojiId, serverSeatNo);
        }
    }

    /**
     * Seat 5 finds its bubble inside the own plate and other seats use portChatHolder. An unknown
     * id returns before anything changes, and a shown bubble is set to GONE after EMOJi_TIMEOUT
     * milliseconds.
     */
    private void showChat(int emojiId, int serverSeatNo) {

        final AutoResizeTextView showChat;
        if (serverSeatNo != 5) {
            showChat = (AutoResizeTextView) findViewById(portChatHolder[serverSeatNo]);
        } else {
            showChat = (AutoResizeTextView) ownPlayerPlateView.findViewById(R.id.ptm_chat_holder);
        }

        TextEmojiEnum emoji = TextEmojiEnum.getEmojiByID(emojiId);

        if (emoji == null) {
            return;
        }

        showChat.setText(emoji.emojiModel.emojiText);
        showChat.setVisibility(View.VISIBLE);

        TimerUtils.delayMS(EMOJi_TIMEOUT, new TimerUtils.Callback() {
            @Override
            public void onTimer(TimerUtils.Cancelable cancelable) {
                showChat.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Opponents get 80% of the device density factor. For example, 2.0 becomes 1.6 for an opponent
     * and stays 2.0 for the own seat.
     */
    protected float getDeviceDensity(boolean isMyself) {
        float scaleFactor = DeviceDensityUtils.getDeviceDensity(getContext());
        return isMyself ? scaleFactor : scaleFactor * 0.8f;
    }


    /**
     * Does nothing if the seat's plate is not visible, and the plate must already be inflated. For
     * the own seat with the options panel open, it uses the alternate anchor and halves the scale:
     * a density of 2.0 gives 1.0, while an opponent gets 1.6. With zero offsets, the sprite starts
     * at the anchor's centre and plays on sprite view 0.
     */
    private void showEmojiSprite(int emojiId, int serverSeatNo) {

        PortPlayerPlateView currentPlateView;
        if (serverSeatNo != 5) {
            currentPlateView = playerSeatViews[serverSeatNo];
        } else {
            currentPlateView = ownPlayerPlateView;
        }

        if (currentPlateView.getVisibility() != VISIBLE) {
            return;
        }


        boolean iAmback = ownPlayerPlateView.isOptionsPanelVisible();

        float scaleFactor = getDeviceDensity(serverSeatNo == 5);

        View anchor_view_xy;

        if (serverSeatNo != 5) {
            anchor_view_xy = currentPlateView.findViewById(R.id.ptm_plate_ref_for_center);
        } else {
            int ref_point = iAmback ? R.id.ptm_plate_ref_for_center_alt : R.id.ptm_plate_ref_for_center;
            scaleFactor = iAmback ? (scaleFactor / 2) : scaleFactor;
            anchor_view_xy = currentPlateView.findViewById(ref_point);
        }

        int xyAxis[] = getAbsolutePositionToAnimate(anchor_view_xy, 0, 0);

        EmojiEnum emoji = EmojiEnum.getEmojiByID(emojiId);
        SpriteView.Builder spriteBuilder = new SpriteView.Builder(getContext())
                .setSpriteSheet(emoji.emojiModel.sprite)
                .setFromPosX(xyAxis[0]).setFromPosY(xyAxis[1])
                .setScaleFactor(scaleFactor)
                .setTotalFrames(emoji.emojiModel.totalFrames);
        mSpriteViews.get(0).applySequenceAnimation(spriteBuilder);
    }

    /**
     * Uses the same anchor and scale rules as showEmojiSprite, but takes iAmback from the caller,
     * does not check plate visibility, starts from getCenterFor's point and delays the sprite by
     * 650 ms.
     */
    public void showThrowAnimation(int emojiId, int serverSeatNo, boolean iAmback) {
        ThrowAnimation animationType = ThrowAnimation.getFromId(emojiId);

        PortPlayerPlateView currentPlateView;
        if (serverSeatNo != 5) {
            currentPlateView = playerSeatViews[serverSeatNo];
        } else {
            currentPlateView = ownPlayerPlateView;
        }
        float scaleFactor = getDeviceDensity(serverSeatNo == 5);

        View anchor_view_xy;
        if (serverSeatNo != 5) {
            anchor_view_xy = currentPlateView.findViewById(R.id.ptm_plate_ref_for_center);
        } else {
            int ref_point = iAmback ? R.id.ptm_plate_ref_for_center_alt : R.id.ptm_plate_ref_for_center;
            scaleFactor = iAmback ? (scaleFactor / 2) : scaleFactor;
            anchor_view_xy = currentPlateView.findViewById(ref_point);
        }

        Point offsets = getCenterFor(anchor_view_xy);
        SpriteView.Builder spriteBuilder = new SpriteView.Builder(mSpriteViews.get(0).getContext())
                .setSpriteSheet(animationType.sprite)
                .setFromPosX(offsets.x).setFromPosY(offsets.y)
                .setScaleFactor(scaleFactor)
                .setAnimationDelay(650)
                .setTotalFrames(animationType.frameCount);
        mSpriteViews.get(0).applySequenceAnimation(spriteBuilder);

    }


    public void showRabbit(int mServerSeatNo, long delay) {

    }


    /**
     * Loads per-frame dimensions from ear.json and takes the offsets and scale from dimension
     * resources. applySpriteAnimation then plays the frames on sprite view 1 using those
     * dimensions.
     */
    public void broadcastShowRabbit(final int mServerSeatNo, long delay) {


        PortPlayerPlateView currentPlateView;
        if (mServerSeatNo != 5) {
            currentPlateView = playerSeatViews[mServerSeatNo];
        } else {
            currentPlateView = ownPlayerPlateView;
        }
        View viewXy = currentPlateView.findViewById(R.id.ptm_plate_ref_for_rabbit_anim);
        Point offsets = getCenterFor(viewXy);

        String jsonFileName = "ear.json";
        List<FrameDimens> listOfDimen = DimenUtils.getFrameDimenList(getContext(), jsonFileName);

        SpriteView.Builder builder = new SpriteView.Builder(getContext());
        builder.setSpriteSheet("ear.png")
                .setXoffset((int) DimenUtils.getTypedValue(getContext(), R.dimen.ptm_x_offset_for_rabbit))
                .setYoffset((int) DimenUtils.getTypedValue(getContext(), R.dimen.ptm_y_offset_for_rabbit))
                .setFromPosX(offsets.x).setFromPosY(offsets.y)
                .setScaleFactor(DimenUtils.getTypedValue(getContext(), R.dimen.ptm_scale_factor_for_rabbit));
        mSpriteViews.get(1).applySpriteAnimation(builder, listOfDimen);
    }

    /**
     * Any exception while applying the image, including a failed cast when feltImage is not a
     * Drawable, is rethrown as a RuntimeException that carries only a message.
     */
    public void setFeltImage(Object feltImage, boolean useDefault) {
        try {
            if (useDefault) {
                tableFeltImageView.setImageDrawable(getResources().getDrawable(R.drawable.table_felt_ccg));
            } else {
                tableFeltImageView.setImageDrawable((Drawable) feltImage);
            }
        } catch (Exception e) {
            throw new RuntimeException("BigTableViewContainer$setFeltImage() incoming image is wrong");
        }
    }

    /**
     * The felt views are found in onFinishInflate, so the null checks cover calls made before
     * inflation finishes.
     */
    public void showFeltImage(boolean show) {
        if (tableFeltImageView != null) {
            tableFeltImageView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showFeltTextMessage(boolean show, String message) {
        if (tableFeltMessageTextView != null) {
            tableFeltMessageTextView.setVisibility(show ? View.VISIBLE : View.GONE);
            // The text is updated even when the message is being hidden.
            tableFeltMessageTextView.setText(message);
        }
    }


    /**
     * Implemented by the owner of this view to receive the seat index of a clicked plate.
     */
    interface IPlayerPlateOnclick {

        void playerPlateOnClicked(int seat);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden text keeps its layout space.
     */
    private class PostTextRunnable implements Runnable {
        private TextView mTextView;

        public PostTextRunnable(TextView textViewToHide) {
            mTextView = textViewToHide;
        }

        @Override
        public void run() {
            mTextView.setVisibility(INVISIBLE);
        }

    }

    /**
     * Queues the hide on this view's handler. View.getHandler returns null when the view is
     * detached, so the view must be attached when the animation ends.
     */
    private class BountyAnimCallback implements AnimCallBack {

        private TextView mPlayerBountyTxt;

        public BountyAnimCallback(TextView playerBountyTxt) {
            mPlayerBountyTxt = playerBountyTxt;
        }

        @Override
        public void call() {
            getHandler().post(new PostTextRunnable(mPlayerBountyTxt));
        }
    }

    /**
     * Chooses the singular string for one player and the plural for more. For example, 3 gives "3
     * " followed by the plural text.
     */
    private String getPlayerEliminatedMessage(int noOfEliminatedPlayers) {
        return noOfEliminatedPlayers + " " + ResourcesManager
                .getString(noOfEliminatedPlayers > 1 ?
                                RR_basepokerapp.string.ptm_bounty_anim_player_eliminated_plural :
                                RR_basepokerapp.string.ptm_bounty_anim_player_eliminated

                );
    }

    /**
     * Does nothing while this view is hidden. Otherwise it shows the eliminated count and plays
     * the 64-frame KO splash on sprite view 1, and the callback hides the label when the splash
     * ends.
     */
    public void startBountyCenterSplashAnimation(int noOfEliminatedPlayers) {
        if (getVisibility() != VISIBLE) {
            return;
        }

        TextView playerEliminatedTextView = (TextView) findViewById(R.id.ptm_label_players_eliminated);
        playerEliminatedTextView.setVisibility(VISIBLE);
        playerEliminatedTextView.setText(getPlayerEliminatedMessage(noOfEliminatedPlayers));

        View referenceViewHolder = findViewById(R.id.ptm_plate_ref_for_bounty_splash);
        int[] xyPoints = DimenUtils.getAbsolutePositionToAnimate(this, referenceViewHolder);

        SpriteView.Builder builder = new SpriteView.Builder(getContext());
        builder.setSpriteSheet("other/bounty/splash/KO")
                .setFromPosX(xyPoints[0]).setFromPosY(xyPoints[1])
                .setTotalFrames(64)
                .setAnimCallBack(new BountyAnimCallback(playerEliminatedTextView))
                .setScaleFactor(getDeviceDensity(true));
        mSpriteViews.get(1).applySequenceAnimation(builder);
    }

    /**
     * The player's name is stored before the visibility check, so clearBountyAwardAnimations can
     * still compare it even when no animation played.
     */
    public void startBountyAwardAnimation(int serverSeatNo, String playerFirstname, String playerName) {

        mBountyPlayers[serverSeatNo] = playerName;
        if (getVisibility() != VISIBLE) { // Setting the bounties but not playing animation if it's not visible
            return;
        }

        View bountyAnimViewContainer = findViewById(bountyAnimViews[serverSeatNo]);
        TextView bountyTextView = (TextView) bountyAnimViewContainer.findViewById(R.id.ptm_player_bounty);
        bountyTextView.setVisibility(VISIBLE);
        bountyTextView.setText(playerFirstname + " " + ResourcesManager.getString(RR_basepokerapp.string.ptm_player_bounty_awarded));

        View referenceViewHolder = bountyAnimViewContainer.findViewById(R.id.ptm_ref_for_player_bounty_anim);
        // The position is taken relative to the bounty container, because the sprite plays in that
        // container's own sprite view rather than in this layout.
        int[] xyPoints = DimenUtils.getAbsolutePositionToAnimate((ViewGroup) bountyAnimViewContainer, referenceViewHolder);

        SpriteView.Builder builder = new SpriteView.Builder(getContext());
        builder.setSpriteSheet("other/bounty/award/award")
                .setFromPosX(xyPoints[0]).setFromPosY(xyPoints[1])
                .setTotalFrames(44)
                .setScaleFactor(getDeviceDensity(true))
                .setAnimCallBack(new BountyAnimCallback(bountyTextView));

        SpriteView playerSpriteView = (SpriteView) bountyAnimViewContainer.findViewById(R.id.sprite_view_for_bounty_anim);

        mBountyAwardDisplayObjects[serverSeatNo] = playerSpriteView.applySequenceAnimation(builder);

    }

    /**
     * For each seat with a recorded bounty, the award is cleared when the seat is now empty or
     * seated by a different name. Names are compared case-insensitively, so "PLAYER" and "player"
     * count as the same and keep the animation. seatData must not be longer than nine.
     */
    public void clearBountyAwardAnimations(SeatData seatData[]) {

        if (seatData == null) {
            return;
        }

        for (int i = 0; i < seatData.length; i++) {
            if (mBountyPlayers[i] == null) {
                continue;
            }

            if (seatData[i] == null || !mBountyPlayers[i].equalsIgnoreCase(seatData[i].playerRealName)) {
                clearBountyAwardAnimation(i);
            } // else keep the old animation or have to show new one
        }
    }

    /**
     * Always forgets the name, and removes the stored display object from the seat container's
     * sprite view only when one exists.
     */
    private void clearBountyAwardAnimation(int serverSeatNo) {

        mBountyPlayers[serverSeatNo] = null;
        if (mBountyAwardDisplayObjects[serverSeatNo] != null) {
            View bountyAnimViewContainer = findViewById(bountyAnimViews[serverSeatNo]);
            SpriteView playerSpriteView = (SpriteView) bountyAnimViewContainer.findViewById(R.id.sprite_view_for_bounty_anim);
            playerSpriteView.removeChild(mBountyAwardDisplayObjects[serverSeatNo]);
            mBountyAwardDisplayObjects[serverSeatNo] = null;
        }
    }


    /**
     * Plays only when the plate's centre anchor exists and is visible, and the returned display
     * object is not kept. The seat's plate must already be inflated.
     */
    public void playInPlaceSpriteAnimations(SpriteView spriteView, int serverSeatNo, String spriteSheetKey, boolean isLoop, AnimCallBack animCallBack, int frameCount) {

        PortPlayerPlateView currentPlateView;
        if (serverSeatNo != 5) {
            currentPlateView = playerSeatViews[serverSeatNo];
        } else {
            currentPlateView = ownPlayerPlateView;
        }

        View anchor_view_xy;
        anchor_view_xy = currentPlateView.findViewById(R.id.ptm_plate_ref_for_center);
        if (anchor_view_xy != null && anchor_view_xy.getVisibility() == View.VISIBLE) {
            playInPlaceSpriteAnimations(spriteView, anchor_view_xy, spriteSheetKey, isLoop, animCallBack, frameCount);
        }
    }

    /**
     * Convenience overload that plays without an end callback.
     */
    public DisplayObject playInPlaceSpriteAnimations(SpriteView spriteView, View referenceViewHolder, String spriteSheetKey, boolean isLoop, int frameCount) {
        return playInPlaceSpriteAnimations(spriteView, referenceViewHolder, spriteSheetKey, isLoop, null, frameCount);
    }

    /**
     * The position is relative to this layout, and the scale is the full device density with no
     * opponent reduction. isLoop controls whether the sequence repeats.
     */
    public DisplayObject playInPlaceSpriteAnimations(SpriteView spriteView, View referenceViewHolder, String spriteSheetKey, boolean isLoop, AnimCallBack animCallBack, int frameCount) {

        int[] points = DimenUtils.getAbsolutePositionToAnimate(PortBigTableSeatPotView.this, referenceViewHolder);

        SpriteView.Builder builder = new SpriteView.Builder(getContext());
        builder.setSpriteSheet(spriteSheetKey)
                .setScaleFactor(DeviceDensityUtils.getDeviceDensity(getContext()))
                .setAnimCallBack(animCallBack)
                .setFromPosX(points[0]).setFromPosY(points[1])
                .setTotalFrames(frameCount)
                .setLoopEnabled(isLoop);

        return spriteView.applySequenceAnimation(builder);
    }

    public void emojiHelper(SmileyEmojiHelper emojiHelper) {
        this.emojiHelper = emojiHelper;
    }

    /**
     * One record per placeholder, filled by clearAllChipsFromTable and read by
     * setPreviousAffordanceToElements.
     */
    private class PlayerBets {

        public boolean isDealerTurn;
        public boolean hasBetPosted;
    }

    public void changeCardStyle(GameOptions gameOptions) {

        // Card style changes are delegated to the chip animation layer.
        chipAnimationLayer.changeCardStyle(gameOptions);
    }

    public void bountyVisibility(int serverSeat) {

    }

    public void setBountyValues(int serverSeat, PokerLong mBountyValue, PokerLong mAddedBountyValue) {

    }

    /**
     * Hides plates and their containers but keeps the cached plate views, so showPlayerPlate or
     * getPlayerSeatView can show them again without inflating anything.
     */
    public void removePlayerPlatesFromTable(){
        for (int currentSeat = 0; currentSeat<playerSeatViews.length; currentSeat++) {
            if (playerSeatViews[currentSeat] != null) {
                playerSeatViews[currentSeat].setVisibility(View.GONE);
            }
            View playerPlateViewContainer = findViewById(this.playerPlatePlaceHolders[currentSeat]);
            playerPlateViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only toggles visibility. Unlike getPlayerSeatView, it does not re-attach views or
     * re-register the seat with the chip layer.
     */
    public void showPlayerPlate(int seatPosition){
        if (playerSeatViews[seatPosition] != null) {
            playerSeatViews[seatPosition].setVisibility(View.VISIBLE);
        }
        View playerPlateViewContainer = findViewById(this.playerPlatePlaceHolders[seatPosition]);
        playerPlateViewContainer.setVisibility(View.VISIBLE);
    }
}
