/*
 * Draws a small table preview made of a background image, an optional timer bar and one dot per
 * occupied seat. setTableSize must come first: it builds the seat layout through
 * DroidMiniTableViewHelper and clears any old seat array. setPlayerData then supplies the per-seat
 * drawables, usually built from the set that getDrawableSetup returns. animateProgressBar and
 * dmAnimateProgressBar swap the background and start an AnimatedValueBean, and onDraw reads its
 * value to size the clipped bar. The booster flag in mIsAnimationInProgress overrides the
 * background choice until clearFlameAnimation clears it.
 */
package com.zenrino.poker.table.ui.minitable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenrino.core.ui.utils.UiUtils;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.ui.utils.AnimatedValueBean;

public class MiniTableView extends View implements MiniTableState.IMiniTableView<Drawable> {

    /**
     * Seat count used to lay out seatRects; it changes only through setTableSize or the edit-mode
     * preview.
     */
    int tableSize;
    /**
     * Index into seats whose dot is swapped for drawableActivePlayerDot when drawn; a value
     * matching no drawn index highlights nothing.
     */
    int activeSeat;
    /**
     * Per-seat dots indexed like seatRects; null entries are empty seats, and a null array draws
     * no seats at all.
     */
    private Drawable[] seats;
    private Drawable drawableProgress;
    private Rect[] seatRects;
    private DroidMiniTableViewHelper miniTableViewHelper;
    /**
     * Created once together with drawableProgress; onDraw changes its right edge on every frame to
     * clip the bar.
     */
    private Rect progressRect;
    private AnimatedValueBean.FloatBean progressBean;

    private final int bgIdleResId = R.drawable.mini_table_bkg_0;
    private final int bgUserActiveResId = R.drawable.mini_table_bkg_1;
    private final int bgProgressResId = R.drawable.mini_table_bkg_2;
    private final int bgTableBoosterResId = R.drawable.mini_table_booster_highlighter;

    private Drawable drawableBackground;

    private Drawable drawablePlayerDot;
    private Drawable drawableActivePlayerDot;
    private Drawable drawableAwayPlayerDot;
    private Drawable drawableTurnToActPlayerDot;
    private Drawable drawableSbBbPlayerDot;
    private Drawable drawableDealerPlayerDot;
    /**
     * While true, getBackgroundDrawable always returns the booster background, even for timer
     * updates.
     */
    private boolean mIsAnimationInProgress;

    public MiniTableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int idlePlayerDotResId = R.drawable.mini_table_player_dot;
        int activePlayerDotResId = R.drawable.turn_dot;
        int awayPlayerDotResId = R.drawable.sitout_dot;
        int dealerPlayerDotResId = R.drawable.dealer_dot;
        int sbBbDotResId = R.drawable.sb_dot;
        int turnToActDotResId = R.drawable.active_dot;

