/*
 * Makes each row view of an expandable titled list clickable and passes every row click to one
 * registered listener. Each view returned by the parent's getView gets this list as its click
 * listener the first time it is seen. A click then calls the listener with this list and the
 * clicked row, and does nothing while no listener is set.
 */
package com.zenrino.lobby.mtct_details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ExpandableTitleClickableListView extends ExpandableTitleListView implements View.OnClickListener {
    public interface RowSelectListener {
        void rawSelected(ExpandableTitleClickableListView view, View row);
    }

    private ArrayList<View> childList = new ArrayList<View>();
    private RowSelectListener rowSelectListener;

    public ExpandableTitleClickableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRowSelectListener(RowSelectListener rowSelectListener) {
        this.rowSelectListener = rowSelectListener;
    }

    @Override
    protected View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // contains scans every view seen so far, so a recycled view is not registered again. The
        // list only ever grows.
        if (!childList.contains(view)) {
            view.setOnClickListener(this);
            childList.add(view);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        if (rowSelectListener == null)
            return;
        rowSelectListener.rawSelected(this, view);

    }
}
