/*
 * Follows one table entry through the table screen's life: a ring row opens the screen in either
 * orientation with the joined entry as its active game, back leaves the entry registered with the
 * games manager, and removing and quitting the entry closes the screen. Identity is checked with
 * assertSame, so each step must hand back the very same entry object.
 */
package com.zenrino;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.container.PortTableActivityContainer;
import com.zenrino.poker.table.ui.container.TableActivityContainer;
import com.zenrino.poker.table.ui.state.TableActivityState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.Callable;

/**
 * Job P7: the table screen opened from a ring lobby row shows the joined game on its big table;
 * back leaves the game running, and the screen closes when its last game ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public class TableScreenJobTest {

    private final PokerAppDriver app = new PokerAppDriver();

    @After
    public void endSession() {
        BaseApplicationController.instance().appContext().endSession();
    }

    @Test
    public void ringRowOpensTheTableScreenOnTheJoinedGameUntilItsLastGameEnds() throws Exception {
        app.startAsAlice();
        app.waitFor(() -> PokerAppDriver.byText(app.activity().getWindow().getDecorView(), "Cash Games") != null);
        View button = PokerAppDriver.byText(app.activity().getWindow().getDecorView(), "Cash Games");
        while (!button.isClickable()) button = (View) button.getParent();
        button.performClick();
        app.waitFor(() -> PokerAppDriver.ringRow(app.activity().getWindow().getDecorView(), null) != null);
        PokerAppDriver.ringRow(app.activity().getWindow().getDecorView(), null).performClick();
        // Either container is accepted because the layout depends on the orientation setting.
        app.waitFor(() -> app.activity() instanceof TableActivityContainer || app.activity() instanceof PortTableActivityContainer);

        TableActivityState table = (TableActivityState) ActivityStateStack.getLastState();
        IGameTableEntry entry = table.gameEntry();
        assertNotNull(entry);
        // With one game open, the active entry is the one the screen was opened on.
        assertSame(entry, table.activeGameEntry());

        GamesManager games = BaseApplicationController.instance().appContext().sessionState().gameManager();
        app.activity().onBackPressed();
        app.waitFor(() -> !(ActivityStateStack.getLastState() instanceof TableActivityState));
        // Leaving the screen keeps the game: the manager still maps the entry's unique id to the
        // same object.
        assertSame(entry, games.getGameEntry(entry.getUniqueId()));

        app.waitFor(() -> PokerAppDriver.ringRow(app.activity().getWindow().getDecorView(), null) != null);
        // Reopens the table screen so there is a screen to close when its only game ends.
        PokerAppDriver.ringRow(app.activity().getWindow().getDecorView(), null).performClick();
        app.waitFor(() -> ActivityStateStack.getLastState() instanceof TableActivityState);
        // The entry leaves the manager before it quits; the wait then shows the screen closes once
        // it has no game left.
        games.removeGameEntry(entry);
        entry.quitEntry();
        app.waitFor(() -> !(ActivityStateStack.getLastState() instanceof TableActivityState));
        assertFalse(games.getGameEntries().contains(entry));
    }
}
