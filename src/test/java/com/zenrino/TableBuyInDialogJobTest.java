/*
 * Drives the app through login, the cash games lobby and a ring row, then checks the buy-in
 * dialog's balance and range text and that picking its lowest amount seats the user with that
 * stack. Each step polls through the driver's waitFor, so it only acts once the screen or table
 * state it needs has appeared.
 */
package com.zenrino;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.table.vo.SeatData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Job P8, buy-in: joining a cash table asks for the buy-in from the user's balance before the
 * seat; the amount picked in the dialog is the stack the server stand-in seats the user with.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TableBuyInDialogJobTest {

    private final PokerAppDriver app = new PokerAppDriver();

    /**
     * Runs even when the test fails, so the session is ended before the next test logs in again.
     */
    @After
    public void endSession() {
        BaseApplicationController.instance().appContext().endSession();
    }

    /**
     * Gives null while no dialog is open, so it can sit directly inside a waitFor condition
     * without a separate check on the dialog.
     */
    private static View dialogButton(String text) {
        return PokerAppDriver.dialog() == null ? null : PokerAppDriver.byText(PokerAppDriver.dialog().getWindow().getDecorView(), text);
    }

    @Test
    public void joiningACashTableAsksTheBuyInAndSeatsTheUserWithTheAmountPicked() throws Exception {
        app.startAsAlice();
        app.waitFor(() -> PokerAppDriver.byText(app.activity().getWindow().getDecorView(), "Cash Games") != null);
        // The text match can land on a label inside the button; the loop below climbs parents
        // until it reaches the clickable view that takes the tap.
        View button = PokerAppDriver.byText(app.activity().getWindow().getDecorView(), "Cash Games");
        while (!button.isClickable()) button = (View) button.getParent();
        button.performClick();
        // Waits for the lobby to list a ring row before clicking it; the click opens the buy-in
        // dialog waited for next.
        app.waitFor(() -> PokerAppDriver.ringRow(app.activity().getWindow().getDecorView(), null) != null);
        PokerAppDriver.ringRow(app.activity().getWindow().getDecorView(), null).performClick();

        app.waitFor(() -> dialogButton("€4.00") != null);
        // The info text joins the balance and the buy-in range with a newline; the range's lower
        // bound is the €4.00 button the wait above found.
        assertEquals("Balance: €1,250.50\nBuy-in: €4.00 - €10.00", PokerAppDriver.dialogText(R.id.table_action_dialog_info));
        // Read before the click, since the table state is already on the stack while the buy-in
        // dialog is showing.
        final CashGameTableEntry entry = (CashGameTableEntry) ((TableActivityState) ActivityStateStack.getLastState()).gameEntry();
        dialogButton("€4.00").performClick();
        // Stacks are in cents, so €4.00 is 400 and the wait passes only once the seat holds
        // exactly the amount picked.
        app.waitFor(() -> entry.isSeated() && ownStack(entry) == 400);
    }

    /**
     * Finds the user's seat by nickname, skipping empty (null) seats, and returns -1 when the user
     * is not seated, a value the wait never accepts.
     */
    private static long ownStack(CashGameTableEntry entry) {
        for (SeatData seat : entry.getTableController().getSeatsData()) {
            if (seat != null && "AliceAces".equals(seat.nickName)) return seat.stack.value;
        }
        return -1;
    }
}
