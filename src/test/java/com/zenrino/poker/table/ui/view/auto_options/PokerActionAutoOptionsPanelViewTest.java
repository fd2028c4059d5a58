/*
 * Builds the auto-options panel by hand: three turn buttons with the fold, check and bet ids plus
 * a message view, followed by onFinishInflate so the panel finds them by id. The listener records
 * the index of the tapped button. The test feeds button-data arrays of different lengths, toggles
 * the animation flag, and checks each button's visibility after every setupButtons call.
 */
package com.zenrino.poker.table.ui.view.auto_options;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options.IPokerActionAutoOptionsPanelView.ButtonDataHolder;
import com.zenrino.poker.table.ui.view.turn.PokerActionTurnButton;
import com.zenrino.poker.vo.PokerAutoOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which auto-option buttons show: data-less buttons go, forward-fold hides while chips fly, taps report the button index. */
@RunWith(RobolectricTestRunner.class)
public class PokerActionAutoOptionsPanelViewTest {

    private PokerActionAutoOptionsPanelView panel;
    /**
     * Positions match the ids array below, so index i is the button for data entry i.
     */
    private final View[] buttons = new View[3];
    private int clicked = -1;

    @Before
    public void setUp() {
        panel = new PokerActionAutoOptionsPanelView(RuntimeEnvironment.getApplication(), null);
        int[] ids = {R.id.table_action_btn_fold, R.id.table_action_btn_check, R.id.table_action_btn_bet};
        for (int i = 0; i < 3; i++) {
            buttons[i] = new PokerActionTurnButton(RuntimeEnvironment.getApplication(), null);
            buttons[i].setId(ids[i]);
            panel.addView(buttons[i]);
        }
        TextView message = new TextView(RuntimeEnvironment.getApplication());
        message.setId(R.id.table_panel_message);
        panel.addView(message);
        // Called directly because the panel is not inflated from a layout.
        panel.onFinishInflate();
        panel.setListener((source, index) -> clicked = index);
    }

    @Test
    public void missingDataHidesButtonsAndForwardFoldWaitsForAnimation() {
        ButtonDataHolder fold = new ButtonDataHolder(PokerAutoOption.FOLD, "Fold", null, true);
        ButtonDataHolder ff = new ButtonDataHolder(PokerAutoOption.FORWARD_FOLD, "Fast fold", null, true);

        // A two-entry array: index 0 has data and shows, index 1 is null and goes INVISIBLE,
        // keeping its space, and index 2 lies past the end and goes GONE.
        panel.setupButtons(new ButtonDataHolder[] {fold, null});
        assertEquals(View.VISIBLE, buttons[0].getVisibility());
        assertEquals(View.INVISIBLE, buttons[1].getVisibility());
        assertEquals(View.GONE, buttons[2].getVisibility());

        // While chips are animating, the forward-fold at index 1 stays INVISIBLE while the plain
        // fold at index 2 still shows.
        panel.setAnimationInProgress(true);
        panel.setupButtons(new ButtonDataHolder[] {fold, ff, fold});
        assertEquals(View.INVISIBLE, buttons[1].getVisibility());
        assertEquals(View.VISIBLE, buttons[2].getVisibility());

        // Once the animation flag is off, the same data shows the forward-fold button.
        panel.setAnimationInProgress(false);
        panel.setupButtons(new ButtonDataHolder[] {fold, ff, fold});
        assertEquals(View.VISIBLE, buttons[1].getVisibility());

        // A single ACTION_DOWN is enough to report the tap, and the index reported is the button's
        // position in the data array.
        buttons[2].dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(2, clicked);
    }
}
