/*
 * Treats a chip image and a bet label as one animatable element of a player plate. Animation mode
 * is on while animModeSavedVisibility is non-null. During that time, setText and setVisibility
 * only record the owner's requests, and the animation drives the views through setAnimationData.
 * Leaving animation mode writes the recorded text and visibility back, so the plate ends in the
 * state the owner last asked for.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;

public class PlayerPlateBetViewContainer implements IPlayerPlateAnimationElement {

    private final ImageView chipsImageView;
    private final TextView betTextView;
    /**
     * Non-null marks animation mode and holds the visibility to restore; null means outside
     * animation mode.
     */
    private Integer animModeSavedVisibility;
    private CharSequence animModeSavedTitle;

    public PlayerPlateBetViewContainer(ImageView chipsImageView, TextView betTextView) {
        this.chipsImageView = chipsImageView;
        this.betTextView = betTextView;
    }

    public void setText(String title) {
        if (animModeSavedVisibility != null) {
            animModeSavedTitle = title;
        } else {
            betTextView.setText(title);
        }
    }

    public int getViewVisibility() {
        // During animation this reports the owner's recorded visibility, not what the animation is
        // currently showing. Outside animation, the label's visibility stands for both views,
        // because internalSetVisibility always sets them together.
        return animModeSavedVisibility != null ? animModeSavedVisibility : betTextView.getVisibility();
    }

    public void setVisibility(int visibility) {
        if (animModeSavedVisibility != null) {
            animModeSavedVisibility = visibility;
        } else {
            internalSetVisibility(visibility);
        }
    }

    private void internalSetVisibility(int visibility) {
        chipsImageView.setVisibility(visibility);
        betTextView.setVisibility(visibility);

        // If the chip image has no drawable yet, the default chip picture is loaded the first time
        // it becomes visible.
        if(visibility == View.VISIBLE && chipsImageView.getDrawable() == null){
            chipsImageView.setImageResource(R.drawable.table_bet_chips_0);
        }
    }

    @Override
    public void setAnimationMode(boolean isAnimation) {
        // Repeated calls with the current mode are ignored. This stops a second enter from
        // overwriting the saved state with the animation's own state.
        if ((animModeSavedVisibility != null) == isAnimation) {
            return; // skip
        }
        if (isAnimation) {
            animModeSavedVisibility = chipsImageView.getVisibility();
            animModeSavedTitle = betTextView.getText();
        } else {
            betTextView.setText(animModeSavedTitle);
            internalSetVisibility(animModeSavedVisibility);
            animModeSavedVisibility = null;
            animModeSavedTitle = null;
        }
    }

    @Override
    public void setAnimationData(String data) {
        // Null data hides both views with INVISIBLE. Any other string becomes the bet text and
        // shows both views.
        if (data == null) {
            internalSetVisibility(View.INVISIBLE);
        } else {
            betTextView.setText(data);
            internalSetVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean getAnimationAchor(BasePointF pointToChange) {

        // The same fallback chip image as internalSetVisibility is loaded here if none is set yet.
        if(chipsImageView.getDrawable() == null){
            chipsImageView.setImageResource(R.drawable.table_bet_chips_0);
        }

        int[] chipLocationOnScreen = new int[2];

        chipsImageView.getLocationInWindow(chipLocationOnScreen);

        // This is the chip image's centre in window coordinates, using integer halves. For
        // example, an image at (100, 200) that is 40 by 30 gives the anchor (120, 215).
        pointToChange.setX(chipLocationOnScreen[0] + (chipsImageView.getWidth() / 2));
        pointToChange.setY(chipLocationOnScreen[1] + (chipsImageView.getHeight() / 2));

        return true;
    }

    @Override
    public int[] getViewCoordinates() {
        // Always returns null here.
        return null;
    }
}
