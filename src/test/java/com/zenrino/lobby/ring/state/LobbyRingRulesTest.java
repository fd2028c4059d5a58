/*
 * Checks LobbyRingActivityState.filterAndSort on four no-limit, real-money euro tables. The tables
 * differ only in name, game type and big blind. Each sets its small blind to half the big blind
 * and its buy-in range to 40 to 100 big blinds.
 */
package com.zenrino.lobby.ring.state;

import static org.junit.Assert.assertEquals;

import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.poker.vo.GameSpeed;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.poker.vo.ProtectionLevelType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LobbyRingRulesTest {

    private static PGRingLobbyTableEntry table(String name, PokerGameType game, long bigBlind) {
        return new PGRingLobbyTableEntry(0, name, GameSpeed.NORMAL_GAME, game, PokerBettingLimitType.NO_LIMIT, PokerGameMoneyType.REAL, "EUR",
                bigBlind / 2, bigBlind, 0, 40 * bigBlind, 100 * bigBlind, 6, 3, 0, 0, ProtectionLevelType.NOT_PROTECTED, false, 0);
    }

    private static List<String> names(List<PGRingLobbyTableEntry> tables) {
        List<String> names = new ArrayList<>();
        for (PGRingLobbyTableEntry table : tables) {
            names.add(table.getTableName());
        }
        return names;
    }

    /**
     * brighton and Aberdeen share a big blind of 100, so their name decides the order, and
     * lower-case brighton still comes after Aberdeen.
     */
    private final List<PGRingLobbyTableEntry> tables = Arrays.asList(table("brighton", PokerGameType.TEXAS_HOLDEM, 100),
            table("Cardiff", PokerGameType.OMAHA_HI, 50), table("Aberdeen", PokerGameType.TEXAS_HOLDEM, 100), table("Dover", PokerGameType.SHORT_DECK, 10));

    @Test
    public void allGamesShowByBigBlindThenName() {
        // ALL keeps every table, ordered by big blind (10, 50, 100, 100) and then by name.
        assertEquals(Arrays.asList("Dover", "Cardiff", "Aberdeen", "brighton"), names(LobbyRingActivityState.filterAndSort(tables, PokerGameType.ALL)));
    }

    @Test
    public void aGameTypeShowsOnlyItsTables() {
        assertEquals(Arrays.asList("Aberdeen", "brighton"), names(LobbyRingActivityState.filterAndSort(tables, PokerGameType.TEXAS_HOLDEM)));
        assertEquals(Arrays.asList("Cardiff"), names(LobbyRingActivityState.filterAndSort(tables, PokerGameType.OMAHA_HI)));
    }
}
