/*
 * Lets the user adjust the selected player's custom deal payout share, either by dragging a
 * SeekBar or by tapping preset step buttons whose direction is set by plus and minus buttons.
 * Every change copies the chip-count payouts into the custom payout list, rewrites the entry at
 * the user's selected position in cents and in hundredths of a percent, and calls notifyObservers
 * on the shared DealMakingDetailsVo. Because the view registers itself on that object, the
 * notification comes back through update, which resyncs the slider and disables step buttons near
 * 100 percent. dealMakindDetailsData must run before any control is used, because every handler
 * reads the stored DealMakingDetailsVo.
 */
package com.zenrino.poker.table.ui.view.dmplate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingConvertUtils;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingPayoutVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsliderpanel.IDMPokerActionDMSliderpanelView;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.text.ParseException;

public class DMSliderPanelView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        View.OnTouchListener, IDMPokerActionDMSliderpanelView, IDealMakingDetailsListener {
    /**
     * Preset buttons indexed 0 to 4; each button's tag holds its index so onTouch can map a touch
     * back to a step size in btnCLicked.
     */
    private Button[] buttons;
    /**
     * Index of the button shown as selected, or -1 when none is.
     */
    private int selectedIdx = -1;
    private SeekBar sliderView;

    /**
     * Range and step for the value-to-progress mapping, set by setupSlider; when min equals max,
     * both mappings return the low end.
     */
    private long sliderRangeMin;
    private long sliderRangeMax;
    private long sliderRangeStep;
    private DealMakingDetailsVo dealMakingDetailsVo;
    private long sliderPosition;

    private Button sliderPlus; 
    private Button sliderMinus;

    private IDMPokerActionDMSliderpanelView.Listener listener;
    /**
     * Direction for the preset step buttons: true adds the step and false subtracts it. Only plus
     * and minus clicks change it.
     */
    private boolean isPlusClick = true;
    /**
     * Last progress the slider was set to or moved to; btnCLicked adds the signed step to it and
     * truncates the result to an int.
     */
    private float sliderChangeInPercent = 0;

