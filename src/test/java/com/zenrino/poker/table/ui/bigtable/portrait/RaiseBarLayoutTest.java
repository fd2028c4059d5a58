/*
 * Inflates the shipped raise bar layout and drives it by calling its slider and click handlers
 * directly, recording what the listener receives. The slider range and step are set before any
 * progress change, and the raise button gets its action type before the avatar is clicked, so the
 * click has an action to confirm.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPortPokerActionRaiseButtonFunctionality;
import com.zenrino.utils.NumberFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The raise bar maps its 0..100 slider onto the bet range in steps, shows the top as all-in, and shows big blinds when asked. */
@RunWith(RobolectricTestRunner.class)
public class RaiseBarLayoutTest {

    /**
     * Last slider amount the listener reported.
     */
    private long reported;
    /**
     * Last action type the listener was asked to confirm.
     */
    private ActionType confirmed;

    @Test
    public void sliderMapsOntoTheBetRangeInStepsAndTheAvatarConfirms() {
        RaiseBarLayout bar = (RaiseBarLayout) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.ptm_table_raise_bar, null);
        TextView value = bar.findViewById(R.id.raise_bar_value);
        bar.setListener(new IPortPokerActionRaiseButtonFunctionality.Listener() {
            public void onBetSliderPosChanged(IPortPokerActionRaiseButtonFunctionality source, long pos) { reported = pos; }
            public void onPokerTurnActionButtonClick(IPortPokerActionRaiseButtonFunctionality source, ActionType type) { confirmed = type; }
            public void onDisplayBBChanged() { }
            public void updateBigBlinds() { }
        });
        bar.setNumberFormatter(new NumberFormatter("€"));
        // Per the worked step below, 200 is the minimum, 5000 the maximum and 150 the step.
        bar.setupSlider(0, 200, 5000, 150);
        bar.setupRaiseButton(ActionType.RAISE_TO, null, null);

        // 200 + 4800 * 0.33 = 1784, down to a whole step of 150: 1650
        bar.onProgressChanged(33);
        assertEquals(1650, reported);
        // The reported 1650 is in hundredths, so the label reads €16.50.
        assertEquals("€16.50", value.getText().toString());

        bar.setBigBlinds(200, 0);
        bar.showChipsInBB(true);
        // In big blinds, 1650 / 200 = 8.25, shown with one decimal as 8.3.
        assertEquals("8.3 BB", value.getText().toString());

        // The top of the slider reports the maximum, and the label shows "All-in" in place of an
        // amount or a big-blind count.
        bar.onProgressChanged(100);
        assertEquals(5000, reported);
        assertEquals("All-in", value.getText().toString());

        // Clicking the avatar confirms with the type given to setupRaiseButton.
        bar.findViewById(R.id.player_avatar_img).performClick();
        assertEquals(ActionType.RAISE_TO, confirmed);
    }
}
