package com.zenrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
 * picked joins the pool, which seats the user at its tables of stubs/data/pgserver/pool.json one
 * after the other: he folds at the first and at once plays the next hand at the second with other
 * players and his stack, wins it, and leaving the pool at the third pays his chips back. Another
 * table of the same game is chosen in the Fast Forward lobby.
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

    private void press(String text) throws Exception {
        app.waitFor(() -> screenText(text) != null);
        View button = screenText(text);
        while (!button.isClickable()) button = (View) button.getParent();
        button.performClick();
    }

    /** The turn panel's button with the text (the auto options have buttons of the same texts). */
    private View turnButton(String text) {
        View panel = app.activity().findViewById(R.id.table_action_panel_buttons);
        return panel == null ? null : PokerAppDriver.byText(panel, text);
    }

    /** Waits for the user's turn and answers it with the button. */
    private void turn(String text) throws Exception {
        app.waitFor(() -> turnButton(text) != null);
        View button = turnButton(text);
        while (!button.isClickable()) button = (View) button.getParent();
        button.performClick();
        app.waitFor(() -> turnButton(text) == null);
    }

    /** Joins the Fast Forward lobby's pool with €10.00 and waits at its first table. */
    private void joinThePool() throws Exception {
        app.startAsAlice();
        press("Fast Forward");
        app.waitFor(() -> app.activity().findViewById(R.id.lobby_pool_cell_root) != null);
        app.activity().findViewById(R.id.lobby_pool_cell_root).performClick();

        app.waitFor(() -> PokerAppDriver.dialog() != null
                && PokerAppDriver.byText(PokerAppDriver.dialog().getWindow().getDecorView(), "€10.00") != null);
        PokerAppDriver.byText(PokerAppDriver.dialog().getWindow().getDecorView(), "€10.00").performClick();
        app.waitFor(() -> screenText("Ines") != null);
    }

    @Test
    public void anotherTableOfThePoolIsChosenInTheFastForwardLobby() throws Exception {
        joinThePool();
        app.click(R.id.table_table_radiator_button);
        press("+");
        app.click(R.id.add_table_options_same_btn);
        app.waitFor(() -> screenText("FF Omaha 0.25/0.50") != null);
    }

    @Test
    public void poolPlaysEachHandAtANewTableAndLeavingPaysTheStackBack() throws Exception {
        joinThePool();
        // In the small blind, facing Ines' and Jonas' calls.
        turn("Fold");

        app.waitFor(() -> screenText("Lars") != null);
        assertNull(screenText("Ines"));
        app.waitFor(() -> screenText("€9.95") != null);
        turn("Check");
        turn("Check");
        // Lars is all in; the user's aces win.
        turn("Call");
        app.waitFor(() -> screenText("€13") != null);

        app.waitFor(() -> screenText("Olga") != null);
        View ownPlate = screenText("AliceAces");
        while (ownPlate.findViewById(R.id.player_avatar_img) == null) ownPlate = (View) ownPlate.getParent();
        ownPlate.findViewById(R.id.player_avatar_img).performClick();
        press("Leave table");
        app.waitFor(() -> BaseApplicationController.instance().appContext().sessionState().backendDataState().getRealMoneyBalance() == 125350);
        assertEquals(125350, BaseApplicationController.instance().appContext().sessionState().backendDataState().getRealMoneyBalanceGC());
    }
}
