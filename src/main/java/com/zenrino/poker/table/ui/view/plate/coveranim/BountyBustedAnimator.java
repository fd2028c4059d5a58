/*
 * Draws the eliminated-bounty cover over a player plate in two stages, which the container's
 * BaseAnimator runs in order over 1500 ms. In the 500 ms appear stage, bars in the eliminated
 * colour grow from the top and bottom edges while the title scales and fades in from zero. The
 * 1000 ms display stage then fills the whole view and shows the title at full size. Every frame is
 * clipped to the container's mask bitmap.
 */
package com.zenrino.poker.table.ui.view.plate.coveranim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenrino.poker.droid.lib.R;

class BountyBustedAnimator extends PlayerPlateCoverAnimationContainer.BaseAnimator {

	private Paint primaryColor = new Paint();
	private Paint secondaryColor;
	private Paint transparentColor;

	private Paint maskPaint;

	BountyBustedAnimator(PlayerPlateCoverAnimationContainer container, boolean removeOnComplete) {
		super(container, removeOnComplete);
		primaryColor.setAntiAlias(true);
		primaryColor.setColor(ContextCompat.getColor(container.getContext(), R.color.table_seat_cover_pb_eliminated_color));

		maskPaint = new Paint();
		// DST_IN keeps only the pixels already drawn that lie under opaque parts of the mask, so
		// the mask must be drawn after the coloured shapes.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		setStages(new PlayerPlateCoverAnimationContainer.BaseAnimatorStage[]{
				new AppearStage(), new DisplayStage()
		});
	}

	@Override
	public void onAnimationFinished() {
		// Only scale is reset here; the title keeps the alpha that the last stage gave it.
		container.titleView.setScaleX(1);
		container.titleView.setScaleY(1);
	}

	private class AppearStage extends PlayerPlateCoverAnimationContainer.BaseAnimatorStage {

		public AppearStage() {
			super(500);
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

			// Each bar covers progress times half the height. At progress 0.6 (300 ms in) each bar
			// covers 30% of the view, and at progress 1 the two bars meet in the middle.
			canvas.drawRect(0, 0, width, progress * 0.5f * height, primaryColor);
			canvas.drawRect(0, height - progress * 0.5f * height, width, height, primaryColor);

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
}
