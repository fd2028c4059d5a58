/*
 * A carousel: a RecyclerView that always comes to rest with one item centred. Items are
 * transformed by their distance from the centre while scrolling, and listeners hear which item
 * is centred once scrolling stops. A fling moves one item at a time unless sliding on fling is
 * on and the fling is faster than the threshold.
 */
package com.zenrino.lobby.sngjp.ui.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrino.lobby.sngjp.ui.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    /**
     * Called with the holder of the child nearest the centre and its adapter position, once
     * scrolling goes idle.
     */
    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    /**
     * Stored under a cast type; notifyCurrentItemChanged iterates over a copy, so a listener may
     * remove itself during its callback.
     */
    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private final LinearLayoutManager layoutManager;
    private DiscreteScrollItemTransformer itemTransformer;
    private boolean slideOnFling;
    private int slideOnFlingThreshold;
    private int itemTransitionTimeMillis;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Overriding onLayoutCompleted transforms items after every layout, so they are already
        // scaled before any scroll happens, such as after a data change.
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false) {
            @Override
            public void onLayoutCompleted(State state) {
                super.onLayoutCompleted(state);
                applyItemTransformation();
            }
        };
        setLayoutManager(layoutManager);
        // The snap helper settles a drag or a long fling on the item nearest the centre.
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state reports, so listeners hear the item a gesture ends on, not
                // each one passed on the way.
                if (newState == SCROLL_STATE_IDLE) {
                    notifyCurrentItemChanged();
                }
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
    }

    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setSlideOnFlingThreshold(int threshold) {
        slideOnFlingThreshold = threshold;
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    public void removeItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.remove(listener);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The threshold compares the sum of both absolute velocities: vx 3000 and vy -500 give
        // 3500, which beats a threshold of 2000 and flings freely, then snaps.
        if (slideOnFling && Math.abs(velocityX) + Math.abs(velocityY) > slideOnFlingThreshold) {
            return super.fling(velocityX, velocityY);
        }
        final View current = centredChild();
        if (current == null) {
            // With no children there is nothing to step from, so the fling is reported as not
            // handled.
            return false;
        }
        // Only the sign on the scroll axis counts, and zero steps back: horizontal, vx -800,
        // centred item at 5 scrolls to 4.
        final int step = (layoutManager.getOrientation() == HORIZONTAL ? velocityX : velocityY) > 0 ? 1 : -1;
        // Math.max keeps the target from going below 0; the upper end is not clamped here.
        smoothScrollToPosition(Math.max(0, getChildAdapterPosition(current) + step));
        return true;
    }

    private View centredChild() {
        final boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        // The view's midpoint on the scroll axis, taken from its full size.
        final float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        View best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final float distance = Math.abs(childCentre(child, horizontal) - centre);
            // Strict less-than means the earlier child wins a tie.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private static float childCentre(View child, boolean horizontal) {
        return horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
    }

    private void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        final boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        final float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final float size = horizontal ? child.getWidth() : child.getHeight();
            // Offset in item sizes: child centre 600, view centre 360, width 240 gives 1.0, the
            // right neighbour; a zero size yields 0 instead of dividing by zero.
            itemTransformer.transformItem(child, size == 0 ? 0 : (childCentre(child, horizontal) - centre) / size);
        }
    }

    private void notifyCurrentItemChanged() {
        final View current = centredChild();
        if (current == null) {
            return;
        }
        final ViewHolder holder = getChildViewHolder(current);
        for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(itemChangedListeners)) {
            // getAdapterPosition can be NO_POSITION, which InfiniteScrollAdapter checks for.
            listener.onCurrentItemChanged(holder, holder.getAdapterPosition());
        }
    }
}
