/*
 * Adds an expand/collapse toggle to a subtitled list. When collapsed, only the first
 * visibleItemsCount rows of the items container stay visible, or the whole container is hidden
 * when that count is zero, and the footer is hidden. Expanding undoes both. The toggle's checked
 * state chooses which of the two runs. The collapsed flag is applied again after every reload.
 * onFinishInflate must run before the other methods, since it finds the toggle and starts the list
 * collapsed.
 */
package com.zenrino.lobby.mtct_details.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.zenrino.app.BaseApplication;
import com.zenrino.poker.droid.lib.R;

public class ExpandableTitleListView extends SubTitleListView {
    /**
     * Rows kept visible while collapsed, where 0 hides the whole container. Changing it takes
     * effect on the next minimize, expand or reload.
     */
    protected int visibleItemsCount;
    protected ToggleButton expandButton;
    protected boolean itemsHidden;


    View.OnClickListener expandBtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.expand_btn) {
                if (((ToggleButton) view).isChecked())
                    doExpand();
                else
                    doMinimize();
            }
        }
    };

    public ExpandableTitleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleItemsCount(int count) {
        this.visibleItemsCount = count;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode())
            return;
        expandButton = (ToggleButton) findViewById(R.id.expand_btn);
        expandButton.setOnClickListener(expandBtnOnClickListener);
        doMinimize();
    }

    protected void doMinimize() {
        Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance(), R.drawable.selector_common_btn_expand);
        expandButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        itemsHidden = true;
        // With a count of 3 and 5 rows, indices 3 and 4 are hidden. A count at or above the row
        // count hides nothing.
        if (visibleItemsCount == 0)
            itemsContainer.setVisibility(GONE);
        else
            for (int i = visibleItemsCount; i < itemsContainer.getChildCount(); i++) {
                itemsContainer.getChildAt(i).setVisibility(GONE);
            }
        hideFooter();
    }

    protected void doExpand() {
        Drawable drawable = ContextCompat.getDrawable(BaseApplication.instance(), R.drawable.selector_common_btn_minimize);
        expandButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        itemsHidden = false;
        if (visibleItemsCount == 0)
            itemsContainer.setVisibility(VISIBLE);

        else
            for (int i = visibleItemsCount; i < itemsContainer.getChildCount(); i++) {
                itemsContainer.getChildAt(i).setVisibility(VISIBLE);
            }
        showFooter();
    }

    public void setEnabledExpandButton(boolean enabled){
        expandButton.setEnabled(enabled);
    }

    @Override
    protected void reloadItems() {
        super.reloadItems();
        // While collapsed, minimizing again after the reload hides any rows past the visible
        // count.
        if (itemsHidden)
            doMinimize();
    }
}
