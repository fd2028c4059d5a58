/*
 * Round-pot counterpart of the pot container, with a single value view. It uses the same deferral:
 * during animation mode, setText and setVisibility are recorded and replayed on exit, while
 * setAnimationData writes directly. It provides no anchor position of its own.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.view.View;
import android.widget.TextView;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;

public class PortBigTableRoundPotViewContainer implements IPlayerPlateAnimationElement
{
    private final TextView potValue;
    private boolean animMode;
    private Integer animModeSavedVisibility;
    private CharSequence animModeSavedTitle;
    
    public PortBigTableRoundPotViewContainer(TextView potValue)
    {
        this.potValue = potValue;
    }
    
    @Override
    public int[] getViewCoordinates()
    {
        return null;
    }
    
    public void setText(String aText)
    {
        if (animMode) {
            animModeSavedTitle = aText;
            return;
        }
        internalSetText(aText);
    }
    
    /**
     * Null hides the value as INVISIBLE, keeping its space; any other text shows it and sets it.
     */
    private void internalSetText(CharSequence aText)
    {
        if (aText == null) {
            potValue.setVisibility(View.INVISIBLE);
        }
        else
        {
            potValue.setVisibility(View.VISIBLE);
            potValue.setText(aText);
        }
    }

    public int getViewVisibility()
    {
        // While animation mode is on, this returns the saved visibility that will be applied on
        // exit, rather than the view's temporary state. Outside animation mode the saved field is
        // null, so the live visibility is returned.
        return (animModeSavedVisibility != null) ? animModeSavedVisibility : potValue.getVisibility();
    }

    public void setVisibility(int aVisibility)
    {
        if (animMode) {
            animModeSavedVisibility = aVisibility;
            return;
        }
        internalSetVisibility(aVisibility);
    }
    
    private void internalSetVisibility(int aVisibility)
    {
        potValue.setVisibility(aVisibility);
    }

    
    @Override
    public void setAnimationMode(boolean fasleOnSuccess)
    {
        // A repeated call with the same mode is ignored so the saved state is kept.
        if (animMode == fasleOnSuccess) return;
        animMode = fasleOnSuccess;
        if (fasleOnSuccess) {
            animModeSavedVisibility = potValue.getVisibility();
            animModeSavedTitle = potValue.getText();
        } else {
            // Here text is replayed before visibility, and visibility only for a non-null text,
            // so a null saved text leaves the view INVISIBLE whatever visibility was saved.
            internalSetText(animModeSavedTitle);
            if (animModeSavedTitle != null) {
                internalSetVisibility(animModeSavedVisibility);
            }
            animModeSavedTitle = null;
            animModeSavedVisibility = null;
        }
    }
    

    @Override
    public void setAnimationData(String aData)
    {
        internalSetText(aData);
    }
    

    @Override
    public boolean getAnimationAchor(BasePointF animationAnchor)
    {
        // Reports success without writing anything into the anchor.
        return true;
    }

}