    public DMSliderPanelView (Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        buttons = new Button[5];
        buttons[0] = (Button)findViewById(R.id.dm_table_slider_btn_0);
        buttons[1] = (Button)findViewById(R.id.dm_table_slider_btn_1);
        buttons[2] = (Button)findViewById(R.id.dm_table_slider_btn_2);
        buttons[3] = (Button)findViewById(R.id.dm_table_slider_btn_3);
        buttons[4] = (Button)findViewById(R.id.dm_table_slider_btn_4);
        sliderView = (SeekBar)findViewById(R.id.dm_table_slider_seek_bar);
        sliderPlus = (Button)findViewById(R.id.dm_table_slider_seek_bar_plus);
        sliderMinus = (Button)findViewById(R.id.dm_table_slider_minus);

        sliderPlus.setOnClickListener(this);
        sliderMinus.setOnClickListener(this);
        sliderView.setOnSeekBarChangeListener(this);
        // The tag is the button's array index, which btnCLicked maps to a step of 0.1, 1, 5 or 10;
        // index 0 is the custom button and produces no step.
        int i = 0;
        for (Button b : buttons) {
            b.setOnTouchListener(this);
            b.setTag(Integer.valueOf(i++));
        }
        buttons[0].setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Custom));
        // The label joins "0", the locale decimal separator and "1", for example "0.1%" where the
        // separator is a period.
        buttons[1].setText(getLocalSliderValue("0","1" ));
    }

    @Override
    public void onClick(View view) {
        // The percentage is read before getTotalPrizePool switches the payout type to 1, so it
        // comes from whichever list was active at the click. Stored values are hundredths of a
        // percent, so plus sets the direction only below 100 percent and minus only from 1 percent
        // upward; the button artwork switches either way.
        float percentage = retrieveDealMakingDataObject().getPayoutInPercentage();
        getTotalPrizePool();
        if (view == sliderPlus) {
            sliderPlus.setBackgroundResource(R.drawable.dm_plus_active);
            sliderMinus.setBackgroundResource(R.drawable.dm_minus);
            if (percentage/100 < 100) {
                isPlusClick = true;
            }
        } else if (view == sliderMinus) {
            sliderMinus.setBackgroundResource(R.drawable.dm_minus_active);
            sliderPlus.setBackgroundResource(R.drawable.dm_plus);
            if (percentage/100 >= 1) {
                isPlusClick = false;
            }
        }
        // Notifying makes every registered view, this one included, redraw from the copied custom
        // payouts.
        if (dealMakingDetailsVo != null) {
            dealMakingDetailsVo.notifyObservers();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN triggers a step, and returning true consumes every event, so the
            // buttons never run their own click handling. The payouts are copied and the type is
            // set to 1 before the listener and btnCLicked run, so both act on the custom list.
            int idx = (Integer)view.getTag();
            DealMakingConvertUtils.deepCopyChipPayoutToCustomPayoutListVo(dealMakingDetailsVo);
            dealMakingDetailsVo.setPayoutType(1);
            listener.onBetButtonClick(this, idx);
            try {
                // A ParseException is printed and otherwise ignored, and the payout stays
                // unchanged.
                btnCLicked(idx);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isBecauseOfUserInput) {
        // Programmatic setProgress calls from update and dealMakindDetailsData also arrive here;
        // skipping them stops a redraw from writing the payout back and notifying again.
        if (isBecauseOfUserInput) {
            sliderChangeInPercent = progress;
            calculateData(sliderChangeInPercent, getTotalPrizePool());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setListener(IDMPokerActionDMSliderpanelView.Listener l) {
        listener = l;
    }

    public void setButtonSelected(int idx) {
        // Reselecting the current index does nothing; -1 clears the selection without selecting
        // another button.
        if (idx == selectedIdx) return;
        if (selectedIdx != -1) {
            buttons[selectedIdx].setSelected(false);
        }
        selectedIdx = idx;
        if (selectedIdx != -1) {
            buttons[selectedIdx].setSelected(true);
        }
    }

    public void setSliderPosition(long sliderPosition) {
        this.sliderPosition = sliderPosition;
        int progress = betValueToSliderPos(sliderPosition);
        sliderView.setProgress(progress);
        // Plus and minus stay enabled only while the value is strictly inside the range, so each
        // turns off at its own end.
        sliderPlus.setEnabled(this.sliderPosition < sliderRangeMax);
        sliderMinus.setEnabled(this.sliderPosition > sliderRangeMin);
    }

    public void setupSlider(long startPos, long rangeMin, long rangeMax, long step) {
        this.sliderRangeMin = rangeMin;
        this.sliderRangeMax = rangeMax;
        this.sliderRangeStep = step;
        // With a max of Integer.MAX_VALUE, progress is a fine-grained fraction of the range,
        // computed in betValueToSliderPos.
        sliderView.setMax(Integer.MAX_VALUE);
        setSliderPosition(startPos);
    }

    @Override
    public void dealMakindDetailsData(DealMakingDetailsVo vo) {

        dealMakingDetailsVo = vo;
        // The vo field must be set first, because retrieveDealMakingDataObject reads it.
        // Registering afterwards lets later notifyObservers calls reach update.
        sliderChangeInPercent = DealMakingConvertUtils.getPercentValue(retrieveDealMakingDataObject().getPayoutInPercentage());
        sliderView.setProgress((int)sliderChangeInPercent);

        vo.register(this);

    }

    private int betValueToSliderPos(long betValue) {
        if (sliderRangeMax == sliderRangeMin) {
            return 0;
        } else {
            // The linear mapping is done in double to avoid int overflow. For min 100, max 300 and
            // value 200 it gives Integer.MAX_VALUE * 100 / 200, about 1073741823. Equal bounds
            // return 0 instead of dividing by zero.
            return (int)((double)sliderView.getMax()*(betValue-sliderRangeMin)/(sliderRangeMax-sliderRangeMin));
        }
    }

    private long sliderPosToBetValue(int pos) {
        long betValue;
        if (sliderRangeMax == sliderRangeMin) {
            betValue = sliderRangeMin;
        } else if (pos == sliderView.getMax()) {
            betValue = sliderRangeMax;
        } else if (pos == 0) {
            betValue = sliderRangeMin;
        } else {
            double r = (double)pos/(double)sliderView.getMax();
            betValue = (long)(sliderRangeMin+(sliderRangeMax-sliderRangeMin)*r);
            betValue /= sliderRangeStep;
            betValue *= sliderRangeStep;
        }
        return betValue;
    }

    @Override
    public void makeVisible() {
        this.setVisibility(VISIBLE);
        // Registering again on show pairs with the unregister in dismiss. Controls are enabled
        // only while the onboarding flag is not set.
        if (dealMakingDetailsVo != null) {
            dealMakingDetailsVo.register(this);
        }
        if (dealMakingDetailsVo != null) {
            boolean onBoardingClicked = !dealMakingDetailsVo.isOnBoardingClicked();
            updateView(onBoardingClicked);
        }
    }

    @Override
    public void dismiss() {
        this.setVisibility(GONE);
        if (dealMakingDetailsVo != null) {
            dealMakingDetailsVo.unregister(this);
        }
    }

    @Override
    public void update(DealMakingDetailsVo model) {
        dealMakingDetailsVo = model;

        sliderChangeInPercent = DealMakingConvertUtils.getPercentValue(retrieveDealMakingDataObject().getPayoutInPercentage());
        sliderView.setProgress((int)sliderChangeInPercent);

        // This second read of the same entry feeds disableEnableButtons, so steps that would pass
        // 100 percent are turned off.
        float percentVal = DealMakingConvertUtils.getPercentValue(retrieveDealMakingDataObject().getPayoutInPercentage());

        disableEnableButtons(percentVal);

        if (model != null) {
            // Only for the chip leader does the onboarding flag enable or disable every control;
            // other players keep the state set by makeVisible.
            if (model.getPlayerType() == DealMakingDetailsVo.PlayerType.PLAYER_CHIP_LEADER) {
                boolean onBoardingClicked = !model.isOnBoardingClicked();
                updateView(onBoardingClicked);
            }
        }
    }

    private void updateView(boolean enableView) {
        for (Button b : buttons) {
            b.setEnabled(enableView);
        }
        sliderView.setEnabled(enableView);
        sliderPlus.setEnabled(enableView);
        sliderMinus.setEnabled(enableView);
    }

    private void btnCLicked (int idx) throws ParseException {
        float percentage = retrieveDealMakingDataObject().getPayoutInPercentage();
        float totalPrize = getTotalPrizePool();

        float change = 0;
        // Index 0 leaves change at 0, so the custom button runs no calculation.
        if (idx == 1) {
            change = 0.1f;
        } else if (idx == 2) {
            change = 1f;
        } else if (idx == 3) {
            change = 5f;
        } else if (idx == 4) {
            change = 10f;
        }
        change = isPlusClick ? change : -change;
        sliderChangeInPercent = (int)(sliderChangeInPercent + change);
        // The new value is validated before it is written; an out-of-range result is dropped
        // without notifying observers.
        if (change != 0 && DealMakingConvertUtils.validatePercentage((DealMakingConvertUtils.setSlidBarPercentValue(change) + percentage)/100.0)) {
            calculateData(change, percentage, totalPrize);
        }
    }

    private void calculateData (float changeVal, float percentage, float totalPrize) {
        // The shifted percentage is truncated to whole hundredths of a percent before the cent
        // payout is computed from it and the total prize.
        percentage = (long)(percentage + DealMakingConvertUtils.setSlidBarPercentValue(changeVal));
        long payoutInCent = (long) (totalPrize * DealMakingConvertUtils.getPercentValue(percentage) / 100);
        DealMakingConvertUtils.deepCopyChipPayoutToCustomPayoutListVo(dealMakingDetailsVo);
        DealMakingPayoutVo dealMakingPayoutVo = (DealMakingPayoutVo) dealMakingDetailsVo.getCustomPayouts().get(dealMakingDetailsVo.getUserSelectedPos());

        dealMakingPayoutVo.setPayoutInCents(payoutInCent);
        dealMakingPayoutVo.setPayoutInPercentage(percentage);
        dealMakingDetailsVo.getCustomPayouts().set(dealMakingDetailsVo.getUserSelectedPos(), dealMakingPayoutVo);
        dealMakingDetailsVo.notifyObservers();
    }

    private void calculateData (float percentage, float totalPrize) {
        // Converts a whole percent to hundredths. Progress 25 with a total of 100000 cents gives
        // percentage 2500, then 100000 * 2500 / 100 = 2500000, divided by 100 to 25000 cents, a
        // quarter of the pool.
        percentage = (long)(percentage*100.0f);
        long payoutInCent = (long) (totalPrize * percentage / 100);
        payoutInCent = payoutInCent / 100;
        DealMakingConvertUtils.deepCopyChipPayoutToCustomPayoutListVo(dealMakingDetailsVo);
        DealMakingPayoutVo dealMakingPayoutVo = (DealMakingPayoutVo) dealMakingDetailsVo.getCustomPayouts().get(dealMakingDetailsVo.getUserSelectedPos());

        dealMakingPayoutVo.setPayoutInCents(payoutInCent);
        dealMakingPayoutVo.setPayoutInPercentage(percentage);
        dealMakingDetailsVo.getCustomPayouts().set(dealMakingDetailsVo.getUserSelectedPos(), dealMakingPayoutVo);
        dealMakingDetailsVo.notifyObservers();
    }

    /**
     * Both lists are indexed by getUserSelectedPos, so the selected position must exist in the
     * list being read.
     */
    private DealMakingPayoutVo retrieveDealMakingDataObject () {
        DealMakingPayoutVo dealMakingPayoutVo;
        // payout type 2 reads the chip count payouts, any other the custom ones
        if (dealMakingDetailsVo.getPayoutType() == 2) {
            dealMakingPayoutVo = (DealMakingPayoutVo) dealMakingDetailsVo.getChipCountPayouts().get(dealMakingDetailsVo.getUserSelectedPos());
        } else {
            dealMakingPayoutVo = (DealMakingPayoutVo) dealMakingDetailsVo.getCustomPayouts().get(dealMakingDetailsVo.getUserSelectedPos());
        }
        return dealMakingPayoutVo;
    }

    private float getTotalPrizePool() {
        float totalPrize;
        dealMakingDetailsVo.getUserSelectedPos();
        // Besides returning the total, this copies chip payouts into the custom list and sets
        // payout type 1, so later reads in the same handler use the custom list.
        DealMakingConvertUtils.deepCopyChipPayoutToCustomPayoutListVo(dealMakingDetailsVo);
        totalPrize = dealMakingDetailsVo.getTotalPayoutInCents();
        dealMakingDetailsVo.setPayoutType(1);
        return totalPrize;
    }

    private void disableEnableButtons (float percentVal) {
        // Each cut-off is 100 minus a button's step (10, 5, 1, 0.1), so a step that could pass 100
        // percent is disabled. For 96, buttons 4 and 3 turn off while 2 and 1 stay on.
        if (percentVal > 90) {
                buttons[4].setEnabled(false);
        } else if (!buttons[4].isEnabled())
            buttons[4].setEnabled(true);
        if (percentVal > 95) {
                buttons[3].setEnabled(false);
            }
        else if (!buttons[3].isEnabled())
            buttons[3].setEnabled(true);
        if (percentVal > 99) {
            buttons[2].setEnabled(false);
            }
        else if (!buttons[2].isEnabled())
            buttons[2].setEnabled(true);
        if (percentVal > 99.9f) {
                buttons[1].setEnabled(false);
        }
        else if (!buttons[1].isEnabled())
            buttons[1].setEnabled(true);
    }

    private String getLocalSliderValue (String x, String y) {
        return  x + DealMakingConvertUtils.getDecimalFormatSymbol() + y + "%";
    }

}
