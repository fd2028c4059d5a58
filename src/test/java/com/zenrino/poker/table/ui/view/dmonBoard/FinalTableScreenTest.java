/*
 * Builds the final-table screen from hand-made children carrying the ids it looks up in
 * onFinishInflate, then closes it by clicking the close frame. Before the click, app settings hold
 * no deal-making settings. The click is expected to create them, mark the screen as seen, hide the
 * view and drive the reset icon's animation callback twice.
 */
package com.zenrino.poker.table.ui.view.dmonBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.AppSettings;
import com.zenrino.poker.droid.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The one-time final-table screen: closing it hides it, remembers it was seen and stops the reset icon's animation. */
@RunWith(RobolectricTestRunner.class)
public class FinalTableScreenTest {

    @Test
    public void closingRemembersTheScreenWasSeen() {
        FinalTableScreen screen = new FinalTableScreen(RuntimeEnvironment.getApplication(), null);
        FrameLayout close = new FrameLayout(RuntimeEnvironment.getApplication());
        close.setId(R.id.dmFinal_close_btn_Fl);
        screen.addView(close);
        for (int id : new int[] {R.id.dmFinal_title, R.id.finalTable_body, R.id.finalTable_body1}) {
            TextView text = new TextView(RuntimeEnvironment.getApplication());
            text.setId(id);
            screen.addView(text);
        }
        screen.onFinishInflate();
        List<String> anim = new ArrayList<>();
        // Each callback call is recorded as "show/onBoarding", in call order.
        screen.getIDMResetIconAnimInstance((show, onBoarding) -> anim.add(show + "/" + onBoarding));
        AppSettings settings = BaseApplicationController.instance().appContext().appSettings();
        // With no deal-making settings beforehand, the true value checked later can only come from
        // the close click.
        assertNull(settings.dealMakingSettings());

        close.performClick();

        assertEquals(View.GONE, screen.getVisibility());
        assertTrue(settings.dealMakingSettings().isDisplayFinalTableScreen());
        // The click first shows the animation, then stops it, with onBoarding false both times.
        assertEquals(List.of("true/false", "false/false"), anim);
    }
}
