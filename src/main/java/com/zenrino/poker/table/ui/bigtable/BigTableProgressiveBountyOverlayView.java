/*
 * Shows progressive bounty values as balloons over up to ten table seats while a seat button or
 * the show-all button is held down. setBountyData stores the rotation, seat data and maximum
 * bounty, and shows a button only where the mapped seat has a bounty. A touch-down picks a
 * BaseOverlayAnimator subclass and runs a 200 ms ValueAnimator whose updates scale, fade and move
 * the balloons and shade the background. A touch-up or forceHideOverlay cancels the animator and
 * resets every balloon. A data update during an animation asks the active animator to refresh, and
 * stops it if it cannot.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.utils.ITableRotation;

public class BigTableProgressiveBountyOverlayView extends RelativeLayout
implements View.OnTouchListener, ValueAnimator.AnimatorUpdateListener, IBigTableProgressiveBountyLayerView {

	/**
	 * The four per-seat arrays are indexed by on-screen placeholder, not by seat number, and are
	 * replaced with the inflated views in onFinishInflate.
	 */
	protected Button[] actionButtons = new Button[10];
	protected View[] seatOverlays = new View[10];
	protected TextView[] seatOverlayTitles = new TextView[10];
	protected ImageView[] seatOverlayIcons = new ImageView[10];

	protected View showAllButton;

	/**
	 * Maps placeholder indexes to seat numbers and indexes into seats; a negative result means no
	 * seat at that placeholder.
	 */
	private ITableRotation rotator;
	private SeatData[] seats;
	private boolean ownPlayerIsSeated;
	private PokerLong maxBountyValue;
	
	/**
	 * Non-null only while an overlay is shown, together with animatorImpl; stopAnimation uses it
	 * to tell whether anything needs resetting.
	 */
	private ValueAnimator animator;
	private BaseOverlayAnimator animatorImpl;
	
	public BigTableProgressiveBountyOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The layout preview has no real views for these ids, so the lookups and listener setup
		// are skipped there.
		if(isInEditMode()) {
			return;
		}

		actionButtons = new Button[] {
				(Button)findViewById(R.id.table_pb_seat_button0),
				(Button)findViewById(R.id.table_pb_seat_button1),
				(Button)findViewById(R.id.table_pb_seat_button2),
				(Button)findViewById(R.id.table_pb_seat_button3),
				(Button)findViewById(R.id.table_pb_seat_button4),
				(Button)findViewById(R.id.table_pb_seat_button5),
				(Button)findViewById(R.id.table_pb_seat_button6),
				(Button)findViewById(R.id.table_pb_seat_button7),
				(Button)findViewById(R.id.table_pb_seat_button8),
				(Button)findViewById(R.id.table_pb_seat_button9)				
		};
		
		seatOverlays = new View[] {
				findViewById(R.id.table_pb_seat_balloon0),
				findViewById(R.id.table_pb_seat_balloon1),
				findViewById(R.id.table_pb_seat_balloon2),
				findViewById(R.id.table_pb_seat_balloon3),
				findViewById(R.id.table_pb_seat_balloon4),
				findViewById(R.id.table_pb_seat_balloon5),
				findViewById(R.id.table_pb_seat_balloon6),
				findViewById(R.id.table_pb_seat_balloon7),
				findViewById(R.id.table_pb_seat_balloon8),
				findViewById(R.id.table_pb_seat_balloon9)
		};

		seatOverlayTitles = new TextView[] {
				(TextView)findViewById(R.id.table_pb_seat_title0),
				(TextView)findViewById(R.id.table_pb_seat_title1),
				(TextView)findViewById(R.id.table_pb_seat_title2),
				(TextView)findViewById(R.id.table_pb_seat_title3),
				(TextView)findViewById(R.id.table_pb_seat_title4),
				(TextView)findViewById(R.id.table_pb_seat_title5),
				(TextView)findViewById(R.id.table_pb_seat_title6),
				(TextView)findViewById(R.id.table_pb_seat_title7),
				(TextView)findViewById(R.id.table_pb_seat_title8),
				(TextView)findViewById(R.id.table_pb_seat_title9)
		};
		
		seatOverlayIcons = new ImageView[] {
				(ImageView)findViewById(R.id.table_pb_seat_icon0),
				(ImageView)findViewById(R.id.table_pb_seat_icon1),
				(ImageView)findViewById(R.id.table_pb_seat_icon2),
				(ImageView)findViewById(R.id.table_pb_seat_icon3),
				(ImageView)findViewById(R.id.table_pb_seat_icon4),
				(ImageView)findViewById(R.id.table_pb_seat_icon5),
				(ImageView)findViewById(R.id.table_pb_seat_icon6),
				(ImageView)findViewById(R.id.table_pb_seat_icon7),
				(ImageView)findViewById(R.id.table_pb_seat_icon8),
				(ImageView)findViewById(R.id.table_pb_seat_icon9)
		};
		
		showAllButton = findViewById(R.id.table_pb_show_all_button);
		
		for (int i = 0; i < actionButtons.length; i++) {
			Button button = actionButtons[i];
			// The tag holds the placeholder index so that onTouch can recover which balloon to
			// show from the touched button alone.
			button.setTag(Integer.valueOf(i));
			button.setOnTouchListener(this);
			button.setVisibility(View.INVISIBLE);
		}
		this.showAllButton.setOnTouchListener(this);
		// The overlay stays hidden until setBountyData supplies a rotation and a maximum bounty.
		this.setVisibility(INVISIBLE);
		
	}

	public void setBountyData(ITableRotation rotator, SeatData[] seats, boolean ownPlayerIsSeated, PokerLong maxBountyValue) {
		// A missing rotation or maximum means there is nothing to show, so any running overlay is
		// cancelled and the whole layer hidden.
		if(rotator == null || maxBountyValue == null) {
			stopAnimation();
			setVisibility(View.INVISIBLE);
			this.rotator = null;
			this.seats = null;
			
			return;
		}
	
		// A change of the own player's position shifts every placeholder, so a running overlay
		// would point at the wrong seat.
		if(animator != null && this.rotator.getPlayerPos() != rotator.getPlayerPos()){
			stopAnimation();
		}
		
		this.rotator = rotator;
		this.seats = seats;
		this.ownPlayerIsSeated = ownPlayerIsSeated;
		this.maxBountyValue = maxBountyValue;

		for (int i = 0; i < actionButtons.length; i++) {
			int playerNo = this.rotator.getSeatByPlaceholder(i);
			Button button = actionButtons[i];
			int buttonVisibility;
			// A button appears only over a placeholder that maps to a seat with a bounty, so
			// touches elsewhere cannot start an empty balloon.
			if(playerNo < 0 || this.seats[playerNo] == null || this.seats[playerNo].bountyValue == null) {
				buttonVisibility = View.INVISIBLE;
			}
			else {
				buttonVisibility = View.VISIBLE;
			}

			button.setVisibility(buttonVisibility);
		}
		setVisibility(View.VISIBLE);
		if(animatorImpl == null) {
			return;
		}
		
		// A running overlay refreshes its balloons from the new data; false means its seat or
		// rotation is no longer valid.
		if(!animatorImpl.onBountyDataUpdated()) {
			stopAnimation();
		}
		

	}

	@Override
	public void forceHideOverlay() {
		stopAnimation();
	}

	/**
	 * Callers must first check that seats[playerNo] and its bountyValue are non-null. The icon is
	 * the normal one only for a bounty equal to the table maximum, and grey for the rest.
	 */
	void displaySeatData(int placeHolderIdx, int playerNo) {
			SeatData seatData = seats[playerNo];
			seatOverlays[placeHolderIdx].setVisibility(View.VISIBLE);
			seatOverlayTitles[placeHolderIdx].setText(seatData.bountyValue.asString());
			if(seatData.bountyValue.value == maxBountyValue.value) {
				seatOverlayIcons[placeHolderIdx].setImageResource(R.drawable.table_bounty_icon_normal);
			}
			else {
				seatOverlayIcons[placeHolderIdx].setImageResource(R.drawable.table_bounty_icon_grey);
			}
	}

	/**
	 * Works as press-and-hold: down starts an overlay, up removes it. Returning true consumes
	 * every event, so the up event always arrives here.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			stopAnimation();
		}
		else if(event.getAction() == MotionEvent.ACTION_DOWN) {
			if(v == showAllButton) {
				AllSeatOverlayAnimator impl = new AllSeatOverlayAnimator();
				startAnimationWithImpl(impl);
			}
			else {
				int placeHolderIdx = (Integer)v.getTag();
				int playerNo = rotator.getSeatByPlaceholder(placeHolderIdx);
				if(seats[playerNo] != null && seats[playerNo].bountyValue != null) {
					startSinglePlateAnimation(placeHolderIdx, playerNo);
				}
			}
		}
		return true;
	}


	/**
	 * Finds how far to move the balloon from its centre toward this view's centre, capped at about
	 * one balloon size. With width 100, height 40, dx 300 and dy 90: the x cap 120 gives (120,
	 * 36), and the y cap 60 gives (199, 60). The shorter (120, 36) is used.
	 */
	private void startSinglePlateAnimation(int placeHolderIdx, int playerNo) {
		View baseView = seatOverlays[placeHolderIdx];
		
		stopAnimation();
		int width = baseView.getMeasuredWidth();
		int height = baseView.getMeasuredHeight();

		int overlayX = baseView.getLeft()+width/2;
		int overlayY = baseView.getTop()+height/2;
		
		int targetX = this.getLeft()+this.getMeasuredWidth()/2;
		int targetY = this.getTop()+this.getMeasuredHeight()/2;
		
		int basedOnX = Integer.MAX_VALUE;
		int basedOnY = Integer.MAX_VALUE;
		
		int dx = targetX - overlayX;
		int dy = targetY - overlayY;
		
		// Caps the horizontal part at width plus half the height and scales the vertical part by
		// the line's slope to keep the direction.
		if(Math.abs(dx) > width + height/2) {
			basedOnX = width + height/2;
			if(dx < 0) {
				basedOnX *= -1;
			}
			
			float k = dy/(float)dx;
			basedOnY = (int)(k * basedOnX);
		}
		

		// Caps the vertical part at one and a half heights in the same way.
		if(Math.abs(dy) > height + height/2) {
			int dependentCoordinateY = height + height/2;
			if(dy < 0) {
				dependentCoordinateY *= -1;
			}
			
			float k = dx/(float)dy;
			int dependentCoordinateX = (int)(k * dependentCoordinateY);

			// Prefer the shorter of the two candidate offsets
			if(basedOnX == Integer.MAX_VALUE ||
					(dependentCoordinateX*dependentCoordinateX + dependentCoordinateY*dependentCoordinateY < basedOnX*basedOnX + basedOnY*basedOnY )) {
				basedOnX = dependentCoordinateX;
				basedOnY = dependentCoordinateY;
			}
		}

		// Neither offset crossed its cap, meaning the balloon is already near the centre, so no
		// animation starts.
		if(basedOnX == Integer.MAX_VALUE) {
			return;
		}
		
		BaseOverlayAnimator impl = new SingleSeatOverlayAnimator(placeHolderIdx, playerNo, 
				basedOnX,
				basedOnY);

		startAnimationWithImpl(impl);
	}



	/**
	 * Any earlier overlay is reset first so that only one animator drives the balloons. The
	 * fraction runs linearly from 0 to 1 over 200 ms.
	 */
	private void startAnimationWithImpl(BaseOverlayAnimator impl) {
		stopAnimation();

		animatorImpl = impl;
		animator = ValueAnimator.ofFloat(0.0f, 1.00f);
		animator.setInterpolator(new LinearInterpolator());
		
		animator.addUpdateListener(this);
		animator.setDuration(200);
		animator.start();
		
	}

	/**
	 * Resets transforms only on balloons that were shown, which returns them to normal size and
	 * position for the next animation.
	 */
	private void stopAnimation() {
		if(animator == null) {
			return;
		}

		animator.cancel();
		animator = null;
		animatorImpl = null;

		setBackgroundColor(Color.TRANSPARENT);
		for (View seatOverlay : seatOverlays) {
			if(seatOverlay.getVisibility() != View.INVISIBLE) {
				seatOverlay.setVisibility(View.INVISIBLE);
				seatOverlay.setTranslationX(0);
				seatOverlay.setTranslationY(0);
				seatOverlay.setScaleX(1);
				seatOverlay.setScaleY(1);
				seatOverlay.setAlpha(1);
			}
		}
	}
	
	/**
	 * The evaluator and shading colour are shared by both animators to blend the background from
	 * transparent to the dialog shade.
	 */
	ArgbEvaluator argb = new ArgbEvaluator(); 
	int shadingColor = ContextCompat.getColor(getContext(), R.color.generic_dialog_shading_color);

	public void onAnimationUpdate(ValueAnimator animation) {
		// A cancelled or replaced animator may still deliver a frame; only the current one may
		// touch the views.
		if(this.animator != animation) {
			animation.cancel();
			return;
		}
		if(this.animatorImpl == null) {
			stopAnimation();
			return;
		}
		// At the end of the animation, the fraction of 1 leaves the overlay fully shown until
		// stopAnimation runs.
		float ratio = animation.getAnimatedFraction();
		animatorImpl.onAnimationUpdate(ratio);
	}
	
	private abstract class BaseOverlayAnimator {
		/**
		 * The field initializers take the outer view's rotation, seats and maximum as they are
		 * when the animator is built, that is at touch-down.
		 */
		final BigTableProgressiveBountyOverlayView that = BigTableProgressiveBountyOverlayView.this;
		ITableRotation capturedRotation = that.rotator;
		SeatData[] capturedSeats = that.seats;
		PokerLong maxBountyValue = that.maxBountyValue;
		
		abstract void onAnimationUpdate(float ratio);
		abstract boolean onBountyDataUpdated();		
 	}
	
	private class SingleSeatOverlayAnimator extends BaseOverlayAnimator {
		private final int targetDx;
		private final int targetDy;
		private final int seatPlaceHolderIdx;
		private final int seatNo;
		private final View seat;
		
		SingleSeatOverlayAnimator(int seatPlaceHolderIdx, int seatNo, int translateX, int translateY) {
			targetDy = translateY;
			targetDx = translateX;
			this.seatPlaceHolderIdx = seatPlaceHolderIdx;
			this.seat = seatOverlays[this.seatPlaceHolderIdx];
			this.seatNo = seatNo;
			displaySeatData(seatPlaceHolderIdx, seatNo);
			seat.setVisibility(View.VISIBLE);
		}

		/**
		 * Fails when the rotation no longer equals the one taken at touch-down or the shown seat
		 * lost its bounty; otherwise takes the new data and redraws the balloon.
		 */
		boolean onBountyDataUpdated() {
			if(!capturedRotation.equals(that.rotator) 
					|| that.seats[seatNo] == null
					|| seats[this.seatNo].bountyValue == null) {
				return false;
			}
			capturedRotation =  that.rotator;
			capturedSeats = that.seats;
			maxBountyValue = that.maxBountyValue;
			displaySeatData(this.seatPlaceHolderIdx, seatNo);
			
			return true;
		}

		/**
		 * Grows the balloon from nothing at its own spot to full size, opacity and offset at
		 * fraction 1, while shading the background.
		 */
		@Override
		public void onAnimationUpdate(float ratio) {
			seat.setTranslationX(targetDx*ratio);
			seat.setTranslationY(targetDy*ratio);
			seat.setScaleX(ratio);
			seat.setScaleY(ratio);
			seat.setAlpha(ratio);
			setBackgroundColor((int)argb.evaluate(ratio, Color.TRANSPARENT, shadingColor));
		}
	}
	
	private class AllSeatOverlayAnimator extends BaseOverlayAnimator{

		/**
		 * Shows a balloon for each placeholder whose seat has a bounty and hides the rest, so that
		 * onAnimationUpdate can tell which ones to animate from visibility.
		 */
		AllSeatOverlayAnimator() {
			for(int seatPlaceHolderIdx = 0; seatPlaceHolderIdx < that.seatOverlays.length; seatPlaceHolderIdx++) {
				View seat = that.seatOverlays[seatPlaceHolderIdx];
				int seatNo = capturedRotation.getSeatByPlaceholder(seatPlaceHolderIdx);
				if(seatNo >= 0 && that.seats[seatNo] != null && that.seats[seatNo].bountyValue!= null){
					that.displaySeatData(seatPlaceHolderIdx, seatNo);
					seat.setVisibility(View.VISIBLE);
				}
				else {
					that.seatOverlays[seatPlaceHolderIdx].setVisibility(View.INVISIBLE);
				}
			}
		}
		
		/**
		 * Returns true while at least one seat still has a bounty; false makes setBountyData close
		 * the overlay.
		 */
		boolean onBountyDataUpdated() {
			if(!capturedRotation.equals(that.rotator)) {
				return false;
			}
			capturedRotation =  that.rotator;
			capturedSeats = that.seats;
			maxBountyValue = that.maxBountyValue;
			
			boolean anyActive = false;
			for(int seatPlaceHolderIdx = 0; seatPlaceHolderIdx < that.seatOverlays.length; seatPlaceHolderIdx++) {
				int seatNo = capturedRotation.getSeatByPlaceholder(seatPlaceHolderIdx);
				if(seatNo >= 0 && that.seats[seatNo] != null && that.seats[seatNo].bountyValue!= null){
					that.seatOverlays[seatPlaceHolderIdx].setVisibility(View.VISIBLE);
					that.displaySeatData(seatPlaceHolderIdx, seatNo);
					anyActive = true;
				}
				else {
					that.seatOverlays[seatPlaceHolderIdx].setVisibility(View.INVISIBLE);
				}
			}
			
			return anyActive;
		}

		/**
		 * Balloons stay in place here; only scale and opacity grow, together with the background
		 * shade.
		 */
		void onAnimationUpdate(float ratio) {
			for (View seat : that.seatOverlays) {
				if(seat.getVisibility() != View.VISIBLE) {
					continue;
				}
				seat.setScaleX(ratio);
				seat.setScaleY(ratio);
				seat.setAlpha(ratio);
			}
			setBackgroundColor((int)argb.evaluate(ratio, Color.TRANSPARENT, shadingColor));
		}
	}
}
