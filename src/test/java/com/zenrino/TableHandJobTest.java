package com.zenrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.cashgame.proposals.cooked.TableActionTakeSeatSitHereProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericBuyInProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionTurnProposal;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.table.vo.SeatData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

/**
 * A ring lobby row joins its cash table and opens the table screen; the user takes a free seat and
 * the server stand-in plays the hands of stubs/data/pgserver/table-hand.json with his call, raise
 * and fold.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TableHandJobTest {

    private final PokerAppDriver app = new PokerAppDriver();

    @After
    public void endSession() {
        BaseApplicationController.instance().appContext().endSession();
        System.clearProperty("poker.portrait");
    }

    private static View row(View v, String name) {
        if (v.getId() == R.id.lobby_ring_cell_root && PokerAppDriver.byText(v, name) != null) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    private TableActionTurnProposal turn(CashGameTableEntry entry) {
        return entry.getTableController() == null ? null : entry.getTableController().getTurnProposal();
    }

    private long stack(CashGameTableEntry entry, int seat) {
        SeatData data = entry.getTableController().getSeatsData()[seat];
        return data.stack.value;
    }

    @Test
    public void ringRowOpensTheTableAndTheUserPlaysHandsToTheirWinners() throws Exception {
        // The landscape table: its free seats are offered (the portrait one seats the user at once).
        System.setProperty("poker.portrait", "false");
        ActivityStateStack.registerContainer("PortTableActivityId", Activity.class);
        ActivityStateStack.registerContainer("TableActivityId", Activity.class);
        app.start();
        app.type(R.id.login_name_field, "alice");
        app.type(R.id.login_password_field, "Spade#2024");
        app.click(R.id.login_login_button);
        app.waitFor(() -> PokerAppDriver.byText(app.activity().getWindow().getDecorView(), "Cash Games") != null);
        View button = PokerAppDriver.byText(app.activity().getWindow().getDecorView(), "Cash Games");
        while (!button.isClickable()) button = (View) button.getParent();
        button.performClick();
        app.waitFor(() -> row(app.activity().getWindow().getDecorView(), "Aberdeen") != null);
        row(app.activity().getWindow().getDecorView(), "Aberdeen").performClick();
        app.waitFor(() -> ActivityStateStack.getLastState() instanceof TableActivityState);
        final CashGameTableEntry entry = (CashGameTableEntry) ((TableActivityState) ActivityStateStack.getLastState()).gameEntry();
        assertEquals("Aberdeen", entry.getEntryName());

        // Watching: the free seats are offered (sit here); the user takes seat 3.
        final ITableActionProposal[][] shown = new ITableActionProposal[1][];
        entry.connectToUiTableContainer("test", (ITableViewContainer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ITableViewContainer.class}, (proxy, method, args) -> {
                    if (method.getName().equals("proposeUserAction")) shown[0] = (ITableActionProposal[]) args[0];
                    return null;
                }));
        app.waitFor(() -> entry.isTableInSeatOfferState() && shown[0] != null && shown[0][TableActionProposalType.TAKE_SEAT.ordinal()] != null);
        TableActionTakeSeatSitHereProposal seats = (TableActionTakeSeatSitHereProposal) shown[0][TableActionProposalType.TAKE_SEAT.ordinal()];
        assertTrue(seats.getSeatsOpen()[3] && !seats.getSeatsOpen()[0]);
        seats.getResponseListener().handleTableActionResponse(seats.makeResponse(3));
        // The buy-in is asked before the seat: the user takes the table's maximum.
        app.waitFor(() -> shown[0][TableActionProposalType.POOL_BUY_IN.ordinal()] != null);
        TableActionGenericBuyInProposal buyIn = (TableActionGenericBuyInProposal) shown[0][TableActionProposalType.POOL_BUY_IN.ordinal()];
        buyIn.getResponseListener().handleTableActionResponse(buyIn.makeResponse(buyIn.getMaxBuyIn(), false));
        app.waitFor(entry::isSeated);

        // Hand 1: the user (seat 3, 1000) calls the big blind, then raises Omar's flop bet to 60.
        app.waitFor(() -> turn(entry) != null);
        TableActionTurnProposal preFlop = turn(entry);
        assertEquals(10, preFlop.getCallAmount());
        preFlop.getResponseListener().handleTableActionResponse(preFlop.makeCheckCallResponse());
        app.waitFor(() -> turn(entry) != null && turn(entry) != preFlop);
        TableActionTurnProposal flop = turn(entry);
        assertEquals(20, flop.getCallAmount());
        // The old pre-flop proposal is out of turn now: refused, the flop turn stays.
        preFlop.getResponseListener().handleTableActionResponse(preFlop.makeFoldResponse());
        assertTrue(turn(entry) == flop);
        flop.getResponseListener().handleTableActionResponse(flop.makeBetResponse(60));
        // Turn and river: the user checks, Omar checks behind; the user's two pair win the pot.
        for (int street = 0; street < 2; street++) {
            final TableActionTurnProposal before = turn(entry);
            app.waitFor(() -> turn(entry) != null && turn(entry) != before);
            turn(entry).getResponseListener().handleTableActionResponse(turn(entry).makeCheckCallResponse());
        }
        // 1000 - 10 - 60 + the pot: 4 x 10 pre-flop and 2 x 60 on the flop.
        app.waitFor(() -> entry.getTableController().getTableData().handId == null && stack(entry, 3) > 1000);
        assertEquals(1090, stack(entry, 3));

        // Hand 2: Pia raises to 30, the user folds his big blind.
        app.waitFor(() -> turn(entry) != null && "5002".equals(entry.getTableController().getTableData().handId));
        turn(entry).getResponseListener().handleTableActionResponse(turn(entry).makeFoldResponse());
        app.waitFor(() -> entry.getTableController().getTableData().handId == null);
        assertEquals(1080, stack(entry, 3));
        assertNull(turn(entry));
    }
}
