/*
 * The "+" cell under the mini tables: a tap asks for one more table; once swipes are enabled, a
 * left swipe over it hides the mini tables like a swipe over the holder.
 */
package com.zenrino.poker.table.ui.minitable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;

import com.zenrino.ui.utils.SimpleSwipeListener;

public class MiniTableAddSameTableButton extends FrameLayout implements View.OnClickListener {

    private MiniTableListeners.AddSameTable listener;

    public MiniTableAddSameTableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setListener(MiniTableListeners.AddSameTable listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The button stands for no table yet: the holder decides what to add.
        if (listener != null) {
            listener.onAddSameTable(null, null);
        }
    }

    public void enableSwipes() {
        final GestureDetectorCompat detector = new GestureDetectorCompat(getContext(), new SimpleSwipeListener() {
            @Override
            public void onSwipeLeft() {
                if (listener != null) {
                    listener.onSwipeToHide();
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onClick(MiniTableAddSameTableButton.this);
                return true;
            }
        });

        // The detector takes every touch, so the tap comes through it too.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }
}
