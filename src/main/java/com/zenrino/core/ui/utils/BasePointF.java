/*
 * A point in view coordinates that the table's animation elements fill in as their anchor.
 */
package com.zenrino.core.ui.utils;

public class BasePointF {

    private float x;
    private float y;

    public BasePointF() {
    }

    public BasePointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
