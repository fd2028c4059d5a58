/*
 * A RelativeLayout that hands its touch-interception decision to an outside listener and behaves
 * like a plain RelativeLayout when no listener is set.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RelativeLayoutInterceptTouch extends RelativeLayout {

    InterceptTouchListener interceptTouchListener;

    public interface InterceptTouchListener {
        public boolean onInterceptTouch(RelativeLayout layout, MotionEvent ev);
    }

    public RelativeLayoutInterceptTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptTouchListener(InterceptTouchListener listener) {
        interceptTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the listener returns true, this layout takes the rest of the gesture away from its
        // children.
        return interceptTouchListener != null
                ? interceptTouchListener.onInterceptTouch(this, ev)
                : super.onInterceptTouchEvent(ev);
    }
}
