/*
 * A card-back container on an opponent's plate that works as an animatable element. In animation
 * mode, setVisibility only records the request and restores it when the mode ends.
 * setInstantVisibility always applies at once. Anchor and coordinate lookups use DimenUtils
 * relative to a root view when one has been given; otherwise the anchor falls back to the view's
 * centre in window coordinates.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;
import com.zenrino.poker.table.ui.view.cards.PortCardsViewContainer;
import com.lib.sprite.util.DimenUtils;

public class PlayerPlateOpponentBackCardView extends PortCardsViewContainer implements IPlayerPlateAnimationElement {

    private Integer animModeSavedVisibility;
    private Integer mCachedVisbility;
    private ViewGroup mRootView;

    public PlayerPlateOpponentBackCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The root view given here is what the anchor and coordinate lookups measure against.
     */
    public void setRootView(ViewGroup rootView){
        mRootView = rootView;
    }

    @Override
    public void setVisibility(int visibility) {
        // While animating, the request is stored and the current visibility is left untouched.
        if (animModeSavedVisibility != null) {
            animModeSavedVisibility = visibility;
        } else {
            internalSetVisibility(visibility);
        }
    }

    private void internalSetVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * This bypasses animation-mode recording, so the change takes effect even mid-animation and is
     * not restored afterwards.
     */
    public void setInstantVisibility(int visibility){
        super.setVisibility(visibility);
    }

    @Override
    public void setAnimationMode(boolean isAnimation) {
        // A repeated call with the mode already in effect is ignored, keeping the first saved
        // visibility.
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
        // Non-null data shows the card backs and null hides them with INVISIBLE; the string itself
        // is not read.
        internalSetVisibility(data != null ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean getAnimationAchor(BasePointF pointToChange) {
        int viewLocationInWindow[];
        // With a root view, the anchor is the pair DimenUtils computes for this view within the
        // root. Without one, it is the view's centre in window coordinates.
        if(mRootView != null){
            viewLocationInWindow = DimenUtils.getAbsolutePositionToShift(mRootView, this);
            pointToChange.setX(viewLocationInWindow[0]);
            pointToChange.setY(viewLocationInWindow[1]);
        }else{
            viewLocationInWindow = new int[2];
            getLocationInWindow(viewLocationInWindow);
            pointToChange.setX(viewLocationInWindow[0] + (getWidth() / 2));
            pointToChange.setY(viewLocationInWindow[1] + (getHeight() / 2));
        }
        return true;
    }

    @Override
    public int[] getViewCoordinates() {
        // Delegates to DimenUtils with the root given to setRootView, which is still null if that
        // method was never called.
        return DimenUtils.getAbsolutePositionToAnimate(mRootView, this);
    }
}
