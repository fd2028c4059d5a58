/*
 * Draws a horizontal bar of segmentMax equal rectangles inside a padded inset. The first position
 * rectangles are drawn filled and the rest empty. Colours, paints and padding are resolved once at
 * construction. setProgress turns a fraction into a filled count and requests a redraw.
 * setPosition and setSegmentMax only store their value, so the change shows on the next draw.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenrino.poker.droid.lib.R;

public class PlayerPlateBountyProgressView extends View {

    /**
     * Until set, the bar shows 10 segments with 4 filled.
     */
    private int segmentMax = 10;
    private int position = 4;

    private final int filledSegmentColor = ContextCompat.getColor(getContext(), R.color.table_plate_pb_bar_cell_filled);
    private final int emptySegmentColor = ContextCompat.getColor(getContext(), R.color.table_plate_pb_bar_cell_empty);
    private final float padding = getContext().getResources().getDimension(R.dimen.table_plate_pb_bar_padding);

    private Paint filledSegmentPaint;
    private Paint emptySegmentPaint;


    public PlayerPlateBountyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.table_plate_pb_bar_background));

        filledSegmentPaint = new Paint();
        filledSegmentPaint.setColor(filledSegmentColor);
        filledSegmentPaint.setAntiAlias(true);

        emptySegmentPaint = new Paint();
        emptySegmentPaint.setColor(emptySegmentColor);
        emptySegmentPaint.setAntiAlias(true);
    }

    /**
     * Sets the number of filled segments.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setProgress(float progress) {
        // The fraction is scaled to the segment count and rounded, so 10 segments at 0.35 gives
        // 3.5, which rounds to 4 filled. Values above 1 fill every segment, and values at or below
        // 0 fill none.
        this.position=Math.round(segmentMax * progress);
        invalidate();
    }

    public void setSegmentMax(int segmentMax) {
        this.segmentMax = segmentMax;
    }

    @Override
    public void draw(Canvas canvas) {
        // Segments are painted after super.draw, so they sit on top of the background colour set
        // in the constructor.
        super.draw(canvas);
        int parentWidth = getWidth();
        int parentHeight = getHeight();

        // Despite the name, this is the inner width of the whole bar, not the width of one
        // segment.
        int segmentWidth = (int) (parentWidth - (padding * 2));

        int segmentHeight = (int) (parentHeight - (padding * 2));

        // keep the gap between segments between 1f and 50% of height
        float segmentPaddingMin = 1f;
        float segmentPaddingMax = segmentHeight * 0.5f;

        // The starting gap is what would remain if every segment were as wide as it is tall. For
        // example, an inner width of 200, a height of 10 and 10 segments give (200 - 100) / 9 ≈
        // 11.1. That is then clamped to the 5 allowed by the half-height cap.
        float segmentPadding = ((float) segmentWidth - (segmentHeight * segmentMax)) / (segmentMax - 1);

        if (segmentPadding > segmentPaddingMax) {
            segmentPadding = segmentPaddingMax;
        }
        if (segmentPadding < segmentPaddingMin) {
            segmentPadding = segmentPaddingMin;
        }

        canvas.scale(1.00001f, 1.00001f);

        // segmentLength is calculated with help of padding
        float segmentLength = (segmentWidth - (segmentPadding * (segmentMax - 1))) / segmentMax;
        // then padding is recalculated to save free space on width
        float segmentPaddingRecalculated = (segmentWidth - segmentLength) / (segmentMax - 1);

        // With the example numbers, segmentLength is (200 - 5 * 9) / 10 = 15.5 and the step is
        // (200 - 15.5) / 9 = 20.5. So each segment is 15.5 wide with a 5 gap, and the last one
        // ends exactly at the right inset.
        for (int i = 0; i < segmentMax; i++) {
            float rectLeftEdge = padding + (i * segmentPaddingRecalculated);

            Paint segmentPaint;
            // Indices below position are filled. A position of 0 or less leaves every segment
            // empty.
            if (i < position) {
                segmentPaint = filledSegmentPaint;
            } else {
                segmentPaint = emptySegmentPaint;
            }

            canvas.drawRect(rectLeftEdge,
                    padding,
                    rectLeftEdge + segmentLength,
                    padding + segmentHeight,
                    segmentPaint);
        }
    }

}
