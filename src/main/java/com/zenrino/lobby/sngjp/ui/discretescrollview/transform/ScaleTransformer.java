/*
 * Scales carousel items from maxScale at the centre down to minScale one item away and beyond.
 */
package com.zenrino.lobby.sngjp.ui.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;
    private float maxScale = 1f;

    @Override
    public void transformItem(View item, float position) {
        // Closeness is 1 at the centre and falls linearly to 0 at one item away; beyond that it
        // stays 0.
        final float closeness = 1f - Math.min(1f, Math.abs(position));
        // With the defaults 0.8 and 1, position 0.5 gives closeness 0.5 and scale 0.9.
        final float scale = minScale + (maxScale - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    /**
     * Each setter changes the single instance the builder holds, and build returns that same
     * instance, so calling a setter afterwards changes the built transformer too.
     */
    public static class Builder {

        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public Builder setMaxScale(float scale) {
            transformer.maxScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
