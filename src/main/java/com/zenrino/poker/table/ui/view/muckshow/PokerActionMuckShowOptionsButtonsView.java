/*
 * Holds a muck button and a show button on a percent-based layout. Clicks go to a single listener,
 * and a handler can enable, caption, show or hide the buttons. The buttons are found, styled and
 * wired in onFinishInflate. In the layout editor that step is skipped, so the fields stay null
 * there. The enable and title setters dereference the buttons and therefore need a finished
 * inflation.
 */
package com.zenrino.poker.table.ui.view.muckshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionMuckShowButtonPanelView;
import com.zenrino.poker.table.ui.view.turn.PokerActionTurnButton;

public class PokerActionMuckShowOptionsButtonsView extends PercentRelativeLayout implements IPokerActionMuckShowButtonPanelView, View.OnClickListener {

    private Listener listener;

    private PokerActionTurnButton muckButton;
    private PokerActionTurnButton showButton;

    public PokerActionMuckShowOptionsButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The design-time preview returns early, so no lookups or click wiring happen in the
        // editor.
        if (isInEditMode()) {
            return;
        }

        muckButton = (PokerActionTurnButton) findViewById(R.id.table_action_btn_muck);
        // The muck button takes the fold button's background selector and the show button takes
        // the raise one.
        muckButton.setBackgroundResource(R.drawable.selector_table_actionbutton_fold);

        showButton = (PokerActionTurnButton) findViewById(R.id.table_action_btn_show);
        showButton.setBackgroundResource(R.drawable.selector_table_actionbutton_raise);

        muckButton.setOnClickListener(this);
        showButton.setOnClickListener(this);
    }

    // -----------------------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set. The clicked view's identity picks the
        // callback, and the panel passes itself so one listener can tell which panel fired.
        if(listener != null && v == muckButton){
            listener.onMuckbuttonClick(this);
        }

        if(listener != null && v == showButton){
            listener.onShowbuttonClick(this);
        }
    }

    @Override
    public void makeVisible() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // GONE removes the panel from layout entirely, unlike an INVISIBLE hide.
        setVisibility(View.GONE);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setMuckButtonEnabled(boolean enabled) {
        muckButton.setEnabled(enabled);
    }

    @Override
    public void setMuckButtonTitle(String title) {
        // The caption goes into the button's value text and its title text is cleared on every
        // call, so a repeat call fully replaces what was shown.
        muckButton.setValueText(title);
        muckButton.setTitleText(null);
    }

    @Override
    public void setShowButtonEnabled(boolean enabled) {
        showButton.setEnabled(enabled);
    }

    @Override
    public void setShowButtonTitle(String title) {
        showButton.setValueText(title);
        showButton.setTitleText(null);
    }
}
