/*
 * Stands in for the sprite library's com.lib.sprite.ui.SpriteView (the library is not served): a
 * transparent view that plays sprite sheets frame by frame on the main looper. A sequence sheet is
 * the asset sequences/<key>.png holding its frames side by side (frame width = image width /
 * total frames); a sprite sheet is an asset whose frame rectangles are given. Each played sheet is
 * a DisplayObject: it starts after its delay, shows each frame for 1000/fps ms, repeats for its
 * iterations (or forever when looping), then is removed (or keeps its last frame with fill-after)
 * and calls its AnimCallBack once. A missing asset plays the same frames with nothing drawn.
 */
package com.lib.sprite.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lib.sprite.DisplayObject;
import com.lib.sprite.callback.AnimCallBack;
import com.lib.sprite.models.FrameDimens;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SpriteView extends View {

    private final List<DisplayObject> children = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int fps = 30;

    public SpriteView(Context context) {
        super(context);
    }

    public SpriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Frame rate for sheets whose builder names none. */
    public void setFPS(int fps) {
        this.fps = fps;
    }

    /** Plays a sequence sheet (sequences/<key>.png, frames side by side). */
    public DisplayObject applySequenceAnimation(Builder builder) {
        Bitmap sheet = load("sequences/" + builder.spriteSheet + ".png");
        int total = Math.max(1, builder.totalFrames);
        List<FrameDimens> frames = new ArrayList<>();
        int w = sheet != null ? sheet.getWidth() / total : 0;
        int h = sheet != null ? sheet.getHeight() : 0;
        for (int i = 0; i < total; i++) {
            frames.add(new FrameDimens(i * w, 0, w, h));
        }
        return start(builder, sheet, frames);
    }

    /** Plays the frames of a sprite sheet asset at the given rectangles. */
    public DisplayObject applySpriteAnimation(Builder builder, List<FrameDimens> frames) {
        return start(builder, load(builder.spriteSheet), frames);
    }

    /** Stops a display object and takes it off the view (null is ignored). */
    public void removeChild(DisplayObject displayObject) {
        if (displayObject != null && children.remove(displayObject)) {
            invalidate();
        }
    }

    public List<DisplayObject> getChildren() {
        return children;
    }

    private DisplayObject start(Builder b, Bitmap sheet, List<FrameDimens> frames) {
        float scale = b.scaleFactor;
        if (b.scaleWithInBounds && sheet != null && !frames.isEmpty() && getWidth() > 0 && getHeight() > 0) {
            FrameDimens f = frames.get(0);
            scale = Math.min(scale, Math.min((float) getWidth() / f.width, (float) getHeight() / f.height));
        }
        int rate = b.fps > 0 ? b.fps : fps;
        final DisplayObject object = new DisplayObject(sheet, frames, b.fromPosX + b.xOffset, b.fromPosY + b.yOffset,
                scale, b.drawUsingCenter, b.iterations, b.loopEnabled, b.fillAfter, 1000L / Math.max(1, rate), b.animCallBack);
        children.add(object);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!children.contains(object)) {
                    return;
                }
                if (object.step()) {
                    invalidate();
                    handler.postDelayed(this, object.frameMillis());
                    return;
                }
                if (!object.fillAfter()) {
                    children.remove(object);
                }
                invalidate();
                if (object.callBack() != null) {
                    object.callBack().call();
                }
            }
        }, b.animationDelay);
        return object;
    }

    private Bitmap load(String path) {
        try (InputStream in = getContext().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.w("SpriteView", "no sprite sheet " + path);
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DisplayObject child : children) {
            child.draw(canvas);
        }
    }

    /** What to play and how; SpriteView.applySequenceAnimation/applySpriteAnimation play it. */
    public static class Builder {
        String spriteSheet;
        float fromPosX;
        float fromPosY;
        int xOffset;
        int yOffset;
        float scaleFactor = 1f;
        int totalFrames = 1;
        int iterations = 1;
        int fps;
        boolean compressedAssets;
        AnimCallBack animCallBack;
        boolean fillAfter;
        long animationDelay;
        boolean scaleWithInBounds;
        boolean loopEnabled;
        boolean drawUsingCenter;

        public Builder(Context context) {
        }

        public Builder setSpriteSheet(String spriteSheet) { this.spriteSheet = spriteSheet; return this; }
        public Builder setFromPosX(int x) { this.fromPosX = x; return this; }
        public Builder setFromPosX(float x) { this.fromPosX = x; return this; }
        public Builder setFromPosY(int y) { this.fromPosY = y; return this; }
        public Builder setFromPosY(float y) { this.fromPosY = y; return this; }
        public Builder setXoffset(int xOffset) { this.xOffset = xOffset; return this; }
        public Builder setYoffset(int yOffset) { this.yOffset = yOffset; return this; }
        public Builder setScaleFactor(float scaleFactor) { this.scaleFactor = scaleFactor; return this; }
        public Builder setTotalFrames(int totalFrames) { this.totalFrames = totalFrames; return this; }
        public Builder setIterations(int iterations) { this.iterations = iterations; return this; }
        public Builder setFps(int fps) { this.fps = fps; return this; }
        /** The placeholder sheets are plain PNGs either way. */
        public Builder setAsCompressedAssets(boolean compressed) { this.compressedAssets = compressed; return this; }
        public Builder setAnimCallBack(AnimCallBack animCallBack) { this.animCallBack = animCallBack; return this; }
        public Builder setFillAfter(boolean fillAfter) { this.fillAfter = fillAfter; return this; }
        public Builder setAnimationDelay(long delay) { this.animationDelay = delay; return this; }
        public Builder setScaleWithInBounds(boolean scaleWithInBounds) { this.scaleWithInBounds = scaleWithInBounds; return this; }
        public Builder setLoopEnabled(boolean loopEnabled) { this.loopEnabled = loopEnabled; return this; }
        public Builder setDrawUsingCenter(boolean drawUsingCenter) { this.drawUsingCenter = drawUsingCenter; return this; }
    }
}
