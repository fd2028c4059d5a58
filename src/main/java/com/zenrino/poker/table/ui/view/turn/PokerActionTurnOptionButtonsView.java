/*
 * Holds the fold, check/call and raise turn buttons, gives each its own background selector, and
 * sends their clicks to one listener. Each setup method writes a button's title, value text and
 * tag. The ActionType in that tag is what onClick reports, so a button needs its setup call before
 * its clicks mean anything. Single buttons are hidden with INVISIBLE, while dismiss hides the
 * whole row with GONE.
 */
package com.zenrino.poker.table.ui.view.turn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionButtonsView;

public class PokerActionTurnOptionButtonsView extends PercentRelativeLayout implements IPokerActionTurnOptionButtonsView, View.OnClickListener {
    private Listener listener;

    private PokerActionTurnButton checkButton;
    private PokerActionTurnButton foldButton;
    private PokerActionTurnButton raiseButton;

    public PokerActionTurnOptionButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor preview the child lookups and listener wiring are skipped.
        if (isInEditMode()) {
            return;
        }

        foldButton = (PokerActionTurnButton) findViewById(R.id.table_action_btn_fold);
        checkButton = (PokerActionTurnButton) findViewById(R.id.table_action_btn_check);
        raiseButton = (PokerActionTurnButton) findViewById(R.id.table_action_btn_bet);

        // Each button gets its own state-list background, tied to its role and not to the
        // ActionType it later carries.
        foldButton.setBackgroundResource(R.drawable.selector_table_actionbutton_fold);
        checkButton.setBackgroundResource(R.drawable.selector_table_actionbutton_call);
        raiseButton.setBackgroundResource(R.drawable.selector_table_actionbutton_raise);
        
        foldButton.setOnClickListener(this);
        checkButton.setOnClickListener(this);
        raiseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks that come before a listener is set are dropped.
        if (listener != null) {
            // The action reported is whatever ActionType the matching setup method stored in the
            // clicked button's tag.
            listener.onPokerTurnActionButtonClick(this,  (ActionType) view.getTag());
        }
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        // GONE removes the whole row and frees its space, unlike the single-button hides below.
        setVisibility(GONE);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setFoldButtonVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the button's space, so the other buttons stay in place
        // in the percent layout.
        foldButton.setVisibility( isVisible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setCheckButtonVisible(boolean isVisible) {
        checkButton.setVisibility( isVisible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setRaiseButtonVisible(boolean isVisible) {
        raiseButton.setVisibility( isVisible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setFoldButtonEnabled(boolean isEnabled) {
        foldButton.setEnabled(isEnabled);

    }

    @Override
    public void setCheckButtonEnabled(boolean isEnabled) {
        checkButton.setEnabled(isEnabled);
    }

    @Override
    public void setRaiseButtonEnabled(boolean isEnabled) {
        raiseButton.setEnabled(isEnabled);

    }

    @Override
    public void setupFoldButton(ActionType actionType, String title, String description) {
        foldButton.setTitleText(title);
        foldButton.setValueText(description);
        // onClick reads this tag back as the action to report.
        foldButton.setTag(actionType);
    }

    @Override
    public void setupCheckButton(ActionType actionType, String title, String description) {
        checkButton.setTitleText(title);
        checkButton.setValueText(description);
        checkButton.setTag(actionType);
    }

    @Override
    public void updateCheckButtonValue(String valueText) {
        // do nothing
    }

    @Override
    public void setupRaiseButton(ActionType actionType, String title, String description) {
        raiseButton.setTitleText(title);
        raiseButton.setValueText(description);
        raiseButton.setTag(actionType);
    }

    @Override
    public void updateRaiseButtonValue(String value) {
        // After setup, only the raise button's value text can change this way; its title and
        // action tag stay the same.
        raiseButton.setValueText(value);
    }
}
