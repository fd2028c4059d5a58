/*
 * TextView that cycles through a list of strings, showing the next one each period through a
 * repeating TimerUtils delay. startTextsRotation schedules the first tick, and each onTimer
 * schedules the next one only while it is the current timer. It then advances the index, wrapping
 * back to the start. stopTextsRotation cancels the timer and clears the reference, which also ends
 * the rescheduling.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenrino.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicTextView extends TextView implements IDynamicTextView, TimerUtils.Callback {

    /**
     * Default of 1000 ms; a new period takes effect at the next scheduling.
     */
    private int rotatingPeriodMS = 1000;

    private List<String> textsToRotate = new ArrayList<String>();
    private int activeTextNum = 0;
    private TimerUtils.Cancelable timeoutRef;

    public DynamicTextView(Context context) {
        super(context);
    }

    public DynamicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DynamicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUpdatePeriod(int periodMS) {
        this.rotatingPeriodMS = periodMS;
    }

    @Override
    public void addText(String text) {
        // Empty strings are ignored; adding text does not change what is shown.
        if (text.length() == 0) {
            return;
        }
        textsToRotate.add(text);
    }

    @Override
    public void setTexts(String[] texts) {
        textsToRotate.clear();
        for(int i=0;i<texts.length;i++){
            textsToRotate.add(texts[i]);
        }
        // Shows the first entry at once; activeTextNum is not reset, so the next tick continues
        // from the old index.
        if (!textsToRotate.isEmpty()) {
            this.setText(textsToRotate.get(0));
        }
    }

    @Override
    public void resetTexts() {
        textsToRotate.clear();
    }

    @Override
    public void startTextsRotation() {
        // Stopping first keeps only one timer chain alive.
        stopTextsRotation();
        timeoutRef = TimerUtils.delayMS(rotatingPeriodMS, this);
    }

    @Override
    public void stopTextsRotation() {
        if (timeoutRef != null) {
            timeoutRef.cancel();
            timeoutRef = null;
        }
    }

    @Override
    public void onTimer(TimerUtils.Cancelable timer) {
        // Only the current timer reschedules; a timer that is no longer current still advances the
        // text below once.
        if (timeoutRef != null && timer == timeoutRef) {
            timeoutRef = null;
            timeoutRef = TimerUtils.delayMS(rotatingPeriodMS, this);
        }
        
        if (!textsToRotate.isEmpty()) {
            // With 3 texts at index 2, the index becomes 3 and wraps to 0.
            activeTextNum += 1;

            if (activeTextNum >= textsToRotate.size()) {
                activeTextNum = 0;
            }

            String activeText = textsToRotate.get(activeTextNum);
            this.setText(activeText);
        }
    }
}
