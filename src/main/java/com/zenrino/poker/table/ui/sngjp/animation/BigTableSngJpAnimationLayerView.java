/*
 * The Spins layer of the landscape table (inflated from stub_table_container_sng_jp_animation_layer):
 * the players' plates placed around the layer by their position relative to the own player, a
 * message box that shows one message at a time (ready, countdown, final prize, special bounty,
 * shared prizes), the row of payout segments, and the prize pot. The layer state drives it step by
 * step; startPortraitAnimation runs the whole sequence here with animators and tells the state
 * when it is over.
 */
package com.zenrino.poker.table.ui.sngjp.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.sngjp.proposals.cooked.TableActionSngJpPayoutAnimationProposal;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.bigtable.BigTableSngJpAnimationLayerState;
import com.zenrino.poker.table.ui.bigtable.IBigTableSngJpAnimationLayerView;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.vo.PokerGameType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Child views are looked up once after inflation, then shown, hidden or filled one at a time
 * through the layer-view interface. Its getters hand the views back as plain objects, so the layer
 * state can animate them itself. Plates and payout segments are not in the layout:
 * inflatePlayerViews and setPayoutSegmentText inflate them into two lists, setupPlayer records
 * each plate's relative position, and every layout pass places the plates from those positions.
 * resetAllViews empties both lists, so any plate or segment index kept from before a reset is
 * stale. startPortraitAnimation builds its steps against those lists and keeps the running set in
 * animationManager, which cancelAnimationManager and the end callback both check so that only the
 * latest uncancelled run reaches the state.
 */
public class BigTableSngJpAnimationLayerView extends RelativeLayout implements IBigTableSngJpAnimationLayerView {

    private Listener listener;
    private View messageContainer;
    private View messageBackground;
    private View countdownView;
    private TextView countdownNumber;
    private View countdownSpinner;
    private TextView readyMessage;
    private TextView finalMessage;
    private TextView bountyStartMessage;
    private TextView bountyFinishMessage;
    private View bountyChip;
    private View payoutSummary;
    private TextView payoutSummaryTitle;
    private LinearLayout payoutSummaryRows;
    private TextView prizePot;
    private View prizeTitle;
    private ViewGroup segmentsRow;
    private ViewGroup playersLayer;

    /**
     * Grows on demand in setPayoutSegmentText and is emptied only by resetAllViews; index i is the
     * i-th segment of the row.
     */
    private final List<View> segments = new ArrayList<View>();
    /**
     * Parallel to platePositions: the same index names a player's plate and its position, and
     * inflatePlayerViews and resetAllViews rebuild both lists together.
     */
    private final List<View> plates = new ArrayList<View>();
    /** Position of each plate relative to the own player (0 is the own player, at the bottom). */
    private final List<Integer> platePositions = new ArrayList<Integer>();
    /**
     * Set by playUltraAnimation and read when the portrait sequence ends, to pick the prize pot
     * image.
     */
    private boolean ultra;
    /** Runs the portrait sequence; cancelAnimationManager stops it. */
    protected AnimatorSet animationManager;

    public BigTableSngJpAnimationLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageContainer = findViewById(R.id.sngjp_anim_message_container);
        messageBackground = findViewById(R.id.sngjp_anim_message_background);
        countdownView = findViewById(R.id.sngjp_anim_countdown);
        countdownNumber = (TextView) findViewById(R.id.sngjp_anim_countdown_number);
        countdownSpinner = findViewById(R.id.sngjp_anim_countdown_spinner);
        readyMessage = (TextView) findViewById(R.id.sngjp_anim_ready_message);
        finalMessage = (TextView) findViewById(R.id.sngjp_anim_final_message);
        bountyStartMessage = (TextView) findViewById(R.id.sngjp_anim_bounty_start_message);
        bountyFinishMessage = (TextView) findViewById(R.id.sngjp_anim_bounty_finish_message);
        bountyChip = findViewById(R.id.sngjp_anim_bounty_chip);
        payoutSummary = findViewById(R.id.sngjp_anim_payout_summary);
        payoutSummaryTitle = (TextView) findViewById(R.id.sngjp_anim_payout_summary_title);
        payoutSummaryRows = (LinearLayout) findViewById(R.id.sngjp_anim_payout_summary_rows);
        prizePot = (TextView) findViewById(R.id.sngjp_anim_prize_pot);
        prizeTitle = findViewById(R.id.sngjp_anim_prize_title);
        segmentsRow = (ViewGroup) findViewById(R.id.sngjp_anim_segments);
        playersLayer = (ViewGroup) findViewById(R.id.sngjp_anim_players);
        // Must follow the lookups: resetAllViews touches every child field, so calling it earlier,
        // or on a layout lacking one of these ids, throws a NullPointerException.
        resetAllViews();
    }

    /**
     * Places the plates on an ellipse inside the layer: the own player at the bottom, the others
     * clockwise at equal steps. Then the listener hears that the layer has its size.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = plates.size();
        for (int i = 0; i < count; i++) {
            View plate = plates.get(i);
            // The product is a double before the division, so position 1 of 4 gives a quarter
            // turn. With 4 plates, position 0 gives π/2 (bottom), 1 gives π (left edge), 2 gives
            // 3π/2 (top) and 3 gives 2π (right edge). With no plates the loop does not run, so
            // count is never zero here.
            double angle = Math.PI / 2 + 2 * Math.PI * platePositions.get(i) / count;
            // The radius is half the layer size less half the plate size, so a plate at the end of
            // an axis touches the layer edge instead of overflowing it; a 1000 px wide layer with
            // 200 px plates gives a horizontal radius of 400.
            float cx = playersLayer.getWidth() / 2f + (float) Math.cos(angle) * (playersLayer.getWidth() - plate.getWidth()) / 2f;
            float cy = playersLayer.getHeight() / 2f + (float) Math.sin(angle) * (playersLayer.getHeight() - plate.getHeight()) / 2f;
            // setX and setY take the top-left corner, hence the half-size shift from the computed
            // centre.
            plate.setX(cx - plate.getWidth() / 2f);
            plate.setY(cy - plate.getHeight() / 2f);
        }
        // This runs on every layout pass, not only the first, so the listener may hear it many
        // times.
        if (listener != null) {
            listener.onViewLayout(this);
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setLayerVisible(Boolean b) {
        setVisibility(b ? VISIBLE : GONE);
    }

    @Override
    public void playUltraAnimation(boolean b) {
        ultra = b;
        // Only the background image changes here; the stored flag also picks the prize pot image
        // at the end of startPortraitAnimation.
        messageBackground.setBackgroundResource(b ? R.drawable.sngjp_anim_message_background_ultra : R.drawable.sngjp_anim_message_background);
    }

    @Override
    public void resetAllViews() {
        messageContainer.setVisibility(GONE);
        countdownView.setVisibility(GONE);
        readyMessage.setVisibility(GONE);
        finalMessage.setVisibility(GONE);
        bountyStartMessage.setVisibility(GONE);
        bountyFinishMessage.setVisibility(GONE);
        bountyChip.setVisibility(GONE);
        payoutSummary.setVisibility(GONE);
        prizePot.setVisibility(GONE);
        prizeTitle.setVisibility(GONE);
        // Segments are hidden before they are removed. Plates and positions are cleared together
        // to keep them parallel. Afterwards the segment view getters return null and
        // getPlayerPlateView throws for any index until plates are inflated again.
        hideAllPayoutSegments();
        segmentsRow.removeAllViews();
        segments.clear();
        playersLayer.removeAllViews();
        plates.clear();
        platePositions.clear();
    }

    @Override
    public void setMessageContainerVisible(boolean val) {
        messageContainer.setVisibility(val ? VISIBLE : GONE);
    }

    @Override
    public void setBackgroundMessageViewVisible(boolean b) {
        // INVISIBLE, unlike GONE, keeps the background's space, so the message container does not
        // shift when it is toggled; the spinner below is handled the same way.
        messageBackground.setVisibility(b ? VISIBLE : INVISIBLE);
    }

    @Override
    public Object getMessageBackgroundView() {
        return messageBackground;
    }

    @Override
    public void setCountdownViewVisible(boolean val) {
        countdownView.setVisibility(val ? VISIBLE : GONE);
    }

    @Override
    public void setSpinnerViewVisible(boolean val) {
        countdownSpinner.setVisibility(val ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setCountdownNumberText(String text) {
        countdownNumber.setText(text);
    }

    @Override
    public Object getCountdownNumberView() {
        return countdownNumber;
    }

    @Override
    public Object getCountdownSpinnerView() {
        return countdownSpinner;
    }

    @Override
    public Object getCountdownView() {
        return countdownView;
    }

    @Override
    public void setReadyMessageText(String who) {
        // A null name picks the generic ready text. Otherwise the name fills the player pattern
        // through MessageFormat, where single quotes in the string resource act as quoting
        // characters.
        readyMessage.setText(who == null ? getResources().getString(R.string.sngjp_anim_ready)
                : MessageFormat.format(getResources().getString(R.string.sngjp_anim_ready_player), who));
    }

    @Override
    public void setReadyMessageViewVisible(boolean val) {
        readyMessage.setVisibility(val ? VISIBLE : GONE);
    }

    @Override
    public Object getReadyMessageView() {
        return readyMessage;
    }

    @Override
    public void setFinalMessageText(String text) {
        finalMessage.setText(MessageFormat.format(getResources().getString(R.string.sngjp_anim_final_prize), text));
    }

    @Override
    public void setFinalMessageViewVisible(boolean val) {
        finalMessage.setVisibility(val ? VISIBLE : GONE);
    }

    @Override
    public Object getFinalMessageView() {
        return finalMessage;
    }

    @Override
    public void setBountyStartMessageText(String moneySpent, String moneySpecialBountyAwarded) {
        // The arguments go in the reverse of the parameter order: the awarded amount fills {0} and
        // the money spent fills {1}.
        bountyStartMessage.setText(MessageFormat.format(getResources().getString(R.string.sngjp_anim_bounty_start), moneySpecialBountyAwarded, moneySpent));
    }

    @Override
    public void setBountyStartMessageViewVisible(boolean val) {
        bountyStartMessage.setVisibility(val ? VISIBLE : GONE);
    }

    @Override
    public Object getBountyStartMessageView() {
        return bountyStartMessage;
    }

    @Override
    public void setBountyFinishedMessageText(String playerName, String moneySpecialBountyAwarded) {
        // The player name fills {0} and the awarded amount fills {1}.
        bountyFinishMessage.setText(MessageFormat.format(getResources().getString(R.string.sngjp_anim_bounty_finished), playerName, moneySpecialBountyAwarded));
    }

    @Override
    public void setBountyFinishedMessageViewVisible(boolean val) {
        bountyFinishMessage.setVisibility(val ? VISIBLE : GONE);
    }

    @Override
    public Object getBountyFinishMessageView() {
        return bountyFinishMessage;
    }

    @Override
    public void setBountyChipViewVisible(boolean b) {
        bountyChip.setVisibility(b ? VISIBLE : GONE);
    }

    @Override
    public Object getBountyChipView() {
        return bountyChip;
    }

    /**
     * One row per paid player; the own player's row (youWin counts rows from 1, 0 for none) stands
     * out. The bounty texts add a last row when the game had a special bounty.
     */
    @Override
    public void fillPayoutSummaryMessageWithData(String messageType, String moneySpent, String moneySpecialBountyAwarded,
                                                 List<String> playerNicks, List<String> playerWins, long youWin) {
        payoutSummaryTitle.setText(messageType);
        payoutSummaryRows.removeAllViews();
        // playerWins is read at the same indexes, so it must be at least as long as playerNicks,
        // or get throws IndexOutOfBoundsException.
        for (int i = 0; i < playerNicks.size(); i++) {
            TextView row = summaryRow(playerNicks.get(i) + "  " + playerWins.get(i));
            // i counts from 0 and youWin from 1: with youWin 2 the second row is recoloured, while
            // 0 or any number past the last row recolours none.
            if (i + 1 == youWin) {
                row.setTextColor(getResources().getColor(R.color.sngjp_anim_own_row_text));
            }
        }
        // The bounty row reuses the bounty start pattern, with the same reversed argument order.
        if (moneySpecialBountyAwarded != null) {
            summaryRow(MessageFormat.format(getResources().getString(R.string.sngjp_anim_bounty_start), moneySpecialBountyAwarded, moneySpent));
        }
    }

    private TextView summaryRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(getResources().getColor(R.color.sngjp_anim_text));
        // The row is added to the container and also returned, so the caller can still recolour it
        // once it is in place.
        payoutSummaryRows.addView(row);
        return row;
    }

    @Override
    public void setPayoutSummaryMessageVisible(boolean val) {
        payoutSummary.setVisibility(val ? VISIBLE : GONE);
    }

    @Override
    public Object getPayoutSummaryMessageView() {
        return payoutSummary;
    }

    @Override
    public void preparePayoutSegmentsForAnimation() {
        segmentsRow.setVisibility(VISIBLE);
        for (View segment : segments) {
            segment.setVisibility(VISIBLE);
            // Every segment starts dimmed; the spin then raises exactly one segment at a time to
            // full alpha.
            segment.findViewById(R.id.sngjp_anim_segment_image).setAlpha(0.3f);
        }
    }

    @Override
    public void hideAllPayoutSegments() {
        segmentsRow.setVisibility(GONE);
        for (View segment : segments) {
            segment.setVisibility(GONE);
        }
    }

    /** A segment number beyond the row adds segments up to it. */
    @Override
    public void setPayoutSegmentText(int segment, String text) {
        // With 2 segments, setting segment 4 inflates three views (indexes 2, 3 and 4), but only
        // segment 4 gets text and the row's visibility here. A negative segment skips the loop and
        // throws on get.
        while (segments.size() <= segment) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sngjp_anim_segment, segmentsRow, false);
            segmentsRow.addView(view);
            segments.add(view);
        }
        // Following the row's visibility keeps segments that were added while the row is hidden
        // (as after resetAllViews) hidden until preparePayoutSegmentsForAnimation shows them.
        segments.get(segment).setVisibility(segmentsRow.getVisibility());
        ((TextView) segments.get(segment).findViewById(R.id.sngjp_anim_segment_text)).setText(text);
    }

    @Override
    public Object getPayoutSegmentTextView(int segment) {
        // An index beyond the row gives null instead of throwing; a negative index still throws.
        return segment < segments.size() ? segments.get(segment).findViewById(R.id.sngjp_anim_segment_text) : null;
    }

    @Override
    public Object getPayoutSegmentImageView(int segment) {
        return segment < segments.size() ? segments.get(segment).findViewById(R.id.sngjp_anim_segment_image) : null;
    }

    @Override
    public void inflatePlayerViews(int playersNumber) {
        playersLayer.removeAllViews();
        plates.clear();
        platePositions.clear();
        for (int i = 0; i < playersNumber; i++) {
            View plate = LayoutInflater.from(getContext()).inflate(R.layout.sngjp_anim_player, playersLayer, false);
            playersLayer.addView(plate);
            plates.add(plate);
            // Positions default to the plate index, so a layout pass that comes before setupPlayer
            // still spreads the plates evenly.
            platePositions.add(i);
        }
    }

    /**
     * The plate shows the player's avatar and chips; the own plate has its own colour. The bounty
     * chip sits on the plate's corner that points to the middle of the table.
     */
    @Override
    public void setupPlayer(int i, int relativePosition, boolean active, String avatar, PokerLong playerId, PokerGameType pokerGameType) {
        View plate = plates.get(i);
        // Overwrites the default position; requestLayout at the end makes onLayout move the plate
        // there.
        platePositions.set(i, relativePosition);
        ImageView avatarView = (ImageView) plate.findViewById(R.id.sngjp_anim_player_avatar);
        avatarView.setImageResource(active ? R.drawable.sngjp_anim_player_own : R.drawable.sngjp_anim_player);
        // The avatar string is not loaded as an image and only becomes the content description;
        // the image itself depends on whether the player is active.
        avatarView.setContentDescription(avatar);
        ((TextView) plate.findViewById(R.id.sngjp_anim_player_chips)).setText(playerId == null ? "" : playerId.asString());
        View chip = plate.findViewById(R.id.sngjp_anim_player_bounty_chip);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chip.getLayoutParams();
        BountyIconPosition position = bountyIconPosition(relativePosition, plates.size());
        // The horizontal and vertical rules are added separately, so each of the four positions
        // maps to one left/right and one top/bottom alignment.
        params.addRule(position == BountyIconPosition.TOP_LEFT || position == BountyIconPosition.BOTTOM_LEFT ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT);
        params.addRule(position == BountyIconPosition.TOP_LEFT || position == BountyIconPosition.TOP_RIGHT ? ALIGN_PARENT_TOP : ALIGN_PARENT_BOTTOM);
        chip.setLayoutParams(params);
        requestLayout();
    }

    /** Plates in the lower half point up to the middle, those on the right point left. */
    static BountyIconPosition bountyIconPosition(int relativePosition, int count) {
        // Uses the same angle as onLayout, so the chip side matches where the plate is drawn; y
        // grows downward, so a positive sine means the lower half.
        double angle = Math.PI / 2 + 2 * Math.PI * relativePosition / count;
        boolean lower = Math.sin(angle) > 0;
        // Plates lying exactly on an axis fall to a side by the sign of the rounding. With 4
        // plates, position 0 has a cosine just above zero (right, so TOP_LEFT), position 1 a sine
        // just above zero (lower, so TOP_RIGHT), position 2 gives BOTTOM_RIGHT and position 3
        // gives BOTTOM_LEFT.
        boolean right = Math.cos(angle) > 0;
        if (lower) {
            return right ? BountyIconPosition.TOP_LEFT : BountyIconPosition.TOP_RIGHT;
        }
        return right ? BountyIconPosition.BOTTOM_LEFT : BountyIconPosition.BOTTOM_RIGHT;
    }

    @Override
    public Object getPlayerPlateView(int playerIndex) {
        // Throws IndexOutOfBoundsException for an index outside the plates inflated since the last
        // reset.
        return plates.get(playerIndex);
    }

    @Override
    public Object getPlayerBountyChipView(int playerIndex) {
        return plates.get(playerIndex).findViewById(R.id.sngjp_anim_player_bounty_chip);
    }

    @Override
    public void setPrizePotText(String text) {
        prizePot.setText(text);
    }

    /** The ultra Spins show the prize on their own image. */
    @Override
    public void setPrizePotTextVisible(boolean visible, boolean useAnotherImage) {
        // The background is set even when hiding, so the next show already has the right image.
        prizePot.setBackgroundResource(useAnotherImage ? R.drawable.sngjp_anim_prize_pot_ultra : R.drawable.sngjp_anim_prize_pot);
        prizePot.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void getPrizeTitleView(boolean val) {
        // Only toggles the prize title's visibility; nothing is returned.
        prizeTitle.setVisibility(val ? VISIBLE : GONE);
    }

    @Override
    public void cancelAnimationManager() {
        if (animationManager != null) {
            // The field is cleared before cancel because cancelling an AnimatorSet calls
            // onAnimationEnd; the end listener then finds a different manager and returns, so a
            // cancelled run neither hides the layer nor tells the state that it finished.
            AnimatorSet running = animationManager;
            animationManager = null;
            running.cancel();
        }
    }

    /**
     * The whole sequence in one set of animators: the plates flip in, the segments light up in
     * turn and stop on the drawn one, the prize pool grows in, then the special bounty and the
     * shared prizes when there are any. At the end the layer state hears that it is over (not
     * when it was cancelled).
     */
    @Override
    public void startPortraitAnimation(String trUnitName, long pmbKindOfInput, final TableActionSngJpPayoutAnimationProposal prop,
                                       final BigTableSngJpAnimationLayerState state, final PokerSoundPlayer pokerSoundPlayer) {
        // Cancelling first stops an older sequence from hiding the layer or notifying the state in
        // the middle of this one; resetAllViews then drops the old plates and segments before new
        // ones are built.
        cancelAnimationManager();
        resetAllViews();
        List<Animator> steps = new ArrayList<Animator>();
        List<TableActionSngJpPayoutAnimationProposal.Player> players = prop.getPlayers();
        // A bounty-finished proposal shows only its message for 2500 ms, with no plates, spin or
        // prize.
        if (prop.getPhase() == TableActionSngJpPayoutAnimationProposal.Phase.BOUNTY_FINISHED) {
            setMessageContainerVisible(true);
            setBountyFinishedMessageText(prop.getBountyPlayerName(), prop.getBountyAwardedText());
            steps.add(showFor(bountyFinishMessage, 2500));
        } else {
            inflatePlayerViews(players.size());
            for (int i = 0; i < players.size(); i++) {
                TableActionSngJpPayoutAnimationProposal.Player player = players.get(i);
                // The state maps each seat to its plate position and says which seat is the own
                // player; the player's stack goes in as the plate's chips text.
                setupPlayer(i, state.relativePosition(player.seat), state.isOwnSeat(player.seat), player.avatar, player.stack, state.getPokerGameType());
            }
            List<Animator> flips = new ArrayList<Animator>();
            // All plates flip at once, as a single step of the sequence.
            for (int i = 0; i < plates.size(); i++) {
                flips.add(flip(plates.get(i), PlateFlipType.FLIP_Y));
            }
            AnimatorSet flipAll = new AnimatorSet();
            flipAll.playTogether(flips);
            steps.add(flipAll);
            // The container is shown while the steps are being built, before the sequence starts;
            // each message inside it appears only when its showFor step runs.
            setMessageContainerVisible(true);
            steps.add(spin(prop, pokerSoundPlayer));
            // trUnitName serves as both the final prize message argument and the prize pot text;
            // both are set now but shown later.
            setFinalMessageText(trUnitName);
            setPrizePotText(trUnitName);
            steps.add(showFor(finalMessage, 2000));
            if (prop.hasBounty()) {
                setBountyStartMessageText(prop.getBountyMoneySpentText(), prop.getBountyAwardedText());
                steps.add(showFor(bountyStartMessage, 2500));
            }
            // A null or empty nick list skips the summary, so fillPayoutSummaryMessageWithData
            // never receives one.
            if (prop.getSummaryNicks() != null && !prop.getSummaryNicks().isEmpty()) {
                fillPayoutSummaryMessageWithData(prop.getSummaryTitle(), prop.getBountyMoneySpentText(), prop.getBountyAwardedText(),
                        prop.getSummaryNicks(), prop.getSummaryWins(), prop.getYouWin());
                steps.add(showFor(payoutSummary, 3000));
            }
        }
        final AnimatorSet sequence = new AnimatorSet();
        // Each step starts when the one before it ends, so the total time is the sum of all the
        // steps.
        sequence.playSequentially(steps);
        sequence.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A newer run or a cancel has replaced or cleared animationManager, so this
                // callback belongs to a stale sequence and does nothing.
                if (animationManager != sequence) {
                    return;
                }
                animationManager = null;
                // The prize pot stays on only when the phase is DRAW, and uses the ultra image if
                // playUltraAnimation last set it.
                setPrizePotTextVisible(prop.getPhase() == TableActionSngJpPayoutAnimationProposal.Phase.DRAW, ultra);
                setLayerVisible(false);
                state.onPortraitAnimationFinished();
            }
        });
        animationManager = sequence;
        sequence.start();
    }

    private static Animator flip(View plate, PlateFlipType type) {
        // Turns the plate from edge-on (90°) to face-on over 500 ms; only FLIP_Y is used here,
        // which turns it about its vertical axis.
        return ObjectAnimator.ofFloat(plate, type == PlateFlipType.FLIP_X ? "rotationX" : "rotationY", 90f, 0f).setDuration(500);
    }

    /** Shows the view, fades it in, keeps it for the time, and hides it again. */
    private static Animator showFor(final View view, long ms) {
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        AnimatorSet show = new AnimatorSet();
        // The fade keeps the default animator duration, and the 0-to-1 int animator only waits ms
        // milliseconds; showFor(finalMessage, 2000) therefore lasts the fade plus 2000 ms.
        show.playSequentially(fade, ValueAnimator.ofInt(0, 1).setDuration(ms));
        show.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs when the set is cancelled, so a cancelled message does not stay
                // on screen.
                view.setVisibility(GONE);
            }
        });
        return show;
    }

    private Animator spin(TableActionSngJpPayoutAnimationProposal prop, final PokerSoundPlayer soundPlayer) {
        final List<String> texts = prop.getSegmentTexts();
        // The segment views are created now, while resetAllViews still keeps the row hidden; they
        // appear only when the spin starts.
        for (int i = 0; i < texts.size(); i++) {
            setPayoutSegmentText(i, texts.get(i));
        }
        // The floor of 1 keeps the modulo below from dividing by zero when there are no segment
        // texts.
        final int count = Math.max(1, texts.size());
        // Two full rounds plus the winning index make the last value land on the winning segment:
        // 5 segments with winning segment 3 run from 0 to 13, and 13 % 5 = 3.
        ValueAnimator spin = ValueAnimator.ofInt(0, 2 * texts.size() + prop.getWinningSegment());
        spin.setDuration(3000);
        // With deceleration, the lit segment moves quickly at first and then slows to a stop.
        spin.setInterpolator(new android.view.animation.DecelerateInterpolator());
        spin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Starts at -1 so that the first update always lights a segment.
            int lastLit = -1;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int lit = (Integer) animation.getAnimatedValue() % count;
                // Many frames share the same value; skipping them avoids redrawing and repeating
                // the tick sound.
                if (lit == lastLit) {
                    return;
                }
                lastLit = lit;
                for (int i = 0; i < segments.size(); i++) {
                    segments.get(i).findViewById(R.id.sngjp_anim_segment_image).setAlpha(i == lit ? 1f : 0.3f);
                }
                if (soundPlayer != null) {
                    soundPlayer.playSound("spins_segment_tick", PokerSoundPlayer.SoundSource.TABLE_EVENT, true);
                }
            }
        });
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Runs when the spin starts, not when it is built, so the row shows only once the
                // earlier steps are done.
                preparePayoutSegmentsForAnimation();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the row when the spin ends or is cancelled, before the final message step.
                hideAllPayoutSegments();
            }
        });
        return spin;
    }
}
