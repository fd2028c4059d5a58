/*
 * A plain view that hands every onDraw to a delegate. The container sets the delegate to the
 * running animator and clears it to null when nothing should be drawn. The hardware layer gives
 * the delegate's DST_IN and SRC drawing a layer of its own to composite against.
 */
package com.zenrino.poker.table.ui.view.plate.coveranim;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class PlayerPlateCoverAnimationCanvas extends View {

	interface Delegate {

		void onDrawAnimation(View view, Canvas canvas);
	}

	Delegate delegate;

	public PlayerPlateCoverAnimationCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);

		// draw into a hardware layer
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	public void setDelegate(Delegate delegate) {
		this.delegate = delegate;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (delegate != null) {
			delegate.onDrawAnimation(this, canvas);
		}
	}

}
