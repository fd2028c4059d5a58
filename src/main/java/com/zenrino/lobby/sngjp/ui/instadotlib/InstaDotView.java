/*
 * A row of page dots under a carousel; the current page's dot is filled, the others are outlined.
 */
package com.zenrino.lobby.sngjp.ui.instadotlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class InstaDotView extends View {

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * With 0 pages onDraw draws nothing.
     */
    private int noOfPages;
    private int currentPage;

    public InstaDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activePaint.setColor(Color.WHITE);
        inactivePaint.setColor(Color.GRAY);
    }

    public void setNoOfPages(int noOfPages) {
        this.noOfPages = noOfPages;
        invalidate();
    }

    /**
     * The page is not clamped; one outside 0 to noOfPages - 1 leaves every dot outlined.
     */
    public void onPageChange(int page) {
        currentPage = page;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dot diameter is half the view height, and a step of three radii leaves a gap of one
        // radius between dots.
        final float radius = getHeight() / 4f;
        final float step = radius * 3;
        // Centres the row: width 200, height 20 gives radius 5 and step 15, so 3 pages put dots at
        // 85, 100 and 115.
        float x = getWidth() / 2f - step * (noOfPages - 1) / 2f;
        for (int i = 0; i < noOfPages; i++, x += step) {
            canvas.drawCircle(x, getHeight() / 2f, radius, i == currentPage ? activePaint : inactivePaint);
        }
    }
}
