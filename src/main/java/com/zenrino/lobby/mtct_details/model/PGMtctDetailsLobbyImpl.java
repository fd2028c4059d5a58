/*
 * The lobby details of one tournament while screens show it. startUpdate subscribes to the
 * tournament's details with the server; the server then sends the details, the first pages of the
 * players and tables grids, the names of the registered players (and the heads-up sequence), and
 * deltas as the tournament changes. Each message updates the details entry, which is handed to
 * every listener on the main thread as a fresh copy. stopUpdate leaves the subscription; when the
 * connection is lost the listeners are told instead.
 */
package com.zenrino.lobby.mtct_details.model;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.vo.PGMtctDetailsLobbyEntry;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import common.Message;
import messages.LSMTCTLobbyData;
import messages.LSTourneyLobbyData;
import messages.MTCTParticipantsChangeEvent;
import messages.MTCTStatusChangeEvent;
import messages.RequestTourenyLobbyPlayersGrid;
import messages.RequestTourenyLobbyTablesGrid;
import messages.RequestTourneyLobbyDetails;
import messages.ResponseLSHeadsUpTourenyPlayerSequence;
import messages.ResponseLSMTCTParticipantNames;
import messages.ResponseTourenyLobbyPlayersGrid;
import messages.ResponseTourenyLobbyTablesGrid;
import messages.ResponseTourneyLobbyDeltaChanges;
import messages.ResponseTourneyLobbyDetails;

/**
 * The server handlers and addListener's check all lock this object, so the details entry is never
 * read while a message changes it. Listeners only ever get copies, which they may keep while later
 * messages go on changing the entry.
 */
public class PGMtctDetailsLobbyImpl {

    /**
     * mtctLobbyWasUpdated and lobbyDisconnected are posted to the main thread, so they arrive
     * after the handler that caused them has returned.
     */
    public interface Listener {
        void lobbyDisconnected();

        void lobbyReconnected();

        void mtctLobbyWasUpdated(PGMtctDetailsLobbyEntry detailsLobbyEntry);
    }

    private final AppContext appContext;
    private final IPGPokerBackend.Domain domain;
    private final NumberFormatter numberFormatter;
    /**
     * A copy-on-write list lets changed and stopUpdate walk the listeners while other threads add
     * or remove them, without a ConcurrentModificationException; each walk sees the list as it
     * stood when the walk began.
     */
    private final List<Listener> uiListeners = new CopyOnWriteArrayList<Listener>();
    /**
     * Set by startUpdate and used by every request after it, including the grid requests and the
     * unsubscribe.
     */
    private int mtctId;
    /**
     * The code the opening screen gives with the subscription (the tournament category's server
     * code); it goes to the server with each subscription request.
     */
    private int pageNumber;
    /**
     * The only mutable copy of the details; the handlers change it in place and it is never
     * replaced, so it keeps what it knows across stopUpdate and startUpdate.
     */
    private PGMtctDetailsLobbyEntry detailsEntry = new PGMtctDetailsLobbyEntry();

    public PGMtctDetailsLobbyImpl(AppContext appContext, IPGPokerBackend.Domain domain, NumberFormatter numberFormatter) {
        this.appContext = appContext;
        this.domain = domain;
        this.numberFormatter = numberFormatter;
    }

    /**
     * The ids are stored before the request so that grid requests and stopUpdate reuse them, and
     * the listener is added before the request so it hears the first answer; if details were
     * already received, it also gets a copy at once.
     */
    public void startUpdate(int mtctId, int pageNumber, Listener listener) {
        this.mtctId = mtctId;
        this.pageNumber = pageNumber;
        addListener(listener);
        // true subscribes; stopUpdate sends the same request with false to leave.
        send(new RequestTourneyLobbyDetails(mtctId, pageNumber, true));
    }

    public void addListener(Listener listener) {
        // A listener already in the list is not added twice, so it hears each change once, but it
        // still gets the immediate copy below.
        if (!uiListeners.contains(listener)) {
            uiListeners.add(listener);
        }
        // A listener joining a running impl gets what is known at once.
        synchronized (this) {
            if (detailsEntry.isDetailsReceived()) {
                notifyUpdated(detailsEntry.copy(), listener);
            }
        }
    }