        drawableBackground = UiUtils.getDrawable(getContext(), bgIdleResId);
        drawablePlayerDot = ContextCompat.getDrawable(getContext(), idlePlayerDotResId);
        drawableActivePlayerDot = ContextCompat.getDrawable(getContext(), activePlayerDotResId);
        drawableAwayPlayerDot = ContextCompat.getDrawable(getContext(), awayPlayerDotResId);
        drawableTurnToActPlayerDot = ContextCompat.getDrawable(getContext(), turnToActDotResId);
        drawableSbBbPlayerDot = ContextCompat.getDrawable(getContext(), sbBbDotResId);
        drawableDealerPlayerDot = ContextCompat.getDrawable(getContext(), dealerPlayerDotResId);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Layout-editor preview only: fakes a six-seat table with three idle dots, one away dot
        // and seat 3 highlighted, since no state object supplies data there.
        if (isInEditMode()) {
            tableSize = 6;
            miniTableViewHelper = new DroidMiniTableViewHelper(tableSize, drawableBackground.getIntrinsicWidth(), drawableBackground.getIntrinsicHeight(), drawablePlayerDot.getIntrinsicWidth(), drawablePlayerDot.getIntrinsicHeight());
            seatRects = miniTableViewHelper.calculateSeatPositions();
            seats = new Drawable[tableSize];
            activeSeat = 3;
            seats[1] = drawablePlayerDot;
            seats[2] = drawableAwayPlayerDot;
            seats[3] = drawablePlayerDot;
            seats[4] = drawablePlayerDot;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always sizes the view exactly to the background's
        // intrinsic size, so seat rectangles computed from that size line up.
        super.onMeasure(MeasureSpec.makeMeasureSpec(drawableBackground.getIntrinsicWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(drawableBackground.getIntrinsicHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawableBackground.draw(canvas);

        // Until setTableSize or the preview has built the helper, only the background is drawn.
        if (miniTableViewHelper == null) {
            return;
        }

        if (progressBean != null && drawableProgress != null) {
            // Below 1 the bar is clipped to a fraction of its length; at 1 or more the whole image
            // is drawn.
            if (progressBean.getValue() < 1) {
                // The bar starts half a dot in. Example: a 200 px bar and a 20 px dot give length
                // 190 and left 10; at value 0.5, right = 10 + 95 = 105.
                int progressLength = drawableProgress.getIntrinsicWidth() - drawablePlayerDot.getIntrinsicWidth() / 2;
                progressRect.right = progressRect.left + (int) (progressLength * progressBean.getValue());
                // Saving and restoring the canvas keeps the clip from cutting off the seat dots
                // drawn afterwards.
                canvas.save();
                canvas.clipRect(progressRect);
                drawableProgress.draw(canvas);
                canvas.restore();
            } else {
                drawableProgress.draw(canvas);
            }
        }

        if (seats == null) {
            return;
        }

        // Starts at 1, so index 0 is never drawn; seatRects must have at least seats.length
        // entries or this throws.
        for (int i = 1; i < seats.length; i++) {
            if (seats[i] != null) {
                Drawable drawable = (activeSeat == i ? drawableActivePlayerDot : seats[i]);
                drawable.setBounds(seatRects[i]);
                drawable.draw(canvas);
            }
        }
    }

    @Override
    public void setTableSize(int tableSize) {
        this.tableSize = tableSize;

        miniTableViewHelper = new DroidMiniTableViewHelper(tableSize, drawableBackground.getIntrinsicWidth(), drawableBackground.getIntrinsicHeight(), drawablePlayerDot.getIntrinsicWidth(), drawablePlayerDot.getIntrinsicHeight());
        seatRects = miniTableViewHelper.calculateSeatPositions();
        // Drops the old seat array because its indices may not match the new layout; nothing is
        // drawn until setPlayerData runs again.
        seats = null;
    }

    @Override
    public MiniTableState.SeatDrawableSetup<Drawable> getDrawableSetup() {
        MiniTableState.SeatDrawableSetup<Drawable> data = new MiniTableState.SeatDrawableSetup<>();
        data.drawableAwaySeat = drawableAwayPlayerDot;
        data.drawableIdleSeat = drawablePlayerDot;
        data.drawableDealerSeat = drawableDealerPlayerDot;
        data.drawableSbBbSeat = drawableSbBbPlayerDot;
        data.drawableTurnToAct = drawableTurnToActPlayerDot;
        return data;
    }

    @Override
    public void setPlayerData(int activeSeat, Drawable[] drawables) {
        this.activeSeat = activeSeat;
        this.seats = drawables;

        // Requests a redraw with the new seats.
        invalidate();
    }

    /**
     * Chooses the background resource: booster while the flag is set, idle for a negative time,
     * user-active otherwise.
     */
    private int getBackgroundDrawable(long time) {
        if (mIsAnimationInProgress)
            return bgTableBoosterResId;
        return time < 0 ? bgIdleResId : bgUserActiveResId;
    }

    @Override
    public void animateProgressBar(long timeLeft, long timeTotalMS) {
        // Cancels the running bean first so an old countdown cannot keep driving the bar.
        if (progressBean != null) {
            progressBean.cancel();
        }

        // A negative time left stops the timer: idle background (unless boosting), no bar, then a
        // redraw.
        if (timeLeft < 0) {
            drawableBackground = UiUtils.getDrawable(getContext(), getBackgroundDrawable(timeLeft));
            progressBean = null;
            invalidate();
            return;
        }

        drawableBackground = UiUtils.getDrawable(getContext(), getBackgroundDrawable(timeLeft));

        // The bar drawable and its clip rectangle are created on first use and reused afterwards.
        if (drawableProgress == null) {
            drawableProgress = UiUtils.getDrawable(getContext(), bgProgressResId);
            progressRect = new Rect(drawablePlayerDot.getIntrinsicWidth() / 2, 0, drawableProgress.getIntrinsicWidth(), drawableProgress.getIntrinsicHeight());
        }

        // Starts a bean counting down from timeLeft over timeTotalMS; onDraw reads its value as
        // the fraction of the bar to show.
        progressBean = AnimatedValueBean.FloatBean.timeStampBeanReverse(timeLeft, timeTotalMS, this, null);
    }

    @Override
    public void clearMiniTableView() {
        clearFlameAnimation();
    }

/*
* DEALMAKING
* */
    @Override
    public void dmAnimateProgressBar(long timeLeft, long timeTotalMS, long currentPlayTimeMS) {

        if (progressBean != null) {
            progressBean.cancel();
        }

        if (timeLeft < 0) {
            drawableBackground = UiUtils.getDrawable(getContext(), getBackgroundDrawable(timeLeft));
            progressBean = null;
            invalidate();
            return;
        }

        drawableBackground = UiUtils.getDrawable(getContext(), getBackgroundDrawable(timeLeft));

        if (drawableProgress == null) {
            drawableProgress = UiUtils.getDrawable(getContext(), bgProgressResId);
            progressRect = new Rect(drawablePlayerDot.getIntrinsicWidth() / 2, 0, drawableProgress.getIntrinsicWidth(), drawableProgress.getIntrinsicHeight());
        }

        // Same as animateProgressBar, but the bean also gets currentPlayTimeMS.
        progressBean = AnimatedValueBean.FloatBean.dmTimeStampBeanReverse(timeLeft, timeTotalMS,this, null, currentPlayTimeMS);
    }

    @Override
    public void setGameTableEntry(IGameTableEntry gameTableEntry) {

    }

    @Override
    public void onTableBoosterTriggered() {

            // Set before the background loads so later timer updates keep the booster background.
            mIsAnimationInProgress = true;
            drawableBackground = UiUtils.getDrawable(getContext(), bgTableBoosterResId);
            Bitmap b = UiUtils.drawableToBitmap(drawableBackground);
            Bitmap mutableBitmap = b.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(mutableBitmap);
            drawableBackground.setBounds(0, 0,canvas.getWidth(),canvas.getHeight());
            drawableBackground.draw(canvas);
            invalidate();
    }

    @Override
    public void onBoosterReceived() {
        // Posts the reset to the view's message queue, so the booster background stays for 15000
        // ms (15 s) before returning to idle.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                clearFlameAnimation();
            }
        },15000);
    }

    private void clearFlameAnimation() {
        // Clears the flag first so the next animateProgressBar call picks idle or active again
        // instead of the booster.
        mIsAnimationInProgress = false;
        drawableBackground = UiUtils.getDrawable(getContext(), bgIdleResId);

        Bitmap b = UiUtils.drawableToBitmap(drawableBackground);
        Bitmap mutableBitmap = b.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        drawableBackground.setBounds(0, 0,canvas.getWidth(),canvas.getHeight());
        drawableBackground.draw(canvas);
        invalidate();
    }
}
