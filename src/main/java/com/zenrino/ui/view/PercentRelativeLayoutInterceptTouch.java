/*
 * A PercentRelativeLayout that hands its touch-interception decision to an outside listener and
 * behaves like a plain PercentRelativeLayout when no listener is set (the percent kind of
 * RelativeLayoutInterceptTouch).
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.percentlayout.widget.PercentRelativeLayout;

public class PercentRelativeLayoutInterceptTouch extends PercentRelativeLayout {

    public interface InterceptTouchListener extends RelativeLayoutInterceptTouch.InterceptTouchListener {
    }

    private InterceptTouchListener interceptTouchListener;

    public PercentRelativeLayoutInterceptTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptTouchListener(InterceptTouchListener listener) {
        interceptTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouchListener != null
                ? interceptTouchListener.onInterceptTouch(this, ev)
                : super.onInterceptTouchEvent(ev);
    }
}
