/*
 * A vertical raise slider drawn from three drawables: a background, an orange fill shown from
 * position y downward, and a thumb that follows y. Touches set y, whether they arrive on the view
 * itself or through HandleMove and onPokerTurnRaiseBarTouchListener. Each one turns y into a 0 to
 * 100 progress with calculateProgress, reports it to the IProgress listener and redraws.
 * onSizeChanged must run before onDraw, because it sizes the drawables and sets mThumbRect,
 * mThumbHeight, completeProgressHeight and mRectBounds, which drawing and the progress math depend
 * on.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenrino.poker.droid.lib.R;
import com.lib.sprite.util.Util;

public class RaiseBar extends View {

	/**
	 * Receives every progress value during a drag; sendToServer is called once more on ACTION_UP
	 * to commit the final value.
	 */
	public interface IProgress {
		public void onProgressChanged(int progress);

		public void sendToServer();
	};

	/**
	 * Travel range of y in pixels: the fill height minus the thumb height, so the thumb never
	 * passes the bottom of the fill.
	 */
	private int completeProgressHeight;
	private IProgress progressListener;

	private Drawable mDrawableBackground;
	private Drawable mDrawableThumb;
	private Drawable mDrawableProgress;
	private Rect mThumbRect;
	private RectF mRectBounds;
	private int mThumbHeight;

	/**
	 * Pixel offset of the thumb from the top; a smaller y means more progress.
	 */
	private int y = 0;
	public long sliderRangeMin;
	public long sliderRangeMax;
	public long sliderRangeStep;
	public long sliderPosition;

	public RaiseBar(Context context) {
		super(context);
		initView(context);
		setWillNotDraw(false);
	}

	public RaiseBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		setWillNotDraw(false);
	}

	public RaiseBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		setWillNotDraw(false);
	}

	private void initView(Context c) {
		mDrawableBackground = ContextCompat.getDrawable(c, R.drawable.slider_bg);
		mDrawableThumb = ContextCompat.getDrawable(c, R.drawable.slider_button);
		mDrawableProgress = ContextCompat.getDrawable(c, R.drawable.orange_fill);
	}

	@Override
	protected void onMeasure(int width, int height) {
		// Ignores the parent's measure spec and always takes the background's intrinsic size.
		setMeasuredDimension(mDrawableBackground.getIntrinsicWidth(),
				mDrawableBackground.getIntrinsicHeight());
	}

	/**
	 * Requires setListener to have been called first, because the listener is used without a null
	 * check.
	 */
	public void HandleMove(MotionEvent event) {
		this.y = Math.round(event.getY());
		int progress = calculateProgress(y);
		progressListener.onProgressChanged(progress);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			progressListener.sendToServer();
		}
		invalidate();
	}

	public void setListener(IProgress progressListener) {
		this.progressListener = progressListener;
	}

	/**
	 * Maps a pixel y to a percentage, with the top at 100. With completeProgressHeight 200, y 50
	 * gives 100 - 5000/200 = 75 and y 200 gives 0. y 3 gives 100 - 1 = 99, because the division
	 * truncates.
	 */
	private int calculateProgress(int y) {
		int progress;
		if (y > completeProgressHeight) {
			progress = 0;
		} else if (y <= 0) {
			progress = 100;
		} else {
			progress = 100 - (y * 100 / completeProgressHeight);
		}
		return progress;
	}

	public void setupSlider(long currentValue, long valueFrom, long valueUpTo, long step) {
		this.sliderRangeMin = valueFrom;
		this.sliderRangeMax = valueUpTo;
		this.sliderRangeStep = step;
	}

	public void setSliderPosition(long sliderValue) {
		// the slider is always placed at the 1% position, regardless of the value
		int value = 1;
		// With completeProgressHeight 200 this gives y = 200 - 2 = 198, just above the bottom.
		this.y = completeProgressHeight - ((value * completeProgressHeight) / 100);
		invalidate();
	}

	private void getYValue(long sliderValue) {

		int value = (int) ((sliderValue * 100) / sliderRangeMax);

		this.y = completeProgressHeight - ((value * completeProgressHeight) / 100);
		invalidate();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stops scrolling parents from taking over the drag once it starts.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;

		case MotionEvent.ACTION_MOVE:
			HandleMove(event);
			break;

		case MotionEvent.ACTION_UP:
			HandleMove(event);
			break;
		}

		// Returning true for every event keeps the MOVE and UP events of the gesture coming to
		// this view.
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {

		mDrawableBackground.draw(canvas);

		// The thumb rect starts at top 0 with bottom mThumbHeight, so this branch means y is above
		// 0 and the shifted thumb still ends inside the view.
		if ((mThumbRect.bottom < mThumbHeight + y) && (mThumbRect.bottom + y < mRectBounds.bottom)) {

			// The clip is never restored, so the later fill and thumb draws in this call are also
			// limited to the area from y downward.
			canvas.clipRect(mRectBounds.left, y - mRectBounds.top, mRectBounds.right,
					mRectBounds.bottom);
			mDrawableProgress.draw(canvas);

			mDrawableThumb.setBounds(mThumbRect.left, mThumbRect.top + y, mThumbRect.right,
					mThumbRect.bottom + y);

		} else {
			// Out of range: pin the thumb to the view's bottom edge, or to the top when y is
			// negative.
			if (mThumbRect.bottom + y > mRectBounds.bottom) {

				mDrawableThumb.setBounds(mThumbRect.left, (int) (mRectBounds.bottom - mThumbHeight),
						mThumbRect.right, (int) mRectBounds.bottom);

			} else {
				if (y < 0) {
					mDrawableThumb.setBounds(mThumbRect.left, 0, mThumbRect.right,
							mThumbRect.bottom);
				}
			}

		}

		if (mDrawableThumb.getBounds().top < y) {
			// nothing
		} else {
			mDrawableProgress.draw(canvas);
		}

		mDrawableThumb.draw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		if (mDrawableProgress != null) {
			mDrawableProgress.setBounds(0, 0, mDrawableProgress.getIntrinsicWidth(),
					mDrawableProgress.getIntrinsicHeight());
			y = mDrawableProgress.getIntrinsicHeight();
		}
		if (mDrawableBackground != null) {
			mDrawableBackground.setBounds(0, 0, mDrawableBackground.getIntrinsicWidth(),
					mDrawableBackground.getIntrinsicHeight());
		}
		if (mDrawableThumb != null) {
			mDrawableThumb.setBounds(0, 0, mDrawableThumb.getIntrinsicWidth(),
					mDrawableThumb.getIntrinsicHeight());
		}

		if (mDrawableThumb != null) {
			mThumbRect = mDrawableThumb.copyBounds();
			mThumbHeight = mDrawableThumb.getIntrinsicHeight();
		}

		if (mDrawableProgress != null && mDrawableThumb != null) {
			// For a 300 px fill and a 100 px thumb, y can travel 200 px.
			completeProgressHeight = mDrawableProgress.getIntrinsicHeight() - mThumbHeight;

		}

		super.onSizeChanged(w, h, oldw, oldh);
		// Must follow the drawable setup above; it rebuilds mRectBounds and parks y at the full
		// fill height, the bottom, which maps to progress 0 when the thumb has height.
		updateBounds();
	}

	private void updateBounds() {
		mRectBounds = new RectF(0, 0, getWidth(), getHeight());
		y = mDrawableProgress.getIntrinsicHeight();
		invalidate();
	}

	public void onPokerTurnRaiseBarTouchListener(int topTabYCoord, int abandonY, int eventAction) {
		// y is built from the full fill height plus 16 dp plus abandonY rather than from a touch
		// point; with a positive thumb height and a non-negative abandonY it lands past
		// completeProgressHeight and maps to progress 0.
		int yBo = completeProgressHeight + mThumbHeight;
		yBo += (int) Util.convertDpToPixel(16, getContext());
		yBo += abandonY;
		this.y = Math.round(yBo);
		int progress = calculateProgress(y);
		progressListener.onProgressChanged(progress);
		if (eventAction == MotionEvent.ACTION_UP) {
			progressListener.sendToServer();
		}

		invalidate();
	}
}
