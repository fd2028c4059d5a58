/*
 * RadioButton that shrinks its text to fit inside its padded bounds. Text and size changes only
 * set a needs-resize flag, and the fitting itself runs in onLayout through
 * AutoResizeTools.resizeText, with the free width and height and the shared Params. The setter
 * overrides keep the base text size and line spacing in Params matching the view. superSetTextSize
 * lets the helper change the size while that base stays unchanged.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

/*
 * This class is a RadioButton that automatically resizes text to fit perfectly within the bounds of the RadioButton.
 */
public class AutoResizeRadioButton extends RadioButton implements AutoResizeTools.Item {

	/**
	 * Resize state shared with AutoResizeTools; getParams creates it on first use.
	 */
	private AutoResizeTools.Params params;

	public AutoResizeRadioButton(Context context, final AttributeSet attrs) {
		super(context, attrs);
		params.mTextSize = getTextSize();
		params.mMinTextSize = params.mTextSize / 2.0f;
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start,
	                             final int before, final int after) {
		// Restoring the base size first means new text is fitted from full size, not from a size
		// shrunk for the old text.
		getParams().mNeedsResize = true;
		resetTextSize();
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw,
	                             final int oldh) {
		// Only an actual width or height change marks a refit.
		if (w != oldw || h != oldh) {
			getParams().mNeedsResize = true;
		}
	}

	@Override
	public void setTextSize(final float size) {
		super.setTextSize(size);
		// Recorded in pixels from getTextSize, whatever unit was used, so resetTextSize can
		// reapply it as COMPLEX_UNIT_PX.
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
		if (getParams().mTextSize > 0) {
			// Calls super so mTextSize keeps its value; mMaxTextSize is set to the same base.
			// Skipped while mTextSize is 0 or less.
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, getParams().mTextSize);
			getParams().mMaxTextSize = getParams().mTextSize;
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int left,
	                        final int top, final int right, final int bottom) {
		if (changed || getParams().mNeedsResize) {
			// Free space inside compound padding, e.g. 160 wide with 20 and 4 padding leaves 136.
			// Resizing precedes super.onLayout so the laid-out text uses the new size.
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
		// Bypasses the overrides, so a size set here is not stored as the base.
		super.setTextSize(unit, size);
	}

	private AutoResizeTools.Params getParams() {
		if (this.params == null) {
			this.params = new AutoResizeTools.Params();
		}

		return this.params;
	}
}