    public void removeListener(Listener listener) {
        uiListeners.remove(listener);
    }

    public List<Listener> getUiListeners() {
        return uiListeners;
    }

    /**
     * Assumes the connection is still up and so unsubscribes.
     */
    public void stopUpdate() {
        stopUpdate(true);
    }

    /**
     * With connected false the server is gone: nothing is sent and the listeners are told the
     * lobby is disconnected.
     */
    public void stopUpdate(boolean connected) {
        // Unsubscribing tells the listeners nothing and keeps them registered; removing them is
        // left to removeListener.
        if (connected) {
            send(new RequestTourneyLobbyDetails(mtctId, pageNumber, false));
            return;
        }
        for (final Listener listener : uiListeners) {
            ThreadUtils.performOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.lobbyDisconnected();
                }
            });
        }
    }

    /**
     * The answer comes back through responseTourneyLobbyPlayersGrid.
     */
    public void sendMTCTLobbyGridOnPageNumber(int currentPageNumber) {
        send(new RequestTourenyLobbyPlayersGrid(mtctId, currentPageNumber));
    }

    public void sendMTCTLobbyTablesGridOnPageNumber(int pageNumber) {
        send(new RequestTourenyLobbyTablesGrid(mtctId, pageNumber));
    }

    private void send(Message message) {
        // The backend is looked up from the current session on each send, and every request goes
        // to this impl's domain.
        appContext.sessionState().backend().send(domain, 0, message);
    }

    /**
     * Despite its name this handles the full details: the entry is rebuilt from the main lobby
     * data, replacing the one held before, along with any deltas applied to it. Details without
     * lobby data are dropped. Marking details received opens the gate in changed, so grid and name
     * messages that came first are held silently and reach the listeners with this first update.
     */
    public synchronized void responseTourneyLobbyDeltaChanges(ResponseTourneyLobbyDetails details) {
        LSTourneyLobbyData data = details.getLsTourneyLobbyData();
        PGMtctLobbyEntry entry = toLobbyEntry(data.getMtctId(), data.getMainLobbyData());
        if (entry == null) {
            return;
        }
        // The default chips come from the tourney data rather than the main lobby data, so they
        // are set after toLobbyEntry.
        entry.getTemplate().defaultChips = data.getDefaultChips();
        detailsEntry.setLobbyEntry(entry);
        detailsEntry.setDetailsReceived(true);
        changed();
    }

    public synchronized void responseTourneyLobbyDeltaChanges(ResponseTourneyLobbyDeltaChanges deltaChanges) {
        PGMtctLobbyEntry entry = detailsEntry.getLobbyEntry();
        // Deltas that come while no lobby entry is held yet are dropped, not queued.
        if (entry == null) {
            return;
        }
        // Events are applied in order, so when one message holds two status events the later one
        // wins; events of any other kind are ignored.
        for (Object event : deltaChanges.getDeltaEvents()) {
            if (event instanceof MTCTStatusChangeEvent) {
                entry.setMtctStatus(MtctStatus.fromServer(((MTCTStatusChangeEvent) event).getStatus()));
            } else if (event instanceof MTCTParticipantsChangeEvent) {
                entry.setNoOfParticipants(((MTCTParticipantsChangeEvent) event).getParticipants());
                entry.setTotalPrizePool(((MTCTParticipantsChangeEvent) event).getPrizePool());
            }
        }
        changed();
    }

    @SuppressWarnings("unchecked")
    public synchronized void responseTourneyLobbyPlayersGrid(ResponseTourenyLobbyPlayersGrid message) {
        // The players are copied into a new list so the entry does not share the message's list;
        // the raw ArrayList is why the unchecked warning is suppressed.
        detailsEntry.setPlayers(new ArrayList(message.getPlayers()), message.getPageNumber(), message.getTotalPages());
        changed();
    }

    @SuppressWarnings("unchecked")
    public synchronized void responseTourneyLobbyTablesGrid(ResponseTourenyLobbyTablesGrid message) {
        detailsEntry.setTables(new ArrayList(message.getTables()), message.getPageNumber(), message.getTotalPages());
        changed();
    }

    @SuppressWarnings("unchecked")
    public synchronized void responseLsmtParticipantNames(ResponseLSMTCTParticipantNames message) {
        detailsEntry.setParticipantNames(new ArrayList<String>(message.getNames()));
        changed();
    }

    @SuppressWarnings("unchecked")
    public synchronized void responseLSHeadsUpTourneyPlayerSequence(ResponseLSHeadsUpTourenyPlayerSequence message) {
        detailsEntry.setHeadsUpSequence(new ArrayList<String>(message.getLsHeadsUpTourenyPlayerSequence().getPlayerSequence()));
        changed();
    }

    /**
     * The tournament as the server describes it; null without its lobby data.
     */
    public static PGMtctLobbyEntry toLobbyEntry(int mtctId, LSMTCTLobbyData data) {
        if (data == null) {
            return null;
        }
        // Each call builds its own template, so entries made from different messages never share
        // one.
        PGMtctLobbyEntry.Template template = new PGMtctLobbyEntry.Template();
        template.entryName = data.getName();
        template.category = MtctCategory.fromServer(data.getCategory());
        template.moneyType = data.isPlayMoney() ? PokerGameMoneyType.PLAY : PokerGameMoneyType.REAL;
        template.gameCurrencyCode = data.getCurrencyCode();
        template.gameType = data.getGameType();
        template.buyIn = data.getBuyIn();
        template.entryFee = data.getEntryFee();
        template.bountyAmount = data.getBountyAmount();
        template.fppBuyIn = data.getFppBuyIn();
        template.buyInType = MtctBuyInType.fromServer(data.getBuyInType());
        // Derived rather than read: true only for the TICKET_ONLY buy-in type.
        template.freerollOnly = template.buyInType == MtctBuyInType.TICKET_ONLY;
        template.passwordProtected = data.isPasswordProtected();
        template.realNameGame = data.isRealNameGame();
        template.maxSeats = data.getMaxSeats();
        template.minParticipants = data.getMinPlayers();
        template.maxParticipants = data.getMaxPlayers();
        template.gameSpeedType = PokerGameSpeedType.fromServer(data.getGameSpeed());
        template.bountyType = MtctBountyType.fromServer(data.getBountyType());
        template.lateRegistrationTillLevel = data.getLateRegTillLevel();
        // Both this flag and the entry's late-registration flag come from the same server value.
        template.useLRCloseConfig = data.isLateRegistration();
        if (data.getLinkedMtctIds() != null) {
            // Without linked ids the list stays empty; an element that is not an Integer fails the
            // cast with a ClassCastException.
            for (Object linkedId : data.getLinkedMtctIds()) {
                template.linkedMtctIds.add((Integer) linkedId);
            }
        }
        PGMtctLobbyEntry entry = new PGMtctLobbyEntry(mtctId, template);
        entry.setMtctStatus(MtctStatus.fromServer(data.getStatus()));
        entry.setNoOfParticipants(data.getParticipants());
        entry.setTotalPrizePool(data.getPrizePool());
        entry.setStartTime(data.getStartTime());
        entry.setLateRegistration(data.isLateRegistration());
        return entry;
    }

    /**
     * One copy per change is made while the caller still holds the lock, and every listener gets
     * that same object.
     */
    private void changed() {
        if (!detailsEntry.isDetailsReceived()) {
            return;
        }
        PGMtctDetailsLobbyEntry snapshot = detailsEntry.copy();
        for (Listener listener : uiListeners) {
            notifyUpdated(snapshot, listener);
        }
    }

    /**
     * The snapshot is delivered later on the main thread, so callbacks keep the order they were
     * posted in.
     */
    private void notifyUpdated(final PGMtctDetailsLobbyEntry snapshot, final Listener listener) {
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.mtctLobbyWasUpdated(snapshot);
            }
        });
    }
}
