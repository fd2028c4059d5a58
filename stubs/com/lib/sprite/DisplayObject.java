/*
 * Stands in for the sprite library's com.lib.sprite.DisplayObject (the library is not served): one
 * running sprite animation inside a SpriteView, with its sheet, frame rectangles, position and the
 * frame it shows now. SpriteView steps it and draws it.
 */
package com.lib.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lib.sprite.callback.AnimCallBack;
import com.lib.sprite.models.FrameDimens;

import java.util.List;

public class DisplayObject {

    final Bitmap sheet;
    final List<FrameDimens> frames;
    final float x;
    final float y;
    final float scale;
    final boolean drawUsingCenter;
    final int iterations;
    final boolean loop;
    final boolean fillAfter;
    final long frameMillis;
    final AnimCallBack callBack;

    int frame = -1;
    int iteration;
    boolean finished;

    public DisplayObject(Bitmap sheet, List<FrameDimens> frames, float x, float y, float scale, boolean drawUsingCenter,
                  int iterations, boolean loop, boolean fillAfter, long frameMillis, AnimCallBack callBack) {
        this.sheet = sheet;
        this.frames = frames;
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.drawUsingCenter = drawUsingCenter;
        this.iterations = Math.max(1, iterations);
        this.loop = loop;
        this.fillAfter = fillAfter;
        this.frameMillis = frameMillis;
        this.callBack = callBack;
    }

    /** The frame shown now (0-based), -1 before the first one. */
    public int getCurrentFrame() {
        return frame;
    }

    public long frameMillis() {
        return frameMillis;
    }

    public boolean fillAfter() {
        return fillAfter;
    }

    public AnimCallBack callBack() {
        return callBack;
    }

    /** Moves on one frame; returns false once the last frame of the last iteration was shown. */
    public boolean step() {
        if (frame + 1 < frames.size()) {
            frame++;
            return true;
        }
        if (loop || iteration + 1 < iterations) {
            iteration++;
            frame = 0;
            return true;
        }
        finished = true;
        return false;
    }

    public void draw(Canvas canvas) {
        if (sheet == null || frame < 0) {
            return;
        }
        FrameDimens f = frames.get(frame);
        float w = f.width * scale;
        float h = f.height * scale;
        float left = drawUsingCenter ? x - w / 2 : x;
        float top = drawUsingCenter ? y - h / 2 : y;
        canvas.drawBitmap(sheet, new Rect(f.x, f.y, f.x + f.width, f.y + f.height), new RectF(left, top, left + w, top + h), null);
    }
}
