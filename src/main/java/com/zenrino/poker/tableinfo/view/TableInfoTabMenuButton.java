/*
 * A tab button of the table's info menu: checked while its tab is the selected one (its icon's
 * selector shows the selected state).
 */
package com.zenrino.poker.tableinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

public class TableInfoTabMenuButton extends TableInfoMenuButton implements Checkable {

    public TableInfoTabMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return isSelected();
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
