/*
 * Hosts a MiniTableView along with cards, status text, a table identifier and a fold panel that
 * slides in from the left. Swipes pass through one GestureDetectorCompat for both intercepted and
 * direct touches: a right swipe opens the fold panel and starts a three-second TimerUtils
 * auto-close, and a left swipe closes it or else asks the listener to hide the table.
 * activeContainer and closeFoldPanelTimer are shared by the swipe, click and timer paths and keep
 * them consistent. Deal-making mode disables the right swipe and shows a minute:second countdown
 * in the status text. setCasinoWebIcon can replace the table with a casino game icon or a prompt,
 * depending on mGameType.
 */
package com.zenrino.poker.table.ui.minitable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.table.ui.view.cards.CardsViewContainer;
import com.zenrino.poker.vo.Card;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.SimpleSwipeListener;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.ui.view.PercentRelativeLayoutInterceptTouch;
import com.zenrino.utils.StringUtils;
import com.zenrino.utils.TimerUtils;

public class MiniTableViewContainer extends PercentRelativeLayoutInterceptTouch implements View.OnClickListener, MiniTableState.IMiniTableViewContainer, TimerUtils.Callback {

    /**
     * Length in milliseconds of each fold-panel slide animation.
     */
    private final int ANIMATION_SLIDE_DURATION = 200;

    private MiniTableView miniTableView;
    private RelativeLayout miniTableCasinoIconView;
    private CardsViewContainer cardsViewContainer;
    private MiniTableFoldPanelButton foldContainer;
    private AutoResizeTextView playerStatusTextView;
    /**
     * Most recent slide animator; hideContainer cancels it before starting its own.
     */
    private ValueAnimator activeAnimator;
    /**
     * The panel currently shown, or null; it is cleared as soon as a hide starts, not when the
     * hide animation ends.
     */
    private View activeContainer;
    MiniTableState state;
    /**
     * Handle of the pending auto-close; onTimer acts only if its handle is still this one.
     */
    private TimerUtils.Cancelable closeFoldPanelTimer;
    private MiniTableListeners.Container listener;
    private TextView miniTableGameIdentifier;
    private CountDownTimer mCountDownTimer;
    /**
     * Countdown fields changed by onTick; seconds drops to -1 before it wraps to 59.
     */
    private int seconds = 0, minutes = 0;
    private String min = "", sec = "";
    /**
     * Extra gate on the right swipe, set through enableMiniSwipe; it is false by default, so the
     * panel cannot be opened by swipe until it is enabled.
     */
    boolean enableSwipe = false;
    /**
     * Game type last passed to setCasinoWebIcon; type 4 keeps the status text visible.
     */
    int mGameType = 0;

    public MiniTableViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        foldContainer = (MiniTableFoldPanelButton) findViewById(R.id.mini_table_left_invisible_container);
        miniTableView = (MiniTableView) findViewById(R.id.mini_table_dynamic_table);
        miniTableCasinoIconView = (RelativeLayout) findViewById(R.id.mini_table_casino_icon);
        cardsViewContainer = findViewById(R.id.mini_table_card_container);
        playerStatusTextView = (AutoResizeTextView) findViewById(R.id.mini_table_player_status);
        miniTableGameIdentifier = (TextView) findViewById(R.id.mini_table_game_identifier);

        activeContainer = null;

        // Only view lookups run in the layout editor; listeners and gestures need runtime state.
        if (isInEditMode()) {
            return;
        }

