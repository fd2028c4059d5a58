/*
 * The portrait table's tournament rank panel in the action area (layout port_table_mtct_rank_panel):
 * the rank message with the bounty text, the question with its message (the buy-in), the
 * player's name and balance (the buy-in layout), one button per offer, the negative button and
 * the offer's seconds left. A null text hides its line.
 */
package com.zenrino.poker.mtct.proposals.dialog.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.utils.TimerUtils;

/**
 * Fills and drives the rank panel: each setter writes a text into its child view, and setText
 * hides any line whose text is null, so the panel shows only what the caller supplied. Action
 * buttons are rebuilt on each setActionButtons call and tagged with their index. Every click,
 * whether on an action button or the negative button, reaches onClick, which reports it to the
 * listener. setTimer starts a once-a-second countdown that writes the seconds left until zero;
 * countdown is the one shared handle, cancelled by a new setTimer and by dismiss. setScreenName
 * only stores the name, so it must come before setBalance.
 */
public class PortTableMtctRankPanelView extends LinearLayout implements IPortTableActionMtctCommonRankDialogView, View.OnClickListener {

    /**
     * Receives onCancel and onActionButtonClicked; while it is null, clicks do nothing.
     */
    private Listener listener;
    private String screenName;
    /**
     * Handle of the running seconds-left tick, or null when none runs.
     */
    private TimerUtils.Cancelable countdown;

    public PortTableMtctRankPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the negative button is wired here; the action buttons get this listener when
        // setActionButtons builds them.
        findViewById(R.id.port_mtct_rank_negative).setOnClickListener(this);
    }

    private void setText(int id, CharSequence text) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        // GONE rather than INVISIBLE, so a hidden line takes no room in the panel.
        view.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(String title) {
        setText(R.id.port_mtct_rank_title, title);
    }

    @Override
    public void setRankMessage(String rankMessage) {
        setText(R.id.port_mtct_rank_message, rankMessage);
    }

    @Override
    public void setMessage(String message) {
        setText(R.id.port_mtct_rank_buy_in, message);
    }

    @Override
    public void setBountyMessage(String bountyMessage) {
        setText(R.id.port_mtct_rank_bounty, bountyMessage);
    }

    @Override
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public void setBalance(String balance, String conversionText) {
        // Reads the name stored by setScreenName, so called before it the line starts with "null:
        // ". For example, name "player1", balance "$10" and conversion "(€9)" give "player1: $10
        // (€9)"; a null conversion adds nothing. setText also makes the line visible again after
        // setBuyInLayoutVisible(false).
        setText(R.id.port_mtct_rank_player, screenName + ": " + balance + (conversionText != null ? " " + conversionText : ""));
    }

    /**
     * The buy-in layout is the player's name and balance the buy-in is paid from.
     */
    @Override
    public void setBuyInLayoutVisible(boolean visible) {
        findViewById(R.id.port_mtct_rank_player).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setActionButtons(String[] titles, boolean[] enabledStates) {
        LinearLayout buttons = (LinearLayout) findViewById(R.id.port_mtct_rank_buttons);
        // Clears the previous set, so a second call replaces the buttons rather than adding to
        // them.
        buttons.removeAllViews();
        // A null titles array leaves the row empty.
        for (int i = 0; titles != null && i < titles.length; i++) {
            Button button = new Button(getContext());
            button.setText(titles[i]);
            // The tag is the button's position in titles, and onClick hands it to the listener.
            button.setTag(i);
            // A null enabledStates enables every button.
            button.setEnabled(enabledStates == null || enabledStates[i]);
            button.setOnClickListener(this);
            buttons.addView(button, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void setNegativeButton(String title) {
        setText(R.id.port_mtct_rank_negative, title);
    }

    @Override
    public void setTimer(long generatedAt, long expiresAt) {
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        // A zero or negative span hides the timer line and starts no tick.
        if (expiresAt <= generatedAt) {
            setText(R.id.port_mtct_rank_timer, null);
            return;
        }
        // Only the span expiresAt - generatedAt is used, counted from the local clock, so an
        // offset between the two clocks does not move the end. For example, generatedAt 1000 and
        // expiresAt 16000 end 15000 ms after now.
        final long endsAt = TimerUtils.timeStamp() + expiresAt - generatedAt;
        // Shows the first value at once instead of waiting a second for the first tick.
        showSecondsLeft(endsAt);
        countdown = TimerUtils.delayMS(TimerUtils.SECOND, true, new TimerUtils.Callback() {
            @Override
            public void onTimer(TimerUtils.Cancelable reference) {
                // The tick cancels itself once zero has been shown.
                if (showSecondsLeft(endsAt) == 0) {
                    reference.cancel();
                }
            }
        });
    }

    private long showSecondsLeft(long endsAt) {
        // Rounds up to whole seconds: 1500 ms left gives (1500+999)/1000 = 2, 1 ms gives 1, and
        // anything at or past the end gives 0.
        long secondsLeft = Math.max(0, (endsAt - TimerUtils.timeStamp() + 999) / 1000);
        setText(R.id.port_mtct_rank_timer, secondsLeft + " s");
        return secondsLeft;
    }

    @Override
    public void makeVisible() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // Stops the tick so it no longer writes into the hidden panel.
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Any other view is an action button, and its tag is its Integer index.
        if (v.getId() == R.id.port_mtct_rank_negative) {
            listener.onCancel(this);
        } else {
            listener.onActionButtonClicked(this, (Integer) v.getTag());
        }
    }
}
