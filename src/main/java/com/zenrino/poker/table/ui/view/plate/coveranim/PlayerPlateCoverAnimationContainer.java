/*
 * Hosts a title view and an animation canvas and plays one cover animation over them at a time.
 * startAnimation builds an animator for the requested type, makes it the canvas delegate and
 * drives it with an AnimatorHolder. The holder's linear 0..1 ValueAnimator runs for the sum of the
 * animator's stage durations. BaseAnimator maps each update to the current stage, which sets title
 * properties and invalidates the canvas; the canvas's draw then asks that same stage to paint.
 * Callbacks from a holder that is no longer current are ignored, so a replaced run cannot affect
 * the new one.
 */
package com.zenrino.poker.table.ui.view.plate.coveranim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateCoverAnimType;

public class PlayerPlateCoverAnimationContainer extends FrameLayout {

	BitmapDrawable maskDrawable;

	TextView titleView;
	PlayerPlateCoverAnimationCanvas animationCanvas;

	protected int maskDrawableResId = R.drawable.table_plate_default;

	BaseAnimator animator;
	AnimatorHolder animationHolder;

	public PlayerPlateCoverAnimationContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView)findViewById(R.id.table_seat_cover_anim_title);
		animationCanvas = (PlayerPlateCoverAnimationCanvas)findViewById(R.id.table_seat_cover_anim_canvas);
	}

	public void startAnimation(PlayerPlateCoverAnimType animType, String title, boolean removeOnComplete) {
		// Any earlier run is stopped first, so an unknown animation type leaves the container
		// hidden and idle.
		cancelAnimation();

		if (animType == PlayerPlateCoverAnimType.ANIM_BOUNTY_WIN) {
			animator = new BountyWinAnimator(this, removeOnComplete);
		} else if (animType == PlayerPlateCoverAnimType.ANIM_BOUNTY_BUSTED) {
			animator = new BountyBustedAnimator(this, removeOnComplete);
		} else {
			return;
		}

		setVisibility(View.VISIBLE);

		titleView.setText(title);
		// The duration is known here only because the animator's constructor already called
		// setStages. onAnimationStart must run before the holder starts, so that the first stage
		// has been entered before any update arrives.
		animationHolder = new AnimatorHolder(animator.getDuration());
		animationCanvas.setDelegate(animator);
		animator.onAnimationStart();
		animationHolder.start();
	}

	public void cancelAnimation() {
		if (animationHolder != null) {
			// Cancelling reports back through onAnimationEnded while this holder is still current.
			// As a result, an animator with removeOnComplete gets its onAnimationFinished reset
			// before the fields below are cleared.
			animationHolder.cancel();
		}

		animator = null;
		animationHolder = null;

		animationCanvas.setDelegate(null);
		setVisibility(View.INVISIBLE);
	}

	public void onAnimationFractionUpdate(AnimatorHolder holder, float fraction) {
		if (holder != animationHolder) {
			return;
		}
		animator.onAnimationUpdate(fraction);
	}

	public void onAnimationEnded(AnimatorHolder holder) {
		if (holder != animationHolder) {
			return;
		}

		animationHolder = null;
		// Without removeOnComplete, the animator stays the canvas delegate and the view stays
		// visible, so the last stage keeps drawing at its final progress.
		if (animator.removeOnComplete) {
			animator.onAnimationFinished();

			animator = null;

			animationCanvas.setDelegate(null);
			setVisibility(View.INVISIBLE);
		}
	}

	public BitmapDrawable getMaskBitmap() {
		if (maskDrawable == null) {
			// Loaded once, on first use, from maskDrawableResId; the cast requires that resource
			// to be a bitmap drawable.
			maskDrawable = (BitmapDrawable)ContextCompat.getDrawable(getContext(), maskDrawableResId);
		}
		return maskDrawable;
	}

	/**
	 * One timed segment of an animator. Its progress field holds the segment's own 0..1 fraction
	 * for its draw code, and enter and leave mark the frames during which it is current.
	 */
	abstract static class BaseAnimatorStage implements PlayerPlateCoverAnimationCanvas.Delegate {

		float progress;
		final long duration;

		public BaseAnimatorStage(long duration) {
			this.duration = duration;
		}

		void onAnimationUpdate(float progress) {
			this.progress = progress;
		}

		void enter() {
		}

		void leave() {
		}
	}

	abstract static class BaseAnimator implements PlayerPlateCoverAnimationCanvas.Delegate {

		final PlayerPlateCoverAnimationContainer container;

		final boolean removeOnComplete;

		protected BaseAnimatorStage[] stages;
		int playingStageIdx;

		long duration;

		float playingStageStart;
		float playingStateEnd;

		BaseAnimator(PlayerPlateCoverAnimationContainer container, boolean removeOnComplete) {
			this.container = container;
			this.removeOnComplete = removeOnComplete;
		}

		public void onAnimationStart() {
			playingStageIdx = 0;
			playingStageStart = 0f;
			playingStateEnd = stages[playingStageIdx].duration;
			stages[playingStageIdx].enter();
		}

		@Override
		public void onDrawAnimation(View view, Canvas canvas) {
			if (playingStageIdx >= stages.length) {
				return;
			}
			stages[playingStageIdx].onDrawAnimation(view, canvas);
		}

		void onAnimationUpdate(float fraction) {
			if (playingStageIdx >= stages.length) {
				return;
			}

			// elapsed time in milliseconds
			long clampedFraction = (long)(fraction * duration);

			int newPlayingStageId = playingStageIdx;

			// Advances past every stage whose end time has been reached, but never beyond the last
			// stage; a large time step can skip stages, and skipped stages get neither enter nor
			// leave. Example with stages of 800, 1000 and 800 ms: fraction 0.5 gives 1300 ms,
			// which moves to the second stage (spanning 800 to 1800), and that stage's progress is
			// (1300 - 800) / 1000 = 0.5. At fraction 1, the last stage gets (2600 - 1800) / 800 =
			// 1.
			while (clampedFraction >= playingStateEnd) {
				if (newPlayingStageId + 1 >= stages.length) {
					break;
				}

				playingStageStart = playingStateEnd;
				playingStateEnd = playingStateEnd + stages[newPlayingStageId + 1].duration;
				newPlayingStageId++;
			}

			if (newPlayingStageId != playingStageIdx) {
				stages[playingStageIdx].leave();

				if (newPlayingStageId >= stages.length) {
					if (playingStageIdx != stages.length - 1) {
						stages[stages.length-1].leave();
					}

					playingStageIdx = newPlayingStageId;
					return;
				}

				playingStageIdx = newPlayingStageId;
				stages[playingStageIdx].enter();
			}

			fraction = (clampedFraction - playingStageStart) / stages[playingStageIdx].duration;
			stages[playingStageIdx].onAnimationUpdate(fraction);
		}

		public void setStages(BaseAnimatorStage[] stages) {
			this.stages = stages;
			duration = 0;
			for (BaseAnimatorStage s : stages) {
				duration += s.duration;
			}
		}

		public long getDuration() {
			return duration;
		}

		public void onAnimationFinished() {
		}
	}

	private class AnimatorHolder implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

		AnimatorHolder(long duration) {
			animator = ValueAnimator.ofFloat(0f, 1f);
			animator.setInterpolator(new LinearInterpolator());
			animator.addUpdateListener(this);
			animator.addListener(this);
			animator.setDuration(duration);
		}

		/**
		 * This is the holder's own ValueAnimator; inside this class it hides the container's
		 * animator field of the same name.
		 */
		ValueAnimator animator;

		public void start() {
			animator.start();
		}

		public void cancel() {
			animator.cancel();
		}

		public void onAnimationCancel(Animator animation) {
			onAnimationEnded(this);
		}

		public void onAnimationEnd(Animator animation) {
			onAnimationEnded(this);
		}

		public void onAnimationRepeat(Animator animation) {
			// Do nothing
		}

		public void onAnimationStart(Animator animation) {
			// Do nothing
		}

		public void onAnimationUpdate(ValueAnimator animation) {
			onAnimationFractionUpdate(this, animation.getAnimatedFraction());
		}
	}
}
