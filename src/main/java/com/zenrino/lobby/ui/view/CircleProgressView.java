/*
 * A ring filled clockwise from the top by a progress of 0 to 1, with a short text in its middle
 * (a table's players over seats).
 */
package com.zenrino.lobby.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws in a square of the smaller of width and height, anchored at the top-left corner. In a 100
 * by 60 view the ring is 60 pixels wide at the left edge, and the text is centred in that square,
 * not in the view.
 */
public class CircleProgressView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private String text = "";

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3 dp, so at density 2 it is 6 pixels wide. Both rings share this width,
        // which onDraw also uses as the inset.
        final float stroke = 3 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text is 11 sp, scaled by scaledDensity so that it follows the user's font size
        // setting as well as the screen density.
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setProgressLineColors(int backgroundColor, int progressColor) {
        backgroundPaint.setColor(backgroundColor);
        progressPaint.setColor(progressColor);
        invalidate();
    }

    /**
     * Values outside 0..1 (or not a number) are drawn as an empty or a full ring.
     */
    public void setProgress(float progress) {
        // Math.max and Math.min pass NaN through unchanged, so NaN is tested first. A value of 1.5
        // becomes 1, -0.2 becomes 0, and NaN becomes 0.
        this.progress = Float.isNaN(progress) ? 0 : Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so half of it lies outside the oval. Insetting
        // by the full width keeps the whole stroke inside the view with a small margin.
        final float inset = backgroundPaint.getStrokeWidth();
        final float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        // An angle of -90 degrees is twelve o'clock, and a positive sweep runs clockwise. A
        // progress of 0.25 sweeps 90 degrees, ending at three o'clock.
        canvas.drawArc(oval, -90, 360 * progress, false, progressPaint);
        // The ascent is negative and the descent positive, so subtracting half their sum centres
        // the glyphs vertically. With an ascent of -10 and a descent of 3, the baseline sits 3.5
        // pixels below the centre.
        canvas.drawText(text, size / 2, size / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
