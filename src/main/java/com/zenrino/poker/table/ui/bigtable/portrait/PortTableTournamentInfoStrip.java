/*
 * A portrait-mode strip that shows a tournament player's position, the player count, prize rank
 * and in-the-money state, bounty, and the next blind level with a live countdown. onFinishInflate
 * binds views and sets placeholder text, and setIGameTableEntry must then be called before any
 * click or update, because those paths dereference gameTableEntry. setSitInfoStatus stores the
 * latest proposals, and updateNextLevelInfo fills the texts; for time-based levels it also starts
 * a one-second Timer whose ticks decrement nextLevelValue and redraw on the main thread. The
 * expanded, auto-closing or locked state lives as a LOCK_STATE tag on ivOpenOrClose and is
 * mirrored into gameTableEntry's locked flag.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.lobby.mtct.utils.MtctTimeUtils;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsTournamentDataVo;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoSngJpProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoTournamentProposal;
import com.zenrino.poker.common.proposals.state.vo.InfoOnTableEntryVo;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctMttGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctSngGameTableEntry;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPortPokerActionInfoOnTableView;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.TimerUtils;

import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class PortTableTournamentInfoStrip extends ConstraintLayout implements View.OnClickListener, IPortPokerActionInfoOnTableView {

    private NumberFormatter numberFormatter;
    private IGameTableEntry gameTableEntry;

    private View playerInformationLayout;
    private View mMoreUserInfoLayout;
    private ImageView ivOpenOrClose;
    private View layoutBlindLevel;
    private View layoutITMInformation;

    private TextView playerPositionTv;
    private TextView playerCountTv;
    private TextView playerRank;
    private TextView playerRankAndEarnedAmountTv;
    private TextView minLevelToEarnCashTv;
    private TextView playerBountyValueTv;
    private TextView playerBlindsValueTv;
    private TextView tvNextBlindsLabel;
    private TextView playerBlindsLevelAndTimeTv;
    private AppCompatImageView minLevelToEarnCashIV;
    private AppCompatImageView itmBackgroundView;

    /**
     * Time left until the next blind level. For time-based levels it is reduced by 1000 on each
     * one-second tick, so it counts milliseconds; for other levels it holds a hand count.
     */
    private long nextLevelValue;

    /**
     * Filled by updateNextLevelInfo from the level number and type; a type of "2" selects the
     * time-based text in updateNextBlindLevel, and null makes that method return early.
     */
    private String nextBlindLevel;
    private String nextBlindLevelType;

    /**
     * Incremented each time the auto-close runnable fires; updateNextLevelInfo auto-expands the
     * details only while this is still 0, so after the first auto-close, later updates no longer
     * reopen the strip.
     */
    private int stateCounter;

    private TableActionInfoTournamentProposal infoTournamentProposal;
    private TableActionInfoSngJpProposal infoSngJpProposal;

    /**
     * Starts true, so the ITM background stays gray until setIGameTableEntry reads an MTCT lobby
     * entry; SngJp entries never change it.
     */
    private boolean isHeadsUpTourney  = true ;
    boolean tournamentUpdated ;
    /**
     * Overwritten both from the lobby entry in setIGameTableEntry and from the tournament data in
     * updatePlayerInformationOnTable; while true, getCashInfo shows "-".
     */
    private boolean isLateRegistration=false; // for MTCT
    private AppContext appContext;

    /**
     * Runs its task on a background thread; it is cancelled and replaced on every time-based level
     * update so only one countdown is active.
     */
    private Timer updateTournamentsCountdownTimer;
    private static final long COUNTDOWN_TIME = 1000;

    /**
     * Bound to the thread that constructs the view, so the auto-close runnable runs there.
     */
    private Handler mAutoCloseHandler = new Handler();
    /**
     * Hides the details and marks the state CLOSE without touching the entry's locked flag, so the
     * next click expands again.
     */
    private Runnable mAutoCloseRunnable = new Runnable() {
        @Override
        public void run() {
            stateCounter++;
            ivOpenOrClose.setTag(LOCK_STATE.CLOSE);
            mMoreUserInfoLayout.setVisibility(View.GONE);
            ivOpenOrClose.setImageResource(R.drawable.ic_open_player_strip);
        }
    };

    public PortTableTournamentInfoStrip(Context context) {
        super(context);
    }

    public PortTableTournamentInfoStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortTableTournamentInfoStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout editor preview stops here, so none of the view lookups or resource calls
        // below run there.
        if ( isInEditMode() ) {
            return;
        }

        // initViews must come first: the listener and default steps use the views it finds.
        initViews();
        setListeners();
        setDefaultValues();
    }

    private void initViews() {
        playerPositionTv = (TextView) findViewById(R.id.tvPlayerPosition);
        playerCountTv = (TextView) findViewById(R.id.tvPlayerCount);
        playerRank = (TextView) findViewById(R.id.tvPlayerRank);
        playerRankAndEarnedAmountTv = (TextView) findViewById(R.id.tvPlayerRankAndEarnedAmt);
        minLevelToEarnCashTv = (TextView) findViewById(R.id.tvMinLevelToEarnCash);
        minLevelToEarnCashIV = (AppCompatImageView) findViewById(R.id.tvMinLevelToEarnCashIV);
        playerBountyValueTv = (TextView) findViewById(R.id.tvPlayerBountyValue);
        playerBlindsValueTv = (TextView) findViewById(R.id.tvPlayerBlindValue);
        playerBlindsLevelAndTimeTv = (TextView) findViewById(R.id.tvPlayerBlindsLevelAndTime);
        tvNextBlindsLabel = (TextView) findViewById(R.id.tvNextBlindsLabel);

        mMoreUserInfoLayout = findViewById(R.id.layout_more_user_info);
        ivOpenOrClose = (ImageView) findViewById(R.id.ivOpenOrClose);

        playerInformationLayout = findViewById(R.id.layout_player_info);
        layoutBlindLevel = findViewById(R.id.layout_blind_and_level);
        itmBackgroundView = (AppCompatImageView) findViewById(R.id.ptm_table_itm_background_view);

        layoutITMInformation = findViewById(R.id.layout_itm_information);

        tvNextBlindsLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourney_next_blinds));
    }

    private void setListeners() {
        ivOpenOrClose.setOnClickListener(this);
    }

    private void setDefaultValues() {
        //set default txt
        ResourcesManager.getString(RR_basepokerapp.string.ingame_menu_sng_lvl);

        // These placeholders and the gray background stay visible until the first
        // updateNextLevelInfo; the CLOSE tag makes the first click expand.
        playerPositionTv.setText("-");
        playerCountTv.setText("/-");
        playerRankAndEarnedAmountTv.setText("-|-");
        minLevelToEarnCashTv.setText("-");
        playerBountyValueTv.setText("-");
        playerBlindsValueTv.setText("--");
        playerBlindsLevelAndTimeTv.setText("--");
        ivOpenOrClose.setTag(LOCK_STATE.CLOSE);
        itmBackgroundView.setImageResource(R.drawable.ic_player_strip_bg_gray);
    }

    @Override
    public void onClick(View v) {
        // CLOSE and LOCK both lead to the expanded, auto-closing state, while OPEN leads to LOCK.
        // Clicking therefore cycles between auto-closing and locked, and the details stay visible
        // in both.
        if (v.getId() == R.id.ivOpenOrClose) {
            LOCK_STATE lockState = (LOCK_STATE) ivOpenOrClose.getTag();
            switch (lockState) {
                case CLOSE:
                case LOCK:
                    applyExpandedState();
                    break;
                case OPEN:
                    applyCollapsedState();
                    break;
            }
        }
    }

    /**
     * Restores the strip from the entry's stored flag: a locked entry is shown locked and expanded
     * with no auto-close; otherwise the strip expands and closes itself after two seconds.
     */
    private void updateLockState() {
        if (gameTableEntry.isLocked()) {
            updatePreviousState();
        }
        else {
            applyExpandedState();
        }
    }

    /**
     * Leaves the details visible and removes any pending auto-close, so a locked strip stays open
     * until clicked.
     */
    private void updatePreviousState() {
        ivOpenOrClose.setTag(LOCK_STATE.LOCK);
        gameTableEntry.setIsLocked(true);
        mMoreUserInfoLayout.setVisibility(VISIBLE);
        ivOpenOrClose.setImageResource(R.drawable.ic_lock_player_strip);
        mAutoCloseHandler.removeCallbacks(mAutoCloseRunnable);
    }

    /**
     * Clears the entry's locked flag and schedules the collapse 2000 ms later. Each call posts
     * another callback; the lock paths remove all pending ones at once.
     */
    private void applyExpandedState() {
        ivOpenOrClose.setTag(LOCK_STATE.OPEN);
        ivOpenOrClose.setImageResource(R.drawable.ic_unlock_player_strip);
        mMoreUserInfoLayout.setVisibility(VISIBLE);
        gameTableEntry.setIsLocked(false);
        mAutoCloseHandler.postDelayed(mAutoCloseRunnable, 2000);
    }

    /**
     * Does not hide mMoreUserInfoLayout; it only switches to the lock icon, sets the entry's
     * locked flag and cancels the auto-close, which keeps the details showing.
     */
    private void applyCollapsedState() {
        ivOpenOrClose.setTag(LOCK_STATE.LOCK);
        gameTableEntry.setIsLocked(true);
        ivOpenOrClose.setImageResource(R.drawable.ic_lock_player_strip);
        mAutoCloseHandler.removeCallbacks(mAutoCloseRunnable);
    }

    /**
     * For SngJp or other entries the heads-up and late-registration flags keep their previous
     * values. The ITM section is shown only for the two MTCT entry types.
     */
    public void setIGameTableEntry(IGameTableEntry gameTableEntry, AppContext appContext) {
        this.gameTableEntry = gameTableEntry;
        this.appContext = appContext;
        if (gameTableEntry instanceof MtctSngGameTableEntry) {
            MtctSngGameTableEntry mtctSngGameTableEntry = (MtctSngGameTableEntry) gameTableEntry;
            isHeadsUpTourney = mtctSngGameTableEntry.getLobbyEntry().isHeadUpTourney();
            isLateRegistration = mtctSngGameTableEntry.getLobbyEntry().isLateRegistration();
        } else if (gameTableEntry instanceof MtctMttGameTableEntry) {
            MtctMttGameTableEntry mtctMttGameTableEntry = (MtctMttGameTableEntry) gameTableEntry;
            isHeadsUpTourney =  mtctMttGameTableEntry.getLobbyEntry().isHeadUpTourney();
            isLateRegistration = mtctMttGameTableEntry.getLobbyEntry().isLateRegistration();
        }
        updateLockState();
        layoutITMInformation.setVisibility(isMtctGame() ? View.VISIBLE : View.GONE);
    }

    /**
     * Non-tournament tables hide the strip. Each proposal type overwrites only its own field, so a
     * tournament proposal and a SngJp proposal can both be held at once.
     */
    public void setSitInfoStatus(BaseTableInfoProposal proposal) {
        if (!isTournamentGame()) {
            dismiss();
            return;
        }

        if (proposal instanceof TableActionInfoTournamentProposal) {
            infoTournamentProposal = (TableActionInfoTournamentProposal) proposal;
        } else if (proposal instanceof TableActionInfoSngJpProposal) {
            infoSngJpProposal = (TableActionInfoSngJpProposal) proposal;
        }
        updatePlayerInformationOnTable();
    }

    /**
     * Refreshes numberFormatter and isLateRegistration from the stored proposals. When both are
     * present, the SngJp formatter wins because it is applied last.
     */
    public void updatePlayerInformationOnTable() {
        if (infoTournamentProposal != null && isTournamentGame()) {

            TableActionInfoTournamentProposal tableActionInfoTournamentProposal = infoTournamentProposal;
            LobbyDetailsTournamentDataVo lobbyDetailsTournamentDataVo = tableActionInfoTournamentProposal.getTournamentDataVo();
            if (lobbyDetailsTournamentDataVo != null) {
                numberFormatter = lobbyDetailsTournamentDataVo.tournamentTabDataVo.numberFormatter;
                isLateRegistration = lobbyDetailsTournamentDataVo.tournamentTabDataVo.isLateRegistration;

            }
        }
        if(infoSngJpProposal !=null){
            numberFormatter = infoSngJpProposal.getNumberFormatter();
        }
    }

    /**
     * Chooses the strip color from places paid versus players left. Example with 10 places paid:
     * 10 players left gives green, 12 is at most ceil(10 × 1.2) = 12 and gives orange, and 13
     * gives gray. Heads-up tables, or a zero for either count, are always gray.
     */
    private void updateITMBackground(int placesPaid, int playerCount) {

        if (isHeadsUpTourney || placesPaid == 0 || playerCount == 0) {
            applyBlackBackground();
        }
        // player did cash
        else if (placesPaid >= playerCount) {
            itmBackgroundView.setImageResource(R.drawable.ic_player_strip_bg_green);
        }
        // player is near to cash
        else if (playerCount <= Math.ceil(placesPaid * 1.2)) {
            Drawable drawable =
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_player_strip_bg_orange);
            itmBackgroundView.setImageDrawable(drawable);
        }
        // player is far away to cash
        else {
            applyBlackBackground();
        }
    }

    private void applyBlackBackground() {
        itmBackgroundView.setImageResource(R.drawable.ic_player_strip_bg_gray);
    }

    /**
     * Builds the "next level" text through StringExUtils using the session's string resolver. It
     * silently keeps the old text if the session chain, the resolver or the level type is not yet
     * available.
     */
    private void updateNextBlindLevel() {
        if(appContext == null || appContext.sessionState()==null || appContext.sessionState().backendDataState() == null) {
            return;
        }

        StringExResolver stringResolver = appContext.sessionState().backendDataState().stringExResolver();
        if(nextBlindLevelType==null || stringResolver==null) {
            return;
        }

        String nextLevelTimeStr = "";
        if(nextBlindLevelType.contentEquals("2")) { // 2 means time-based levels
            // Negative remaining time is clamped to 0. When the helper returns "-", the "next
            // hand" wording is used instead of a time.
            nextLevelTimeStr = MtctTimeUtils.getTourneyNextLevelRunningTimeStringOnTable(Math.max(0, nextLevelValue));
            if(nextLevelTimeStr.contentEquals("-")) {
                final String uiTextTemplate = ResourcesManager.getString(RR_basepokerapp.string.ptm_table_tournament_level_next_hand);
                nextLevelTimeStr = StringExUtils.buildString(uiTextTemplate, appContext, stringResolver, nextBlindLevel);
            } else {
                final String uiTextTemplate = ResourcesManager.getString(RR_basepokerapp.string.ptm_table_tournament_level_in_time);
                Vector<Object> values = new Vector<Object>();
                values.add(nextBlindLevel);
                values.add(nextLevelTimeStr);
                nextLevelTimeStr = StringExUtils.buildString(uiTextTemplate, appContext, stringResolver, values);
            }
        }
        else {
            // Hand-based levels: exactly 1 uses the singular format, 2 or more the plural, and 0
            // or a negative count falls back to the "next hand" wording.
            if(nextLevelValue==1) {
                final String uiTextTemplate = ResourcesManager.getString(RR_basepokerapp.string.ptm_table_tournament_level_in_hand_format);
                Vector<Object> values = new Vector<Object>();
                values.add(nextBlindLevel);
                values.add(nextLevelValue);
                nextLevelTimeStr = StringExUtils.buildString(uiTextTemplate, appContext, stringResolver, values);
            }
            else if(nextLevelValue>=1) {
                final String uiTextTemplate = ResourcesManager.getString(RR_basepokerapp.string.ptm_table_tournament_level_in_hands_format);
                Vector<Object> values = new Vector<Object>();
                values.add(nextBlindLevel);
                values.add(nextLevelValue);
                nextLevelTimeStr = StringExUtils.buildString(uiTextTemplate, appContext, stringResolver, values);
            }
            else {
                final String uiTextTemplate = ResourcesManager.getString(RR_basepokerapp.string.ptm_table_tournament_level_next_hand);
                nextLevelTimeStr = StringExUtils.buildString(uiTextTemplate, appContext, stringResolver, nextBlindLevel);
            }
        }
        playerBlindsLevelAndTimeTv.setText(nextLevelTimeStr);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTournamentsTimeTimer();
    }

    private void tournamentUpdate() {
        if ( infoTournamentProposal!=null && !tournamentUpdated) {

            tournamentUpdated = true;
            ITableActionResponse response = infoTournamentProposal.makeStateResponse(TableInfoMenuItemTag.TOURNEY_DETAILS_DIALOG.getId(), true, true);
            infoTournamentProposal.getResponseListener().handleTableActionResponse(response);
        }
    }

    /**
     * The task's first run has no delay, so right after the direct updateNextBlindLevel call
     * nextLevelValue is already reduced by 1000 and redrawn.
     */
    private synchronized void updateNextLevelAndTimeValue() {
        stopTournamentsTimeTimer();
        updateTournamentsCountdownTimer = new Timer();
        final Timer timer = updateTournamentsCountdownTimer;
        updateTournamentsCountdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (PortTableTournamentInfoStrip.this) {
                    if (timer == updateTournamentsCountdownTimer) {
                        onTimerTick();
                    }
                }
            }
        }, 0, COUNTDOWN_TIME);
    }

    /**
     * Runs on the Timer's thread. The field is changed there, while the text update is handed to
     * the main thread because views may only be touched from it.
     */
    private void onTimerTick() {
        nextLevelValue -= COUNTDOWN_TIME;
        NativeUtilityFactory.instance().performOnMainThread(new Runnable() {
            @Override public void run() {
                updateUI();
            }
        });
    }

    /**
     * Stops the countdown once nothing is left and keeps the last text shown. Example: starting at
     * 2500 ms, ticks give 1500 and 500 (both drawn), then -500 stops the timer.
     */
    private void updateUI() {
        if(nextLevelValue <= 0) {
            stopTournamentsTimeTimer();
            return;
        }
        updateNextBlindLevel();
    }

    private synchronized void stopTournamentsTimeTimer() {
        if (updateTournamentsCountdownTimer != null) {
            updateTournamentsCountdownTimer.cancel();
            updateTournamentsCountdownTimer = null;
        }
    }

    @Override
    public void makeVisible() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        setVisibility(View.GONE);
    }


    /**
     * Reached only when minLevelForCash is null or zero, so in practice it returns the places
     * value as text, e.g. places 7 gives "7", or "-" during late registration or when places is 0.
     */
    private String getCashInfo(PokerLong minLevelForCash, int playerPosition) {
        String info;
        if (!isLateRegistration && playerPosition != 0) {
            if (minLevelForCash != null && minLevelForCash.value != 0) {
                info = minLevelForCash.asString();
            } else {
                info = playerPosition + "";
            }
            return info;
        } else {
            return "-";
        }
    }

    /**
     * Main refresh from level data; it returns at once for non-tournament tables or missing level
     * info. Only MTCT games get the position, count, prize, cash and bounty fields; every
     * tournament gets the blinds and next-level text.
     */
    @Override
    public void updateNextLevelInfo(InfoOnTableEntryVo.LevelVo nextLevelInfo, int totalPlayers, int playerPosition, PokerLong minLevelForCash, PokerLong zoneInResult, int places, PokerLong bountyValue) {

        if (!isTournamentGame() || nextLevelInfo == null) {
            return;
        }

        final int placesPaid;
        final int playersLeft;
        // for MTCT

        if (isMtctGame()) {

            layoutITMInformation.setVisibility(View.VISIBLE);
            // Expands the details automatically only before the first auto-close and only when the
            // user has not locked the strip.
            if(stateCounter <=0 && !gameTableEntry.isLocked()){
                applyExpandedState();
            }
            placesPaid = nextLevelInfo.getNoOfPlacesPaid();
            playersLeft = totalPlayers;

            updateITMBackground(placesPaid, playersLeft);
            if (playerPosition == 0) {
                playerPositionTv.setText("-");
            } else {
                playerPositionTv.setText(String.valueOf(playerPosition));
            }
            if (totalPlayers == 0) {
                playerCountTv.setText("/-");
            } else {
                playerCountTv.setText("/" + totalPlayers);
            }
            updatePrizeRanks(places, zoneInResult);

            // With no cash threshold the player icon and getCashInfo text are shown; otherwise the
            // ITM icon and the threshold amount are shown.
            if (minLevelForCash == null || minLevelForCash.value == 0) {
                String cashInfo = getCashInfo(minLevelForCash, places);
                minLevelToEarnCashIV.setImageResource(R.drawable.ic_player_pictures);
                minLevelToEarnCashTv.setText(cashInfo);
            } else {
                minLevelToEarnCashIV.setImageResource(R.drawable.ptm_table_strip_itm_player);
                minLevelToEarnCashTv.setText(minLevelForCash.asString());
            }

            // Nothing here ever sets the bounty view to GONE. Bounty tournaments are forced
            // visible even when the value shows "-".
            if (bountyValue != null && bountyValue.value > 0) {
                playerBountyValueTv.setText(bountyValue.asBountyString());
                playerBountyValueTv.setVisibility(View.VISIBLE);
            } else {
                playerBountyValueTv.setText("-");
            }
            if (infoTournamentProposal != null && infoTournamentProposal.getMtctBountyType().isBounty()) {
                playerBountyValueTv.setVisibility(View.VISIBLE);
            }
        } else {
            layoutITMInformation.setVisibility(View.GONE);
        }


        // Without an ante the text is "low/high" with only the high part lowercased; with an ante
        // it is "low/high - ante" and the whole string is lowercased.
        if (nextLevelInfo.getNextLevelAnte() == 0) { // ante not available at all
            playerBlindsValueTv.setText(MessageFormat.format("{0}/{1}",
                    NumberFormatter.EMPTY.formatShortValue(nextLevelInfo.getNextLevelLowStake(), true),
                    NumberFormatter.EMPTY.formatShortValue(nextLevelInfo.getNextLevelHighStake(), true).toLowerCase()));
        } else {
            playerBlindsValueTv.setText(MessageFormat.format("{0}/{1} - {2}",
                    NumberFormatter.EMPTY.formatShortValue(nextLevelInfo.getNextLevelLowStake(), true),
                    NumberFormatter.EMPTY.formatShortValue(nextLevelInfo.getNextLevelHighStake(), true),
                    NumberFormatter.EMPTY.formatShortValue(nextLevelInfo.getNextLevelAnte(), true)).toLowerCase());
        }

        // Stored as strings for updateNextBlindLevel; a level number of 0 or less hides the blinds
        // section and stops any running countdown.
        nextBlindLevel = String.valueOf(nextLevelInfo.getNextLevelNo());
        nextBlindLevelType = String.valueOf(nextLevelInfo.getBlindLevelType());
        if (nextLevelInfo.getNextLevelNo()<=0) {
            hideNextLevelBlinds();
        } else {
            layoutBlindLevel.setVisibility(View.VISIBLE);
            // The old countdown is cancelled before nextLevelValue is replaced, so a tick cannot
            // subtract from the new value mid-update.
            stopTournamentsTimeTimer();
            nextLevelValue = nextLevelInfo.getNextLevelValue();
            if(nextBlindLevelType != null && nextBlindLevelType.contentEquals("2")) { // 2 means time-based levels
                // For time-based levels the value from the level info is used as an absolute time;
                // subtracting the current TimerUtils.timeStamp() leaves the time remaining, which
                // the new timer then counts down.
                nextLevelValue -= TimerUtils.timeStamp();
                updateNextBlindLevel();
                updateNextLevelAndTimeValue();
            }
            else {
                updateNextBlindLevel();
            }
        }
    }

    /**
     * Zero places shows "-". A null or zero zone result shows " | -", otherwise " | " followed by
     * the amount.
     */
    private void updatePrizeRanks(int places, PokerLong zoneInResult) {
        if (places == 0) {
            playerRank.setText("-");
        } else {
            playerRank.setText(String.valueOf(places));
        }

        if (zoneInResult == null || zoneInResult.value == 0) {
            playerRankAndEarnedAmountTv.setText(" | -");
        } else {
            playerRankAndEarnedAmountTv.setText(" | " + zoneInResult.asString());
        }
    }

    private void hideNextLevelBlinds(){
        layoutBlindLevel.setVisibility(View.GONE);
        stopTournamentsTimeTimer();
    }

    /**
     * Only the two MTCT entry types count here; isTournamentGame also accepts SngJp entries, which
     * get the blinds info but not the ITM section.
     */
    private boolean isMtctGame() {
        return (gameTableEntry instanceof MtctMttGameTableEntry || gameTableEntry instanceof MtctSngGameTableEntry );
    }

    private boolean isTournamentGame() {
        return isMtctGame() || (gameTableEntry instanceof SngJpGameTableEntry);
    }

    /**
     * Stored as the tag of ivOpenOrClose: OPEN means expanded with auto-close pending, CLOSE means
     * hidden, and LOCK means pinned with no auto-close.
     */
    private enum LOCK_STATE {
        OPEN, CLOSE, LOCK
    }

}
