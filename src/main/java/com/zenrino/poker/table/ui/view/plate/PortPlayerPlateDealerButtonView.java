/*
 * The dealer button beside a seat of the portrait table: the landscape dealer button, whose anchor
 * and coordinates are measured in the seats layer (the root view) once one is given.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.droid.lib.R;
import com.lib.sprite.util.DimenUtils;

public class PortPlayerPlateDealerButtonView extends PlayerPlateDealerButtonView {

    private ViewGroup mRootView;

    public PortPlayerPlateDealerButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRootView(ViewGroup rootView) {
        mRootView = rootView;
    }

    @Override
    public boolean getAnimationAchor(BasePointF pointToChange) {
        if (mRootView == null) {
            return super.getAnimationAchor(pointToChange);
        }
        if (getDrawable() == null) {
            setImageResource(R.drawable.table_dealer_button);
        }
        return PortPlayerPlateBetViewContainer.setAnchorInRoot(mRootView, this, pointToChange);
    }

    @Override
    public int[] getViewCoordinates() {
        return mRootView != null ? DimenUtils.getAbsolutePositionToAnimate(mRootView, this) : null;
    }
}
