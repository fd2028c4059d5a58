/*
 * Stands in for the sprite library's com.lib.sprite.models.FrameDimens (the library is not
 * served): where one frame lies inside a sprite sheet image.
 */
package com.lib.sprite.models;

public class FrameDimens {
    public int x;
    public int y;
    public int width;
    public int height;

    public FrameDimens(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
