/*
 * Dialog view of the table's proposal dialogs (layout table_action_buttons_dialog): title,
 * message, info lines, the action buttons made for the offer, cancel and a countdown of the
 * offer's seconds. The presenter attached to it sets itself as listener.
 */
package com.zenrino.poker.common.proposals.dialog.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.utils.TimerUtils;

/**
 * Carries the same dialog id tag as the buy-in handler's Presenter.
 */
@DialogIdTag("TableActionButtonsDialog")
public class TableActionButtonsDialogContainer extends AppDialogContainer implements ITableActionButtonsDialogContainer, View.OnClickListener {

    /**
     * These views are looked up in onAttachedToView; every setter relies on that having run first.
     */
    private TextView titleView;
    private TextView messageView;
    private TextView infoView;
    private TextView timerView;
    private LinearLayout actionButtons;
    private Button cancelButton;
    private Listener listener;
    /**
     * The running one-second countdown, or null when none runs; cancelCountdown ends it before a
     * new timer, a press or back.
     */
    private TimerUtils.Cancelable countdown;

    @Override
    public int getViewResId(Context context) {
        return R.layout.table_action_buttons_dialog;
    }

    @Override
    protected void onAttachedToView(View v) {
        super.onAttachedToView(v);
        titleView = (TextView) v.findViewById(R.id.table_action_dialog_title);
        messageView = (TextView) v.findViewById(R.id.table_action_dialog_message);
        infoView = (TextView) v.findViewById(R.id.table_action_dialog_info);
        timerView = (TextView) v.findViewById(R.id.table_action_dialog_timer);
        actionButtons = (LinearLayout) v.findViewById(R.id.table_action_dialog_buttons);
        cancelButton = (Button) v.findViewById(R.id.table_action_dialog_cancel_button);
        // Only cancel gets its click listener here; action buttons get theirs as setActionButtons
        // makes them.
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(String title) {
        setText(titleView, title);
    }

    @Override
    public void setMessage(CharSequence message) {
        setText(messageView, message);
    }

    @Override
    public void setInfoLines(String[] lines) {
        // All lines go into one text view joined by newlines; null or an empty array hides it.
        setText(infoView, lines == null || lines.length == 0 ? null : android.text.TextUtils.join("\n", lines));
    }

    @Override
    public void setActionButtons(String[] titles, boolean[] enabledStates) {
        // Old buttons are removed first, so a repeated call replaces the set rather than adding to
        // it. A non-null enabledStates must be at least as long as titles.
        actionButtons.removeAllViews();
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            Button button = new Button(getContext());
            button.setText(titles[i]);
            // The tag is the button's index in titles, which onClick passes to the listener.
            button.setTag(i);
            button.setEnabled(enabledStates == null || enabledStates[i]);
            button.setOnClickListener(this);
            actionButtons.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void setCancelButton(String title) {
        setText(cancelButton, title);
    }

    @Override
    public void setTimer(long generatedAt, long expiresAt) {
        cancelCountdown();
        // Only the offer's length is used, counted from the local now. generatedAt 1000 and
        // expiresAt 16000 end 15 s from now, whatever the two clocks read.
        final long endsAt = TimerUtils.timeStamp() + Math.max(0, expiresAt - generatedAt);
        // A zero or negative length hides the timer and starts no countdown.
        if (expiresAt <= generatedAt) {
            setText(timerView, null);
            return;
        }
        showSecondsLeft(endsAt);
        // The callback redraws the seconds and cancels its own timer once 0 is shown.
        countdown = TimerUtils.delayMS(TimerUtils.SECOND, true, new TimerUtils.Callback() {
            @Override
            public void onTimer(TimerUtils.Cancelable reference) {
                if (showSecondsLeft(endsAt) == 0) {
                    reference.cancel();
                }
            }
        });
    }

    private long showSecondsLeft(long endsAt) {
        // Rounds up: 1500 ms left shows 2 s, and 1 ms shows 1 s. At or past the end it shows 0,
        // because max guards the negative case; for example, -2000 ms gives -1 before the max.
        long secondsLeft = Math.max(0, (endsAt - TimerUtils.timeStamp() + 999) / 1000);
        setText(timerView, secondsLeft + " s");
        return secondsLeft;
    }

    @Override
    public void onClick(View v) {
        // Presses before a presenter has set a listener are ignored, and the countdown keeps
        // running.
        if (listener == null) {
            return;
        }
        cancelCountdown();
        if (v == cancelButton) {
            listener.onCancelClicked(this);
        } else {
            // The tag is the Integer boxed from setTag in setActionButtons.
            listener.onActionButtonClicked(this, (Integer) v.getTag());
        }
    }

    @Override
    protected void onBackButtonPressed() {
        if (listener != null) {
            cancelCountdown();
            listener.onCancelClicked(this);
        }
    }

    private void cancelCountdown() {
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // Only null hides the view; any non-null text, even an empty one, shows it.
        view.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }
}
