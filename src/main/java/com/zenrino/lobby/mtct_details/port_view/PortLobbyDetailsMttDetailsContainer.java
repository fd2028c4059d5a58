/*
 * A RelativeLayout subclass that declares text-view fields for the tournament details header and
 * does nothing extra after inflation.
 */
package com.zenrino.lobby.mtct_details.port_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zenrino.ui.view.AutoResizeTextView;

public class PortLobbyDetailsMttDetailsContainer extends RelativeLayout
{
    public PortLobbyDetailsMttDetailsContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    AutoResizeTextView gameName;
    AutoResizeTextView gameType;
    AutoResizeTextView gameTypeReamingTime;
    AutoResizeTextView topRightText;
    AutoResizeTextView topRightText1;
    AutoResizeTextView topRightText2;
    AutoResizeTextView topRightText3;
    AutoResizeTextView topRightText4;
    AutoResizeTextView topRightText5;
    AutoResizeTextView topRightText6;
    AutoResizeTextView topRightText7;
    AutoResizeTextView topLeftText;
    AutoResizeTextView topLeftText1;
    AutoResizeTextView topLeftText2;
    AutoResizeTextView topLeftText3;
    AutoResizeTextView topLeftText4;
    AutoResizeTextView topLeftText5;
    AutoResizeTextView topLeftText6;
    AutoResizeTextView topLeftText7;

    /**
     * Returns early when drawn in a layout editor preview, where isInEditMode is true.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        if (this.isInEditMode())
        {
            return;
        }

    }

}
