/*
 * A FrameLayout used as a sizing container in the portrait big table; its onMeasure runs
 * FrameLayout's measure pass twice with the same specs and adds no sizing rule of its own.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PortBigTableViewContainerSizer extends FrameLayout
{
    public PortBigTableViewContainerSizer(Context aContext, AttributeSet aAttributeSet)
    {
        super(aContext, aAttributeSet);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
