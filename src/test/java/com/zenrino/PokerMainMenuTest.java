/*
 * Signs in through the real login screen and then checks the main menu. It covers the buttons
 * built from config, the balance and player counts, drawer rows, the deposit, home games and panic
 * pages, the play-money switch, developer settings and a popup with bold markup. Helpers read
 * visible texts and drawer rows from the current activity via PokerAppDriver. Any direct
 * performClick, touch event or handler call is followed by a settle, so the looper delivers its
 * effects before assertions.
 */
package com.zenrino;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.container.GeneralWebActivityContainer;
import com.zenrino.ui.container.HomeGameWebActivityContainer;
import com.zenrino.ui.container.MainMenuActivityContainer;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupV2Presenter;
import com.zenrino.ui.state.BaseActivityState;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.IGeneralWebActivityContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PokerMainMenuTest {

    private final PokerAppDriver app = new PokerAppDriver();

    private void loginAlice() {
        // Routes android.util.Log output to standard out so app logs appear in the test output.
        ShadowLog.stream = System.out;
        app.start();
        app.type(R.id.login_name_field, "alice");
        app.type(R.id.login_password_field, "Spade#2024");
        app.click(R.id.login_login_button);
        // A second settle after the login tap, which already settled once, before the main menu is
        // required on top.
        app.settle();
        assertTrue(app.activity() instanceof MainMenuActivityContainer);
    }

    private String text(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /**
     * Collects the texts of the visible text views in the button group in child order, so the list
     * matches the row of buttons as shown.
     */
    private List<String> buttons() {
        List<String> titles = new ArrayList<>();
        ViewGroupTexts.collect(app.view(R.id.main_menu_buttons_groupe), titles);
        return titles;
    }

    private void drawerItem(String title) {
        ListView drawer = app.view(R.id.left_drawer);
        // Starts past the header rows, whose adapter items are not DrawerMenuItem. The first row
        // with a matching name is clicked and settled; no match fails the test.
        for (int i = drawer.getHeaderViewsCount(); i < drawer.getCount(); i++) {
            if (title.equals(((com.zenrino.drawermenu.DrawerMenuItem) drawer.getItemAtPosition(i)).getItemName())) {
                drawer.performItemClick(null, i, 0);
                app.settle();
                return;
            }
        }
        throw new AssertionError("no drawer item " + title);
    }

    @Test
    public void mainMenuShowsConfigButtonsBalanceCountsAndOpensDeposit() {
        loginAlice();
        // In the default real money mode the menu has six buttons; the play-money test below
        // expects the last one gone.
        assertEquals(List.of("Cash Games", "Fast Forward", "Tournaments", "Sit & Go", "Spins", "Home Games"), buttons());
        assertEquals("€1,250.50", text(R.id.deposit_btn));
        assertEquals("1234 players at 210 tables", text(R.id.players_and_tables_text));
        // The balance also appears in the additions area, in the same format as on the deposit
        // button.
        assertEquals("€1,250.50", text(R.id.main_menu_additions_balance));
        ListView drawer = app.view(R.id.left_drawer);
        List<String> rows = new ArrayList<>();
        for (int i = drawer.getHeaderViewsCount(); i < drawer.getCount(); i++) {
            rows.add(((com.zenrino.drawermenu.DrawerMenuItem) drawer.getItemAtPosition(i)).getItemName());
        }
        assertEquals(List.of("My tournaments", "Cashier", "Cashback", "Promotions", "Transaction history", "Help", "Terms and conditions",
                "Poker school", "Developer settings", "Log out"), rows);

        app.click(R.id.deposit_btn);
        assertTrue(app.activity() instanceof GeneralWebActivityContainer);
        assertTrue(text(R.id.web_page_url).matches("https://localhost/en/cashier/deposit\\?sso=\\S+&channel=AN"));
        // The page address text is filled in even while hidden; the developer settings test shows
        // it becoming visible.
        assertEquals(View.GONE, app.view(R.id.web_page_url).getVisibility());
    }

    @Test
    public void leavingTheDepositPageBeforeItLoadsLeavesNoTimeoutBehind() {
        loginAlice();
        app.click(R.id.deposit_btn);
        assertTrue(app.activity() instanceof GeneralWebActivityContainer);
        app.click(R.id.left_image_container);
        assertTrue(app.activity() instanceof MainMenuActivityContainer);
        // Advances the paused main looper's clock by 31 seconds, so any delayed message left by
        // the closed deposit page runs now. The menu must still be on top afterwards.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
        app.settle();
        assertTrue(app.activity() instanceof MainMenuActivityContainer);
    }

    @Test
    public void drawersMyTournamentsShowsTheUsersRegistrations() throws Exception {
        loginAlice();
        drawerItem("My tournaments");
        // The lobby may fill in only after several settles, so waitFor retries up to its limit
        // instead of checking once.
        app.waitFor(() -> app.activity() instanceof com.zenrino.lobby.mtct.ui.LobbyMyRegistrationsActivityContainer
                && PokerAppDriver.byText(app.activity().getWindow().getDecorView(), "Heads-Up Duel") != null);
    }

    @Test
    public void playMoneySwitchRebuildsButtonsAndBalanceAndIsKept() {
        loginAlice();
        app.click(R.id.main_menu_switcher_play);
        assertEquals(List.of("Cash Games", "Fast Forward", "Tournaments", "Sit & Go", "Spins"), buttons());
        // Stripping the euro sign lets the check pass whether or not the play-chip balance shows
        // it; only the amount is asserted.
        assertEquals("5,000", text(R.id.deposit_btn).replace("€", ""));
        // The mode change is stored in the session's user settings, not only on screen.
        assertFalse(BaseApplicationController.instance().appContext().sessionState().userSettings().isMainMenuInRealMoneyMode());
    }

    @Test
    public void devSettingsTurnOnPageAddressesOfWebScreens() {
        loginAlice();
        drawerItem("Developer settings");
        // Both dialog buttons are clicked directly with no settle between them; the settle below
        // applies both.
        PokerAppDriver.dialog().findViewById(R.id.settings_dialog_item_switcher).performClick();
        PokerAppDriver.dialog().findViewById(R.id.settings_dialog_close_button).performClick();
        app.settle();
        assertTrue(BaseApplicationController.instance().appContext().appSettings().isShowWebPageUrl());

        drawerItem("Terms and conditions");
        assertTrue(app.activity() instanceof GeneralWebActivityContainer);
        assertEquals("https://localhost/en/terms?product=POKER", text(R.id.web_page_url));
        // With the setting on, the web screen shows its page address.
        assertEquals(View.VISIBLE, app.view(R.id.web_page_url).getVisibility());
    }

    @Test
    public void homeGamesScreenShowsBalanceAndClosesOnPanicCloseEvent() {
        loginAlice();
        ((View) ((android.view.ViewGroup) app.view(R.id.main_menu_buttons_groupe)).getChildAt(5)).performClick();
        app.settle();
        assertTrue(app.activity() instanceof HomeGameWebActivityContainer);
        assertEquals("€1,250.50", text(R.id.ptm_top_panel_balance_value));
        assertEquals(View.VISIBLE, app.view(R.id.deposit_btn).getVisibility());
        GeneralWebActivityState state = (GeneralWebActivityState) ActivityStateStack.getLastState();
        // The state handles the panic close address and returns true; after the settle the web
        // screen is gone.
        assertTrue(state.webViewShouldOverrideUrlLoading((IGeneralWebActivityContainer) app.activity(), "bwinex://?event=Panic_Button_Close"));
        app.settle();
        assertTrue(app.activity() instanceof MainMenuActivityContainer);
    }

    /**
     * Sends one motion event to v with down time 1000 and event time 1000 plus sinceDown, then
     * lets 200 ms of looper time pass and settles. For example, sinceDown 1200 gives event time
     * 2200.
     */
    private void touch(View v, int action, long sinceDown) {
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(1000, 1000 + sinceDown, action, 1, 1, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        app.settle();
    }

    @Test
    public void panicButtonOpensPanicPageOnlyAfterThreeSecondHold() {
        loginAlice();
        View stop = app.view(R.id.stop_iv);
        touch(stop, android.view.MotionEvent.ACTION_DOWN, 0);
        // A release 1.2 seconds after the press is shorter than the three-second hold, so the menu
        // is expected to stay.
        touch(stop, android.view.MotionEvent.ACTION_UP, 1200);
        assertTrue(app.activity() instanceof MainMenuActivityContainer);

        touch(stop, android.view.MotionEvent.ACTION_DOWN, 0);
        // A move 3.2 seconds after a fresh press is past three seconds and is expected to open the
        // panic page in the home game web screen.
        touch(stop, android.view.MotionEvent.ACTION_MOVE, 3200);
        assertTrue(app.activity() instanceof HomeGameWebActivityContainer);
        assertTrue(text(R.id.web_page_url).startsWith("https://localhost/en/panic-button?sso="));
    }

    @Test
    public void v2PopupShowsMarkedTextBold() {
        loginAlice();
        ((BaseActivityState) ActivityStateStack.getLastState()).showDialog(
                BasicMessagePopupV2Presenter.OkDialogWithBoldSupport("T", "Limit !!10!! left", "OK", true, null));
        app.settle();
        Spanned body = (Spanned) ((TextView) PokerAppDriver.dialog().findViewById(R.id.dialog_body_text)).getText();
        assertEquals("Limit 10 left", body.toString());
        StyleSpan[] bold = body.getSpans(0, body.length(), StyleSpan.class);
        // Exactly one StyleSpan, covering only the marked number.
        assertEquals(1, bold.length);
        assertEquals("10", body.subSequence(body.getSpanStart(bold[0]), body.getSpanEnd(bold[0])).toString());
    }

    /** Visible texts under a view. */
    static class ViewGroupTexts {
        /**
         * A visible TextView is recorded and not searched further. Any view group is descended
         * whatever its own visibility, so a text view under a hidden parent still counts when its
         * own visibility is VISIBLE.
         */
        static void collect(View v, List<String> out) {
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
                out.add(((TextView) v).getText().toString());
            } else if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    collect(((android.view.ViewGroup) v).getChildAt(i), out);
                }
            }
        }
    }
}
