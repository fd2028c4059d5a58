package com.zenrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.table.ui.view.plate.portrait.PortOwnPlayerPlateView;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.vo.Card;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The options of the user's seat at the portrait table of stubs/data/pgserver/table-options.json:
 * seated while the table plays he posts the big blind (from his stack) to play the next hand, mucks
 * the showdown he loses (his cards stay hidden), shows the walk he wins, sits out (dealt out, Away,
 * I am back) and is back (dealt in), then rebuys (stack up, balance down) and a rebuy past the
 * table's maximum is refused with its text.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TableSeatOptionsJobTest {

    private final PokerAppDriver app = new PokerAppDriver();

    @After
    public void endSession() {
        BaseApplicationController.instance().appContext().endSession();
        System.clearProperty("pgserver.table");
    }

    /** The cards the table views were told the user showed, per hand. */
    private static class ShownCards implements ITableViewContainer {
        int ownSeat = -1;
        Card[] shown;

        @Override
        public void exhibitCards(Card[][] cards, String bestHand, String matchCards) {
            shown = ownSeat >= 0 && ownSeat < cards.length ? cards[ownSeat] : null;
        }
    }

    private static SeatData me(CashGameTableEntry entry) {
        return entry.getTableController().getSeatsData()[entry.getTableController().getOwnSeat()];
    }

    private static PortOwnPlayerPlateView ownPlate(View v) {
        if (v instanceof PortOwnPlayerPlateView && v.isShown()) return (PortOwnPlayerPlateView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            PortOwnPlayerPlateView found = ownPlate(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The own plate's menu (a tap on its avatar), then one of its items. */
    private void ownMenu(String item) throws Exception {
        app.tap(ownPlate(app.activity().getWindow().getDecorView()).findViewById(R.id.player_avatar_img));
        app.press(item);
    }

    @Test
    public void postBlindMuckShowSitOutBackAndRebuy() throws Exception {
        System.setProperty("pgserver.table", "stubs/data/pgserver/table-options.json");
        app.startAsAlice();
        app.press("Cash Games");
        app.waitFor(() -> app.view(R.id.lobby_ring_cell_root) != null);
        app.click(R.id.lobby_ring_cell_root);
        app.waitFor(() -> ActivityStateStack.getLastState() instanceof TableActivityState);
        CashGameTableEntry entry = (CashGameTableEntry) ((TableActivityState) ActivityStateStack.getLastState()).gameEntry();
        ShownCards table = new ShownCards();
        entry.connectToUiTableContainer("test", table);

        // Seated while the table plays: post the big blind now (or wait for it).
        app.press("€4.00");
        app.press("Post blind");
        table.ownSeat = entry.getTableController().getOwnSeat();
        app.waitFor(() -> me(entry).pocketCards != null && me(entry).bet != null);
        assertEquals(390, me(entry).stack.value);
        assertEquals(10, me(entry).bet.value);

        // Omar's kings beat him at the showdown: muck leaves his cards hidden.
        app.press("Muck");
        app.waitFor(() -> app.shown("Don't show") != null);
        assertNull(table.shown);
        // A walk to his big blind: show shows them.
        app.press("Show");
        app.waitFor(() -> table.shown != null);
        assertEquals(me(entry).pocketCards.length, table.shown.length);

        // Sitting out, the next hand deals him out: Away on his plate, I am back over it.
        ownMenu("Sit out");
        app.waitFor(() -> app.view(R.id.ptm_own_plate_iam_back) != null && app.view(R.id.ptm_own_plate_iam_back).isShown());
        assertEquals(PlayerState.SIT_OUT, me(entry).playerState);
        assertNull(me(entry).pocketCards);
        assertTrue(app.shown("AWAY") != null);
        app.tap(app.view(R.id.ptm_own_plate_iam_back));
        app.waitFor(() -> me(entry).pocketCards != null);
        assertEquals(PlayerState.SIT_IN, me(entry).playerState);

        // After the last hand: a rebuy of €4.00 (of up to €6.05) joins his stack, paid from his balance.
        app.waitFor(() -> entry.getTableController().getTableData().handId == null);
        long balance = BaseApplicationController.instance().appContext().sessionState().backendDataState().getRealMoneyBalance();
        ownMenu("Rebuy");
        app.waitFor(() -> app.shown("€6.05") != null);
        app.press("€4.00");
        app.waitFor(() -> me(entry).stack.value == 795);
        app.waitFor(() -> BaseApplicationController.instance().appContext().sessionState().backendDataState().getRealMoneyBalance() == balance - 400);
        // Another €4.00 would pass the table's maximum (€10.00): refused with its text.
        ownMenu("Rebuy");
        app.press("€4.00");
        app.waitFor(() -> app.shown("Your buy-in is above the most this table allows.") != null);
        assertEquals(795, me(entry).stack.value);
    }
}
