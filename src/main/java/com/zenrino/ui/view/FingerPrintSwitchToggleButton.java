/*
 * SwitchToggleButton variant that changes only the colour set: its prepareColors override fills
 * the inherited track and circle colour fields for both states from colour resources via
 * ContextCompat, resolved against the view's context.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.ladbrokes.poker.R;

public class FingerPrintSwitchToggleButton extends SwitchToggleButton {

    public FingerPrintSwitchToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void prepareColors() {

        colorUnchecked = ContextCompat.getColor(getContext(),R.color.switch_toggle_btn_color_checked);
        colorChecked = ContextCompat.getColor(getContext(),R.color.switch_toggle_btn_fingerprint_color_unchecked);
        colorCircleChecked = ContextCompat.getColor(getContext(),R.color.settings_switch_toggle_btn_circle_color_checked);
        colorCircleUnchecked = ContextCompat.getColor(getContext(),R.color.settings_switch_toggle_btn_circle_color_unchecked);

    }

}
