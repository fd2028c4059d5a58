/*
 * Inflates the turn panel and drives its action buttons and bet slider through their interfaces.
 * One shared list records what both listeners send: ActionType values from the buttons, Long
 * positions from the slider and preset strings from the bet buttons. The assertions therefore
 * check the order and the kind of each entry together.
 */
package com.zenrino.poker.table.ui.view.turn;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionBetPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionButtonsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A turn button reports the action it was set up with; the bet slider's plus and minus move by the step and stop at the range ends. */
@RunWith(RobolectricTestRunner.class)
public class PokerActionTurnOptionPanelTest {

    private final List<Object> sent = new ArrayList<>();

    @Test
    public void buttonsReportTheirActionAndTheSliderStepsWithinItsRange() {
        PokerActionTurnOptionPanel panel = (PokerActionTurnOptionPanel) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.table_turn_panel, null);
        IPokerActionTurnOptionButtonsView buttons = panel.getActionButtonsView();
        buttons.setListener((source, action) -> sent.add(action));
        // Each button keeps the ActionType it was set up with; the check button here carries CALL.
        buttons.setupFoldButton(ActionType.FOLD, "Fold", null);
        buttons.setupCheckButton(ActionType.CALL, "Call", "€0.50");
        buttons.setupRaiseButton(ActionType.RAISE_TO, "Raise to", "€1.00");
        panel.findViewById(R.id.table_action_btn_check).performClick();
        panel.findViewById(R.id.table_action_btn_fold).performClick();
        // Click order, not setup order, decides the list: check was clicked first.
        assertEquals(List.of(ActionType.CALL, ActionType.FOLD), sent);

        sent.clear();
        IPokerActionTurnOptionBetPanelView bet = panel.getBetPanelView();
        bet.setListener(new IPokerActionTurnOptionBetPanelView.Listener() {
            public void onBetSliderPosChanged(IPokerActionTurnOptionBetPanelView source, long position) { sent.add(position); }
            public void onBetButtonClick(IPokerActionTurnOptionBetPanelView source, int buttonIndex) { sent.add("preset " + buttonIndex); }
        });
        // The bet panel is made visible before its slider is set up.
        panel.setBetPanelVisible(true);
        // The reported positions show a start at 100, an upper end at 200 and a step of 60; minus
        // is disabled at the lower end from the start.
        bet.setupSlider(100, 100, 200, 60);
        View plus = panel.findViewById(R.id.table_bet_action_panel_bet_seek_bar_plus);
        View minus = panel.findViewById(R.id.table_bet_action_panel_bet_seek_bar_minus);
        assertEquals(false, minus.isEnabled());
        plus.performClick();
        plus.performClick();
        assertEquals(false, plus.isEnabled());
        minus.performClick();
        // Trace: 100 + 60 = 160, then 160 + 60 = 220 is clamped to 200 and disables plus, then 200
        // - 60 = 140, so minus steps from the clamped end and does not return to 160. No preset
        // entry appears because no bet button was clicked.
        assertEquals(List.of(160L, 200L, 140L), sent);
    }
}
