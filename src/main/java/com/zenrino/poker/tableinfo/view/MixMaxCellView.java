/*
 * One row of a mix-max section: the range of levels and the table size played in it.
 */
package com.zenrino.poker.tableinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

/**
 * Both text views come from the inflated layout, so this view must be inflated from XML that holds
 * mix_max_level and mix_max_table_size children.
 */
public class MixMaxCellView extends LinearLayout {

    private TextView levelView;
    private TextView tableSizeView;

    public MixMaxCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The setters use the fields looked up here, so they may only be called after inflation
     * finishes; before that they would hit null fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        levelView = (TextView) findViewById(R.id.mix_max_level);
        tableSizeView = (TextView) findViewById(R.id.mix_max_table_size);
    }

    public void setLevel(String level) {
        levelView.setText(level);
    }

    public void setTableSize(String tableSize) {
        tableSizeView.setText(tableSize);
    }
}
