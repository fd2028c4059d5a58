package com.zenrino;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.state.SessionState;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.lobby.mtct_details.container.LobbyDetailsActivityContainer;
import com.zenrino.lobby.mtct_details.state.LobbyDetailsActivityState;
import com.zenrino.lobby.vo.MtctRegType;
import com.zenrino.poker.common.proposals.cooked.TableActionTurnProposal;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.pg.session.vo.MtctRegistrationVo;
import com.zenrino.poker.table.ui.state.PortTableActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.ui.container.GeneralWebActivityContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job P6: tournament details opened from the app (Tournaments in the main menu, then a tournament
 * of the lobby, as the server stand-in offers them, stubs/data/pgserver/tournaments.json), filled from the
 * server's details, and registering and unregistering with the stand-in's answers; plus the
 * branches of registering (cash, ticket, points, table password), unregistering, the "too many
 * tournaments" warning and the table opening when the tournament starts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h1600dp")
public class LobbyDetailsJobTest {

    private final PokerAppDriver app = new PokerAppDriver();

    /** Ends the session, so its game server stand-in stops (no tournament starts in a later test). */
    @After
    public void endSession() {
        BaseApplicationController.instance().appContext().endSession();
        System.clearProperty("pgserver.tournaments");
        System.clearProperty("poker.portrait");
        System.clearProperty("pgserver.dealUserChips");
        System.clearProperty("pgserver.dealOthersAnswer");
        System.clearProperty("pgserver.dealTimeMs");
    }

    private SessionState session() {
        return BaseApplicationController.instance().appContext().sessionState();
    }

