/*
 * Shows the dealer button as an ImageView that also acts as an animatable player-plate element.
 * setVisibility is overridden: in animation mode, requests are only recorded and the animation
 * drives visibility through setAnimationData. Leaving the mode applies the last recorded request.
 * The default button picture is loaded lazily, either the first time the view becomes visible or
 * when an anchor is asked for.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;

public class PlayerPlateDealerButtonView extends ImageView implements IPlayerPlateAnimationElement {

    /**
     * Non-null means animation mode is active and holds the visibility to restore on exit.
     */
    private Integer animModeSavedVisibility;

    public PlayerPlateDealerButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewVisibility() {
        // During animation this returns the owner's pending visibility instead of the view's
        // current one.
        return animModeSavedVisibility != null ? animModeSavedVisibility : getVisibility();
    }

    @Override
    public void setVisibility(int visibility) {
        if (animModeSavedVisibility != null) {
            animModeSavedVisibility = visibility;
        } else {
            internalSetVisibility(visibility);
        }
    }

    private void internalSetVisibility(int visibility) {
        // Calling super directly skips the recording override, so changes made by the animation
        // actually reach the view.
        super.setVisibility(visibility);
        if(visibility == VISIBLE && getDrawable() == null){
            setImageResource(R.drawable.table_dealer_button);
        }
    }

    @Override
    public void setAnimationMode(boolean isAnimation) {
        // Entering or leaving a mode that is already current does nothing, which protects the
        // saved visibility.
        if ((animModeSavedVisibility != null) == isAnimation) {
            return; // skip
        }
        if (isAnimation) {
            animModeSavedVisibility = getVisibility();
        } else {
            internalSetVisibility(animModeSavedVisibility);
            animModeSavedVisibility = null;
        }
    }

    @Override
    public void setAnimationData(String data) {
        // The data string's content is ignored. Only whether it is null decides between hidden and
        // shown.
        internalSetVisibility(data == null ? INVISIBLE : VISIBLE);
    }

    @Override
    public boolean getAnimationAchor(BasePointF pointToChange) {

        if(getDrawable() == null){
            setImageResource(R.drawable.table_dealer_button);
        }

        int[] buttonLocationOnScreen = new int[2];

        getLocationInWindow(buttonLocationOnScreen);

        // The anchor is the button's centre in window coordinates, with the width and height
        // halved by integer division.
        pointToChange.setX(buttonLocationOnScreen[0] + (getWidth() / 2));
        pointToChange.setY(buttonLocationOnScreen[1] + (getHeight() / 2));

        return true;
    }

    @Override
    public int[] getViewCoordinates() {
        return null;
    }
}
