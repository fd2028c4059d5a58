/*
 * Exercises the Spins lobby model directly. lobby builds a session whose string id 1 resolves to
 * Spins, plus an AppContext with ultra spins set from the argument, and starts updates with a
 * listener that records the last delivered list. receive clears that record, passes one message to
 * the model and idles the main looper. A null result therefore means that message delivered no
 * list.
 */
package com.zenrino.lobby.sngjp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.AuthUserProfile;
import com.zenrino.context.state.ServerUserProfile;
import com.zenrino.context.state.SessionState;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.vo.CardType;
import com.zenrino.poker.vo.PokerGameMoneyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import common.StringEx;
import messages.ResponseSNGJPPlayNowDeltaChanges;
import messages.ResponseSNGJPPlayNowUpdate;
import messages.SNGJPCard;
import messages.SNGJPCardDeleteEvent;

/**
 * The Spins lobby model: full updates, delta changes, and the merging of normal and ultra cards
 * of one game when Spins Ultra is on.
 */
@RunWith(RobolectricTestRunner.class)
public class PGPokerSngJpLobbyImplTest {

    /**
     * Set only by the listener, so it is null after receive when the message produced no update.
     */
    private List<PGSngJpLobbyEntry> delivered;

    private PGPokerSngJpLobbyImpl lobby(boolean ultra) {
        final SessionState session = new SessionState(new AuthUserProfile("1", "sso", "partner"), new ServerUserProfile("ann", 0));
        session.backendDataState().stringExResolverMtct().updateStringId(1, "Spins");
        AppContext appContext = new AppContext(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"enable_ultra_spins\":" + ultra + "}", PokerAppConfig.class)) {
            @Override
            public SessionState sessionState() {
                return session;
            }
        };
        PGPokerSngJpLobbyImpl lobby = new PGPokerSngJpLobbyImpl(appContext, PokerGameMoneyType.REAL);
        lobby.startUpdate(new PGPokerSngJpLobbyImpl.Listener() {
            @Override
            public void sngJpLobbyWasUpdated(List<PGSngJpLobbyEntry> sngJpEntries) {
                delivered = sngJpEntries;
            }
        });
        return lobby;
    }

    private static SNGJPCard card(int id, int propertiesId, CardType type, long buyIn) {
        // Each card names string id 1, which lobby resolves to Spins. The fee is a tenth of the
        // buy-in and the third amount is a hundredfold of it. The card type is passed by ordinal.
        return new SNGJPCard(id, propertiesId, type.ordinal(), buyIn, buyIn / 10, buyIn * 100, "EUR", new StringEx(1, new Vector<Object>()));
    }

    private List<PGSngJpLobbyEntry> receive(PGPokerSngJpLobbyImpl lobby, common.Message message) {
        delivered = null;
        lobby.handleMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
        return delivered;
    }

    private static List<Integer> ids(List<PGSngJpLobbyEntry> entries) {
        List<Integer> ids = new ArrayList<>();
        for (PGSngJpLobbyEntry entry : entries) {
            ids.add(entry.getSngJpId());
        }
        return ids;
    }

    @Test
    public void updatesAndDeltasKeepTheCardsCheapestFirst() {
        PGPokerSngJpLobbyImpl lobby = lobby(false);

        // Card 12 at 100 comes before card 11 at 500, so the cheapest card is first.
        assertEquals(Arrays.asList(12, 11), ids(receive(lobby, new ResponseSNGJPPlayNowUpdate((byte) 0,
                Arrays.asList(card(11, 1, CardType.SPINS_NORMAL, 500), card(12, 2, CardType.SPINS_NORMAL, 100)), null, true))));
        assertEquals("Spins", delivered.get(0).getName());

        // The delta adds card 13 at 50, which goes first, and deletes 11, leaving 13 then 12.
        assertEquals(Arrays.asList(13, 12), ids(receive(lobby, new ResponseSNGJPPlayNowDeltaChanges((byte) 0,
                Arrays.asList(card(13, 3, CardType.SPINS_NORMAL, 50), new SNGJPCardDeleteEvent(11))))));

        // A delta holding only an unrelated message delivers nothing. So does a full update whose
        // first byte is 1 rather than the 0 used elsewhere.
        assertNull(receive(lobby, new ResponseSNGJPPlayNowDeltaChanges((byte) 0, Collections.singletonList(new StringEx()))));
        assertNull(receive(lobby, new ResponseSNGJPPlayNowUpdate((byte) 1, Collections.singletonList(card(14, 4, CardType.SPINS_NORMAL, 1)), null, true)));

        // A full update replaces the cards: only 15 is left, and 13 and 12 are gone.
        assertEquals(Collections.singletonList(15), ids(receive(lobby, new ResponseSNGJPPlayNowUpdate((byte) 0,
                Collections.singletonList(card(15, 5, CardType.SPINS_NORMAL, 100)), null, true))));
    }

    @Test
    public void withUltraTheNormalAndUltraCardOfOneGameAreOneEntry() {
        PGPokerSngJpLobbyImpl lobby = lobby(true);

        // Both cards share properties id 7, so with ultra on they form one SPINS_BOTH entry. Its
        // id is the normal card's 21 and its ultra id is 22.
        List<PGSngJpLobbyEntry> entries = receive(lobby, new ResponseSNGJPPlayNowUpdate((byte) 0,
                Arrays.asList(card(21, 7, CardType.SPINS_NORMAL, 500), card(22, 7, CardType.SPINS_ULTRA, 500)), null, true));
        assertEquals(1, entries.size());
        assertEquals(CardType.SPINS_BOTH, entries.get(0).getCardType());
        assertEquals(21, entries.get(0).getSngJpId());
        assertEquals(22, entries.get(0).getUltraId());

        // Deleting the ultra card turns the entry back into SPINS_NORMAL with ultra id 0. Deleting
        // 21 afterwards still delivers a list, but an empty one.
        entries = receive(lobby, new ResponseSNGJPPlayNowDeltaChanges((byte) 0, Collections.singletonList(new SNGJPCardDeleteEvent(22))));
        assertEquals(CardType.SPINS_NORMAL, entries.get(0).getCardType());
        assertEquals(0, entries.get(0).getUltraId());

        assertEquals(0, receive(lobby, new ResponseSNGJPPlayNowDeltaChanges((byte) 0, Collections.singletonList(new SNGJPCardDeleteEvent(21)))).size());
    }
}
