/*
 * Places the seat dots of a mini table: seat positions 1..tableSize lie evenly on an ellipse
 * inside the table background, position 1 at the bottom centre, the next ones going clockwise
 * (left, top, right). Index 0 of the result is an empty rectangle: the mini table view draws
 * positions from 1.
 */
package com.zenrino.poker.table.ui.minitable;

import android.graphics.Rect;

public class DroidMiniTableViewHelper {

    private final int tableSize;
    private final int tableWidth;
    private final int tableHeight;
    private final int dotWidth;
    private final int dotHeight;

    public DroidMiniTableViewHelper(int tableSize, int tableWidth, int tableHeight, int dotWidth, int dotHeight) {
        this.tableSize = tableSize;
        this.tableWidth = tableWidth;
        this.tableHeight = tableHeight;
        this.dotWidth = dotWidth;
        this.dotHeight = dotHeight;
    }

    public Rect[] calculateSeatPositions() {
        Rect[] rects = new Rect[tableSize + 1];
        rects[0] = new Rect();
        // The dots stay inside the background: their centres run on an ellipse half a dot in.
        float radiusX = (tableWidth - dotWidth) / 2f;
        float radiusY = (tableHeight - dotHeight) / 2f;
        float centerX = tableWidth / 2f;
        float centerY = tableHeight / 2f;
        for (int pos = 1; pos <= tableSize; pos++) {
            double angle = Math.PI / 2 + 2 * Math.PI * (pos - 1) / tableSize;
            int x = Math.round(centerX + radiusX * (float) Math.cos(angle) - dotWidth / 2f);
            int y = Math.round(centerY + radiusY * (float) Math.sin(angle) - dotHeight / 2f);
            rects[pos] = new Rect(x, y, x + dotWidth, y + dotHeight);
        }
        return rects;
    }
}
