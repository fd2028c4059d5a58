/*
 * Draws the won-bounty cover over a player plate as three stages totalling 2600 ms. First, rings
 * of two colours burst out from the centre while the title scales and fades in. Next, the plate is
 * held solid with the title shown. Last, an expanding transparent circle wipes the colour away
 * while the title stays hidden. The container's BaseAnimator gives each stage its own 0..1
 * progress and forwards draw calls to the current stage, and each stage ends by clipping its
 * drawing to the container's mask bitmap.
 */
package com.zenrino.poker.table.ui.view.plate.coveranim;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenrino.poker.droid.lib.R;

class BountyWinAnimator extends PlayerPlateCoverAnimationContainer.BaseAnimator {

	private Paint primaryColor = new Paint();
	private Paint secondaryColor;
	private Paint transparentColor;

	private Paint maskPaint;

	BountyWinAnimator(PlayerPlateCoverAnimationContainer container, boolean removeOnComplete) {
		super(container, removeOnComplete);
		primaryColor.setAntiAlias(true);
		primaryColor.setColor(ContextCompat.getColor(container.getContext(), R.color.table_seat_cover_pb_awarded_primary_color));

		secondaryColor = new Paint();
		secondaryColor.setAntiAlias(true);
		secondaryColor.setColor(ContextCompat.getColor(container.getContext(), R.color.table_seat_cover_pb_awarded_secondary_color));

		transparentColor = new Paint();
		transparentColor.setAntiAlias(true);
		transparentColor.setColor(Color.TRANSPARENT);
		// SRC mode replaces destination pixels with this paint's colour, so drawing with a fully
		// transparent colour erases what lies under the shape instead of blending over it.
		transparentColor.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

		maskPaint = new Paint();
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		setStages(new PlayerPlateCoverAnimationContainer.BaseAnimatorStage[]{
				new AppearStage(), new DisplayStage(), new DisappearStage()
		});
	}

	@Override
	public void onAnimationFinished() {
		container.titleView.setScaleX(1);
		container.titleView.setScaleY(1);
	}

	private class AppearStage extends PlayerPlateCoverAnimationContainer.BaseAnimatorStage {

		public AppearStage() {
			super(800);
		}

		@Override
		void enter() {
			container.titleView.setScaleX(0);
			container.titleView.setScaleY(0);
			container.titleView.setAlpha(0);
			container.animationCanvas.invalidate();
		}

		@Override
		void onAnimationUpdate(float progress) {
			super.onAnimationUpdate(progress);
			container.titleView.setScaleX(progress);
			container.titleView.setScaleY(progress);
			container.titleView.setAlpha(progress);
			container.animationCanvas.invalidate();
		}

		@Override
		public void onDrawAnimation(View view, Canvas canvas) {
			float width = (float)view.getMeasuredWidth();
			float height = (float)view.getMeasuredHeight();
			// The outer radius grows to four times the view height and already equals the height
			// at progress 0.25 (200 ms in). The circles are drawn largest first, so each smaller
			// one paints over the centre of the one before, leaving primary, secondary and primary
			// bands at radii R, 0.75R and 0.5R.
			float rr = progress * 4;
			canvas.drawCircle(width / 2, height / 2, (int)(rr * height), primaryColor);
			canvas.drawCircle(width / 2, height / 2, (int)(0.75 * rr * height), secondaryColor);
			canvas.drawCircle(width / 2, height / 2, (int)(0.5 * rr * height), primaryColor);

			canvas.drawBitmap(container.getMaskBitmap().getBitmap(), 0, 0, maskPaint);
		}
	}

	private class DisplayStage extends PlayerPlateCoverAnimationContainer.BaseAnimatorStage {

		public DisplayStage() {
			super(1000);
		}

		@Override
		void onAnimationUpdate(float progress) {
		}

		@Override
		void enter() {
			container.titleView.setScaleX(1);
			container.titleView.setScaleY(1);
			container.titleView.setAlpha(1);
			container.animationCanvas.invalidate();
		}

		@Override
		public void onDrawAnimation(View view, Canvas canvas) {
			canvas.drawRect(0, 0, (float)view.getMeasuredWidth(), (float)view.getMeasuredHeight(), primaryColor);
			canvas.drawBitmap(container.getMaskBitmap().getBitmap(), 0, 0, maskPaint);
		}
	}

	private class DisappearStage extends PlayerPlateCoverAnimationContainer.BaseAnimatorStage {

		public DisappearStage() {
			super(800);
		}

		@Override
		void enter() {
			container.titleView.setScaleX(1);
			container.titleView.setScaleY(1);
			// The title is hidden from the first frame of this stage instead of fading out, and
			// its scale is kept at 1.
			container.titleView.setAlpha(0);
			container.animationCanvas.invalidate();
		}

		@Override
		void leave() {
			container.titleView.setAlpha(0);
		}

		@Override
		void onAnimationUpdate(float progress) {
			super.onAnimationUpdate(progress);
			container.animationCanvas.invalidate();
		}

		@Override
		public void onDrawAnimation(View view, Canvas canvas) {
			// At the end of the whole animation this stage receives progress 1. Nothing is drawn
			// then, so the plate is left bare if the container keeps this animator as its
			// delegate.
			if (progress >= 1) {
				return;
			}

			float width = (float)view.getMeasuredWidth();
			float height = (float)view.getMeasuredHeight();
			float rr = progress * 4;

			canvas.drawRect(0, 0, width, height, primaryColor);
			// The hole's radius reaches the view height at progress 0.25, and the int cast
			// truncates the radius to whole pixels.
			canvas.drawCircle(width / 2, height / 2, (int)(rr * height), transparentColor);
			canvas.drawBitmap(container.getMaskBitmap().getBitmap(), 0, 0, maskPaint);
		}
	}
}
