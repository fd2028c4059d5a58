/*
 * The centre of the portrait table's felt: folded cards fly to it. As a piece of the chip layer
 * its anchor is its centre in the seats layer (the root view); it shows nothing of its own data.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;
import com.lib.sprite.util.DimenUtils;

public class PortBigTableCenter extends AppCompatImageView implements IPlayerPlateAnimationElement {

    private ViewGroup mRootView;

    public PortBigTableCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRootView(ViewGroup rootView) {
        mRootView = rootView;
    }

    @Override
    public void setAnimationMode(boolean isAnimation) {
    }

    @Override
    public void setAnimationData(String data) {
    }

    @Override
    public boolean getAnimationAchor(BasePointF pointToChange) {
        int[] centre = DimenUtils.getAbsolutePositionToShift(mRootView, this);
        pointToChange.setX(centre[0]);
        pointToChange.setY(centre[1]);
        return true;
    }

    @Override
    public int[] getViewCoordinates() {
        return DimenUtils.getAbsolutePositionToAnimate(mRootView, this);
    }
}
