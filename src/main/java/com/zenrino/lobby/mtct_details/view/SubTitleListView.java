/*
 * A titled section of a details page: a title, a subtitle, the rows an adapter makes (laid out one
 * under the other, not scrolled on their own) and a footer. The rows are made again whenever the
 * adapter's data changes; the delegate hears each reload.
 */
package com.zenrino.lobby.mtct_details.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

/**
 * Child views are looked up by id once inflation finishes, so the setters work only on an inflated
 * instance. setAdapter moves the data-set observer from the old adapter to the new one and
 * rebuilds the rows at once. Each rebuild offers the child at the same index back to the adapter
 * as its convert view. It keeps that child if the adapter returns it, swaps it in place otherwise,
 * then trims surplus children from the end before the delegate is told.
 */
public class SubTitleListView extends LinearLayout {

    public interface Delegate {
        void onListReloaded(SubTitleListView view);
    }

    protected TextView titleView;
    protected TextView subTitleView;
    protected LinearLayout itemsContainer;
    protected View footer;
    private ListAdapter adapter;
    private Delegate delegate;

    /**
     * Both notifications rebuild the rows the same way; after an invalidation the adapter is
     * simply asked for its count again.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadItems();
        }

        @Override
        public void onInvalidated() {
            reloadItems();
        }
    };

    public SubTitleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These are the only assignments, so a view built without inflation keeps them null and
        // setTitleText would throw; the subtitle and footer methods check for null and so tolerate
        // a layout without those ids.
        titleView = (TextView) findViewById(R.id.title);
        subTitleView = (TextView) findViewById(R.id.sub_title);
        itemsContainer = (LinearLayout) findViewById(R.id.items_container);
        footer = findViewById(R.id.footer);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the previous adapter first stops it from rebuilding this view after
        // it has been replaced; with a null adapter the reload removes every row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reloadItems();
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setSubTitleText(String subTitle) {
        if (subTitleView != null) {
            subTitleView.setText(subTitle);
            // Null or empty text hides the subtitle with GONE, so it takes no space and callers
            // can set it unconditionally.
            subTitleView.setVisibility(subTitle == null || subTitle.isEmpty() ? GONE : VISIBLE);
        }
    }

    /**
     * Subclasses can override this to change the rows; it is only reached from the reload loop
     * while an adapter is set.
     */
    protected View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }

    /**
     * Rows already shown are handed back to the adapter for reuse, position by position.
     */
    protected void reloadItems() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // With three children and a count of two, positions 0 and 1 get children 0 and 1 as
            // convert views and the loop below drops child 2; with one child and a count of two,
            // position 1 gets null and a new row is added at index 1.
            View old = i < itemsContainer.getChildCount() ? itemsContainer.getChildAt(i) : null;
            View row = getView(i, old, itemsContainer);
            // A different view replaces the old child at the same index, so the child order keeps
            // following the adapter positions.
            if (row != old) {
                if (old != null) {
                    itemsContainer.removeViewAt(i);
                }
                itemsContainer.addView(row, i);
            }
            // A reused row comes back visible even if it had been hidden.
            row.setVisibility(VISIBLE);
        }
        while (itemsContainer.getChildCount() > count) {
            // Removing at index count again and again drops the surplus children from the tail
            // until exactly count remain.
            itemsContainer.removeViewAt(count);
        }
        if (delegate != null) {
            delegate.onListReloaded(this);
        }
    }

    public void hideFooter() {
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    public void showFooter() {
        if (footer != null) {
            footer.setVisibility(VISIBLE);
        }
    }
}
