/*
 * Text label implementing ILastLoginTimeView.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows LastLoginTimeLabelData. Only the label data's text field is read here.
 */
public class LastLoginTimeView extends TextView implements ILastLoginTimeView {

    public LastLoginTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showLastLogin(LastLoginTimeLabelData labelData) {
        setText(labelData.text);
    }
}
