/*
 * Container that finds the action-buttons view and the bet panel after inflation and hands them to
 * callers only through their interfaces. Both getters return null until onFinishInflate has run
 * outside edit mode. Showing or dismissing the panel switches the whole container between VISIBLE
 * and GONE.
 */
package com.zenrino.poker.table.ui.view.turn;

import android.content.Context;
import android.util.AttributeSet;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionBetPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionButtonsView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionPanelView;

public class PokerActionTurnOptionPanel extends PercentRelativeLayout implements IPokerActionTurnOptionPanelView {
    private PokerActionTurnOptionButtonsView buttonsView;
    private PokerActionBetPanelView betButtonsView;

    public PokerActionTurnOptionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

       // The casts require the layout to declare these ids with exactly these view classes.
       buttonsView =  (PokerActionTurnOptionButtonsView) findViewById(R.id.table_action_panel_buttons);
        betButtonsView = (PokerActionBetPanelView)findViewById(R.id.table_bet_panel_buttons);
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
    }

    @Override
    public IPokerActionTurnOptionButtonsView getActionButtonsView() {
        return buttonsView;
    }

    @Override
    public IPokerActionTurnOptionBetPanelView getBetPanelView() {
        return betButtonsView;
    }

    @Override
    public void setBetPanelVisible(boolean isVisible) {
        // INVISIBLE keeps the bet panel's space, so the action buttons do not move when it is
        // hidden.
        betButtonsView.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }
}
