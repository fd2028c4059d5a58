/*
 * SwitchToggleButton in the deal-making views' grey set: a light grey track with a white knob when
 * on, a dark grey track with a grey knob when off. Only prepareColors differs.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.zenrino.poker.droid.lib.R;

public class Swithcbuttongrey extends SwitchToggleButton {

    public Swithcbuttongrey(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void prepareColors() {
        colorChecked = ContextCompat.getColor(getContext(), R.color.dm_switch_grey_track_on);
        colorUnchecked = ContextCompat.getColor(getContext(), R.color.dm_switch_grey_track_off);
        colorCircleChecked = ContextCompat.getColor(getContext(), R.color.dm_switch_grey_circle_on);
        colorCircleUnchecked = ContextCompat.getColor(getContext(), R.color.dm_switch_grey_circle_off);
    }
}
