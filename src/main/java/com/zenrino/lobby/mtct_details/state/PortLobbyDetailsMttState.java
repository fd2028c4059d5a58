/*
 * The portrait details view of a multi-table tournament: the sit-and-go view plus what a
 * multi-table tournament adds: its progress is the time to its start (or its status once it
 * runs), late registration, the largest and smallest stacks of the tables grid and the average
 * stack of the players shown.
 */
package com.zenrino.lobby.mtct_details.state;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailCellVo;
import com.zenrino.lobby.mtct_details.vo.PGMtctDetailsLobbyEntry;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;

import messages.LSMTCTTableInfo;

/**
 * Reuses the whole sit-and-go update and adds the multi-table fields after it, and replaces only
 * the progress display.
 */
public class PortLobbyDetailsMttState extends PortLobbyDetailsSngState {

    public PortLobbyDetailsMttState(AppContext appContext, NumberFormatter numberFormatter, Listener listener) {
        super(appContext, numberFormatter, listener);
    }

    @Override
    protected void showProgress(PGMtctLobbyEntry entry, String status) {
        // A running tournament shows its status text. Any other status shows the value of the
        // start time cell as the waiting progress.
        if (entry.getMtctStatus().isRunning()) {
            container.showRunningProgress(status);
        } else {
            container.showWaitingProgress(LobbyDetailsCells.startCell(entry).value);
        }
    }

    @Override
    public void onDataUpdate(PGMtctDetailsLobbyEntry details) {
        // The super call stores the details and fills the shared parts. It also returns early
        // without a container, so the same check is needed here.
        super.onDataUpdate(details);
        if (container == null) {
            return;
        }
        PGMtctLobbyEntry entry = details.getLobbyEntry();
        container.updateMTTRealNameGameIcon(entry.isRealNameGame());
        // Without late registration, null is passed. With it, the template's last
        // late-registration level fills the formatted string.
        container.updateLateRegEnd(entry.isLateRegistration()
                ? String.format(ResourcesManager.getString(RR_basepokerapp.string.lobby_details_late_reg_till_level), entry.getTemplate().lateRegistrationTillLevel)
                : null);

        // Largest starts at 0 and smallest at Long.MAX_VALUE, so the first table sets both. For
        // tables with stacks 5000/1200 and 8000/900, largest becomes 8000 and smallest 900.
        long largest = 0;
        long smallest = Long.MAX_VALUE;
        long total = 0;
        int players = 0;
        for (LSMTCTTableInfo table : details.getTables()) {
            largest = Math.max(largest, table.getLargestStack());
            smallest = Math.min(smallest, table.getSmallestStack());
        }
        // The average covers only the players carried in these details, not the tournament's full
        // field.
        for (messages.LSMTCTPlayerInfo player : details.getPlayers()) {
            total += player.getChips();
            players++;
        }
        // With no tables, smallest would stay at Long.MAX_VALUE, so it is shown as 0 instead.
        if (details.getTables().isEmpty()) {
            smallest = 0;
        }
        container.updateMTTLargestStack(new LobbyDetailsSngDetailCellVo(ResourcesManager.getString(RR_basepokerapp.string.lobby_details_largest_stack), LobbyDetailsCells.chips(largest)));
        container.updateMTTSmallestStack(new LobbyDetailsSngDetailCellVo(ResourcesManager.getString(RR_basepokerapp.string.lobby_details_smallest_stack), LobbyDetailsCells.chips(smallest)));
        // Integer division truncates: stacks of 1000, 1000 and 1001 give 3001 / 3 = 1000. With no
        // players, 0 is shown instead of dividing by zero.
        container.updateMTTAverageStack(new LobbyDetailsSngDetailCellVo(ResourcesManager.getString(RR_basepokerapp.string.lobby_details_average_stack),
                LobbyDetailsCells.chips(players == 0 ? 0 : total / players)));
    }
}