    private static void rows(View v, java.util.List<View> out) {
        if (v.getId() == R.id.ptm_lobby_mtct_cell_root) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            rows(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps the lobby row with this name; the lobby's pager keeps more than one list on the screen. */
    private void clickRow(String name) {
        java.util.List<View> found = new java.util.ArrayList<>();
        rows(app.activity().getWindow().getDecorView(), found);
        Activity lobby = app.activity();
        for (View row : found) {
            if (PokerAppDriver.byText(row, name) != null && app.activity() == lobby) {
                app.tap(row);
            }
        }
    }

    private boolean shows(String text) {
        return PokerAppDriver.byText(app.activity().getWindow().getDecorView(), text) != null;
    }

    private void clickText(String text) {
        app.tap(PokerAppDriver.byText(app.activity().getWindow().getDecorView(), text));
    }

    private void clickInDialog(String text) {
        PokerAppDriver.byText(PokerAppDriver.dialog().getWindow().getDecorView(), text).performClick();
        app.settle();
    }

    private void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 30 && !condition.call(); i++) {
            app.settle();
        }
        assertTrue(app.activity().getClass().getSimpleName() + " " + texts(app.activity().getWindow().getDecorView()), condition.call());
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** Signs in as alice (closing a popup if the session shows one) and opens the Sunday Warm-up from the tournament lobby. */
    private void openDetails() throws Exception {
        openDetails("alice", "Spade#2024");
    }

    private void openDetails(String user, String password) throws Exception {
        app.start();
        app.type(R.id.login_name_field, user);
        app.type(R.id.login_password_field, password);
        app.click(R.id.login_login_button);
        waitFor(() -> session() != null && !session().tournamentsManager().getAnnouncedTournaments().isEmpty());
        app.settle();
        if (PokerAppDriver.dialog() != null) {
            clickInDialog("OK");
        }
        clickText("Tournaments");
        waitFor(() -> shows("Sunday Warm-up"));
        clickRow("Sunday Warm-up");
        waitFor(() -> app.activity() instanceof LobbyDetailsActivityContainer && shows("7/180"));
    }

    private void openLinked() throws Exception {
        clickText("Private Club Cup");
        waitFor(() -> shows("2/60"));
    }

    /** Job P5, the sit-and-go lobby: Sit & Go in the main menu lists the server's sit-and-gos; a tap on a row opens its details. */
    @Test
    public void sitAndGoLobbyListsTheSngsAndARowOpensItsDetails() throws Exception {
        app.startAsAlice();
        waitFor(() -> shows("Sit & Go"));
        clickText("Sit & Go");
        waitFor(() -> shows("Heads-Up Duel"));
        assertFalse(shows("Sunday Warm-up"));
        clickRow("Heads-Up Duel");
        waitFor(() -> app.activity() instanceof LobbyDetailsActivityContainer && shows("Heads-Up Duel") && shows("3/4"));
    }

    @Test
    public void tournamentsOpensDetailsFilledByTheServer() throws Exception {
        openDetails();
        assertTrue(app.activity() instanceof LobbyDetailsActivityContainer);
        assertTrue(shows("Registering"));
        assertTrue(shows("€10.00+€1.00"));
        assertTrue(shows("Register"));
        clickText("Players");
        assertTrue(shows("1. Maverick"));
        assertTrue(shows("1/2"));
        app.click(R.id.lobby_details_players_next);
        waitFor(() -> shows("6. AllInAnnie"));
        assertTrue(shows("2/2"));
    }

    @Test
    public void registerByCashTakesTheBuyInAndShowsUnregister() throws Exception {
        openDetails();
        app.click(R.id.lobby_details_register_btn);
        waitFor(() -> PokerAppDriver.dialog() != null);
        clickInDialog("Balance");
        assertEquals("€10.00+1.00", PokerAppDriver.dialogText(R.id.mtct_register_buy_in_amount));
        clickInDialog("Register");
        waitFor(() -> shows("8/180"));
        assertEquals(MtctRegType.CASH, session().tournamentsManager().getRegistrationInfoForMtctTournament(7).getRegType());
        assertEquals(125050 - 1100, session().backendDataState().getRealMoneyBalance());
        assertTrue(shows("Unregister"));
        assertFalse(shows("Register"));
    }

    @Test
    public void tooLittleBalanceOffersTheCashierInsteadOfRegistering() throws Exception {
        openDetails("bob", "Heart!77");
        app.click(R.id.lobby_details_register_btn);
        waitFor(() -> PokerAppDriver.dialog() != null);
        clickInDialog("Balance");
        assertEquals("€0.00", PokerAppDriver.dialogText(R.id.mtct_register_balance));
        clickInDialog("Cashier");
        waitFor(() -> app.activity() instanceof GeneralWebActivityContainer);
        assertNull(session().tournamentsManager().getRegistrationInfoForMtctTournament(7));
    }

    @Test
    public void registerByTicketUsesOneTicket() throws Exception {
        openDetails();
        assertEquals(2, session().backendDataState().getFreeRollCount(7));
        app.click(R.id.lobby_details_register_btn);
        waitFor(() -> PokerAppDriver.dialog() != null);
        assertEquals("2 Tickets", PokerAppDriver.dialogText(R.id.mtct_register_balance));
        clickInDialog("Register");
        waitFor(() -> session().backendDataState().getFreeRollCount(7) == 1);
        assertEquals(MtctRegType.TICKET, session().tournamentsManager().getRegistrationInfoForMtctTournament(7).getRegType());
    }

    @Test
    public void registerByPointsTakesThePoints() throws Exception {
        openDetails();
        app.click(R.id.lobby_details_register_btn);
        waitFor(() -> PokerAppDriver.dialog() != null);
        clickInDialog("Points");
        assertEquals("800 points", PokerAppDriver.dialogText(R.id.mtct_register_balance));
        clickInDialog("Register");
        waitFor(() -> session().tournamentsManager().getFppBalance() == 300);
        assertEquals(MtctRegType.POINTS, session().tournamentsManager().getRegistrationInfoForMtctTournament(7).getRegType());
    }

    @Test
    public void passwordIsNeededAndCheckedByTheServer() throws Exception {
        openDetails();
        openLinked();
        app.click(R.id.lobby_details_register_btn);
        waitFor(() -> PokerAppDriver.dialog() != null);
        Dialog dialog = PokerAppDriver.dialog();
        assertFalse(dialog.findViewById(R.id.mtct_register_button).isEnabled());
        ((TextView) dialog.findViewById(R.id.mtct_register_password)).setText("wrong");
        assertTrue(dialog.findViewById(R.id.mtct_register_button).isEnabled());
        dialog.findViewById(R.id.mtct_register_button).performClick();
        waitFor(() -> PokerAppDriver.dialog() != null && PokerAppDriver.dialogText(R.id.dialog_body_text).equals("The table password is not correct."));
        assertFalse(session().tournamentsManager().isRegistered(9));
        clickInDialog("OK");

        app.click(R.id.lobby_details_register_btn);
        waitFor(() -> PokerAppDriver.dialog() != null && PokerAppDriver.dialog().findViewById(R.id.mtct_register_password) != null);
        ((TextView) PokerAppDriver.dialog().findViewById(R.id.mtct_register_password)).setText("clubnight");
        clickInDialog("Register");
        waitFor(() -> session().tournamentsManager().isRegistered(9) && shows("3/60"));
    }

    @Test
    public void unregisterRefundsAfterConfirming() throws Exception {
        openDetails();
        app.click(R.id.lobby_details_register_btn);
        waitFor(() -> PokerAppDriver.dialog() != null);
        clickInDialog("Balance");
        clickInDialog("Register");
        waitFor(() -> shows("Unregister"));

        app.click(R.id.lobby_details_unregister_btn);
        waitFor(() -> PokerAppDriver.dialog() != null);
        assertEquals("Do you want to unregister from Sunday Warm-up?", PokerAppDriver.dialogText(R.id.dialog_body_text));
        clickInDialog("Yes");
        waitFor(() -> shows("7/180") && shows("Register"));
        assertFalse(session().tournamentsManager().isRegistered(7));
        assertEquals(125050, session().backendDataState().getRealMoneyBalance());
    }

    @Test
    public void tooManyTournamentsWarnsAndRemembersTheCheckbox() throws Exception {
        openDetails();
        for (int id = 101; id <= 103; id++) {
            session().tournamentsManager().addRegistration(new MtctRegistrationVo(id, "other", 0, MtctRegType.CASH));
        }
        app.click(R.id.lobby_details_register_btn);
        waitFor(() -> PokerAppDriver.dialog() != null);
        assertEquals("You are registered in as many tournaments as tables can be open at once. Register anyway?",
                PokerAppDriver.dialogText(R.id.dialog_body_text));
        ((CheckBox) PokerAppDriver.dialog().findViewById(R.id.dialog_checkbox)).setChecked(true);
        clickInDialog("No");
        assertFalse(session().userSettings().shouldWarnUserTooMuchGamesForMtct());
        assertNull(PokerAppDriver.dialog());

        app.click(R.id.lobby_details_register_btn);
        waitFor(() -> PokerAppDriver.dialog() != null);
        assertNotNull(PokerAppDriver.dialog().findViewById(R.id.mtct_register_options));
    }

    @Test
    public void startedTournamentOpensItsTableAndClosesTheDetails() throws Exception {
        System.setProperty("pgserver.tournaments", "stubs/data/pgserver/tournaments-start.json");
        openDetails();
        app.click(R.id.lobby_details_register_btn);
        waitFor(() -> PokerAppDriver.dialog() != null);
        clickInDialog("Register");
        waitFor(() -> ActivityStateStack.getLastState() instanceof PortTableActivityState);
        PortTableActivityState table = (PortTableActivityState) ActivityStateStack.getLastState();
        assertEquals(7, ((com.zenrino.poker.mtct.manager.MtctBaseGameTableEntry) table.gameEntry()).getMtctId());
        assertEquals("Sunday Warm-up", table.gameEntry().getEntryName());
        assertEquals(com.zenrino.poker.vo.PokerGameType.TEXAS_HOLDEM, table.gameEntry().getPokerGameType());
        waitFor(() -> app.activity() instanceof com.zenrino.poker.table.ui.container.PortTableActivityContainer);

        // The hands are played at the tournament's blind level (one more every 20 s): a bet
        // after the flop starts from its big blind; the strip shows the next blinds and the players
        // left, the info dialog the level, the next blinds and the standing.
        IGameTableEntry entry = table.gameEntry();
        app.waitFor(() -> bet(entry) != null);
        assertEquals(5000, bet(entry).getMinBetTo());
        assertEquals("50/100", ((TextView) app.view(R.id.tvPlayerBlindValue)).getText().toString());
        assertEquals("/8", ((TextView) app.view(R.id.tvPlayerCount)).getText().toString());
        app.click(R.id.ptm_bottom_info_button);
        assertEquals("Level 1: blinds 25/50\nNext blinds 50/100 (level 2)\nPlayers left: 8, your place: 1, prize pool: €80.00",
                ((TextView) app.view(R.id.ptm_lobby_info_level)).getText().toString());
        // The user checks on until a hand of a later level offers its bet.
        app.waitFor(() -> {
            Object turn = entry.getActiveProposalWithTimer();
            if (turn instanceof TableActionTurnProposal && ((TableActionTurnProposal) turn).getBigBlind() == 5000) {
                ((TableActionTurnProposal) turn).getResponseListener().handleTableActionResponse(((TableActionTurnProposal) turn).makeCheckCallResponse());
            }
            return bet(entry) != null && bet(entry).getBigBlind() > 5000;
        });
        assertEquals(bet(entry).getBigBlind(), bet(entry).getMinBetTo());
        // Back in the lobby the row follows the server: running (late registration) with the user among its players.
        app.activity().onBackPressed();
        waitFor(() -> shows("Late reg.") && shows("8/180"));
    }

    /** The user's live turn when it offers a bet (not a raise), or null. */
    private static TableActionTurnProposal bet(IGameTableEntry entry) {
        Object turn = entry.getActiveProposalWithTimer();
        return turn instanceof TableActionTurnProposal && ((TableActionTurnProposal) turn).isBetOffered() && !((TableActionTurnProposal) turn).isRaise()
                ? (TableActionTurnProposal) turn : null;
    }

    /** The final table shows its guide once (saved), the others want a deal, the user's tap brings the deal's plates, payouts and guide. */
    @Test
    public void finalTableShowsTheDealTheServerProposes() throws Exception {
        toDeal(null);
        assertTrue(shows("1. BobBluff") && shows("€900.00") && shows("52.00%") && shows("50.00%"));
        app.click(R.id.onBoard_close_btn_Fl);
        assertTrue(BaseApplicationController.instance().appContext().appSettings().dealMakingSettings().isDisplayNonChipLeaderOnBoardingScreen());
    }

    /** Once the chip leader's offer is confirmed the user accepts, the others accept, and the deal's end shows. */
    @Test
    public void seatedPlayerAcceptsTheChipLeadersOffer() throws Exception {
        toDeal(null);
        app.click(R.id.onBoard_close_btn_Fl);
        app.waitFor(() -> shows("Accept deal"));
        app.click(R.id.dm_acceptDeal_btn_Ll);
        assertTrue(shows("Waiting on other players to accept or reject the deal"));
        app.waitFor(() -> shows("All players have confirmed") && shows("The prize amounts have been paid. The tournament has ended."));
    }

    /** A rejected offer (confirmed in a dialog) ends deal making and play goes on at the table. */
    @Test
    public void rejectedOfferGoesBackToPlay() throws Exception {
        toDeal(null);
        app.click(R.id.onBoard_close_btn_Fl);
        app.waitFor(() -> shows("Reject deal"));
        app.click(R.id.dm_rejectDeal_btn_Ll);
        clickInDialog("Yes");
        app.waitFor(() -> shows("Deal rejected") && shows("€520.00") && !shows("Exit deal") && !shows("Remaining prize pool"));
    }

    /** The chip leader submits the chip-count deal (asked with the payouts' sum); the others accept. */
    @Test
    public void chipLeaderSubmitsTheChipCountDeal() throws Exception {
        toDeal("60000");
        app.click(R.id.onBoard_close_btn_Fl);
        app.click(R.id.dm_submit_btn_Ll);
        assertEquals("You have chosen a Chip count deal: €1,800.00. Blinds: €0.00", PokerAppDriver.dialogText(R.id.dialog_body_text));
        clickInDialog("Yes");
        app.waitFor(() -> shows("All players have confirmed"));
    }

    /** In the chip leader's custom payout a key that would take the amount above the deal's pool (€1,800.00) is refused. */
    @Test
    public void customAmountAboveThePrizePoolIsRefused() throws Exception {
        touchSlider(R.id.dm_table_slider_btn_0);
        assertTrue(shows("€900.00"));
        for (int i = 0; i < 3; i++) app.click(R.id.backspace_img);
        app.click(R.id.numPad_nine_tv);
        assertTrue(shows("€900"));
        app.click(R.id.backspace_img);
        app.click(R.id.numPad_nine_tv);
        assertTrue(shows("€909"));
    }

    /** A custom deal (first place €800.00) leaves €100.00 to play for; yes to the post-deal payout shows its view; its payout confirmed, play goes on for what is left. */
    @Test
    public void customDealLeavingMoneyOpensThePostDealPayout() throws Exception {
        touchSlider(R.id.dm_table_slider_btn_0);
        for (int i = 0; i < 6; i++) app.click(R.id.backspace_img);
        for (int id : new int[] {R.id.numPad_eight_tv, R.id.numPad_zero_tv, R.id.numPad_zero_tv, R.id.numPad_tickMark_tv, R.id.custom_amount_image_close, R.id.dm_submit_btn_Ll}) app.click(id);
        assertEquals("€100.00 of the prize pool is left to play for. Make a post-deal payout?", PokerAppDriver.dialogText(R.id.dialog_body_text));
        clickInDialog("Yes");
        app.waitFor(() -> app.view(R.id.dm_positionBox_submit_btn_Ll).isShown() && shows("Confirm post deal"));
        // First place takes the €100.00 left to play for; once the others confirm, play goes on at the table, then the tournament ends.
        app.click(R.id.positionBox_edit_fl);
        View pad = shown(app.activity().getWindow().getDecorView(), com.zenrino.poker.table.ui.view.dmPostdealpayout.DMPostDealCustomPayoutView.class);
        // The arrows step through the places before any offer is entered: left from 1st is 3rd.
        app.tap(pad.findViewById(R.id.PostDealPayout_left_click));
        assertTrue(shows("Enter your offer to the player in 3rd position"));
        app.tap(pad.findViewById(R.id.PostDealPayout_right_click));
        for (int i = 0; i < 6; i++) app.tap(pad.findViewById(R.id.backspace_img));
        for (int id : new int[] {R.id.numPad_one_tv, R.id.numPad_zero_tv, R.id.numPad_zero_tv, R.id.numPad_tickMark_tv, R.id.position_box_image_close}) app.tap(pad.findViewById(id));
        app.click(R.id.dm_positionBox_submit_btn_Ll);
        app.click(R.id.dm_dialog_next_btn);
        app.waitFor(() -> shows("All players have confirmed") && shows("The prize amounts will be paid when the tournament ends. Play resumes now."));
        app.waitFor(() -> shows("€605.00") && shows("The prize amounts have been paid. The tournament has ended."));
    }

    /** The chip leader's reset (player selector's proposal) takes a slider step (first place 60%: €1,080.00) back to the chip-count deal. */
    @Test
    public void chipLeaderResetsTheDeal() throws Exception {
        touchSlider(R.id.dm_table_slider_btn_4);
        assertTrue(shows("€1,080.00") && shows("-€180.00"));
        app.tap(((android.view.View) app.view(R.id.table_info_menu_deal_making_ll).getParent()).findViewById(R.id.table_info_menu_reset_button));
        assertTrue(!shows("€1,080.00") && shows("€0.00") && shows("50.00%"));
    }

    /** The others confirm the chip leader's changed offer (custom: first place €800.00), which leaves €100.00 to play for: play goes on at the table, then the tournament ends. */
    @Test
    public void changedOfferConfirmedPlaysOnForWhatIsLeft() throws Exception {
        System.setProperty("pgserver.dealOthersAnswer", "confirm");
        touchSlider(R.id.dm_table_slider_btn_0);
        for (int i = 0; i < 6; i++) app.click(R.id.backspace_img);
        for (int id : new int[] {R.id.numPad_eight_tv, R.id.numPad_zero_tv, R.id.numPad_zero_tv, R.id.numPad_tickMark_tv}) app.click(id);
        app.waitFor(() -> shows("All players have confirmed") && shows("The prize amounts will be paid when the tournament ends. Play resumes now.") && !shows("Remaining prize pool"));
        app.waitFor(() -> shows("€605.00") && shows("The prize amounts have been paid. The tournament has ended."));
    }

    /** One of the others vetoes the chip leader's changed offer (a slider step, sent as he selects the next player): no deal, back to play. */
    @Test
    public void changedOfferVetoedGoesBackToPlay() throws Exception {
        System.setProperty("pgserver.dealOthersAnswer", "veto");
        touchSlider(R.id.dm_table_slider_btn_4);
        app.click(R.id.deal_right_arrow_img);
        app.waitFor(() -> shows("No deal") && shows("One or more players exited the deal.") && !shows("Remaining prize pool"));
    }

    /** A deal nobody answers runs out of time. */
    @Test
    public void unansweredDealTimesOut() throws Exception {
        System.setProperty("pgserver.dealTimeMs", "5000");
        toDeal(null);
        app.click(R.id.onBoard_close_btn_Fl);
        app.waitFor(() -> shows("Out of time") && shows("Time has run out before a deal could be made.") && !shows("Remaining prize pool"));
    }

    /** The shown view of this class under v (the deal's number pads share their key ids), or null. */
    private static View shown(View v, Class<?> type) {
        if (type.isInstance(v) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The chip leader's deal (past its guide) with a slider button touched (the Custom button opens the custom payout). */
    private void touchSlider(int button) throws Exception {
        toDeal("60000");
        app.click(R.id.onBoard_close_btn_Fl);
        app.view(button).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        app.settle();
    }

    /** Registers for the final-table tournament (the user's chips from dealUserChips when given), closes the final-table guide, wants a deal once the others do, and waits for the deal. */
    private void toDeal(String dealUserChips) throws Exception {
        System.setProperty("pgserver.tournaments", "stubs/data/pgserver/tournaments-deal.json");
        System.setProperty("poker.portrait", "false");
        if (dealUserChips != null) System.setProperty("pgserver.dealUserChips", dealUserChips);
        openDetails();
        app.click(R.id.lobby_details_register_btn);
        waitFor(() -> PokerAppDriver.dialog() != null);
        clickInDialog("Register");
        app.waitFor(() -> app.activity() instanceof com.zenrino.poker.table.ui.container.TableActivityContainer && shows("Deal making"));
        app.click(R.id.dmFinal_close_btn_Fl);
        assertTrue(BaseApplicationController.instance().appContext().appSettings().dealMakingSettings().isDisplayFinalTableScreen());
        app.waitFor(() -> shows("2"));
        app.click(R.id.table_info_menu_deal_making_ll);
        app.waitFor(() -> shows("Remaining prize pool"));
    }
}