        foldContainer.setOnClickListener(this);
        setOnClickListener(this);
        enableSwipes(false);
    }

    public void enableMiniSwipe(boolean enable) {
        enableSwipe = enable;
    }
    public void setListener(MiniTableListeners.Container l) {
        listener = l;
    }
    protected void enableSwipes(final boolean isDealmaking) {
        // A new detector replaces the previous one each call; isDealmaking is fixed in the
        // closures until the next call.
        final GestureDetectorCompat detector = new GestureDetectorCompat(getContext(), new SimpleSwipeListener() {
            @Override
            public void onSwipeLeft() {
                swipeRightToLeft();
            }

            @Override
            public void onSwipeRight() {
                // Deal-making mode blocks opening the fold panel, but a left swipe still works.
                if (!isDealmaking) {
                    if (enableSwipe) {
                        swipeLeftToRight();
                    }
                }
            }
        });

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The same detector handles touches the view receives and touches intercepted from
                // children, so swipes over child views count too.
                return detector.onTouchEvent(event);
            }
        });

        this.setInterceptTouchListener(new InterceptTouchListener() {
            @Override
            public boolean onInterceptTouch(RelativeLayout rl, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    public void swipeLeftToRight() {
        // Opens only when nothing is shown, so repeated swipes don't restart the animation.
        if (activeContainer == null) {
            showContainer(foldContainer, true);
            startClosePanelTimer();
        }
    }

    public void swipeRightToLeft() {
        // With the fold panel open the swipe closes it and its timer; otherwise the swipe is
        // passed on so the whole table can be hidden.
        if (activeContainer == foldContainer) {
            hideContainer(foldContainer, false);
            cancelClosePanelTimer();
        } else {
            if (listener != null) {
                listener.onSwipeToHide();
            }
        }
    }

    private void showContainer(final View container, boolean fromLeft) {
        activeContainer = container;

        if (activeAnimator != null) {
            activeAnimator.cancel();
        }

        container.setVisibility(View.VISIBLE);
        container.setAlpha(0);
        // fromLeft starts the panel one width to the left. Example: width 300 starts at -300; at
        // value 0.5 it sits at -150 with alpha 0.5.
        final float offset = (fromLeft ? -1 : 1) * container.getWidth();
        container.setTranslationX(offset);

        activeAnimator = ValueAnimator.ofFloat(0, 1);
        activeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                container.setAlpha(value);
                container.setTranslationX(offset * (1 - value));
            }
        });

        activeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Snaps to exactly 0 in case the last frame stopped short.
                container.setTranslationX(0);
            }
        });

        activeAnimator.setDuration(ANIMATION_SLIDE_DURATION);
        activeAnimator.start();
    }

    private void hideContainer(final View container, boolean toRight) {
        // Cleared before the animation so a right swipe during the hide can reopen the panel at
        // once.
        activeContainer = null;

        container.setVisibility(View.VISIBLE);
        container.setAlpha(1);
        container.setTranslationX(0);

        // toRight false slides the panel off to the left by its own width while it fades.
        final float offset = (toRight ? 1 : -1) * container.getWidth();

        if (activeAnimator != null) {
            activeAnimator.cancel();
        }

        activeAnimator = ValueAnimator.ofFloat(0, 1);
        activeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                container.setAlpha(1 - value);
                container.setTranslationX(offset * value);
            }
        });

        activeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE rather than GONE, so the panel keeps its layout space and getWidth
                // stays valid for the next slide.
                container.setVisibility(View.INVISIBLE);
            }
        });

        activeAnimator.setDuration(ANIMATION_SLIDE_DURATION);
        activeAnimator.start();
    }

    private void startClosePanelTimer() {
        // Any earlier timer is cancelled so only one auto-close is pending.
        cancelClosePanelTimer();
        closeFoldPanelTimer = TimerUtils.delayMS(TimerUtils.SECOND * 3, this);
    }

    private void cancelClosePanelTimer() {
        if (closeFoldPanelTimer != null) {
            closeFoldPanelTimer.cancel();
            closeFoldPanelTimer = null;
        }
    }

    @Override
    public void onTimer(TimerUtils.Cancelable timerHandle) {
        // Ignores callbacks from timers that were cancelled or replaced after they were scheduled.
        if (closeFoldPanelTimer != timerHandle) {
            return;
        }

        closeFoldPanelTimer = null;
        swipeRightToLeft();
    }

    @Override
    public void onClick(View v) {
        if (v == foldContainer) {
            // state must already be set through setState, or this throws.
            state.onFoldClick();

            if (listener != null) {
                listener.onMiniTableFoldClicked();
            }
            // The panel closes after each fold tap.
            swipeRightToLeft();
        } else if (v == this) {
            if (listener != null) {
                listener.onMiniTableClicked();
            }
        }
    }

    @Override
    public void setState(MiniTableState miniTableState) {
        state = miniTableState;
    }

    @Override
    public void setOwnCards(Card[] cards, boolean isSitOut) {
        cardsViewContainer.showCards(cards, false);
        cardsViewContainer.setAlpha(isSitOut ? 0.5f : 1.0f);
    }

    @Override
    public void setPlayerStatusText(String playerStatus) {

        // Type 4 keeps the text shown but skips setText, so the prompt set in setCasinoWebIcon is
        // not overwritten; a null status hides the text otherwise.
        if (playerStatus != null || mGameType == 4) {
            playerStatusTextView.setVisibility(VISIBLE);
            if (mGameType != 4) {
                playerStatusTextView.setText(playerStatus);
            }
        } else {
            playerStatusTextView.setVisibility(INVISIBLE);
        }
    }

    /*
    * DEALMAKING
    * */
    @Override
    public void setDMPlayerStatusText() {

        // Stops a running deal-making countdown so its ticks no longer rewrite or reveal the text.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        playerStatusTextView.setVisibility(INVISIBLE);
    }

    @Override
    public void setCasinoWebIcon(boolean showIcon, int mGameType, IGameTableEntry gameTableEntry) {

        // open other game icon
        this.mGameType = mGameType;
            if (showIcon) {
                miniTableView.setVisibility(View.INVISIBLE);
                playerStatusTextView.setVisibility(INVISIBLE);
                miniTableCasinoIconView.setVisibility(VISIBLE);
                // Types 1–3 set an icon background; any other type leaves whatever background was
                // there before.
                switch (mGameType) {
                    case 1:
                        miniTableCasinoIconView.setBackground(getResources().getDrawable(R.drawable.mini_blackjack_icon));
                        break;
                    case 3:
                        miniTableCasinoIconView.setBackground(getResources().getDrawable(R.drawable.mini_slots_icon));
                        break;
                    case 2:
                        miniTableCasinoIconView.setBackground(getResources().getDrawable(R.drawable.mini_roulette_icon));
                        break;
                    // Type 4 hides both the table and the icon and shows a prompt string in the
                    // status text instead.
                    case 4:
                        miniTableView.setVisibility(View.INVISIBLE);
                        miniTableCasinoIconView.setVisibility(View.INVISIBLE);
                        playerStatusTextView.setVisibility(VISIBLE);
                        playerStatusTextView.setText(ResourcesManager.getString(RR_basepokerapp.string.side_games_select_game));
                        break;
                }
            }
            else {
                // Hiding restores the table but leaves the status text as it was.
                miniTableCasinoIconView.setVisibility(View.GONE);
                miniTableView.setVisibility(View.VISIBLE);
                miniTableView.invalidate();
            }
    }

    /*
        Deal Making
        */
    @Override
    public void setPlayerDealMakingTimeText(final String playerDMStatus, long startTimeStamp, long gameEndTimeStamp, DealMakingDetailsVo dmDetails) {
        playerStatusTextView.setVisibility(VISIBLE);
        // playerDMStatus must not be null; the text size is chosen by comparing it with the
        // deal-making string resource.
        if (playerDMStatus.equals(ResourcesManager.getString(RR_basepokerapp.string.dm_deal_making))) {
            playerStatusTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dm_mini_table_status_text_size));
        } else {
            playerStatusTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.mini_table_status_text_size));
        }
        // Example: 125000 ms gives 125 s, so minutes 2 and seconds 5; the first tick shows 02:05.
        long mDealmakingDiff = gameEndTimeStamp - startTimeStamp;
        int diffSeconds = (int) (mDealmakingDiff / 1000);
        minutes = diffSeconds / 60;
        seconds = diffSeconds % 60;
        // The shown time comes from the minutes and seconds fields, decremented once per tick, not
        // from millisUntilFinished.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(mDealmakingDiff, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // After 00 seconds the counter holds -1; it wraps to 59 and borrows a minute, so
                // 03:00 is followed by 02:59.
                if (seconds == -1) {
                    seconds = 59;
                    minutes--;
                }
                // Zero-pads to two digits: 7 becomes "07".
                if (minutes < 10) {
                    min = "0" + minutes;
                } else {
                    min = String.valueOf(minutes);
                }

                if (seconds < 10) {
                    sec = "0" + seconds;
                } else {
                    sec = String.valueOf(seconds);
                }

                playerStatusTextView.setAutoSizeText((playerDMStatus + "\n" + min + ":" + sec));
                seconds--;
            }
            @Override
            public void onFinish() {
                // Hides the status text once the countdown has run out.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                playerStatusTextView.setVisibility(INVISIBLE);
            }
        }.start();
    }

    @Override
    public void miniTableSetupFoldButton(boolean isAway, Boolean isChecked, String label, boolean isDealMakingActive) {
        // The panel button is enabled only when isAway is true.
        foldContainer.setEnabled(isAway);
        // A null isChecked means no checkbox: it is hidden, and an open panel closes unless deal
        // making is active.
        if (isChecked != null) {
            foldContainer.setButtonActivated(isChecked);
        } else {
            if (activeContainer == foldContainer && !isDealMakingActive) {
                swipeRightToLeft();
            }
        }
        foldContainer.setCheckBoxVisible(isChecked != null);
        foldContainer.setTitle(label);
        // Rebuilds the gesture handling so deal-making mode turns the right swipe on or off.
        enableSwipes(isDealMakingActive);
    }

    @Override
    public void setFourColorDeck(boolean isFourColor) {
        if (cardsViewContainer != null) {
            cardsViewContainer.setFourColorDeck(isFourColor);
        }
    }

    @Override
    public void setMiniTableIdentifier(String tableIdentifier) {
        miniTableGameIdentifier.setText(tableIdentifier);
        // A null or empty identifier removes the view from layout.
        miniTableGameIdentifier.setVisibility(StringUtils.isNullOrEmpty(tableIdentifier) ? GONE : VISIBLE);
    }

    @Override
    public void setCardFrontUserSelected(GameOptions gameOptions) {

    }

    @Override
    public void setCardBackUserSelected(GameOptions gameOptions) {

    }

    @Override
    public void setMiniTableSelected(boolean isSelected) {

    }

    @Override
    public void clearMiniTableView() {
        // miniTableView is null until onFinishInflate has looked it up.
        if (miniTableView != null) {
            miniTableView.clearMiniTableView();
        }
    }

    public MiniTableView getTableView() {return miniTableView;}

    @Override
    public void setGameTableEntry(IGameTableEntry gameTableEntry) {

    }
}
