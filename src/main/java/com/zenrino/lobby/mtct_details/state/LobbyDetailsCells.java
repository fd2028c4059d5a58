/*
 * Builds what the details pages show of a tournament, the same way for every sub-state: the
 * status line, the rows of facts (buy-in, prize pool, players, start, chips, speed, seats), the
 * players of the grid and whether the register and unregister buttons apply.
 */
package com.zenrino.lobby.mtct_details.state;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailCellVo;
import com.zenrino.lobby.mtct_details.vo.PGMtctDetailsLobbyEntry;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import messages.LSMTCTPlayerInfo;

/**
 * Holds only static helpers and cannot be instantiated. Each builder reads the entry directly and
 * returns a new cell on every call.
 */
final class LobbyDetailsCells {

    private LobbyDetailsCells() {
    }

    static String statusText(MtctStatus status) {
        // The status maps to a resource key by lower-casing in English, so a constant FOO gives
        // lobby_details_status_foo whatever the device locale. The status must be non-null.
        return ResourcesManager.getString("lobby_details_status_" + status.name().toLowerCase(Locale.ENGLISH));
    }

    /**
     * "€10.00+€1.00" (buy-in with bounty, then the fee); free when both are 0.
     */
    static String buyIn(PGMtctLobbyEntry entry, NumberFormatter formatter) {
        // The bounty is folded into the buy-in side, and the fee is printed separately. Buy-in
        // 1000 with bounty 500 prints format(1500), then "+", then format(fee). Free is shown only
        // when both the sum and the fee are at most zero.
        long buyIn = entry.getBuyIn() + entry.getBountyAmount();
        if (buyIn <= 0 && entry.getEntryFee() <= 0) {
            return ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buyin_free);
        }
        return formatter.format(buyIn) + "+" + formatter.format(entry.getEntryFee());
    }

    static LobbyDetailsSngDetailCellVo buyInCell(PGMtctLobbyEntry entry, NumberFormatter formatter) {
        return new LobbyDetailsSngDetailCellVo(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in), buyIn(entry, formatter));
    }

    static LobbyDetailsSngDetailCellVo prizePoolCell(PGMtctLobbyEntry entry, NumberFormatter formatter) {
        return new LobbyDetailsSngDetailCellVo(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_prize_pool), formatter.format(entry.getTotalPrizePool()));
    }

    static LobbyDetailsSngDetailCellVo playersCell(PGMtctLobbyEntry entry) {
        return new LobbyDetailsSngDetailCellVo(ResourcesManager.getString(RR_basepokerapp.string.lobby_details_players),
                entry.getNoOfParticipants() + "/" + entry.getMaxParticipantCount());
    }

    static LobbyDetailsSngDetailCellVo startCell(PGMtctLobbyEntry entry) {
        // A start time of zero or less counts as unset and shows a dash. Otherwise the
        // milliseconds are shown with a medium date and a short time in the default locale.
        String start = entry.getStartTime() <= 0 ? "-"
                : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(entry.getStartTime()));
        return new LobbyDetailsSngDetailCellVo(ResourcesManager.getString(RR_basepokerapp.string.lobby_details_start_time), start);
    }

    static LobbyDetailsSngDetailCellVo chipsCell(PGMtctLobbyEntry entry) {
        return new LobbyDetailsSngDetailCellVo(ResourcesManager.getString(RR_basepokerapp.string.lobby_details_starting_chips),
                String.format(Locale.ENGLISH, "%,d", entry.getTemplate().defaultChips));
    }

    static LobbyDetailsSngDetailCellVo minMaxCell(PGMtctLobbyEntry entry) {
        return new LobbyDetailsSngDetailCellVo(ResourcesManager.getString(RR_basepokerapp.string.lobby_details_min_max_players),
                entry.getTemplate().minParticipants + "-" + entry.getMaxParticipantCount());
    }

    static LobbyDetailsSngDetailCellVo seatsCell(PGMtctLobbyEntry entry) {
        return new LobbyDetailsSngDetailCellVo(ResourcesManager.getString(RR_basepokerapp.string.lobby_details_seats), String.valueOf(entry.getMaxSeats()));
    }

    static List<LobbyDetailsSngDetailCellVo> infoCells(PGMtctLobbyEntry entry, NumberFormatter formatter) {
        // The fixed order is buy-in, prize pool, players, start, chips, seats, so each fact keeps
        // the same index across calls.
        List<LobbyDetailsSngDetailCellVo> cells = new ArrayList<LobbyDetailsSngDetailCellVo>();
        cells.add(buyInCell(entry, formatter));
        cells.add(prizePoolCell(entry, formatter));
        cells.add(playersCell(entry));
        cells.add(startCell(entry));
        cells.add(chipsCell(entry));
        cells.add(seatsCell(entry));
        return cells;
    }

    static String chips(long chips) {
        // Uses the same English grouping for one stack, so 1500000 gives 1,500,000.
        return String.format(Locale.ENGLISH, "%,d", chips);
    }

    /**
     * The registered players: the grid's rows (rank, name, chips) once it has any, else the names.
     */
    static List<String[]> players(PGMtctDetailsLobbyEntry details) {
        List<String[]> rows = new ArrayList<String[]>();
        for (LSMTCTPlayerInfo player : details.getPlayers()) {
            rows.add(new String[]{String.valueOf(player.getRank()), player.getScreenName(), chips(player.getChips())});
        }
        // Names are used only when no player rows exist. The fallback rows keep the three-column
        // shape, with empty rank and chips.
        if (rows.isEmpty()) {
            for (String name : details.getParticipantNames()) {
                rows.add(new String[]{"", name, ""});
            }
        }
        return rows;
    }

    /**
     * Registering is open while the tournament registers (or takes late registrations while it
     * runs) and the user is not in it; unregistering while it still registers and the user is.
     */
    static boolean canRegister(AppContext appContext, PGMtctLobbyEntry entry) {
        boolean open = entry.getMtctStatus().isRegistering() || (entry.getMtctStatus().isRunning() && entry.isLateRegistration());
        return open && !isRegistered(appContext, entry);
    }

    static boolean canUnRegister(AppContext appContext, PGMtctLobbyEntry entry) {
        return entry.getMtctStatus().isRegistering() && isRegistered(appContext, entry);
    }

    private static boolean isRegistered(AppContext appContext, PGMtctLobbyEntry entry) {
        // With no session the user counts as not registered, so registering can be offered and
        // unregistering cannot.
        return appContext.sessionState() != null && appContext.sessionState().tournamentsManager().isRegistered(entry.getMtctId());
    }
}
