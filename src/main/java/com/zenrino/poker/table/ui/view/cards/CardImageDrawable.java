/*
 * Draws one playing card from a sprite atlas, or the card back when no face is chosen or no atlas
 * is given. The atlas is a grid of 13 value columns by 6 suit rows. draw works out the source
 * rectangle from cardIndex and scales it into the drawable's bounds. Decoded atlases are shared
 * between instances through a static cache of weak references, keyed by resource id.
 */
package com.zenrino.poker.table.ui.view.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CardImageDrawable extends Drawable {

    /**
     * Shared by all instances and filled lazily. Each entry is only weakly held, so an atlas can
     * be reclaimed once no drawable keeps its own atlasBitmap reference.
     */
    private static HashMap<Integer, WeakReference<Bitmap>> cardAtlasBitmaps;

    private final Drawable backDrawable;
    private final Bitmap atlasBitmap;
    private int cardIndex = -1;
    private Rect cardInAtlasRect;

    private int cardWidth = -1;
    private int cardHeight = -1;
    private Paint paint;
    private boolean fourColorDeck = false;
    // Atlas rows used per suit when the four-color deck is on
    private final int[] twoColorDeckMap = new int[]{ 4, 5, 2, 3 };

    public CardImageDrawable(Context context, int atlasResource, int backCardResource) {
        backDrawable = ContextCompat.getDrawable(context, backCardResource);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        if (atlasResource != 0) {
            atlasBitmap = allocateAtlasBitmap(context, atlasResource);
            // Example: a 1300×600 atlas gives cards 100 wide and 150 tall.
            cardWidth = atlasBitmap.getWidth() / 13;
            cardHeight = atlasBitmap.getHeight() / 6;
        } else {
            atlasBitmap = null;
            cardWidth = backDrawable.getIntrinsicWidth();
            cardHeight = backDrawable.getIntrinsicHeight();
        }

        // The default bounds are one card cell. Without an atlas, the cell falls back to the back
        // image's own size.
        setBounds(new Rect(0, 0, cardWidth, cardHeight));

        backDrawable.setBounds(new Rect(0, 0, cardWidth, cardHeight));
        cardInAtlasRect = new Rect(0, 0, cardWidth, cardHeight);
    }

    @Override
    public int getIntrinsicHeight() {
        return backDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return backDrawable.getIntrinsicWidth();
    }

    /**
     * A negative index draws the card back.
     */
    public void setCardIndex(int cardIndex) {
        this.cardIndex = cardIndex;
        invalidateSelf();
    }

    /**
     * Unlike setFourColorDeck, this does not invalidate. The change appears on the next redraw for
     * another reason.
     */
    public void setFourColorDeckCard(boolean fourColorDeck) {
        this.fourColorDeck = fourColorDeck;
    }

    public void setFourColorDeck(boolean fourColorDeck) {
        this.fourColorDeck = fourColorDeck;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (cardIndex >= 0 && atlasBitmap != null) {
            // Example: cardIndex 14 gives value column 1 and suit 1. With the four-color deck on,
            // suit 1 maps to row 5, so the source top is 5×cardHeight. With four colors on, the
            // suit must be 0 to 3, or the map lookup throws.
            final int valueIndex = cardIndex % 13;
            int suitIndex = cardIndex / 13;

            if (fourColorDeck) {
                suitIndex = twoColorDeckMap[suitIndex];
            }

            cardInAtlasRect.left = valueIndex * cardWidth;
            cardInAtlasRect.right = cardInAtlasRect.left + cardWidth;
            cardInAtlasRect.top = suitIndex * cardHeight;
            cardInAtlasRect.bottom = cardInAtlasRect.top + cardHeight;

            // The source cell is scaled into whatever bounds the hosting view has set.
            canvas.drawBitmap(atlasBitmap, cardInAtlasRect, getBounds(), paint);
        } else {
            backDrawable.setBounds(getBounds());
            backDrawable.draw(canvas);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * Returns the cached atlas if its weak reference still holds the bitmap. Otherwise it decodes
     * the atlas again and replaces the cache entry.
     */
    private Bitmap allocateAtlasBitmap(Context context, int atlasResource) {
        Bitmap result = null;

        WeakReference<Bitmap> bitmapWeakReference = null;

        if (cardAtlasBitmaps == null) {
            cardAtlasBitmaps = new HashMap<Integer, WeakReference<Bitmap>>();
        } else {
            bitmapWeakReference = cardAtlasBitmaps.get(atlasResource);
        }

        if (bitmapWeakReference != null && bitmapWeakReference.get() != null) {
            result = bitmapWeakReference.get();
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding without density scaling keeps the bitmap at its real pixel size, so the
            // 13×6 division lines up with the grid.
            options.inScaled = false;
            result = BitmapFactory.decodeResource(context.getResources(), atlasResource, options);

            cardAtlasBitmaps.put(atlasResource, new WeakReference<Bitmap>(result));
        }

        return result;
    }

}
