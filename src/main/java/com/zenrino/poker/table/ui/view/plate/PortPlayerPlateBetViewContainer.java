/*
 * The bet of a seat on the portrait table: a chip image and an auto-resizing bet label that act as
 * one animatable element, as on the landscape table. The chip and card animations of the portrait
 * table run inside the seats layer, so with a root view the anchor and coordinates are measured in
 * that root instead of the window.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.view.AutoResizeTextView;
import com.lib.sprite.util.DimenUtils;

public class PortPlayerPlateBetViewContainer extends PlayerPlateBetViewContainer {

    private final ImageView chipsImageView;
    private ViewGroup mRootView;

    public PortPlayerPlateBetViewContainer(ImageView chipsImageView, AutoResizeTextView betTextView) {
        super(chipsImageView, betTextView);
        this.chipsImageView = chipsImageView;
    }

    /**
     * The root view given here is what the anchor and coordinate lookups measure against.
     */
    public void setRootView(ViewGroup rootView) {
        mRootView = rootView;
    }

    @Override
    public boolean getAnimationAchor(BasePointF pointToChange) {
        if (mRootView == null) {
            return super.getAnimationAchor(pointToChange);
        }
        if (chipsImageView.getDrawable() == null) {
            chipsImageView.setImageResource(R.drawable.table_bet_chips_0);
        }
        return setAnchorInRoot(mRootView, chipsImageView, pointToChange);
    }

    /** The view's centre in the root's coordinates. */
    static boolean setAnchorInRoot(ViewGroup root, View view, BasePointF pointToChange) {
        int[] centre = DimenUtils.getAbsolutePositionToShift(root, view);
        pointToChange.setX(centre[0]);
        pointToChange.setY(centre[1]);
        return true;
    }

    @Override
    public int[] getViewCoordinates() {
        return mRootView != null ? DimenUtils.getAbsolutePositionToAnimate(mRootView, chipsImageView) : null;
    }
}
