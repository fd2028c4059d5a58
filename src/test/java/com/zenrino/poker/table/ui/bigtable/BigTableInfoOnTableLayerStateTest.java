/*
 * Feeds proposals to BigTableInfoOnTableLayerState and records what it passes to its output
 * callback. Time runs on SystemClock and the main Looper under Robolectric, so each idleFor call
 * runs the per-second ticks that render the text again through the proposal's time formatter.
 */
package com.zenrino.poker.table.ui.bigtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.zenrino.poker.common.proposals.cooked.TableActionInfoOnTableProposal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The countdown text of the info-on-table layer: built from the time left, ticking each second, never negative. */
@RunWith(RobolectricTestRunner.class)
public class BigTableInfoOnTableLayerStateTest {

    private String shown;
    private Long shownExpiry;

    /**
     * The callback gets the text, a generated flag and the expiry; only the text and expiry are
     * kept.
     */
    private final BigTableInfoOnTableLayerState state = new BigTableInfoOnTableLayerState((text, generated, expiry) -> {
        shown = text;
        shownExpiry = expiry;
    });

    /**
     * Shows the remaining milliseconds as seconds, so each one-second tick changes the text.
     */
    private static final TableActionInfoOnTableProposal.ITimeFormatter SECONDS = ms -> "Break in " + (ms / 1000) + "s";

    @Test
    public void countdownTicksEverySecondAndStopsAtZero() {
        long now = SystemClock.elapsedRealtime();
        state.handleProposal(new TableActionInfoOnTableProposal("info", null, SECONDS, now, now + 3000));
        assertEquals("Break in 3s", shown);
        assertEquals(Long.valueOf(now + 3000), shownExpiry);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second later 2000 ms remain.
        assertEquals("Break in 2s", shown);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five more seconds pass the expiry, and the text stays at 0s instead of going negative.
        assertEquals("Break in 0s", shown);
    }

    @Test
    public void plainMessageThenClearedProposalEmptiesTheLayer() {
        // With no formatter, the plain message is shown unchanged and the expiry comes through as
        // null.
        state.handleProposal(new TableActionInfoOnTableProposal("info", "Waiting for players", null, 0, 0));
        assertEquals("Waiting for players", shown);
        assertNull(shownExpiry);

        // A null proposal clears the text.
        state.handleProposal(null);
        assertNull(shown);
    }
}
