package com.zenrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.lobby.mtct.ui.LobbySngActivityContainer;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.container.PortTableActivityContainer;
import com.zenrino.poker.table.ui.container.TableActivityContainer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Job P8, the tournament's table dialogs: the user registers, the tournament's table opens and he
 * calls an all-in that busts him; the server stand-in then offers a rebuy (tournaments-rebuy.json)
 * or, without rebuys, tells his place with a re-entry (tournaments-reentry.json), out of a Sit & Go
 * with a replay (tournaments-sng.json) or a heads-up rematch (tournaments-rematch.json, landscape
 * table). The answer reaches the stand-in, which pays it from the balance and gives the user chips again,
 * or refuses it when the balance is short (tournaments-sng-broke.json).
 * At a progressive knockout tournament's table the plates show the bounties and a knockout pays its award.
 * Another table of a Sit & Go is chosen in the Sit & Go lobby.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MtctTableDialogsJobTest {

    private final PokerAppDriver app = new PokerAppDriver();

    @After
    public void endSession() {
        BaseApplicationController.instance().appContext().endSession();
        System.clearProperty("pgserver.tournaments");
        System.clearProperty("poker.portrait");
    }

    private void press(String text) throws Exception {
        app.waitFor(() -> app.shown(text) != null);
        View button = app.shown(text);
        while (!button.isClickable()) button = (View) button.getParent();
        button.performClick();
    }

    private static void rows(View v, List<View> out) {
        if (v.getId() == R.id.ptm_lobby_mtct_cell_root) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) rows(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps the lobby's rows showing the name until one opens (the lobby's pager keeps more than one list on the screen). */
    private void openRow(String name) throws Exception {
        List<View> found = new ArrayList<>();
        app.waitFor(() -> {
            found.clear();
            rows(app.activity().getWindow().getDecorView(), found);
            found.removeIf(row -> PokerAppDriver.byText(row, name) == null);
            return !found.isEmpty();
        });
        Activity lobby = app.activity();
        for (View row : found) {
            if (app.activity() == lobby) app.tap(row);
        }
    }

    /** Registers for the file's tournament (in the lobby named) and waits at its table for the user's turn: Zack's all-in. */
    private void atTheTournamentTablesTurn(String lobby, String name, String file) throws Exception {
        System.setProperty("pgserver.tournaments", file);
        app.startAsAlice();
        press(lobby);
        openRow(name);
        app.waitFor(() -> app.view(R.id.lobby_details_register_btn) != null);
        app.click(R.id.lobby_details_register_btn);
        press("Register");
        app.waitFor(() -> app.activity() instanceof PortTableActivityContainer || app.activity() instanceof TableActivityContainer);
        // The user's turn (not the Call of the auto options before it): the call of his last chips.
        app.waitFor(() -> app.shown("€1,400.00") != null && app.shown("Call any") == null);
    }

    /** At the tournament's table the user calls Zack's all-in and loses. */
    private void bustAtTheTournamentTable(String lobby, String name, String file) throws Exception {
        atTheTournamentTablesTurn(lobby, name, file);
        press("Call");
    }

    /** The bounty the player's plate shows, null when none. */
    private String bounty(String player) {
        View plate = app.plate(player);
        TextView bounty = plate.findViewById(R.id.table_plate_bounty);
        return bounty.isShown() ? bounty.getText().toString() : null;
    }

    /**
     * A progressive knockout (tournaments-knockout.json): every plate shows the tournament's
     * bounty; the user folds and Zack knocks Xena out: the knockout splash, his award (half her
     * bounty) and his bounty raised by the rest, none left on her plate.
     */
    @Test
    public void aKnockoutPaysPartOfTheBustedPlayersBountyAndRaisesTheWinners() throws Exception {
        atTheTournamentTablesTurn("Tournaments", "Club Night Knockout", "stubs/data/pgserver/tournaments-knockout.json");
        for (String player : new String[] {"Xena", "Yuri", "AliceAces", "Zack"}) {
            assertEquals("€2.00", bounty(player));
        }
        press("Fold");
        app.waitFor(() -> app.shown("1 player eliminated") != null);
        app.waitFor(() -> app.shown("€1.00 bounty awarded") != null);
        assertEquals("€3.00", bounty("Zack"));
        assertNull(bounty("Xena"));
    }

    /** Takes the rank's offer (paid again: two buy-ins off the balance) and plays hand 2 with the new chips: all fold to the user's big blind. */
    private void entersAgainAndWinsTheBlinds(String offer, String stack) throws Exception {
        press(offer);
        app.waitFor(() -> app.shown(stack) != null);
        assertEquals(123950, BaseApplicationController.instance().appContext().sessionState().backendDataState().getRealMoneyBalance());
    }

    @Test
    public void aBrokeUserBuysTheDoubleRebuyAndPlaysOnWithItsChips() throws Exception {
        bustAtTheTournamentTable("Tournaments", "Rebuy Rumble", "stubs/data/pgserver/tournaments-rebuy.json");
        app.waitFor(() -> app.shown("Rebuys left: 2\nBalance: €1,239.50") != null);
        press("3,000.00 chips for €20.00 + €2.00");
        app.waitFor(() -> app.shown("3,000.00 chips have been added to your stack.") != null && app.shown("€3,000") != null);
        assertEquals(121750, BaseApplicationController.instance().appContext().sessionState().backendDataState().getRealMoneyBalance());
    }

    @Test
    public void aUserOutSeesHisPlaceAndReEntersWithNewChips() throws Exception {
        bustAtTheTournamentTable("Tournaments", "Re-entry Rush", "stubs/data/pgserver/tournaments-reentry.json");
        // The portrait table's rank panel in the action area.
        app.waitFor(() -> app.shown("You finished Re-entry Rush in place 8.") != null && app.shown("Do you want to re-enter the tournament?") != null);
        entersAgainAndWinsTheBlinds("Re-enter", "€1,550");
    }

    @Test
    public void aSitAndGoPlayerOutSeesPlaceAndPrizeAndPlaysItAgain() throws Exception {
        bustAtTheTournamentTable("Sit & Go", "Four-Max Replay", "stubs/data/pgserver/tournaments-sng.json");
        // The portrait table's Sit & Go rank panel (PortPokerActionRankHandler).
        app.waitFor(() -> app.shown("4. place") != null && app.shown("Play this Sit & Go again?") != null);
        entersAgainAndWinsTheBlinds("Play this Sit & Go again?", "€1,550");
    }

    @Test
    public void aSitAndGoReplayRefusedForFundsKeepsThePlaceAndPrizeOnTheRankPanel() throws Exception {
        bustAtTheTournamentTable("Sit & Go", "Four-Max High Roller", "stubs/data/pgserver/tournaments-sng-broke.json");
        press("Play this Sit & Go again?");
        // Refused: the panel comes back with only Close.
        app.waitFor(() -> app.shown("Close") != null && app.shown("Play this Sit & Go again?") == null);
        assertEquals("4. place", ((TextView) app.view(R.id.port_sng_rank_place)).getText().toString());
        assertEquals("AliceAces: €200.00", ((TextView) app.view(R.id.port_sng_rank_won)).getText().toString());
    }

    @Test
    public void anotherTableOfTheSitAndGoIsChosenInTheSitAndGoLobby() throws Exception {
        atTheTournamentTablesTurn("Sit & Go", "Four-Max Replay", "stubs/data/pgserver/tournaments-sng.json");
        app.click(R.id.table_table_radiator_button);
        press("+");
        app.click(R.id.add_table_options_same_btn);
        app.waitFor(() -> app.activity() instanceof LobbySngActivityContainer);
    }

    @Test
    public void aHeadsUpLoserTakesTheRematchOfTheLandscapeRankDialog() throws Exception {
        System.setProperty("poker.portrait", "false");
        bustAtTheTournamentTable("Sit & Go", "Heads-Up Rematch", "stubs/data/pgserver/tournaments-rematch.json");
        // The landscape table's info on the table: the blind level the hand is played at.
        TextView info = app.view(R.id.table_container_info_on_table_message);
        assertEquals("Level 1: blinds 50/100", info.getText().toString());
        assertTrue(info.isShown());
        app.waitFor(() -> PokerAppDriver.dialog() != null && app.shown("Buy-in €5.50") != null);
        entersAgainAndWinsTheBlinds("Buy-in €5.50", "€1,550.00");
    }
}
