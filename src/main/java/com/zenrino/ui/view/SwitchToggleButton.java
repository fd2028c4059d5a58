/*
 * An on/off switch drawn as a rounded track with a round knob: the knob sits right and the track
 * takes the checked colour when on, left with the unchecked colour when off. Subclasses change
 * only the colours by overriding prepareColors. setChecked(checked, animate) sets the state; a tap
 * toggles it, and either way the OnCheckedChangeListener hears the change.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.zenrino.poker.droid.lib.R;

public class SwitchToggleButton extends CompoundButton {

    protected int colorChecked;
    protected int colorUnchecked;
    protected int colorCircleChecked;
    protected int colorCircleUnchecked;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        prepareColors();
    }

    protected void prepareColors() {
        colorChecked = ContextCompat.getColor(getContext(), R.color.switch_toggle_btn_color_on);
        colorUnchecked = ContextCompat.getColor(getContext(), R.color.switch_toggle_btn_color_off);
        colorCircleChecked = ContextCompat.getColor(getContext(), R.color.settings_switch_toggle_btn_circle_color_checked);
        colorCircleUnchecked = ContextCompat.getColor(getContext(), R.color.settings_switch_toggle_btn_circle_color_unchecked);
    }

    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float w = getWidth();
        final float h = getHeight();
        final float radius = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(isChecked() ? colorChecked : colorUnchecked);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(isChecked() ? colorCircleChecked : colorCircleUnchecked);
        canvas.drawCircle(isChecked() ? w - radius : radius, radius, radius * 0.8f, paint);
    }
}
