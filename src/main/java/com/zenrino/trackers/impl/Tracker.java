/*
 * The app's usage tracking. Each event is written to the log under the "Tracker" tag with its
 * values; no analytics service is part of the app.
 */
package com.zenrino.trackers.impl;

import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.utils.LoggerD;

public class Tracker {

    private static final LoggerD.Log log = LoggerD.getLogger("Tracker");

    private Tracker() {
    }

    private static void track(String event, Object... values) {
        StringBuilder line = new StringBuilder(event);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        log.d(line.toString());
    }

    public static void trackAccessTournamentDetailsPage(int mtctId) {
        track("access_tournament_details", mtctId);
    }

    public static void trackAccessSNGDetailsPage(int mtctId) {
        track("access_sng_details", mtctId);
    }

    public static void trackMtctBuyInClicked(PGMtctLobbyEntry entry, boolean isSng) {
        track(isSng ? "sng_buy_in_clicked" : "mtt_buy_in_clicked", entry.getMtctId(), entry.getEntryName());
    }

    public static void trackAccessCashierPage(TrackingEventSource source) {
        track("access_cashier", source);
    }

    public static void trackSetRaise(boolean autoConfirm) {
        track("set_raise_bar_auto_confirm", autoConfirm);
    }
}
