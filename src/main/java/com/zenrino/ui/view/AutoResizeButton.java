/*
 * Button that shrinks its text to fit inside its padded bounds. Text and size changes set a
 * needs-resize flag, and onLayout then passes the free width and height, with the shared Params,
 * to AutoResizeTools.resizeText before laying out. The setter overrides keep the base text size
 * and line spacing in Params in step with what the view really uses. superSetTextSize lets the
 * helper change the size without touching that base.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/*
 * This class is a Button that automatically resizes text to fit perfectly within the bounds of the Button.
 */
public class AutoResizeButton extends Button implements AutoResizeTools.Item {

	/**
	 * Resize state shared with AutoResizeTools; getParams creates it on first use.
	 */
	private AutoResizeTools.Params params;

	public AutoResizeButton(Context context, final AttributeSet attrs) {
		super(context, attrs);
		params.mTextSize = getTextSize();
		params.mMinTextSize = params.mTextSize / 2.0f;
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		// New text is measured again from the base size: resetTextSize restores mTextSize so an
		// earlier shrink is not carried over, and the flag makes the next layout refit.
		getParams().mNeedsResize = true;
		resetTextSize();
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw,
	                             final int oldh) {
		// Only a real size change marks a refit; the fitting itself waits for onLayout.
		if (w != oldw || h != oldh) {
			getParams().mNeedsResize = true;
		}
	}

	@Override
	public void setTextSize(final float size) {
		super.setTextSize(size);
		// Stored in pixels via getTextSize, whatever unit was passed, so resetTextSize can reapply
		// it with COMPLEX_UNIT_PX.
		getParams().mTextSize = getTextSize();
	}

	@Override
	public void setTextSize(final int unit, final float size) {
		super.setTextSize(unit, size);
		getParams().mTextSize = getTextSize();
	}

	@Override
	public void setLineSpacing(final float add, final float mult) {
		super.setLineSpacing(add, mult);
		getParams().mSpacingMult = mult;
		getParams().mSpacingAdd = add;
	}

	public void resetTextSize() {
		// Calls super rather than the override, so mTextSize is not rewritten; mMaxTextSize takes
		// the same value. Does nothing while mTextSize is 0 or less.
		if (getParams().mTextSize > 0) {
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, getParams().mTextSize);
			getParams().mMaxTextSize = getParams().mTextSize;
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		if (changed || getParams().mNeedsResize) {
			// Space left for text, e.g. a width of 200 with compound padding 10 and 12 gives 178.
			// Resizing runs before super.onLayout so layout uses the new size.
			final int widthLimit = (right - left) - getCompoundPaddingLeft()
					- getCompoundPaddingRight();
			final int heightLimit = (bottom - top) - getCompoundPaddingBottom()
					- getCompoundPaddingTop();
			AutoResizeTools.resizeText(widthLimit, heightLimit, this, getParams());
		}

		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public void setAutoSizeText(String autoSizeStringText) {
		AutoResizeTools.setAutoSizeText(this, autoSizeStringText);
	}

	@Override
	public void superSetTextSize(final int unit, final float size) {
		// Bypasses the overrides above, so a size set here leaves Params.mTextSize unchanged.
		super.setTextSize(unit, size);
	}

	private AutoResizeTools.Params getParams() {
		if (this.params == null) {
			this.params = new AutoResizeTools.Params();
		}
		return this.params;
	}
}
