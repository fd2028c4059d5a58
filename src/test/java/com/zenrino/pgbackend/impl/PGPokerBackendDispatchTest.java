/*
 * Exercises how PGPokerBackend routes incoming messages to registered BaseMessagesHandler objects
 * and how it sends through the IPGPokerBackend.Connection passed to connected. A handler is picked
 * by the domain and peer id it was built with, and inside it by methods tagged @MessageHandlerTag
 * whose parameter type matches the message class. Outgoing traffic goes from a
 * BaseMessageHandlerList through the backend to the connection. The second argument of connected
 * sets the server clock. The balance tests advance the main Looper so that the helper's timeout
 * can fire.
 */
package com.zenrino.pgbackend.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.IPGPokerBackend.Domain;
import com.zenrino.poker.cashgame.pg.PGCashRequestUserBalanceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import common.Message;
import messages.RequestUserBalance;
import messages.ResponseTourneyLobbyDeltaChanges;
import messages.ResponseTourneyLobbyDetails;
import messages.UCID;
import messages.UserBalance;

@RunWith(RobolectricTestRunner.class)
public class PGPokerBackendDispatchTest {

    /**
     * Logs one label per handled message, so tests can check which methods ran and in what order;
     * OverridingRecorder writes to the same calls list.
     */
    static class Recorder extends BaseMessagesHandler {
        final List<String> calls = new ArrayList<>();

        Recorder(Domain domain, int peerId) {
            super(domain, peerId);
        }

        /**
         * Although private, this method is dispatched: the first test expects "details", so tagged
         * methods are found whatever their access.
         */
        @MessageHandlerTag
        private void onDetails(ResponseTourneyLobbyDetails m) {
            calls.add("details");
        }

        @MessageHandlerTag
        protected void onDelta(ResponseTourneyLobbyDeltaChanges m) {
            calls.add("delta");
        }

        /**
         * Carries no tag, so a UCID is never delivered here even though the parameter type
         * matches; no "untagged" entry is ever expected.
         */
        public void onUcidUntagged(UCID m) {
            calls.add("untagged");
        }
    }

    /**
     * Overrides the tagged onDelta for Real/0, and only "override" may be logged, so the
     * superclass form must not run as well.
     */
    static class OverridingRecorder extends Recorder {
        OverridingRecorder() {
            super(Domain.Real, 0);
        }

        @Override
        @MessageHandlerTag
        protected void onDelta(ResponseTourneyLobbyDeltaChanges m) {
            calls.add("override");
        }
    }

    /**
     * Connection that stores each send as {domain, peerId, message} and flags close, letting tests
     * inspect what reached the link.
     */
    static class Wire implements IPGPokerBackend.Connection {
        final List<Object[]> sent = new ArrayList<>();
        boolean closed;

