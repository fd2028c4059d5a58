/*
 * Told which button of the deal summary dialog was pressed.
 */
package com.zenrino.ui.view;

import android.view.View;

public interface IDealSummaryClickListener {
    void SubmitButtonClick(View view);
    void cancelButtonClick(View view);
}
