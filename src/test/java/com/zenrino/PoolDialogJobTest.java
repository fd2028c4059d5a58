package com.zenrino;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.poker.droid.lib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Job P8, fast-forward pool: a pool row of the Fast Forward lobby asks for the buy-in; the amount
 * picked joins the pool, and the server stand-in's pool notifications show their texts (waiting,
 * then the kick-out).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PoolDialogJobTest {

    private final PokerAppDriver app = new PokerAppDriver();

    @After
    public void endSession() {
        BaseApplicationController.instance().appContext().endSession();
    }

    private View screenText(String text) {
        return PokerAppDriver.byText(app.activity().getWindow().getDecorView(), text);
    }

    @Test
    public void poolRowAsksTheBuyInAndShowsThePoolNotifications() throws Exception {
        app.startAsAlice();
        app.waitFor(() -> screenText("Fast Forward") != null);
        View button = screenText("Fast Forward");
        while (!button.isClickable()) button = (View) button.getParent();
        button.performClick();
        app.waitFor(() -> app.activity().findViewById(R.id.lobby_pool_cell_root) != null);
        app.activity().findViewById(R.id.lobby_pool_cell_root).performClick();

        app.waitFor(() -> PokerAppDriver.dialog() != null
                && PokerAppDriver.byText(PokerAppDriver.dialog().getWindow().getDecorView(), "€10.00") != null);
        PokerAppDriver.byText(PokerAppDriver.dialog().getWindow().getDecorView(), "€10.00").performClick();
        app.waitFor(() -> screenText("Waiting for players") != null);
        app.waitFor(() -> screenText("You have been removed from the pool.") != null);
        assertNotNull(screenText("Waiting for the next hand"));
    }
}