        @Override
        public void send(Domain domain, int peerId, Message message) {
            sent.add(new Object[]{domain, peerId, message});
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    /**
     * Order follows the receive order, delta then details, and the UCID is dropped because the
     * only method taking it is untagged.
     */
    @Test
    public void messageGoesToTheTaggedMethodForItsClassOnly() {
        PGPokerBackend backend = new PGPokerBackend();
        Recorder recorder = new Recorder(Domain.Real, 0);
        backend.registerMessageHandler(recorder);

        backend.receive(Domain.Real, 0, new ResponseTourneyLobbyDeltaChanges());
        backend.receive(Domain.Real, 0, new ResponseTourneyLobbyDetails());
        backend.receive(Domain.Real, 0, new UCID("u"));

        assertEquals(List.of("delta", "details"), recorder.calls);
    }

    /**
     * A Real/5 message reaches only table. After unregistering, the second copy reaches no one, so
     * table logs one entry and the Real/0 and Play/0 handlers log none.
     */
    @Test
    public void onlyHandlersOfTheMessagesDomainAndPeerReceiveIt() {
        PGPokerBackend backend = new PGPokerBackend();
        Recorder session = new Recorder(Domain.Real, 0);
        Recorder play = new Recorder(Domain.Play, 0);
        Recorder table = new Recorder(Domain.Real, 5);
        backend.registerMessageHandler(session);
        backend.registerMessageHandler(play);
        backend.registerMessageHandler(table);

        backend.receive(Domain.Real, 5, new ResponseTourneyLobbyDetails());
        backend.unregisterMessageHandler(table);
        backend.receive(Domain.Real, 5, new ResponseTourneyLobbyDetails());

        assertTrue(session.calls.isEmpty());
        assertTrue(play.calls.isEmpty());
        assertEquals(List.of("details"), table.calls);
    }

    @Test
    public void anOverriddenTaggedMethodRunsOnceInItsOverridingForm() {
        PGPokerBackend backend = new PGPokerBackend();
        OverridingRecorder recorder = new OverridingRecorder();
        backend.registerMessageHandler(recorder);

        backend.receive(Domain.Real, 0, new ResponseTourneyLobbyDeltaChanges());

        assertEquals(List.of("override"), recorder.calls);
    }

    /**
     * The Recorder still gets the message even though another handler for the same message throws,
     * so dispatch goes on past the exception.
     */
    @Test
    public void aFailingHandlerDoesNotKeepTheMessageFromTheOthers() {
        PGPokerBackend backend = new PGPokerBackend();
        backend.registerMessageHandler(new BaseMessagesHandler(Domain.Real, 0) {
            @MessageHandlerTag
            void fail(ResponseTourneyLobbyDetails m) {
                throw new IllegalStateException("boom");
            }
        });
        Recorder recorder = new Recorder(Domain.Real, 0);
        backend.registerMessageHandler(recorder);

        backend.receive(Domain.Real, 0, new ResponseTourneyLobbyDetails());

        assertEquals(List.of("details"), recorder.calls);
    }

    @Test
    public void balanceHelperOnAListSendsOnTheListsPeerAndGetsTheReply() {
        PGPokerBackend backend = new PGPokerBackend();
        Wire wire = new Wire();
        // A connection must exist before the helper's request can go out; the 0 is the server
        // clock, which this test does not check.
        backend.connected(wire, 0);
        // The list is bound to Real/7, so the request must leave on that domain and peer, and the
        // reply must arrive there too.
        BaseMessageHandlerList list = new BaseMessageHandlerList(Domain.Real, 7);
        PGCashRequestUserBalanceHelper helper = new PGCashRequestUserBalanceHelper(list, new Object());
        backend.registerMessageHandler(list);
        // A final array lets the anonymous listener store the three values the assertions read.
        final long[] got = new long[3];

        helper.requestUserBalance(1001, new PGCashRequestUserBalanceHelper.Listener() {
            @Override
            public void onUserBalanceSuccess(PGCashRequestUserBalanceHelper h, long real, long realGc, long play) {
                got[0] = real;
                got[1] = realGc;
                got[2] = play;
            }

            @Override
            public void onUserBalanceFailed(PGCashRequestUserBalanceHelper h) {
                got[0] = -1;
            }
        });
        // The reply's three values must reach the listener in the order real, realGc, play:
        // 125050, 125000, 500000.
        backend.receive(Domain.Real, 7, new UserBalance(125050, 125000, 500000));

        assertEquals(1, wire.sent.size());
        assertEquals(Domain.Real, wire.sent.get(0)[0]);
        assertEquals(7, wire.sent.get(0)[1]);
        assertEquals(1001, ((RequestUserBalance) wire.sent.get(0)[2]).getUserId());
        assertEquals(125050, got[0]);
        assertEquals(125000, got[1]);
        assertEquals(500000, got[2]);
    }

    @Test
    public void balanceHelperReportsTheTimeoutAndNotALateReply() {
        PGPokerBackend backend = new PGPokerBackend();
        backend.connected(new Wire(), 0);
        BaseMessageHandlerList list = new BaseMessageHandlerList(Domain.Real, 0);
        PGCashRequestUserBalanceHelper helper = new PGCashRequestUserBalanceHelper(list, new Object());
        backend.registerMessageHandler(list);
        final List<String> events = new ArrayList<>();

        helper.requestUserBalance(1001, new PGCashRequestUserBalanceHelper.Listener() {
            @Override
            public void onUserBalanceSuccess(PGCashRequestUserBalanceHelper h, long real, long realGc, long play) {
                events.add("success");
            }

            @Override
            public void onUserBalanceFailed(PGCashRequestUserBalanceHelper h) {
                events.add("failed");
            }
        });
        // Running the looper 5000 ms ahead lets the helper's timeout fire first. The UserBalance
        // that comes later must then produce no success call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        backend.receive(Domain.Real, 0, new UserBalance(1, 1, 1));

        assertEquals(List.of("failed"), events);
    }

    @Test
    public void serverTimeFollowsTheClockGivenAtConnect() {
        PGPokerBackend backend = new PGPokerBackend();
        BaseMessageHandlerList list = new BaseMessageHandlerList(Domain.Real, 0);
        // Sending before registration and before any connection must not throw; neither UCID is
        // asserted on.
        list.send(new UCID("not registered"));
        backend.registerMessageHandler(list);
        list.send(new UCID("no connection"));

        long local = com.zenrino.utils.TimerUtils.timeStamp();
        // The server clock is given as 60000 ms ahead of the local one.
        backend.connected(new Wire(), local + 60000);

        // localTimeToServer adds that offset, so local maps to local + 60000, within 1000 ms for
        // the time between the two reads.
        assertEquals(local + 60000, list.localTimeToServer(local), 1000);
    }

    @Test
    public void disconnectingClosesTheLinkDropsRequestsAndTellsTheListsListener() {
        PGPokerBackend backend = new PGPokerBackend();
        Wire wire = new Wire();
        backend.connected(wire, 0);
        BaseMessageHandlerList list = new BaseMessageHandlerList(Domain.Real, 0);
        backend.registerMessageHandler(list);
        final List<String> events = new ArrayList<>();
        list.setListener(new BaseMessageHandlerList.Listener() {
            @Override
            public void connectionLost(BaseMessageHandlerList l) {
                events.add("lost");
            }

            @Override
            public void connectionRestored(BaseMessageHandlerList l) {
                events.add("restored");
            }
        });

        // disconnect must close the Wire and report connectionLost. The send made after it is not
        // queued: the wire is still empty after connected, which reports connectionRestored.
        backend.disconnect();
        list.send(new UCID("after sign-out"));
        backend.connected(wire, 0);

        assertTrue(wire.closed);
        assertTrue(wire.sent.isEmpty());
        assertEquals(List.of("lost", "restored"), events);
    }
}
