/*
 * Counts the segments PlayerPlateBountyProgressView paints as filled. filled lays out a 200 by 12
 * bar with 10 segments and sets the progress. It then draws the bar onto a Canvas whose drawRect
 * tallies each rectangle by whether its paint has the filled colour, and requires exactly 10
 * rectangles in all.
 */
package com.zenrino.poker.table.ui.view.plate;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenrino.poker.droid.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bounty progress fills round(segments x progress) segments from the left, none at or below 0, all above 1. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPlateBountyProgressViewTest {

    private static int filled(float progress) {
        PlayerPlateBountyProgressView bar = new PlayerPlateBountyProgressView(RuntimeEnvironment.getApplication(), null);
        bar.layout(0, 0, 200, 12);
        bar.setSegmentMax(10);
        bar.setProgress(progress);
        int filledColor = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.table_plate_pb_bar_cell_filled);
        int[] count = new int[2];
        bar.draw(new Canvas(Bitmap.createBitmap(200, 12, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                count[paint.getColor() == filledColor ? 0 : 1]++;
            }
        });
        // Every segment is drawn once, filled or not, so the two counts sum to the segment count.
        assertEquals(10, count[0] + count[1]);
        return count[0];
    }

    @Test
    public void progressFillsRoundedSegments() {
        // 0.35 x 10 = 3.5 rounds up to 4, -0.2 fills no segment, and 1.5 is clamped to all 10.
        assertEquals(4, filled(0.35f));
        assertEquals(0, filled(-0.2f));
        assertEquals(10, filled(1.5f));
    }
}
