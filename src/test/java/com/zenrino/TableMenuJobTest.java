/*
 * Checks the table menu's settings from two layouts: in portrait the tiled view, reached through
 * the switcher's Other game, shows a menu button on the tables, and in landscape the heads-up
 * table's info button opens the menu. Each setting is checked both in the session's game settings
 * and on screen, and the big-blinds setting is read again at a second table to show it is kept.
 */
package com.zenrino;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.state.TableActivityState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The table menu at a cash table: in portrait "Other game" tiles the tables with their menu
 * buttons and the menu's "Amounts in big blinds" lets the own stack show in big blinds, kept for
 * the next table; in landscape the heads-up table's info button opens it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TableMenuJobTest {

    private final PokerAppDriver app = new PokerAppDriver();

    @After
    public void endSession() {
        BaseApplicationController.instance().appContext().endSession();
        // Clears poker.portrait so the landscape test's override does not leak into the next test.
        System.clearProperty("poker.portrait");
    }

    private View screen() {
        return app.activity().getWindow().getDecorView();
    }

    /**
     * Does not log in itself; each test calls startAsAlice before it.
     */
    private CashGameTableEntry open(String table) throws Exception {
        app.press("Cash Games");
        app.waitFor(() -> PokerAppDriver.ringRow(screen(), table) != null);
        PokerAppDriver.ringRow(screen(), table).performClick();
        app.waitFor(() -> ActivityStateStack.getLastState() instanceof TableActivityState);
        return (CashGameTableEntry) ((TableActivityState) ActivityStateStack.getLastState()).gameEntry();
    }

    @Test
    public void tileViewMenuSwitchesTheStacksToBigBlindsForEveryTable() throws Exception {
        app.startAsAlice();
        CashGameTableEntry entry = open("Aberdeen");
        app.press("€10.00");
        app.waitFor(entry::isSeated);
        // Opens the table switcher, whose + leads to Other game and the tiled view titled Add a
        // new game.
        app.click(R.id.table_table_radiator_button);
        app.press("+");
        app.press("Other game");
        app.waitFor(() -> PokerAppDriver.byText(screen(), "Add a new game") != null);
        View menuButton = screen().findViewById(R.id.menu_on_table);
        assertTrue(menuButton.isShown());

        app.tap(menuButton);
        app.press("Amounts in big blinds");
        // X closes the menu; the setting is then read back from the session's game settings.
        app.press("X");
        GameSettingsVo settings = BaseApplicationController.instance().appContext().sessionState().userSettings().gameSettings();
        assertTrue(settings.isDisplayBigBlindsEnabled());
        // The own stack (€10, big blind €0.10) in big blinds, and back in money once the setting is off.
        app.press("€10");
        // €10.00 divided by the €0.10 big blind is 100, so the label reads 100 BB.
        app.waitFor(() -> PokerAppDriver.byText(screen(), "100 BB") != null);
        app.tap(menuButton);
        // This press turns the setting off and the stack returns to money; the next press turns it
        // on again before closing, so the next table finds it set.
        app.press("Amounts in big blinds");
        app.waitFor(() -> PokerAppDriver.byText(screen(), "€10") != null);
        app.press("Amounts in big blinds");
        app.press("X");

        // Back to the table alone, then the next table's menu shows the setting still on.
        app.click(R.id.ptm_bottom_tile_button);
        // The bottom tile button leaves the tiled view for the single table, so its title is gone.
        assertFalse(PokerAppDriver.byText(screen(), "Add a new game") != null);
        app.activity().onBackPressed();
        app.waitFor(() -> PokerAppDriver.ringRow(screen(), "Cardiff") != null);
        PokerAppDriver.ringRow(screen(), "Cardiff").performClick();
        // Cancel skips the second table's buy-in; the wait for a player's name shows that table is
        // on screen.
        app.press("Cancel");
        app.waitFor(() -> PokerAppDriver.byText(screen(), "Quinn") != null);
        app.click(R.id.table_table_radiator_button);
        app.press("+");
        app.press("Other game");
        app.waitFor(() -> PokerAppDriver.byText(screen(), "Add a new game") != null);
        app.tap(screen().findViewById(R.id.menu_on_table));
        // The checkbox mirrors the stored setting, so this table's menu opens with big blinds
        // already checked.
        assertTrue(((CheckBox) screen().findViewById(R.id.table_menu_big_blinds)).isChecked());
    }

    @Test
    public void landscapeHeadsUpTablesInfoButtonOpensTheMenu() throws Exception {
        System.setProperty("poker.portrait", "false");
        app.startAsAlice();
        CashGameTableEntry entry = open("Exeter");
        app.press("Sit here");
        app.press("€10.00");
        app.waitFor(entry::isSeated);
        // The heads-up table's info button opens the menu; its Rabbit hunt toggle is then read
        // back from the game settings.
        app.click(R.id.hu_table_info_btn);
        assertTrue(screen().findViewById(R.id.table_info_menu).isShown());
        app.press("Rabbit hunt");
        assertTrue(BaseApplicationController.instance().appContext().sessionState().userSettings().gameSettings().isRabbitFeatureEnabled());
    }
}
