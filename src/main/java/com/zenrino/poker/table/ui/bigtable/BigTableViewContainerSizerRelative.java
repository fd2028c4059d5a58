/*
 * Resizes itself to the largest box that keeps the aspect ratio of the table_container width and
 * height dimensions and fits the space it is offered, then measures its children against that
 * exact box.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.poker.droid.lib.R;

public class BigTableViewContainerSizerRelative extends PercentRelativeLayout
{
	public BigTableViewContainerSizerRelative(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);

		// A zero side would produce a zero ratio, so the offered specs are passed through
		// unchanged.
		if(width == 0 || height == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		float width_origin = getResources().getDimension(R.dimen.table_container_width);
		float height_origin = getResources().getDimension(R.dimen.table_container_height);
		// Example: with a design size of 1000x600 and 1200x600 offered, the ratios are 1.2 and
		// 1.0; the smaller one wins, giving 1000x600, so the result always fits both sides.
		float ratio = Math.min(((width-0.0f) / width_origin), ((height-0.0f) / height_origin));
		width = (int)(width_origin * ratio);
		height = (int)(height_origin * ratio);
		// Passing EXACTLY specs makes the percent-based children lay out against the scaled box
		// rather than the full offered space.
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
