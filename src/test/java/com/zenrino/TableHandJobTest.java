/*
 * Plays cash-table flows against a scripted table: joining a ring row, buying in, then hand 1 with
 * the screen's buttons in portrait and in landscape, a refused buy-in, and switching between two
 * open tables. The orientation comes from the poker.portrait system property. The helpers share
 * one driver: open logs in and lands on the table screen, press waits for a text and clicks its
 * clickable ancestor, and turn and stack read the entry's table controller so waits can follow the
 * game's progress.
 */
package com.zenrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.common.proposals.cooked.TableActionTurnProposal;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.container.PortTableActivityContainer;
import com.zenrino.poker.table.ui.container.TableActivityContainer;
import com.zenrino.poker.table.ui.state.TableActivityState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * A ring lobby row joins its cash table and opens the table screen; the user takes a seat, buys in
 * for the table's maximum and plays hand 1 of stubs/data/pgserver/table-hand.json with the screen's buttons: call pre-flop,
 * raise Omar's flop bet, fold on the turn, and Omar wins the pot.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TableHandJobTest {

    private final PokerAppDriver app = new PokerAppDriver();

    /**
     * Clears poker.portrait so the landscape test's override does not leak into tests expecting
     * the portrait table.
     */
    @After
    public void endSession() {
        BaseApplicationController.instance().appContext().endSession();
        System.clearProperty("poker.portrait");
    }

    private View screen() {
        return app.activity().getWindow().getDecorView();
    }

    /**
     * Waits first because the text appears only after the looper runs; the climb then reaches the
     * clickable parent of a nested label.
     */
    private void press(String text) throws Exception {
        app.waitFor(() -> app.shown(text) != null);
        View button = app.shown(text);
        while (!button.isClickable()) button = (View) button.getParent();
        button.performClick();
    }

    private TableActionTurnProposal turn(CashGameTableEntry entry) {
        // Null before the table controller exists, so a wait on turn(entry) != null also covers
        // the controller being made.
        return entry.getTableController() == null ? null : entry.getTableController().getTurnProposal();
    }

    private long stack(CashGameTableEntry entry, int seat) {
        // Indexes the controller's seat array directly; values are in cents, so 1000 is the €10.00
        // buy-in.
        return entry.getTableController().getSeatsData()[seat].stack.value;
    }

    private CashGameTableEntry open(String table) throws Exception {
        app.startAsAlice();
        press("Cash Games");
        app.waitFor(() -> PokerAppDriver.ringRow(screen(), table) != null);
        PokerAppDriver.ringRow(screen(), table).performClick();
        app.waitFor(() -> ActivityStateStack.getLastState() instanceof TableActivityState);
        return (CashGameTableEntry) ((TableActivityState) ActivityStateStack.getLastState()).gameEntry();
    }

    /** Hand 1 from the user's seat 3 (1000): call 10, raise Omar's 20 to 40, fold on the turn. */
    private void playHandOne(CashGameTableEntry entry) throws Exception {
        app.waitFor(() -> turn(entry) != null);
        TableActionTurnProposal preFlop = turn(entry);
        press("Call");
        // Each street brings a new proposal object, so comparing by identity with preFlop tells
        // the flop turn from the one just answered.
        app.waitFor(() -> turn(entry) != null && turn(entry) != preFlop);
        TableActionTurnProposal flop = turn(entry);
        assertEquals(20, flop.getCallAmount());
        // The user's own cards show face up: not painted over, no card backs on them.
        View plate = app.plate("AliceAces");
        ImageView ownCard = (ImageView) ((ViewGroup) plate.findViewById(R.id.table_plate_pocket_cards)).getChildAt(0);
        // A filter colour with alpha 0 paints nothing over the card, so its face stays visible.
        assertTrue(ownCard.isShown() && Color.alpha(((PorterDuffColorFilter) ownCard.getColorFilter()).getColor()) == 0);
        assertFalse(plate.findViewById(R.id.table_plate_back_cards).isShown());
        // The old pre-flop proposal is out of turn now: refused, the flop turn stays.
        preFlop.getResponseListener().handleTableActionResponse(preFlop.makeFoldResponse());
        assertTrue(turn(entry) == flop);
        press("Raise");
        app.waitFor(() -> turn(entry) != null && turn(entry) != flop);
        press("Fold");
        app.waitFor(() -> entry.getTableController().getTableData().handId == null);
        // From 1000, the call of 10 and the raise to 40 leave 950; folding on the turn costs
        // nothing more.
        assertEquals(950, stack(entry, 3));
        // Omar: 600 - 10 - 40 + the pot of 4 x 10 and 2 x 40.
        assertEquals(670, stack(entry, 1));
        // The winner's 670 cents show on screen as €6.70 once the hand's display has caught up.
        app.waitFor(() -> PokerAppDriver.byText(screen(), "€6.70") != null);
    }

    @Test
    public void portraitTableSeatsTheUserWhoPlaysAHandWithTheButtons() throws Exception {
        CashGameTableEntry entry = open("Aberdeen");
        app.waitFor(() -> app.activity() instanceof PortTableActivityContainer);
        // In portrait the buy-in dialog opens straight away; €10.00 is the table's maximum.
        press("€10.00");
        app.waitFor(entry::isSeated);
        playHandOne(entry);
    }

    @Test
    public void landscapeTableOffersSitHereAndPlaysTheHand() throws Exception {
        System.setProperty("poker.portrait", "false");
        CashGameTableEntry entry = open("Aberdeen");
        app.waitFor(() -> app.activity() instanceof TableActivityContainer);
        // Landscape needs the seat chosen before the buy-in dialog appears.
        press("Sit here");
        press("€10.00");
        app.waitFor(entry::isSeated);
        playHandOne(entry);
    }

    @Test
    public void refusedSeatShowsTheServersReasonAndOffersTheBuyInAgain() throws Exception {
        // €50.00 is more than this table allows; the €20.00 button still shown proves the buy-in
        // is offered again after the refusal.
        open("Cardiff");
        press("€50.00");
        app.waitFor(() -> PokerAppDriver.byText(screen(), "Your buy-in is above the most this table allows.") != null);
        assertTrue(app.shown("€20.00") != null);
    }

    @Test
    public void secondTableShowsAsMiniTableAndSwitchingBringsBackTheFirstTablesTurn() throws Exception {
        CashGameTableEntry aberdeen = open("Aberdeen");
        press("€10.00");
        app.waitFor(() -> turn(aberdeen) != null);
        // Back leaves the first table running with its turn pending while the lobby opens.
        app.activity().onBackPressed();
        press("Cardiff");
        // Cancel dismisses the second table's buy-in, so the user watches that table unseated.
        press("Cancel");
        app.waitFor(() -> PokerAppDriver.byText(screen(), "Quinn") != null);
        // The radiator button opens the table switcher; picking the first table and toggling again
        // brings it back as the big table, shown by its players replacing the second table's.
        app.click(R.id.table_table_radiator_button);
        press("Aberdeen");
        app.click(R.id.table_table_radiator_button);
        app.waitFor(() -> PokerAppDriver.byText(screen(), "Nora") != null && PokerAppDriver.byText(screen(), "Quinn") == null);
        TableActionTurnProposal pending = turn(aberdeen);
        press("Call");
        // Calling the kept turn costs 10, so the stack drops from 1000 to 990.
        app.waitFor(() -> turn(aberdeen) != pending && stack(aberdeen, 3) == 990);
    }
}
