/*
 * Wraps the pot label, the pot amount and their container on the big table, and lets the chip
 * animation take control of them. While animation mode is on, setText and setVisibility only
 * record the latest requested values, but setAnimationData writes straight to the views so
 * animation frames can show interim amounts. Leaving animation mode replays the recorded text and
 * then the recorded visibility, so updates that arrived during an animation are applied once it
 * ends.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.lib.sprite.util.DimenUtils;

public class PortBigTablePotViewContainer implements IPlayerPlateAnimationElement
{
    private final TextView potValue;
    private final TextView potTitle;
    private final LinearLayout potView;
    
    public PortBigTablePotViewContainer(TextView potTitle, TextView potValue, LinearLayout potView)
    {
        this.potValue = potValue;
        this.potTitle = potTitle;
        this.potView = potView;
    }
    
    @Override
    public int[] getViewCoordinates()
    {
        return null;
    }
    
    /**
     * During animation the text is only saved; it is shown when setAnimationMode(false) replays
     * it.
     */
    public void setText(String aText)
    {
        if (animMode) {
            animModeSavedTitle = aText;
            return;
        }
        internalSetText(aText);
    }
    
    /**
     * A null text hides all three views, keeping their space. Any other text shows them, sets the
     * localized pot label followed by ": ", and puts the text in the value view.
     */
    private void internalSetText(CharSequence aText)
    {
        if (aText == null) {
            potValue.setVisibility(View.INVISIBLE);
            potTitle.setVisibility(View.INVISIBLE);
            potView.setVisibility(View.INVISIBLE);
        }
        else
        {
            potValue.setVisibility(View.VISIBLE);
            potTitle.setVisibility(View.VISIBLE);
            potView.setVisibility(View.VISIBLE);
            potTitle.setText(ResourcesManager.getString(RR_basepokerapp.string.table_bet_option_pot) + ": ");
            potValue.setText(aText);
        }
    }
    
    public void setVisibility(int aVisibility)
    {
        if (animMode) {
            animModeSavedVisibility = aVisibility;
            return;
        }
        internalSetVisibility(aVisibility);
    }
    
    /**
     * The same visibility is applied to title, container and value together.
     */
    private void internalSetVisibility(int aVisibility)
    {
        potTitle.setVisibility(aVisibility);
        potView.setVisibility(aVisibility);
        potValue.setVisibility(aVisibility);
    }
    
    /**
     * When set, the animation anchor is computed relative to this root instead of the window.
     */
    private ViewGroup mRootView;
    
    public void setRootView(ViewGroup aRootView)
    {
        mRootView = aRootView;
    }
    
    private boolean animMode;
    private Integer animModeSavedVisibility;
    private CharSequence animModeSavedTitle;
    
    @Override
    public void setAnimationMode(boolean fasleOnSuccess)
    {
        // Repeated calls with the same value are ignored, so the saved values are not overwritten
        // by the animation's own interim state.
        if (animMode == fasleOnSuccess) return;
        animMode = fasleOnSuccess;
        if (fasleOnSuccess) {
            // Only the value view's visibility is captured, but on exit it is applied to all three
            // views.
            animModeSavedVisibility = potValue.getVisibility();
            animModeSavedTitle = potValue.getText();
        } else {
            // Text is replayed first and visibility second, so the saved visibility wins over the
            // visibility implied by the text.
            internalSetText(animModeSavedTitle);
            internalSetVisibility(animModeSavedVisibility);
            animModeSavedTitle = null;
            animModeSavedVisibility = null;
        }
    }
    

    @Override
    public void setAnimationData(String aData)
    {
        // Bypasses the animation-mode check on purpose, so the animation can show running amounts
        // without touching the saved values.
        internalSetText(aData);
    }
    

    @Override
    public boolean getAnimationAchor(BasePointF animationAnchor)
    {
        // With a root, the position comes from DimenUtils relative to that root. Without one, it
        // is the centre of the value view in window coordinates; for example, a view at (100, 200)
        // that is 80 by 40 gives (140, 220).
        ViewGroup root = mRootView;
        if (root != null) {
            int[] pos = DimenUtils.getAbsolutePositionToShift(root, potValue);
            animationAnchor.setX(pos[0]);
            animationAnchor.setY(pos[1]);
        } else {
            int[] pos = new int[2];
            potValue.getLocationInWindow(pos);
            animationAnchor.setX(pos[0]+potValue.getWidth()/2);
            animationAnchor.setY(pos[1]+potValue.getHeight()/2);
        }
        return true;
    }

}
