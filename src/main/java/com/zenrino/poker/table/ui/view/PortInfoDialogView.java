/*
 * The table info dialog of the portrait table (bottom buttons' info at a cash or Spins table): the
 * game's name and description, the seats, and at a Spins game the prize pool with its prizes and
 * bonus spins.
 */
package com.zenrino.poker.table.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;

import java.util.List;

/**
 * Fills the portrait table's info dialog from two sources: a game entry for the name, description
 * and seat count, and a Spins prize pool for the prize and bonus-spin lines. The text views are
 * looked up once in onFinishInflate, so both setters may run only after inflation. Each prize-pool
 * view is hidden when it ends up with nothing to show. The close button is reported to the
 * listener given to setPortInfoClickListener.
 */
public class PortInfoDialogView extends LinearLayout implements View.OnClickListener {

    public interface PortInfoClickListener {
        void onCloseInfoDialogClick();
    }

    private PortInfoClickListener listener;
    private TextView nameView;
    private TextView descriptionView;
    private TextView seatsView;
    private TextView prizePoolView;
    private TextView prizesView;

    public PortInfoDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.ptm_info_dialog_name);
        descriptionView = (TextView) findViewById(R.id.ptm_info_dialog_description);
        seatsView = (TextView) findViewById(R.id.ptm_info_dialog_seats);
        prizePoolView = (TextView) findViewById(R.id.ptm_info_dialog_prize_pool);
        prizesView = (TextView) findViewById(R.id.ptm_info_dialog_prizes);
        // The dialog is its own click handler for the close button, so onClick needs no view id
        // check.
        findViewById(R.id.ptm_info_dialog_close).setOnClickListener(this);
    }

    public void setPortInfoClickListener(PortInfoClickListener listener) {
        this.listener = listener;
    }

    public void setIGameTableEntry(IGameTableEntry gameTableEntry) {
        // A null entry leaves whatever the dialog showed before.
        if (gameTableEntry == null)
            return;
        nameView.setText(gameTableEntry.getEntryName());
        descriptionView.setText(gameTableEntry.getShortDescription());
        seatsView.setText(getContext().getString(R.string.ptm_info_dialog_seats, gameTableEntry.getTableSeatCount()));
    }

    /** The Spins game's prize pool, its prizes from the first place on, and its bonus spins. */
    public void setSNGJPPrizePoolData(String prizePool, List<String> prizes, String currencySymbol, int bonusSpins) {
        prizePoolView.setText(prizePool);
        // A null pool hides the line instead of leaving an empty row.
        prizePoolView.setVisibility(prizePool != null ? VISIBLE : GONE);
        StringBuilder text = new StringBuilder();
        if (prizes != null) {
            for (int place = 0; place < prizes.size(); place++) {
                // A separator goes only between lines, so the text never starts with a blank line.
                if (text.length() > 0)
                    text.append('\n');
                // Places count from 1: the prizes "50" and "10" give "1. 50" and "2. 10".
                text.append(place + 1).append(". ").append(prizes.get(place));
            }
        }
        // Zero or negative bonus spins add no line.
        if (bonusSpins > 0) {
            if (text.length() > 0)
                text.append('\n');
            text.append(getContext().getString(R.string.ptm_info_dialog_bonus_spins, bonusSpins));
        }
        prizesView.setText(text);
        // With no prizes and no bonus spins the text is empty and the view is hidden.
        prizesView.setVisibility(text.length() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // Without a listener the close click does nothing.
        if (listener != null)
            listener.onCloseInfoDialogClick();
    }
}
