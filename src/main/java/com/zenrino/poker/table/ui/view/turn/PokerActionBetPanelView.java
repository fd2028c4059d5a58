/*
 * Bet-sizing panel with up to five preset bet buttons and a seek bar with plus and minus buttons
 * for choosing an amount between a min and a max. Amounts are mapped in a straight line onto a
 * seek bar whose max is Integer.MAX_VALUE, and back again. Values that come from dragging are
 * rounded down to a multiple of the step. User input goes to the listener: a preset button reports
 * its index on touch-down, while drags and plus/minus taps report the new amount. setupSlider must
 * run before setSliderPosition, and setListener before any input, because the handlers call the
 * listener directly.
 */
package com.zenrino.poker.table.ui.view.turn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionBetPanelView;
import com.zenrino.utils.NumberFormatter;

public class PokerActionBetPanelView extends LinearLayout implements IPokerActionTurnOptionBetPanelView, View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    private IPokerActionTurnOptionBetPanelView.Listener listener;

    private Button sliderPlus;
    private Button sliderMinus;
    private Button[] buttons;
    private SeekBar sliderView;
    /**
     * The current bet amount, in the same units as the range bounds, not a seek bar position.
     */
    private long sliderPosition;
    private long sliderRangeMin;
    private long sliderRangeMax;
    private long sliderRangeStep;
    /**
     * Index of the highlighted preset button, or -1 when none is highlighted.
     */
    private int selectedIdx = -1;

    public PokerActionBetPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        Button btns[] = {
            (Button)findViewById(R.id.table_bet_action_panel_bet_btn_0),
            (Button)findViewById(R.id.table_bet_action_panel_bet_btn_1),
            (Button)findViewById(R.id.table_bet_action_panel_bet_btn_2),
            (Button)findViewById(R.id.table_bet_action_panel_bet_btn_3),
            (Button)findViewById(R.id.table_bet_action_panel_bet_btn_4)
        };

        buttons = btns;
        sliderView = (SeekBar)findViewById(R.id.table_bet_action_panel_bet_seek_bar);
        sliderPlus = (Button)findViewById(R.id.table_bet_action_panel_bet_seek_bar_plus);
        sliderMinus = (Button)findViewById(R.id.table_bet_action_panel_bet_seek_bar_minus);

        sliderPlus.setOnClickListener(this);
        sliderMinus.setOnClickListener(this);
        sliderView.setOnSeekBarChangeListener(this);

        int i = 0;
        for (Button btn : buttons) {
            btn.setOnTouchListener(this);
            // Each button's tag holds its array index, which onTouch reads back and reports to the
            // listener.
            btn.setTag(i);
            i++;
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }
    
    @Override
    public void setNumberOfButtons(int nbOfButtons) {
        // A count above five is capped at five. Buttons at or past the count become GONE, so they
        // take no space; zero or a negative count hides them all.
        nbOfButtons = Math.min(nbOfButtons, buttons.length);
        
        int i = 0;
        for (Button btn : buttons) {
            btn.setVisibility(i < nbOfButtons ? VISIBLE : GONE);
            i++;
        }
    }

    @Override
    public void setupButton(int btnIdx, String caption, Long size, boolean isEnable, NumberFormatter numberFormatter, long smallBlind, long bigBlind) {
        // btnIdx must be in the range 0 to 4, the size of the buttons array.
        buttons[btnIdx].setEnabled(isEnable);
        buttons[btnIdx].setText(caption);
    }

    @Override
    public void setButtonSelected(int idx) {
        // Repeating the current index does nothing. Otherwise the old button is deselected before
        // the new one is selected, so at most one button is selected, and passing -1 clears the
        // selection.
        if (idx == selectedIdx){
            return;
        }
        if (selectedIdx != -1) {
            buttons[selectedIdx].setSelected(false);
        }
        selectedIdx = idx;
        if (selectedIdx != -1) {
            buttons[selectedIdx].setSelected(true);
        }
    }

    @Override
    public void onDisplayBBChanged(boolean isBB) {
        // do nothing
    }

    @Override
    public void updateBigBlinds(long smallBlind, long bigBlind) {
        // do nothing
    }

    @Override
    public void setSliderPosition(long v) {
        sliderPosition = v;
        // Plus is enabled only below the max and minus only above the min. For example, at the max
        // only minus stays enabled.
        sliderView.setProgress(betValueToSliderPos(sliderPosition));
        sliderPlus.setEnabled(sliderPosition < sliderRangeMax);
        sliderMinus.setEnabled(sliderPosition > sliderRangeMin);
    }

    @Override
    public void setupSlider(long startValue, long minValue, long maxValue, long stepValue) {
        sliderRangeMin = minValue;
        sliderRangeMax = maxValue;
        sliderRangeStep = stepValue;
        // Integer.MAX_VALUE as the seek bar max gives the finest steps, so even large bet ranges
        // map with little rounding.
        sliderView.setMax(Integer.MAX_VALUE);
        // The start value is applied after the bounds are stored, because the position mapping and
        // the plus/minus states depend on them.
        setSliderPosition(startValue);
    }

    @Override
    public void onClick(View view) {
        long newPos = sliderPosition;
        if (view == sliderPlus) {
            // A step is capped at the range ends. For example, position 90 with step 20 and max
            // 100 gives 100.
            newPos = Math.min(newPos + sliderRangeStep, sliderRangeMax);
        } else if (view == sliderMinus) {
            newPos = Math.max(newPos - sliderRangeStep, sliderRangeMin);
        }

        // The listener only hears about real changes, so a tap at a range end does nothing.
        if (newPos != sliderPosition) {
            listener.onBetSliderPosChanged(this, newPos);
            setSliderPosition(newPos);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // This fires on touch-down rather than on click. Returning true consumes the event, so the
        // button's own click handling does not run.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            int index = (Integer) view.getTag();
            listener.onBetButtonClick(this, index);
        }
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only user drags are handled here. setProgress calls from setSliderPosition also arrive
        // with b false, so skipping them avoids a loop.
        if (b) {
            long value = sliderPosToBetValue(i);
            // Setting the rounded value again moves the thumb to that value and updates plus and
            // minus.
            setSliderPosition(value);
            listener.onBetSliderPosChanged(this, value);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // do nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // do nothing
    }

    private int betValueToSliderPos(long value) {
        // A zero-width range would divide by zero, so the thumb is put at the start.
        if (sliderRangeMax == sliderRangeMin) {
            return 0;
        }

        // The math is done in double to avoid long overflow. For example, min 10, max 110 and
        // value 60 give half of Integer.MAX_VALUE.
        double pos = ((double) sliderView.getMax())*(value - sliderRangeMin)/(sliderRangeMax - sliderRangeMin);
        return (int) pos;
    }

    private long sliderPosToBetValue(int sliderInt) {
        if (sliderRangeMax == sliderRangeMin){
            return sliderRangeMin;
        } else if (sliderInt == sliderView.getMax()){
            return sliderRangeMax;
        } else if (sliderInt == 0){
            return sliderRangeMin;
        }

        double fraction = sliderInt / (double) sliderView.getMax();
        long value = (long) (sliderRangeMin + (sliderRangeMax - sliderRangeMin) * fraction);

        if (sliderRangeStep == 0) {
            // A zero step is stored back as 1, so the division below never divides by zero.
            sliderRangeStep = 1;
        }

        // This rounds down to a multiple of the step, counted from 0 rather than from the min, but
        // never below the min. For example, step 10 and a raw value of 37 give 30.
        value = Math.max(sliderRangeStep * (value / sliderRangeStep), sliderRangeMin);
        return value;
    }
}
