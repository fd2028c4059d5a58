/*
 * The user's tournaments for the session: the tournaments the server offers the user, which
 * tournaments the user is registered in and how each was paid, and the user's player points. The server sends the registrations and points after
 * sign-in; the registration helpers add and remove registrations as the server confirms them. When
 * a tournament the user plays starts and the server seats the user, its game is added to the games
 * manager, which tells the screens.
 */
package com.zenrino.poker.pg.session;

import com.zenrino.components.IComponent;
import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.model.PGMtctDetailsLobbyImpl;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctRegType;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.mtct.manager.MtctMttGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctSngGameTableEntry;
import com.zenrino.poker.pg.session.vo.MtctRegistrationVo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import messages.LSMTCTLobbyData;
import messages.LSMTCTRegistration;
import messages.MTCTAnnouncements;
import messages.MTCTTableAssigned;
import messages.UserFppBalance;
import messages.UserMTCTRegistrations;

public class TournamentsManager extends BaseMessagesHandler implements IComponent {

    public static final String NAME = "TournamentsManager";

    private final AppContext appContext;
    private final Map<Integer, MtctRegistrationVo> registrations = new LinkedHashMap<Integer, MtctRegistrationVo>();
    private final List<PGMtctLobbyEntry> announcedTournaments = new ArrayList<PGMtctLobbyEntry>();
    private long fppBalance;

    public TournamentsManager(AppContext appContext) {
        super(IPGPokerBackend.Domain.Real, 0);
        this.appContext = appContext;
    }

    @Override
    public void onComponentNotification(Notification notification) {
    }

    public synchronized MtctRegistrationVo getRegistrationInfoForMtctTournament(int mtctId) {
        return registrations.get(mtctId);
    }

    public synchronized boolean isRegistered(int mtctId) {
        return registrations.containsKey(mtctId);
    }

    public synchronized List<MtctRegistrationVo> getRegistrations() {
        return new ArrayList<MtctRegistrationVo>(registrations.values());
    }

    /**
     * Tournaments the user is registered in whose game is not open yet; each will need a table
     * when it starts.
     */
    public synchronized int getNumberOfActiveTournaments() {
        int count = 0;
        GamesManager gamesManager = appContext.sessionState().gameManager();
        for (Integer mtctId : registrations.keySet()) {
            if (gamesManager.getGameEntry(GamesManager.buildUniqueMtctGameId(mtctId)) == null) {
                count++;
            }
        }
        return count;
    }

    public synchronized void addRegistration(MtctRegistrationVo registration) {
        registrations.put(registration.getMtctId(), registration);
    }

    public synchronized void removeRegistration(int mtctId) {
        registrations.remove(mtctId);
    }

    public synchronized List<PGMtctLobbyEntry> getAnnouncedTournaments() {
        return new ArrayList<PGMtctLobbyEntry>(announcedTournaments);
    }

    /**
     * The offered tournament with this id, or null.
     */
    public synchronized PGMtctLobbyEntry getAnnouncedTournament(int mtctId) {
        for (PGMtctLobbyEntry entry : announcedTournaments) {
            if (entry.getMtctId() == mtctId) {
                return entry;
            }
        }
        return null;
    }

    public synchronized long getFppBalance() {
        return fppBalance;
    }

    @MessageHandlerTag
    public synchronized void onUserMTCTRegistrations(UserMTCTRegistrations message) {
        registrations.clear();
        for (Object row : message.getRegistrations()) {
            LSMTCTRegistration registration = (LSMTCTRegistration) row;
            addRegistration(new MtctRegistrationVo(registration.getMtctId(), registration.getName(), registration.getStartTime(),
                    MtctRegType.fromServer(registration.getRegType())));
        }
    }

    @MessageHandlerTag
    public synchronized void onMTCTAnnouncements(MTCTAnnouncements message) {
        announcedTournaments.clear();
        for (Object row : message.getTournaments()) {
            LSMTCTLobbyData data = (LSMTCTLobbyData) row;
            announcedTournaments.add(PGMtctDetailsLobbyImpl.toLobbyEntry(data.getMtctId(), data));
        }
    }

    @MessageHandlerTag
    public synchronized void onUserFppBalance(UserFppBalance message) {
        fppBalance = message.getFppBalance();
    }

    @MessageHandlerTag
    public void onMTCTTableAssigned(MTCTTableAssigned message) {
        GamesManager gamesManager = appContext.sessionState().gameManager();
        if (gamesManager.getGameEntry(GamesManager.buildUniqueMtctGameId(message.getMtctId())) == null) {
            PGMtctLobbyEntry tournament = getAnnouncedTournament(message.getMtctId());
            gamesManager.addGameEntry(tournament != null && tournament.getMtctCategory() == MtctCategory.SNG
                    ? new MtctSngGameTableEntry(appContext, message.getMtctId(), message.getTableId(), tournament)
                    : new MtctMttGameTableEntry(appContext, message.getMtctId(), message.getTableId(), tournament));
        }
    }
}
