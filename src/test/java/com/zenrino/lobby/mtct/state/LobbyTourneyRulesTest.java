/*
 * Checks the tourney lobby's static filterAndSort and buyIns helpers on three fixed entries, using
 * a formatter map that knows only the euro. Each entry comes from a template whose fee is a tenth
 * of its buy-in, plus a player count and a start time. Each test sets the filter's selected lists
 * and sort fields directly before calling the helpers.
 */
package com.zenrino.lobby.mtct.state;

import static org.junit.Assert.assertEquals;

import com.zenrino.context.state.data.CurrencyCodeMap;
import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.PortLobbyBaseViewContainer;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.poker.vo.PokerGameType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LobbyTourneyRulesTest {

    private final NumberFormatterMap formatters;

    public LobbyTourneyRulesTest() {
        formatters = new NumberFormatterMap(new CurrencyCodeMap(Collections.singletonMap("EUR", "€")));
    }

    /**
     * Buy-ins are in hundredths, so 500, 1000 and 2500 format as €5.00, €10.00 and €25.00, and
     * filters match those texts.
     */
    private static PGMtctLobbyEntry entry(int id, String name, long buyIn, String gameType, int players, long start) {
        PGMtctLobbyEntry.Template template = new PGMtctLobbyEntry.Template();
        template.entryName = name;
        template.gameCurrencyCode = "EUR";
        template.gameType = gameType;
        template.buyIn = buyIn;
        template.entryFee = buyIn / 10;
        PGMtctLobbyEntry entry = new PGMtctLobbyEntry(id, template);
        entry.setNoOfParticipants(players);
        entry.setStartTime(start);
        return entry;
    }

    private final PGMtctLobbyEntry daily = entry(1, "Daily", 1000, "NLH", 84, 45);
    /**
     * bounty starts at -20, before 45 and 120, and has the most players, 212. Its lower-case name
     * tests case handling in the name sort.
     */
    private final PGMtctLobbyEntry bounty = entry(2, "bounty", 500, "NLH", 212, -20);
    private final PGMtctLobbyEntry omaha = entry(3, "Omaha", 2500, "PLO", 40, 120);
    private final List<PGMtctLobbyEntry> all = Arrays.asList(daily, bounty, omaha);

    private static List<String> names(List<PGMtctLobbyEntry> entries) {
        List<String> names = new ArrayList<>();
        for (PGMtctLobbyEntry entry : entries) {
            names.add(entry.getEntryName());
        }
        return names;
    }

    @Test
    public void theDefaultFilterKeepsEverythingByStartTime() {
        PortBaseFilter filter = new PortBaseFilter();
        // DEFAULT_ALL and ALL drop nothing, so the default order is by start time: bounty (-20),
        // Daily (45), Omaha (120).
        filter.selectedbuyInList.add(PortLobbyBaseViewContainer.DEFAULT_ALL);
        filter.selectedPokerGameType.add(PokerGameType.ALL);

        assertEquals(Arrays.asList("bounty", "Daily", "Omaha"), names(LobbyPortTourneyActivityState.filterAndSort(all, filter, formatters)));
    }

    @Test
    public void pickedBuyInsAndGameTypeFilterInTheActiveSortsDirection() {
        PortBaseFilter filter = new PortBaseFilter();
        // €5.00 is not picked, so bounty drops out. AMOUNT with isFromMinToMax false then puts
        // Omaha (2500) before Daily (1000).
        filter.selectedbuyInList.addAll(Arrays.asList("€10.00", "€25.00"));
        filter.activatedSort = PortBaseFilter.SortType.AMOUNT;
        filter.isFromMinToMax = false;
        assertEquals(Arrays.asList("Omaha", "Daily"), names(LobbyPortTourneyActivityState.filterAndSort(all, filter, formatters)));

        // Adding Texas hold'em keeps only the NLH entries, and bounty is already excluded by
        // buy-in, so only Daily is left.
        filter.selectedPokerGameType.add(PokerGameType.TEXAS_HOLDEM);
        assertEquals(Collections.singletonList("Daily"), names(LobbyPortTourneyActivityState.filterAndSort(all, filter, formatters)));
    }

    @Test
    public void playerAndNameSortsFollowTheirOwnDirection() {
        PortBaseFilter filter = new PortBaseFilter();
        // isFromMinToMax false does not reverse the player sort: the result runs 40, 84, 212
        // players, smallest first.
        filter.activatedSort = PortBaseFilter.SortType.PLAYERS;
        filter.isFromMinToMax = false;
        assertEquals(Arrays.asList("Omaha", "Daily", "bounty"), names(LobbyPortTourneyActivityState.filterAndSort(all, filter, formatters)));

        filter.activatedSort = PortBaseFilter.SortType.NAME;
        // The name sort follows isFromName. False gives Omaha, Daily, bounty, a reversed order
        // that ignores case, since case-sensitive ordering would place lower-case bounty
        // differently.
        filter.isFromName = false;
        assertEquals(Arrays.asList("Omaha", "Daily", "bounty"), names(LobbyPortTourneyActivityState.filterAndSort(all, filter, formatters)));
    }

    @Test
    public void buyInGridHasAllFirstThenEachBuyInOnceFromTheSmallest() {
        List<String> texts = new ArrayList<>();
        // daily is passed twice but its buy-in appears once. The grid starts with the all entry,
        // whose text is 0, then lists buy-ins from smallest to largest.
        for (com.zenrino.lobby.common.BuyInData data : LobbyPortTourneyActivityState.buyIns(Arrays.asList(omaha, daily, bounty, daily), formatters)) {
            texts.add(data.buyInText);
        }
        assertEquals(Arrays.asList("0", "€5.00", "€10.00", "€25.00"), texts);
    }

}
