/*
 * Shows the pot amount, title and chip image, and takes part in player-plate animations through
 * IPlayerPlateAnimationElement. While animation mode is on, setText only stores the newest text,
 * so the frames passed to setAnimationData control what is shown. Leaving the mode restores the
 * stored text, and null text hides all three views.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.droid.lib.R;

public class BigTablePotViewContainer implements IPlayerPlateAnimationElement
{
	private final TextView potTitle;
	private final TextView potValue;
	private final ImageView potChips;
	private boolean animMode;
	private CharSequence animModeSavedTitle;

	public BigTablePotViewContainer(TextView potTitle, TextView potValue, ImageView potChips)
	{
		this.potTitle = potTitle;
		this.potValue = potValue;
		this.potChips = potChips;
	}

	public void setText(String title)
	{
		if (animMode)
		{
			// Only the latest value is kept. Two calls during an animation leave just the second
			// text to be shown when the mode ends.
			animModeSavedTitle = title;
		}
		else
		{
			internalSetText(title);
		}
	}

	private void internalSetText(CharSequence title)
	{
		if (title == null)
		{
			potValue.setVisibility(View.INVISIBLE);
			potTitle.setVisibility(View.INVISIBLE);
			potChips.setVisibility(View.INVISIBLE);
		}
		else
		{
			potValue.setVisibility(View.VISIBLE);
			potTitle.setVisibility(View.VISIBLE);
			potChips.setVisibility(View.VISIBLE);
			// Falls back to a default chip image so the pot is never shown without one.
			if (potChips.getDrawable() == null)
				potChips.setImageResource(R.drawable.table_bet_chips_0);
			potValue.setText(title);
		}
	}

	public void setPotVisibility(int visibility)
	{
		potValue.setVisibility(visibility);
	}

	@Override
	public int[] getViewCoordinates()
	{
		// Returns null; the position used for animation comes from getAnimationAchor.
		return null;
	}

	@Override
	public void setAnimationMode(boolean animationMode)
	{
		if (this.animMode == animationMode)
			return;
		this.animMode = animationMode;
		if (animationMode)
		{
			// Stores the amount currently on screen, so ending the animation without any setText
			// call puts that amount back.
			animModeSavedTitle = potTitle.getVisibility() == View.VISIBLE ? potValue.getText() : null;
		}
		else
		{
			internalSetText(animModeSavedTitle);
			animModeSavedTitle = null;
		}
	}

	@Override
	public void setAnimationData(String data)
	{
		internalSetText(data);
	}

	@Override
	public boolean getAnimationAchor(BasePointF outputPoint)
	{
		// Sets the default image first so the chip view has content before it is measured.
		if (potChips.getDrawable() == null)
			potChips.setImageResource(R.drawable.table_bet_chips_0);

		int[] viewCoords = new int[2];
		potChips.getLocationInWindow(viewCoords);
		// Centre of the chip image in window coordinates. A left edge of 100 with width 40 gives x
		// 120; odd sizes are truncated by integer division.
		outputPoint.setX(viewCoords[0] + potChips.getWidth() / 2);
		outputPoint.setY(viewCoords[1] + potChips.getHeight() / 2);
		return true;
	}
}
