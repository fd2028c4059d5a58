/*
 * The panel that slides in over a mini table: a button with a title and, for an option that can
 * be switched on and off, a check box that shows whether it is on. The mini table view container
 * takes its clicks.
 */
package com.zenrino.poker.table.ui.minitable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

public class MiniTableFoldPanelButton extends LinearLayout {

    private CheckBox checkBox;
    private TextView title;

    public MiniTableFoldPanelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        checkBox = (CheckBox) findViewById(R.id.mini_table_fold_checkbox);
        title = (TextView) findViewById(R.id.mini_table_fold_title);
        // The panel takes the click; the box only shows the state.
        checkBox.setClickable(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        title.setEnabled(enabled);
        checkBox.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    public void setButtonActivated(boolean activated) {
        checkBox.setChecked(activated);
    }

    public void setCheckBoxVisible(boolean visible) {
        checkBox.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(String label) {
        title.setText(label);
    }
}
