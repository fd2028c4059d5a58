/*
 * A player's plate on the landscape table: name, stack, a badge for the last action or state, the
 * pocket cards (or their backs for an opponent), the hand shown at showdown, the time-to-act bar
 * and the plate background that tells the player's state, and in a bounty game the player's
 * bounty with its icon. The bet and the dealer button sit
 * beside the plate and are handed in with attachSubView. The state (PlayerPlateViewState) decides
 * what to show; this view only shows it.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateCoverAnimType;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateViewState;
import com.zenrino.poker.table.ui.bigtable.plate.PortOwnPlayerPlateListener;
import com.zenrino.poker.table.ui.bigtable.portrait.CountDownTimerView;
import com.zenrino.poker.table.ui.view.cards.CardsViewContainer;
import com.zenrino.poker.table.ui.view.plate.coveranim.PlayerPlateCoverAnimationContainer;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.vo.Card;
import com.zenrino.utils.TimerUtils;

/**
 * The view fills the state's LookDef with drawable resource ids and takes Integer styles and icons
 * back, so both type parameters are Integer.
 */
public class PlayerPlateView extends RelativeLayout implements PlayerPlateViewState.IPlayerPlateView<Integer, Integer> {

    /**
     * One per plate, handed out by getLookDef; subclasses overwrite its state drawables after this
     * constructor runs, so the values set here are only defaults.
     */
    private final PlayerPlateViewState.LookDef<Integer, Integer> lookDef = new PlayerPlateViewState.LookDef<>();

    protected TextView nickNameView;
    protected TextView stackView;
    protected TextView badgeView;
    protected TextView handNameView;
    protected TextView bountyView;
    protected CardsViewContainer pocketCards;
    protected PlayerPlateOpponentBackCardView backCards;
    protected CountDownTimerView timeToActBar;
    protected PlayerPlateCoverAnimationContainer coverAnimation;

    /**
     * These are set only through attachSubView and are null until then, so each method here that
     * writes to them checks for null first.
     */
    private PlayerPlateBetViewContainer betValueView;
    private PlayerPlateDealerButtonView dealerButtonView;
    protected PortOwnPlayerPlateListener ownPlayerPlateListener;

