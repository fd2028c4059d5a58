/*
 * Finds and lazily inflates the parts of a poker table layout: ten seat plates (index 5 is the own
 * player's plate from its own stub), their bet and dealer-button holders, bounty badges, pot,
 * community cards, time stamp and prize-pool labels. Most getters look the view up on first call
 * and cache it in a field. Seat and pot views are registered with the chip animation layer when
 * first created, so that layer must already have been found in onFinishInflate. Around animations,
 * the pre methods hide every dealer button and bet view and record in playerBets which ones were
 * visible. postTriggerAnimation shows those again, and both post methods then drop the record.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.customization.BaseBrandCustomizationConfig;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.anim.BigTableChipsAnimationLayerView;
import com.zenrino.poker.table.ui.view.cards.CommunityCardsViewContainer;
import com.zenrino.poker.table.ui.view.plate.OwnPlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateBetViewContainer;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateDealerButtonView;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateView;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.utils.ITableRotation;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BigTableSeatPotView extends PercentRelativeLayout {
    private SeatData[] mSeatData;
    private List<View> mVisibleElements;

    /**
     * Stub ids for seats 0..9; getPlayerSeatView indexes this table directly by seat id, so ids
     * outside 0..9 throw.
     */
    private int[] seatStubIds = new int[] {
            R.id.stub_table_seat0,
            R.id.stub_table_seat1,
            R.id.stub_table_seat2,
            R.id.stub_table_seat3,
            R.id.stub_table_seat4,
            R.id.stub_table_seat5,
            R.id.stub_table_seat6,
            R.id.stub_table_seat7,
            R.id.stub_table_seat8,
            R.id.stub_table_seat9};

    /**
     * Bet-holder container ids, in the same seat order as seatStubIds; each container holds the
     * bet icon, bet value and dealer button for that seat.
     */
    private int[] seatBetViewIds = new int[] {
            R.id.table_seat_bet0,
            R.id.table_seat_bet1,
            R.id.table_seat_bet2,
            R.id.table_seat_bet3,
            R.id.table_seat_bet4,
            R.id.table_seat_bet5,
            R.id.table_seat_bet6,
            R.id.table_seat_bet7,
            R.id.table_seat_bet8,
            R.id.table_seat_bet9};

    /**
     * Bounty badge stub ids for seats 0..9; setBountyValues uses a separate own-seat stub for
     * position 5 instead of this table's entry.
     */
    private int[] bountyStubIds = new int[] {
            R.id.table_bounty_seat0,
            R.id.table_bounty_seat1,
            R.id.table_bounty_seat2,
            R.id.table_bounty_seat3,
            R.id.table_bounty_seat4,
            R.id.table_bounty_seat5,
            R.id.table_bounty_seat6,
            R.id.table_bounty_seat7,
            R.id.table_bounty_seat8,
            R.id.table_bounty_seat9};

    private ITableRotation mTableRotator;
    protected BigTableChipsAnimationLayerView chipAnimationLayer;
    protected BigTablePotViewContainer potViewContainer;
    protected CommunityCardsViewContainer communityCardsContainer;
    protected ImageView timeStampImageView;
    protected TextView timeStampTextView;
    protected OwnPlayerPlateView ownPlayerPlateView;
    /**
     * Both arrays have ten slots to match the id tables, and entries stay null until the matching
     * stub is inflated; slot 5 of tableBountyDisplay holds the own-seat badge.
     */
    protected TableBountyDisplay[] tableBountyDisplay = new TableBountyDisplay[10];
    protected PlayerPlateView[] playerSeatViews = new PlayerPlateView[10];
    protected TextView handEvaluation;
    protected TextView gameIdentifier;
    private RelativeLayout sngJpTotalPrizeLyt;
    private TextView sngjpPrizePoolMessage;
    private TextView sngjpPrizeValue;

    /**
     * Snapshot of one seat's dealer button and bet visibility, taken just before an animation
     * hides them.
     */
    private class PlayerBets {
        public boolean isDealerTurn;
        public boolean hasBetPosted;
    }

    /**
     * Filled by clearAllChipsFromTable and read by setPreviousAffordanceToElements; a null entry
     * means no snapshot was taken for that seat.
     */
    private PlayerBets[] playerBets = new PlayerBets[10];

    public BigTableSeatPotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mVisibleElements = new ArrayList<>();

        // The list is created before this return, so it exists even in the layout editor, where
        // the view lookups below are skipped.
        if (isInEditMode())
            return;

        // Must be set before setPotText, getOwnSeatView or getPlayerSeatView run, because they
        // register new views with this layer.
        chipAnimationLayer = (BigTableChipsAnimationLayerView) findViewById(R.id.table_chip_animation_layer);
        // The prize-pool block starts hidden, and this call also caches its view.
        hideSngJpTotalPrizeLyt();
    }

    public void setSeatData(SeatData[] seatData)
    {
        mSeatData = seatData;
    }

    public void setTableRotator(ITableRotation rotator) {
        mTableRotator = rotator;
    }

    public void preTriggerAnimation()
    {
        if (gameIdentifier != null) {
            gameIdentifier.setVisibility(View.INVISIBLE);
        }
        clearAllChipsFromTable();
    }

    public void postTriggerAnimation()
    {
        if (gameIdentifier != null) {
            gameIdentifier.setVisibility(View.VISIBLE);
        }
        // Seats without a snapshot from an earlier preTriggerAnimation are left as they are.
        setPreviousAffordanceToElements();
        // setPotText must have run at least once before this, because that is where
        // potViewContainer is created.
        setPotViewVisibility(android.view.View.VISIBLE);
        Arrays.fill(playerBets, null);
    }

    public void preWinnerAnimation()
    {
        if (gameIdentifier != null) {
            gameIdentifier.setVisibility(View.INVISIBLE);
        }
        if (handEvaluation != null) {
            handEvaluation.setVisibility(View.INVISIBLE);
        }
        clearAllChipsFromTable();
    }

    public void postWinnerAnimation()
    {
        // Unlike postTriggerAnimation, this only discards the snapshot, so dealer buttons and bets
        // hidden in preWinnerAnimation stay hidden.
        Arrays.fill(playerBets, null);
    }

    private void clearAllChipsFromTable()
    {
        // Clearing first means seats without a plate keep a null entry instead of a stale snapshot
        // from an earlier hand.
        Arrays.fill(playerBets, null);

        for (int i = 0; i < playerSeatViews.length; i++)
        {
            PlayerPlateView seatView;
            // Position 5 always maps to the own player's plate and never to playerSeatViews[5].
            if (i != 5) {
                seatView = playerSeatViews[i];
            } else {
                seatView = ownPlayerPlateView;
            }

            if (seatView != null)
            {
                playerBets[i] = new PlayerBets();

                PlayerPlateDealerButtonView dealerButton = seatView.getDealerButtonView();
                // Example: if seat 3's dealer button is visible, its snapshot records isDealerTurn
                // true and the button is set to GONE; a hidden button records false and is left
                // alone.
                playerBets[i].isDealerTurn = dealerButton.getViewVisibility() == View.VISIBLE;
                if(playerBets[i].isDealerTurn){
                    dealerButton.setVisibility(View.GONE);
                }

                PlayerPlateBetViewContainer bet = seatView.getBetValueView();
                playerBets[i].hasBetPosted = bet.getViewVisibility() == View.VISIBLE;
                if(playerBets[i].hasBetPosted){
                    bet.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reverses clearAllChipsFromTable: it shows only the dealer buttons and bet views that the
     * snapshot marked as visible, and it never hides anything.
     */
    private void setPreviousAffordanceToElements()
    {
        for (int i = 0; i < playerSeatViews.length; i++)
        {
            PlayerPlateView seatView;
            if (i != 5) {
                seatView = playerSeatViews[i];
            } else {
                seatView = ownPlayerPlateView;
            }

            if (seatView != null && playerBets[i] != null)
            {
                PlayerBets affordance = playerBets[i];

                if(affordance.isDealerTurn) {
                    seatView.getDealerButtonView().setVisibility(View.VISIBLE);
                }

                if(affordance.hasBetPosted) {
                    seatView.getBetValueView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public TextView getSngjpPrizePoolMessage()
    {
        if (sngjpPrizePoolMessage == null) {
            sngjpPrizePoolMessage = (TextView) findViewById(R.id.info_on_table_new_total_prize_title);
            // The localized title is set only on the first lookup, so later calls return the
            // cached view with whatever text it has now.
            sngjpPrizePoolMessage.setText(ResourcesManager.getString(
                    RR_basepokerapp.string.sng_jp_spins_prize_pool));
        }

        return sngjpPrizePoolMessage;
    }

    public TextView getSngjpPrizeValue()
    {
        if (sngjpPrizeValue == null) {
            sngjpPrizeValue = (TextView) findViewById(R.id.info_on_table_new_total_prize_value);
        }

        return sngjpPrizeValue;
    }

    public void hideSngjpPrizePoolMessage(boolean isVisible) {

        // The parameter means "show": true makes both the title and the value VISIBLE, and false
        // makes them GONE.
        getSngjpPrizePoolMessage().setVisibility(isVisible ? VISIBLE : GONE);

        if (sngjpPrizeValue == null) {
            sngjpPrizeValue = (TextView) findViewById(R.id.info_on_table_new_total_prize_value);
        }
        sngjpPrizeValue.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public RelativeLayout getSngJpTotalPrizeLyt() {

        if (sngJpTotalPrizeLyt == null) {
            sngJpTotalPrizeLyt = (RelativeLayout) findViewById(R.id.new_prize_pool_lyt);
        }

        return sngJpTotalPrizeLyt;
    }

    public void hideSngJpTotalPrizeLyt() {

        if (sngJpTotalPrizeLyt == null) {
            sngJpTotalPrizeLyt = (RelativeLayout) findViewById(R.id.new_prize_pool_lyt);
        }

        sngJpTotalPrizeLyt.setVisibility(GONE);
    }

    public TextView getTimeStampTextView(){
        if (timeStampTextView == null){
            timeStampTextView = (TextView) findViewById(R.id.time_stamp_on_table);
        }

        return timeStampTextView;
    }

    /**
     * Brand and app config are read on every call, but visibility is decided only on the first
     * call when the view is found; later calls just return the cached view.
     */
    public ImageView getTimeStampImageView() {
        BaseBrandCustomizationConfig bramdCustomizationConfig = BaseApplicationController.instance()
                .appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig();
        PokerAppConfig config = BaseApplicationController.instance().appContext().appConfig();
        if (timeStampImageView == null){
            timeStampImageView = (ImageView) findViewById(R.id.time_stamp_on_table_icon);
            if(bramdCustomizationConfig.isNJBrand()
                    || config.isBrand("PARTYSE")
                    || config.isBrand("DANSKESPIL")
                    || config.isBrand("BWINDK")) {
                timeStampImageView.setVisibility(View.VISIBLE);
            }else{
                timeStampImageView.setVisibility(View.GONE);
            }
        }

        return timeStampImageView;
    }

    public void setPotText(String potText)
    {
        // The first call builds the pot container from its title, text and icon views and
        // registers it as the main pot with the chip animation layer; later calls only update the
        // text.
        if (potViewContainer == null)
        {
            potViewContainer = new BigTablePotViewContainer((TextView) findViewById(R.id.table_pot_title),
                    (TextView) findViewById(R.id.table_pot_text), (ImageView) findViewById(R.id.table_pot_icon));
            chipAnimationLayer.registerMainPot(potViewContainer);
        }
        potViewContainer.setText(potText);
    }

    public void setPotViewVisibility(int visibility)
    {
        potViewContainer.setPotVisibility(visibility);
    }

    public CommunityCardsViewContainer getCommunityCardsContainer()
    {
        if (communityCardsContainer == null)
        {
            // A ViewStub replaces itself when it is inflated, so the inflated container must be
            // cached; looking up the stub id again would not find it.
            communityCardsContainer = (CommunityCardsViewContainer) ((ViewStub) findViewById(R.id.stub_table_community_cards)).inflate();
        }
        return communityCardsContainer;
    }

    public TextView getHandEvaluationTextView()
    {
        if (handEvaluation == null)
        {
            handEvaluation = (TextView) findViewById(R.id.table_own_player_hand_strength);
        }

        return handEvaluation;
    }

    public TextView getGameIdentifierTextView()
    {
        if (gameIdentifier == null)
        {
            gameIdentifier = (TextView) findViewById(R.id.table_game_identifier);
        }

        return gameIdentifier;
    }

    /**
     * With create false this returns null until the own plate has been inflated once.
     */
    public OwnPlayerPlateView getOwnSeatView(boolean create)
    {
        if (ownPlayerPlateView == null && create)
        {
            ownPlayerPlateView = (OwnPlayerPlateView) ((ViewStub)findViewById(R.id.stub_table_own_seat)).inflate();
            // The bet container is looked up on this whole layout, not inside the inflated plate,
            // and its bet and dealer views are attached to the plate.
            ViewGroup betContainer = (ViewGroup) findViewById(R.id.table_own_seat_bet);
            PlayerPlateBetViewContainer bet = new PlayerPlateBetViewContainer((ImageView) betContainer.findViewById(R.id.table_bet_icon),
                    (TextView) betContainer.findViewById(R.id.table_bet_value));
            PlayerPlateDealerButtonView dealerButton = (PlayerPlateDealerButtonView) betContainer.findViewById(R.id.table_dealer_btn);
            ownPlayerPlateView.attachSubView(bet, dealerButton);
            // Registration uses the plate's own getters after attachSubView, so the animation
            // layer receives the same holders the plate exposes.
            chipAnimationLayer.registerOwnSeatViewHolder(ownPlayerPlateView.getBetValueView(), ownPlayerPlateView.getDealerButtonView());
        }
        return ownPlayerPlateView;
    }

    public OwnPlayerPlateView getOwnSeatView()
    {
        return getOwnSeatView(true);
    }

    /**
     * seatID must be 0..9; with create false this returns null for a seat whose stub has not been
     * inflated yet.
     */
    public PlayerPlateView getPlayerSeatView(int seatID, boolean create)
    {
        if (playerSeatViews[seatID] == null && create)
        {
            ViewStub seatStub = (ViewStub) findViewById(seatStubIds[seatID]);
            playerSeatViews[seatID] = (PlayerPlateView) seatStub.inflate();
            ViewGroup betContainer = (ViewGroup) findViewById(seatBetViewIds[seatID]);
            PlayerPlateBetViewContainer bet = new PlayerPlateBetViewContainer((ImageView) betContainer.findViewById(R.id.table_bet_icon),
                    (TextView) betContainer.findViewById(R.id.table_bet_value));
            PlayerPlateDealerButtonView dealerButton = (PlayerPlateDealerButtonView) betContainer.findViewById(R.id.table_dealer_btn);
            playerSeatViews[seatID].attachSubView(bet, dealerButton);
            // The animation layer is keyed by seatID, so it must use the same numbering as the id
            // tables above.
            chipAnimationLayer.registerSeatViewHolder(seatID, bet, dealerButton);
        }
        return playerSeatViews[seatID];
    }

    public PlayerPlateView getPlayerSeatView(int seatID)
    {
        return getPlayerSeatView(seatID, true);
    }

    /**
     * A badge is shown only when both values are present and bountyValue is positive, and it
     * displays bounty, not bountyValue. Example: bountyValue.value 0 hides an existing badge and
     * never inflates a new one.
     */
    public void setBountyValues(int pos, PokerLong bounty, PokerLong bountyValue) {
        if (bounty != null && bountyValue != null && bountyValue.value > 0) {
            if (pos != 5) {
                if (tableBountyDisplay[pos] == null) {
                    ViewStub bountyStub = (ViewStub) findViewById(bountyStubIds[pos]);
                    tableBountyDisplay[pos] = (TableBountyDisplay) bountyStub.inflate();
                }
            } else {
                if (tableBountyDisplay[pos] == null) {
                    ViewStub bountyStub = (ViewStub) findViewById(R.id.table_bounty_own_seat);
                    tableBountyDisplay[pos] = (TableBountyDisplay) bountyStub.inflate();
                }
            }
            tableBountyDisplay[pos].setVisibility(VISIBLE);
            tableBountyDisplay[pos].setTextView(bounty);
        } else {
            bountyVisibility(pos);
        }
    }

    /**
     * Has no effect for a position whose badge has never been inflated.
     */
    public void bountyVisibility(int pos) {

        if (tableBountyDisplay[pos] != null) {
            tableBountyDisplay[pos].setVisibility(GONE);
        }
    }
}
