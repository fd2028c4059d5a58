package com.zenrino.lobby.mtct.state;

import static org.junit.Assert.assertEquals;

import com.zenrino.context.state.data.CurrencyCodeMap;
import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.lobby.common.PortLobbyBaseViewContainer;
import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.poker.pg.session.vo.TournamentRegistrationVo;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import common.StringEx;
import messages.LSMTCTLobbyData;

public class LobbyTourneyRulesTest {

    private final StringExResolver names = new StringExResolver();
    private final NumberFormatterMap formatters;

    public LobbyTourneyRulesTest() {
        formatters = new NumberFormatterMap(new CurrencyCodeMap(Collections.singletonMap("EUR", "€")));
    }

    private PGMtctLobbyEntry entry(int id, String name, long buyIn, int gameType, int players, long start, boolean registered) {
        names.updateStringId(id, name);
        return LobbyConverterUtils.toMtctEntry(new LSMTCTLobbyData(id, 0, new StringEx(id, new Vector<Object>()), 1, buyIn, buyIn / 10, "EUR",
                players, 1000, 9, 0, start, gameType, 0, 0, 0, false, 0, 10000, 0, registered), PokerGameMoneyType.REAL, names);
    }

    private final PGMtctLobbyEntry daily = entry(1, "Daily", 1000, 0, 84, 45, true);
    private final PGMtctLobbyEntry bounty = entry(2, "bounty", 500, 0, 212, -20, false);
    private final PGMtctLobbyEntry omaha = entry(3, "Omaha", 2500, 1, 40, 120, true);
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
        filter.selectedbuyInList.add(PortLobbyBaseViewContainer.DEFAULT_ALL);
        filter.selectedPokerGameType.add(PokerGameType.ALL);

        assertEquals(Arrays.asList("bounty", "Daily", "Omaha"), names(LobbyPortTourneyActivityState.filterAndSort(all, filter, formatters)));
    }

    @Test
    public void pickedBuyInsAndGameTypeFilterInTheActiveSortsDirection() {
        PortBaseFilter filter = new PortBaseFilter();
        filter.selectedbuyInList.addAll(Arrays.asList("€10.00", "€25.00"));
        filter.activatedSort = PortBaseFilter.SortType.AMOUNT;
        filter.isFromMinToMax = false;
        assertEquals(Arrays.asList("Omaha", "Daily"), names(LobbyPortTourneyActivityState.filterAndSort(all, filter, formatters)));

        filter.selectedPokerGameType.add(PokerGameType.TEXAS_HOLDEM);
        assertEquals(Collections.singletonList("Daily"), names(LobbyPortTourneyActivityState.filterAndSort(all, filter, formatters)));
    }

    @Test
    public void playerAndNameSortsFollowTheirOwnDirection() {
        PortBaseFilter filter = new PortBaseFilter();
        filter.activatedSort = PortBaseFilter.SortType.PLAYERS;
        filter.isFromMinToMax = false;
        assertEquals(Arrays.asList("Omaha", "Daily", "bounty"), names(LobbyPortTourneyActivityState.filterAndSort(all, filter, formatters)));

        filter.activatedSort = PortBaseFilter.SortType.NAME;
        filter.isFromName = false;
        assertEquals(Arrays.asList("Omaha", "Daily", "bounty"), names(LobbyPortTourneyActivityState.filterAndSort(all, filter, formatters)));
    }

    @Test
    public void buyInGridHasAllFirstThenEachBuyInOnceFromTheSmallest() {
        List<String> texts = new ArrayList<>();
        for (com.zenrino.lobby.common.BuyInData data : LobbyPortTourneyActivityState.buyIns(Arrays.asList(omaha, daily, bounty, daily), formatters)) {
            texts.add(data.buyInText);
        }
        assertEquals(Arrays.asList("0", "€5.00", "€10.00", "€25.00"), texts);
    }

    @Test
    public void registrationsAreTheRegisteredTournamentsEarliestFirst() {
        List<TournamentRegistrationVo> registrations = LobbyMyRegistrationsActivityState.registrations(
                Arrays.asList(Arrays.asList(omaha, bounty), Collections.singletonList(daily)));

        assertEquals(2, registrations.size());
        assertEquals("Daily", registrations.get(0).getTourneyName());
        assertEquals("Omaha", registrations.get(1).getTourneyName());
    }
}