    public PlayerPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // applyStyle sets whatever id it is given as the background; these drawables are only read
        // back through getLookDef.
        lookDef.stateStyleActive = R.drawable.table_plate_active;
        lookDef.stateStyleDefault = R.drawable.table_plate_default;
        lookDef.stateStyleAway = R.drawable.table_plate_away;
        lookDef.stateStyleFolded = R.drawable.table_plate_folded;
        lookDef.bountyIconResId = R.drawable.table_bounty_icon_normal;
        lookDef.bountyGreyIconResId = R.drawable.table_bounty_icon_grey;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups rely on the inflated layout having these ids, and findViewById gives null
        // for any it lacks. backCards and coverAnimation are null-checked before use; the other
        // views are used without a check.
        nickNameView = (TextView) findViewById(R.id.table_plate_nick_name);
        stackView = (TextView) findViewById(R.id.table_plate_stack);
        badgeView = (TextView) findViewById(R.id.table_plate_badge);
        handNameView = (TextView) findViewById(R.id.table_plate_hand_name);
        bountyView = (TextView) findViewById(R.id.table_plate_bounty);
        pocketCards = (CardsViewContainer) findViewById(R.id.table_plate_pocket_cards);
        backCards = (PlayerPlateOpponentBackCardView) findViewById(R.id.table_plate_back_cards);
        timeToActBar = (CountDownTimerView) findViewById(R.id.table_plate_time_to_act);
        coverAnimation = (PlayerPlateCoverAnimationContainer) findViewById(R.id.table_seat_cover_anim);
        // Every plate gets this handler, but a tap does nothing until setOwnPlayerPlateListener
        // has supplied a listener.
        stackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ownPlayerPlateListener != null)
                    ownPlayerPlateListener.onOwnPlayerBalanceClicked();
            }
        });
    }

    /** The bet and dealer button that belong to this seat. */
    public void attachSubView(PlayerPlateBetViewContainer betValueView, PlayerPlateDealerButtonView dealerButtonView) {
        // Both arguments must be non-null. They are hidden at once, so a seat shows no bet and no
        // dealer button until setBetValueText or setDealerVisible shows them.
        this.betValueView = betValueView;
        this.dealerButtonView = dealerButtonView;
        betValueView.setVisibility(GONE);
        dealerButtonView.setVisibility(GONE);
    }

    public PlayerPlateBetViewContainer getBetValueView() {
        return betValueView;
    }

    public PlayerPlateDealerButtonView getDealerButtonView() {
        return dealerButtonView;
    }

    @Override
    public PlayerPlateViewState.LookDef<Integer, Integer> getLookDef() {
        return lookDef;
    }

    @Override
    public void refreshPlayerPlate() {
        // requestLayout re-measures after text or visibility changes; invalidate redraws even when
        // the size stayed the same.
        requestLayout();
        invalidate();
    }

    /** The hand's marks go (the portrait table resets its plates when a hand ends); the player's name and stack stay. */
    @Override
    public void resetPlayerPlate() {
        // Each step calls its setter with the value that clears it: null text hides the badge, a
        // null hand name hides the hand label, and a negative time stops and hides the bar.
        displayBadge(null, null);
        exhibitCards(null, null, null);
        setPocketCards(null, false);
        setOpponentBackCardVisible(false);
        setTimeToAct(-1, -1, 0, false);
    }

    @Override
    public void setOwnPlayerPlateListener(PortOwnPlayerPlateListener listener) {
        ownPlayerPlateListener = listener;
    }

    @Override
    public void setPlateVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the plate's space, so views laid out relative to it do
        // not move.
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setNickName(String playerName) {
        nickNameView.setText(playerName);
    }

    @Override
    public void setAvatarSeatNo(int seatNo, boolean isTournament) {
        // The seat number is only stored as the view's tag; isTournament is not used here.
        setTag(seatNo);
    }

    /** The placeholder art has no avatars to load. */
    @Override
    public void setAvatar(String playerId, String avatarUrl, boolean isOwnPlayer) {
    }

    @Override
    public void setPocketCards(Card[] cards, boolean isFourCardsGame) {
        // No animation (false). Alpha goes back to 1 so that cards dimmed by pocketCardAlpha
        // earlier show fully again.
        pocketCards.showCards(cards, false);
        pocketCards.setAlpha(1f);
    }

    /** Shows the cards a player shows down with the hand's name; null clears both. */
    @Override
    public void exhibitCards(Card[] cards, String playerName, String handName) {
        // Null cards leave the pocket cards as they are and only clear the hand-name label. With
        // cards, the backs are hidden first so the backs and the shown cards never show together.
        if (cards != null) {
            setOpponentBackCardVisible(false);
            pocketCards.showCards(cards, false);
        }
        handNameView.setText(handName);
        handNameView.setVisibility(handName != null ? VISIBLE : INVISIBLE);
    }

    @Override
    public void foldPocketCards() {
        pocketCards.hideCards(false);
        setOpponentBackCardVisible(false);
    }

    @Override
    public void setOpponentBackCardVisible(boolean isOpponentBackCardVisible) {
        // Layouts without a back-card view skip this silently.
        if (backCards == null)
            return;
        // The two FACE_DOWN cards are loaded before the view is made visible. Hiding leaves them
        // loaded and only sets INVISIBLE.
        if (isOpponentBackCardVisible)
            backCards.showCards(new Card[] {Card.FACE_DOWN, Card.FACE_DOWN}, false);
        backCards.setVisibility(isOpponentBackCardVisible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void pocketCardAlpha(float alpha) {
        pocketCards.setAlpha(alpha);
    }

    @Override
    public void onShowCardsDealt() {
    }

    @Override
    public void setSeatStackText(String seatStackText) {
        stackView.setText(seatStackText);
    }

    @Override
    public void startAllInAnimation(int seatNo) {
    }

    @Override
    public void setBetValueText(String betValueText) {
        // A null text hides the bet with GONE; any other text, the empty string included, shows
        // it.
        if (betValueView == null)
            return;
        betValueView.setText(betValueText);
        betValueView.setVisibility(betValueText != null ? VISIBLE : GONE);
    }

    @Override
    public void displayBadge(String text, Integer resIconInfo) {
        // resIconInfo is ignored; only the text decides whether the badge shows.
        badgeView.setText(text);
        badgeView.setVisibility(text != null ? VISIBLE : INVISIBLE);
    }

    /** Start and end are the server times of the action; a negative start hides the bar. */
    @Override
    public void setTimeToAct(long timeLeft, long timeTotal, int timeToActGroupId, boolean isOwnPlayer) {
        // timeLeft and timeTotal act as start and end times here. Example with T =
        // TimerUtils.timeStamp(): timeLeft 1000, timeTotal 16000 and T 4000 give start(12000,
        // 15000); with T 500 the larger value is 1000, giving start(15000, 15000). A negative
        // timeLeft, or an end not after the start, stops and hides the bar. A T past timeTotal
        // makes the first argument negative.
        if (timeLeft < 0 || timeTotal <= timeLeft) {
            timeToActBar.stop();
            timeToActBar.setVisibility(INVISIBLE);
            return;
        }
        timeToActBar.setVisibility(VISIBLE);
        timeToActBar.start(timeTotal - Math.max(timeLeft, TimerUtils.timeStamp()), timeTotal - timeLeft);
    }

    @Override
    public void applyStyle(Integer style) {
        // A null style keeps the current background. The two-argument overload below ignores both
        // its arguments.
        if (style != null)
            setBackgroundResource(style);
    }

    @Override
    public void applyStyle(Integer style, String itemKey) {
    }

    @Override
    public void setDealerVisible(boolean isDealer) {
        // Does nothing before attachSubView has supplied the dealer button.
        if (dealerButtonView != null)
            dealerButtonView.setVisibility(isDealer ? VISIBLE : GONE);
    }

    @Override
    public void onPlayerKnockedOut() {
        // Half alpha dims the whole plate with its children; in this class only startOfHand sets
        // it back to 1.
        setAlpha(0.5f);
    }

    @Override
    public void setFourColorDeck(boolean isFourColorDeck) {
        pocketCards.setFourColorDeck(isFourColorDeck);
    }

    @Override
    public void changePlayerCard(GameOptions options) {
        pocketCards.setCardStyle(options);
    }

    @Override
    public void aboutToRemovePlayer() {
        // Only the countdown is stopped; texts, cards and the badge stay as they are.
        timeToActBar.stop();
    }

    @Override
    public void endOfHand() {
        // Only the time bar is hidden, through the same call the reset uses; cards and badge are
        // untouched.
        setTimeToAct(-1, -1, 0, false);
    }

    @Override
    public void startOfHand() {
        // Undoes a knockout's dimming and clears the last showdown's hand name; the pocket cards
        // are left as they are.
        setAlpha(1f);
        exhibitCards(null, null, null);
    }

    @Override
    public void setPlayerBounty(String bountyValue) {
        bountyView.setText(bountyValue);
        // GONE, unlike the badge's INVISIBLE, lets the layout close the gap when there is no
        // bounty.
        bountyView.setVisibility(bountyValue != null ? VISIBLE : GONE);
    }

    @Override
    public void setHighLightCards(Card[] cards) {
    }

    @Override
    public void showDownPercentage(int showDownPercentage) {
    }

    @Override
    public void clearPlayerElementsBeforeAnimation() {
        // Only the bet is hidden; the dealer button and the plate's contents stay.
        if (betValueView != null)
            betValueView.setVisibility(GONE);
    }

    @Override
    public void showDiamondView(boolean visible) {
    }

    /** The bounty's icon beside its value (null: no icon). */
    @Override
    public void setBountyIconValues(Integer iconRef, PokerLong bounty, PokerLong initialBountyValue) {
        // A null icon becomes resource 0, which removes the left drawable. The value changes only
        // for a non-null bounty, so a null bounty keeps the previous text. initialBountyValue is
        // not used.
        bountyView.setCompoundDrawablesWithIntrinsicBounds(iconRef != null ? iconRef : 0, 0, 0, 0);
        if (bounty != null) {
            setPlayerBounty(bounty.asBountyString());
        }
    }

    @Override
    public Object getBountyIconView() {
        // There is no separate icon view; the icon is the left compound drawable of bountyView.
        return null;
    }

    @Override
    public void dismissOwnPlayerAction(long timeLeft, long timeTotal) {
    }

    @Override
    public void startPlateCoverAnimation(PlayerPlateCoverAnimType typeAnim, String bountyWonValue, boolean showPlate) {
        // A bounty win uncovers the plate again when it ends; a bust keeps the cover on.
        if (coverAnimation != null) {
            // A plate whose layout has no cover container skips the animation.
            coverAnimation.startAnimation(typeAnim, bountyWonValue, showPlate);
        }
    }
}
