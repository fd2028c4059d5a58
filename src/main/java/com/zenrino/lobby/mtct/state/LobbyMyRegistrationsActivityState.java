/*
 * State of "my tournaments" (LobbyMyRegistrationsActivityId): the tournaments the player is
 * registered in (the session's TournamentsManager), by start time, read again every few seconds
 * while shown. A tap opens the tournament's details when the server offers it.
 */
package com.zenrino.lobby.mtct.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.common.state.LobbyBaseActivityState;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.state.LobbyDetailsActivityState;
import com.zenrino.poker.pg.session.vo.TournamentRegistrationVo;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.TimerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@ActivityIdTag("LobbyMyRegistrationsActivityId")
public class LobbyMyRegistrationsActivityState extends LobbyBaseActivityState<TournamentRegistrationVo> {

    /**
     * Five seconds between reads of the registrations.
     */
    private static final long REFRESH_MS = 5 * TimerUtils.SECOND;

    /**
     * Set by startUpdates and cleared by stopUpdates. stopUpdates cancels it directly, so
     * stopUpdates expects startUpdates to have run first.
     */
    private TimerUtils.Cancelable refresh;

    @Override
    public String activityTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.main_menu_my_tournaments_btn);
    }

    @Override
    protected void startUpdates() {
        // The list is filled at once, without waiting for the first timer tick.
        showRegistrations();
        refresh = TimerUtils.delayMS(REFRESH_MS, true, new TimerUtils.Callback() {
            @Override
            public void onTimer(TimerUtils.Cancelable reference) {
                showRegistrations();
            }
        });
    }

    @Override
    protected void stopUpdates() {
        refresh.cancel();
        refresh = null;
    }

    private void showRegistrations() {
        // byStartTime sorts a copy, so the TournamentsManager's own list keeps its order.
        final List<TournamentRegistrationVo> registrations = byStartTime(appContext().sessionState().tournamentsManager().getRegistrations());
        lobbyView.updateTableList(registrations);
        // Reports how many rows are shown, which can be zero.
        listShown(registrations.size());
    }

    /**
     * The registrations, the earliest start first.
     */
    static List<TournamentRegistrationVo> byStartTime(List<? extends TournamentRegistrationVo> list) {
        // The copy is what gets sorted and returned.
        List<TournamentRegistrationVo> registrations = new ArrayList<TournamentRegistrationVo>(list);
        Collections.sort(registrations, new Comparator<TournamentRegistrationVo>() {
            @Override
            public int compare(TournamentRegistrationVo a, TournamentRegistrationVo b) {
                // Long.compare avoids the overflow a subtraction of start times could hit. The
                // sort is stable, so registrations with equal starts keep the manager's order.
                return Long.compare(a.getStartTime(), b.getStartTime());
            }
        });
        return registrations;
    }

    @Override
    public void onLobbyItemClick(int position, TournamentRegistrationVo itemData) {
        // The registration carries only the tournament id. The details screen needs the announced
        // entry, which is null when the server no longer offers it.
        final PGMtctLobbyEntry entry = appContext().sessionState().tournamentsManager().getAnnouncedTournament(itemData.getMtctId());
        if (entry == null) {
            showGameNotAvailable();
            return;
        }
        // This screen does not filter by money type, so the entry's own money type is passed
        // rather than one from the lobby.
        startActivityState(LobbyDetailsActivityState.class, new LobbyDetailsActivityState.LobbyDetailsOpeningData(entry, entry.getMoneyType(), false));
    }
}
