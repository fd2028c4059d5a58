/*
 * State of "my tournaments" (LobbyMyRegistrationsActivityId): the multi-table and sit-and-go
 * tournaments the server lists the player as registered in, by start time.
 */
package com.zenrino.lobby.mtct.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.common.state.LobbyBaseActivityState;
import com.zenrino.lobby.mtct.model.PGMtctLobbyImpl;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.pg.session.vo.TournamentRegistrationVo;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

@ActivityIdTag("LobbyMyRegistrationsActivityId")
public class LobbyMyRegistrationsActivityState extends LobbyBaseActivityState<TournamentRegistrationVo> {

    private final Map<MtctCategory, PGMtctLobbyImpl> models = new EnumMap<>(MtctCategory.class);
    private final Map<MtctCategory, List<PGMtctLobbyEntry>> entries = new EnumMap<>(MtctCategory.class);

    @Override
    public String activityTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.main_menu_my_tournaments_btn);
    }

    @Override
    protected void startUpdates() {
        for (final MtctCategory category : new MtctCategory[]{MtctCategory.MTCT, MtctCategory.SNG}) {
            PGMtctLobbyImpl model = new PGMtctLobbyImpl(moneyType(), category, appContext().sessionState().backendDataState().stringExResolverMtct());
            models.put(category, model);
            register(model);
            model.startUpdate(new PGMtctLobbyImpl.Listener() {
                @Override
                public void mtctLobbyWasUpdated(List<PGMtctLobbyEntry> list) {
                    entries.put(category, list);
                    if (lobbyView != null) {
                        List<TournamentRegistrationVo> registrations = registrations(entries.values());
                        lobbyView.updateTableList(registrations);
                        listShown(registrations.size());
                    }
                }
            });
        }
    }

    @Override
    protected void stopUpdates() {
        for (PGMtctLobbyImpl model : models.values()) {
            model.stopUpdate();
            unregister(model);
        }
        models.clear();
    }

    /**
     * The registered tournaments among the lists, the earliest start first.
     */
    static List<TournamentRegistrationVo> registrations(Iterable<List<PGMtctLobbyEntry>> lists) {
        List<TournamentRegistrationVo> registrations = new ArrayList<>();
        for (List<PGMtctLobbyEntry> list : lists) {
            for (PGMtctLobbyEntry entry : list) {
                if (entry.isRegistered()) {
                    registrations.add(new TournamentRegistrationVo(entry.getMtctId(), entry.getMtctCategory(), entry.getEntryName(), entry.getStartTime()));
                }
            }
        }
        Collections.sort(registrations, new Comparator<TournamentRegistrationVo>() {
            @Override
            public int compare(TournamentRegistrationVo a, TournamentRegistrationVo b) {
                return Long.compare(a.getStartTime(), b.getStartTime());
            }
        });
        return registrations;
    }

    @Override
    public void onLobbyItemClick(int position, TournamentRegistrationVo itemData) {
        showGameNotAvailable();
    }
}
