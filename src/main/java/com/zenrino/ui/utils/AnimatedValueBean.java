/*
 * Values that animate on their own and redraw the view that reads them. A FloatBean made by
 * timeStampBeanReverse runs a timer bar down: it starts at the share of the time still left
 * (timeLeft / timeTotal) and reaches 0 when that time is over; the view reads getValue in onDraw.
 */
package com.zenrino.ui.utils;

import android.view.View;

public class AnimatedValueBean {

    public static class FloatBean extends AnimatedValueHolder {

        private final float startValue;
        private final View view;
        private float value;

        private FloatBean(float startValue, View view, Listener listener) {
            super(listener);
            this.startValue = startValue;
            this.view = view;
            this.value = startValue;
        }

        public float getValue() {
            return value;
        }

        @Override
        protected void onUpdate(float progress) {
            value = startValue * (1f - progress);
            if (view != null) {
                view.invalidate();
            }
        }

        /**
         * Counts down from timeLeftMS of timeTotalMS; a total of 0 or less gives an empty bar.
         */
        public static FloatBean timeStampBeanReverse(long timeLeftMS, long timeTotalMS, View view, Listener listener) {
            return dmTimeStampBeanReverse(timeLeftMS, timeTotalMS, view, listener, 0);
        }

        /**
         * As timeStampBeanReverse, with currentPlayTimeMS of the time left already run off.
         */
        public static FloatBean dmTimeStampBeanReverse(long timeLeftMS, long timeTotalMS, View view, Listener listener, long currentPlayTimeMS) {
            long left = Math.max(0, timeLeftMS - Math.max(0, currentPlayTimeMS));
            float start = timeTotalMS > 0 ? Math.min(1f, (float) left / timeTotalMS) : 0f;
            FloatBean bean = new FloatBean(start, view, listener);
            bean.start(left);
            return bean;
        }
    }
}
