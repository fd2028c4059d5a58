/*
 * Portrait raise-bar overlay for a poker turn. The RaiseBar slider reports positions from 0 to
 * 100, and each one is mapped to a bet amount between the bar's sliderRangeMin and sliderRangeMax,
 * either linearly or along an exponent curve chosen by app configuration. Each new amount is shown
 * as all-in text, a big-blind or ante multiple, or a formatted chip value, and is then passed to
 * the Listener. Tapping the player plate sends the action stored in its tag and hides the overlay,
 * while tapping the layout itself only hides it. It also drives the time-to-act countdown and
 * shows the pot text.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.state.SessionState;
import com.zenrino.core.ui.utils.TextFormatterAttribute;
import com.zenrino.core.ui.utils.UiUtils;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPortPokerActionRaiseButtonFunctionality;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.view.RaiseBar;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.TimerUtils;

public class RaiseBarLayout extends FrameLayout implements RaiseBar.IProgress, View.OnClickListener, IPortPokerActionRaiseButtonFunctionality {
    private ImageView playerPlateImageVIew;
    private RaiseBar raiseBarView;
    private Listener listener;
    /**
     * Bet amount for the current slider position, in the same units as the RaiseBar range;
     * makeVisible resets it to the range minimum.
     */
    private long progressBetValue;
    private NumberFormatter formatter;
    /**
     * When true, sendToServer submits the action. It starts from the user's game settings in init
     * and can be changed through updateRaiseAutoConfirmStatus.
     */
    private boolean isAutoConfirm = false;
    private TextView raiseBarValue;
    /**
     * Values returned by getConfigurationValue that select the mapping; any other value falls back
     * to linear.
     */
    private final int BET_SLIDER_LINEAR = 1;
    /**
     * At the slider ends, both mappings return the range bounds exactly, with no step or rounding
     * applied.
     */
    private final int BET_SLIDER_MAX_PROGRESS = 100;
    private final int BET_SLIDER_MIN_PROGRESS = 0;
    private final int BET_SLIDER_EXPONETIAL = 2;
    private CountDownTimerView timeToActBar;
    private TextView potValueTV;
    private boolean showInBB = false;
    private long bigBlinds;
    private long antes;

    public RaiseBarLayout(Context context) {
        super(context);
    }

    public RaiseBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaiseBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if(!isInEditMode()){
            init();
        }
    }

    /**
     * Runs only after inflation because it looks up child views by id. The view registers itself
     * for slider progress and for clicks on both the plate and the whole layout.
     */
    private void init(){
		playerPlateImageVIew = (ImageView) findViewById(R.id.player_avatar_img);
		timeToActBar = (CountDownTimerView) findViewById(R.id.ptm_table_seat_time_to_act);
		raiseBarView = (RaiseBar) findViewById(R.id.raise_bar);
		raiseBarValue = (TextView) findViewById(R.id.raise_bar_value);
		potValueTV = (TextView) findViewById(R.id.raise_bet_pot_value);
		raiseBarView.setListener(this);
		playerPlateImageVIew.setOnClickListener(this);
		setOnClickListener(this);
		SessionState sessionState = BaseApplicationController.instance().appContext().sessionState();
		// Without a session or settings, auto-confirm keeps its default of false.
		if (sessionState != null && sessionState.userSettings() != null) {
			isAutoConfirm = sessionState.userSettings().gameSettings().isRaiseBarEnabled();
		}
    }

	@Override
	public void onProgressChanged(int progress) {
		// The stored value is updated first because both the label and the listener read it.
		// setListener must have been called before the slider moves, since listener is used here
		// without a null check.
		progressBetValue = sliderPosToBetValue(progress);
		updateBetTextValue();
		listener.onBetSliderPosChanged(this, progressBetValue);
	}

	private void updateBetTextValue() {
		LoggerD.d("progressBetValue : " + progressBetValue + " sliderRangeMax :" + raiseBarView.sliderRangeMax);
		if (progressBetValue > 0) {
			// An amount equal to the range maximum is shown as all-in text instead of a number.
			if (progressBetValue == raiseBarView.sliderRangeMax) {
				raiseBarValue.setText(ResourcesManager.getString(RR_basepokerapp.string.table_action_all_in));
			} else if (formatter != null) {
                // Blind display needs showInBB and at least one positive unit. When antes are
                // positive they take precedence over big blinds as the divisor passed to
                // formatBBForTable.
                if (showInBB && (bigBlinds > 0 || antes > 0)) {
					if (antes > 0) {
						raiseBarValue.setText(String.format("%s", formatter.formatBBForTable(progressBetValue, antes, ResourcesManager.getString(RR_basepokerapp.string.ptm_common_antes_short))));
					} else {
						raiseBarValue.setText(String.format("%s", formatter.formatBBForTable(progressBetValue, bigBlinds, ResourcesManager.getString(RR_basepokerapp.string.common_big_blind_short))));
					}
                } else {
                    raiseBarValue.setText("" + formatter.portFormat(progressBetValue));
                }
			} else {
				// Without a formatter, the amount is shown after integer division by 100, so 1250
				// shows as 12.
				raiseBarValue.setText("" + progressBetValue / 100);
			}
		} else {
			raiseBarValue.setText("");
		}
	}

    @Override
    public void sendToServer() {
        // Does nothing unless auto-confirm is on. The action sent is the one setupRaiseButton
        // stored on the plate.
        if(isAutoConfirm){
            listener.onPokerTurnActionButtonClick(this, (ActionType) playerPlateImageVIew.getTag());
            dismiss();
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setSliderPosition(long minBet) {
    }

    @Override
    public void setupSlider(long blindValue, long progressBetValue, long bigBlindsValue, long progressValue) {
        raiseBarView.setupSlider(blindValue, progressBetValue, bigBlindsValue, progressValue);
    }

    @Override
    public void setupRaiseButton(ActionType actionType, String imgBgUrl, String actionValueStr) {
        // The tag carries the action type that onClick and sendToServer later read back.
        playerPlateImageVIew.setTag(actionType);
       if(actionValueStr != null){
        	 raiseBarValue.setText(""+actionValueStr);
		}
    }

    @Override
    public void setNumberFormatter(NumberFormatter numberFormatter) {
       this.formatter = numberFormatter;
    }

	@Override
	public void setSeatTimeToAct(long timeToActStartTimestampMs, long timeToActEndTimestampMs, int timeBankStatus) {
		// A negative start timestamp means there is no countdown, so the bar is hidden.
		if (timeToActStartTimestampMs < 0) {
			timeToActBar.setVisibility(GONE);
			timeToActBar.clearAnimation();
		} else {
			long animationTime = timeToActEndTimestampMs - timeToActStartTimestampMs;
			if (animationTime > 0) {
				Integer[] progressColors = null;
				// A non-zero time-bank status switches the bar to the time-bank colour; otherwise
				// a null colour map is passed.
				if (timeBankStatus != 0) {
					progressColors = new Integer[] {
							R.color.ptm_avatar_timer_time_bank
					};
				}
				timeToActBar.setColorMap(progressColors);

				long currentTime = TimerUtils.timeStamp();
				// The current time is capped at the end timestamp, so elapsed time never exceeds
				// the duration. For example, start 1000, end 11000 and now 4000 give timeSpent
				// 3000 and initialStat (1 - 0.3) * 10000 = 7000, the remaining milliseconds.
				long timeSpent = Math.min(currentTime, timeToActEndTimestampMs) - timeToActStartTimestampMs;
				float initialStat = (float) ((1 - timeSpent / (float) animationTime) * animationTime);
				timeToActBar.setVisibility(VISIBLE);
				timeToActBar.start((long) initialStat, animationTime);
			} else if (timeToActBar != null) {
				timeToActBar.stop();
			}
		}
	}

	@Override
	public void onPokerTurnRaiseBarTouchListener(int index, int x, int y) {
		// Touches are forwarded to the slider only while it is visible.
		if(raiseBarView != null && raiseBarView.getVisibility() == VISIBLE){
			raiseBarView.onPokerTurnRaiseBarTouchListener(index, x, y);
		}
	}

	@Override
	public void onClick(View v) {
		 if(v.getId() == playerPlateImageVIew.getId()){
	            listener.onPokerTurnActionButtonClick(this, (ActionType) playerPlateImageVIew.getTag());
	            dismiss();
	        }else if(v.getId() == getId()){
				dismiss();
			}
	}

	/**
     * Shows the raise bar and resets the bet value to the slider minimum.
     */
    @Override
    public void makeVisible() {
        this.setVisibility(View.VISIBLE);
        // Recomputes from progress 0, so the label shows sliderRangeMin while the RaiseBar is then
        // positioned at 1.
        progressBetValue = sliderPosToBetValue(BET_SLIDER_MIN_PROGRESS);
		updateBetTextValue();
		raiseBarView.setSliderPosition(1);
    }

    @Override
    public void dismiss() {
        // INVISIBLE rather than GONE, so the layout keeps its space.
        this.setVisibility(View.INVISIBLE);
    }

    private long sliderPosToBetLinear(int progress) {

        if (progress == BET_SLIDER_MAX_PROGRESS) {
            return raiseBarView.sliderRangeMax;
        }
        if (progress == BET_SLIDER_MIN_PROGRESS) {
            return raiseBarView.sliderRangeMin;
        }
        // The amount is interpolated across the range and then cut down to a multiple of the step,
        // but never below the min. For example, min 200, max 1000 and progress 30 give
        // 200 + 800 * 0.3 = 440, which becomes 400 with a step of 100.
        long progressBetValue = (long) (raiseBarView.sliderRangeMin + (raiseBarView.sliderRangeMax - raiseBarView.sliderRangeMin) * ((float) progress / (float) 100.0));

        // A zero step is replaced by 1 on the RaiseBar itself, which persists and keeps the
        // division below from dividing by zero.
        if (raiseBarView.sliderRangeStep == 0) {
        	raiseBarView.sliderRangeStep = 1;
        }

        long newIntegerProgressValue = Math.max((progressBetValue / (long) (raiseBarView.sliderRangeStep)) * (long) (raiseBarView.sliderRangeStep), raiseBarView.sliderRangeMin);
        return newIntegerProgressValue;
    }

    private long sliderPosToBetValue(int progress) {
        // The configuration is read on every call, so a changed setting takes effect on the next
        // slider move.
        int resultFromConfig = getConfigurationValue();
        long progressBetValue;
        if (resultFromConfig == BET_SLIDER_LINEAR) {
            progressBetValue = sliderPosToBetLinear(progress);
        } else if (resultFromConfig == BET_SLIDER_EXPONETIAL) {
            progressBetValue = sliderPosTOBetValueExponent(progress);
        } else {
            progressBetValue = sliderPosToBetLinear(progress);
        }
        return progressBetValue;
    }

    private int getConfigurationValue() {
        return BaseApplicationController.instance().appContext().appConfig().getBetSliderConfiguration();
    }

    private float getExponentValue() {
        return BaseApplicationController.instance().appContext().appConfig().getExponentValue();
    }

    private long sliderPosTOBetValueExponent(int progress) {
        long mincallbet = raiseBarView.sliderRangeMin;
        long potSize = raiseBarView.sliderRangeMax;
        if (progress == BET_SLIDER_MAX_PROGRESS) {
            return potSize;
        }
        if (progress == BET_SLIDER_MIN_PROGRESS) {
            return mincallbet;
        }
        float exponentValue = getExponentValue();
        // The remaining range is taken to the 1/exponent power, scaled by progress, and raised
        // back by the exponent. For example, min 0, max 10000, exponent 2 and progress 50 give
        // sqrt(10000) * 0.5 = 50, and 50² = 2500, so low positions grow slowly.
        float baseValueExponent = (float) Math.pow((potSize - mincallbet), (1.0F / exponentValue)) * (progress / 100.0F);
        double finalBetValue = mincallbet + Math.pow(baseValueExponent, exponentValue);
        long result_int = Math.round(finalBetValue);
        return calculateNonDecimalValue(result_int);
    }

    private long calculateNonDecimalValue(long result_int) {
        // formatter must be set before this runs. When it has no currency symbol, positive amounts
        // are reduced to whole hundreds (2570 becomes 2500) and non-positive amounts become 0.
        if (formatter.getCurrencySymbol() == null) {
            if (result_int > 0) {
                result_int = Math.round(result_int / 100) * 100L;
            } else {
                result_int = 0;
            }
        }
        return result_int;
    }

    public void updateRaiseAutoConfirmStatus(boolean isAutoConfirm) {
        this.isAutoConfirm = isAutoConfirm;
    }

    public void setPotValue(String potValueStr) {
        String text = ResourcesManager.getString(RR_basepokerapp.string.table_bet_option_pot) + ": ";
        // A null pot is shown as "0".
        if (potValueStr == null) potValueStr = "0";
        // The bold span starts right after the "Pot: " prefix and covers only the value.
        Spannable span = UiUtils.applyTextFormat(text + potValueStr, new TextFormatterAttribute[]{new TextFormatterAttribute.Bold(text.length(), potValueStr.length())});
        potValueTV.setText(span);
    }

    public void setBigBlinds(long bigBlinds, long antes) {
        this.bigBlinds = bigBlinds;
        this.antes = antes;
        // The listener is notified only if one is attached.
        if (listener != null) {
            listener.updateBigBlinds();
        }
    }

    @Override
    public void showChipsInBB(boolean showInBB) {
        this.showInBB = showInBB;
        // The label is refreshed at once so the new display mode shows without moving the slider.
        updateBetTextValue();
        if (listener != null) {
            listener.onDisplayBBChanged();
        }
    }
}
