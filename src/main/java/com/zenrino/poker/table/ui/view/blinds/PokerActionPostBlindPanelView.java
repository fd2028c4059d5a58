/*
 * Two-button panel for posting a blind: an accept button and a cancel button, plus a reason text.
 * A click is reported to the listener as a single accept-or-not flag. The handler configures each
 * button's visibility, enabled state and labels separately.
 */
package com.zenrino.poker.table.ui.view.blinds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.blinds.IPokerActionPostBlindPanelView;
import com.zenrino.poker.table.ui.view.turn.PokerActionTurnButton;

public class PokerActionPostBlindPanelView extends PercentRelativeLayout implements IPokerActionPostBlindPanelView, View.OnClickListener {
    private PokerActionTurnButton acceptButton;
    private PokerActionTurnButton cancelButton;
    private TextView reasonText;

    private Listener listener;

    public PokerActionPostBlindPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout preview, the buttons are never looked up or wired.
        if (isInEditMode()) {
            return;
        }

        acceptButton = (PokerActionTurnButton) findViewById(R.id.table_post_blind_accept_btn);
        cancelButton = (PokerActionTurnButton) findViewById(R.id.table_post_blind_cancel_btn);
        // Accept uses the call-button background and cancel uses the fold-button background.
        acceptButton.setBackgroundResource(R.drawable.selector_table_actionbutton_call);
        cancelButton.setBackgroundResource(R.drawable.selector_table_actionbutton_fold);

        reasonText = (TextView) findViewById(R.id.table_post_blind_reason);

        acceptButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View buttonView) {
        if (listener != null) {
            // Only the accept button gives true. A click on any other view wired to this listener
            // is reported as cancel.
            listener.onPokerPostBlindButtonClick(this, buttonView == acceptButton);
        }
    }

    @Override
    public void makeVisible() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        setVisibility(View.GONE);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }


    @Override
    public void setAcceptButtonVisible(boolean visible) {
        // INVISIBLE rather than GONE, so hiding one button does not shift the other within the
        // layout.
        acceptButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setCancelButtonVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setAcceptButtonEnabled(boolean enabled) {
        // Disabling leaves the button shown but stops clicks. This is separate from the visibility
        // setters.
        acceptButton.setEnabled(enabled);
    }

    @Override
    public void setCancelButtonEnabled(boolean enabled) {
        cancelButton.setEnabled(enabled);
    }

    @Override
    public void setupAcceptButton(String name, String blindValue) {
        acceptButton.setTitleText(name);
        acceptButton.setValueText(blindValue);
    }

    @Override
    public void setupCancelButton(String name, String value) {
        cancelButton.setTitleText(name);
        cancelButton.setValueText(value);
    }

    @Override
    public void setReasonText(String reason) {
        reasonText.setText(reason);
    }

}
