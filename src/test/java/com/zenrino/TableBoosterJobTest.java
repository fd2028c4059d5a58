package com.zenrino;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.utils.NumberFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Job P10 (boosters): at the portrait table of the first ring lobby row the server stand-in
 * (stubs/data/pgserver/table-booster.json) triggers a gold booster as the hand starts; the trigger
 * pop-up shows its range, and after the hand the winners sequence reveals the prize (60 big
 * blinds) and flies the coins to the seats with the amounts: 75 % to the user, who wins the
 * hand, 25 % shared by the other three.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TableBoosterJobTest {

    private final PokerAppDriver app = new PokerAppDriver();

    @After
    public void endSession() {
        BaseApplicationController.instance().appContext().endSession();
        System.clearProperty("pgserver.table");
    }

    private View shown(String text) {
        return PokerAppDriver.byText(app.activity().getWindow().getDecorView(), text);
    }

    private void tap(String text) {
        View button = shown(text);
        while (!button.isClickable()) button = (View) button.getParent();
        button.performClick();
        app.settle();
    }

    @Test
    public void aBoostedHandShowsTheTriggerAndPaysTheWinners() throws Exception {
        System.setProperty("pgserver.table", "stubs/data/pgserver/table-booster.json");
        app.startAsAlice();
        app.waitFor(() -> shown("Cash Games") != null);
        tap("Cash Games");
        app.waitFor(() -> app.view(R.id.lobby_ring_cell_root) != null);
        app.click(R.id.lobby_ring_cell_root);
        app.waitFor(() -> PokerAppDriver.dialog() != null && PokerAppDriver.byText(PokerAppDriver.dialog().getWindow().getDecorView(), "€10.00") != null);
        PokerAppDriver.byText(PokerAppDriver.dialog().getWindow().getDecorView(), "€10.00").performClick();
        app.waitFor(() -> ActivityStateStack.getLastState() instanceof TableActivityState && shown("Call") != null);
        NumberFormatter money = ((CashGameTableEntry) ((TableActivityState) ActivityStateStack.getLastState()).gameEntry()).getFormatter();
        tap("Call");

        app.waitFor(() -> shown("Gold Boost") != null);
        assertTrue(shown(money.format(200) + " - " + money.format(1000)) != null);
        // The user's later turns time out as checks; his two pair win, then the prize is revealed.
        app.waitFor(() -> shown("GOLD BOOST PRIZE") != null);
        app.waitFor(() -> shown("+" + money.format(450)) != null);
        assertTrue(shown(money.format(600)) != null && shown("+" + money.format(50)) != null);
    }
}
