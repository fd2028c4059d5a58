/*
 * Stands in for the game server's lobby service (not available; see PokerGameServer). It answers
 * the lobby subscriptions from a data file named by the system property pgserver.lobbies
 * (default stubs/data/pgserver/lobbies.json): the cash tables and fast-forward pools
 * (RequestRingLobbyTables) for the domain asked for, and the Spins cards
 * (RequestSNGJPPlayNowUpdate). Card names go out first as DynamicStringEx texts the names refer
 * to. After the Spins list, the file's Spins changes follow as ResponseSNGJPPlayNowDeltaChanges,
 * each after its delay, while the lobby stays subscribed. (Tournaments: TournamentScenario.)
 */
package pgserver;

import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.PGPokerBackend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import common.Message;
import common.StringEx;
import messages.DynamicStringEx;
import messages.RequestLobbyActive;
import messages.RequestRingLobbyTables;
import messages.RequestSNGJPPlayNowUpdate;
import messages.ResponseRingLobbyTables;
import messages.ResponseSNGJPPlayNowDeltaChanges;
import messages.ResponseSNGJPPlayNowUpdate;
import messages.RingLobbyTable;
import messages.SNGJPCard;
import messages.SNGJPCardDeleteEvent;

final class LobbyScenario {

	static final String LOBBIES_PROPERTY = "pgserver.lobbies";
	static final String DEFAULT_LOBBIES = "stubs/data/pgserver/lobbies.json";

	private static JSONObject lobbies;
	private static final List<ScheduledFuture<?>> spinsChanges = new ArrayList<ScheduledFuture<?>>();

	private LobbyScenario() {
	}

	/**
	 * Answers a lobby request; false when the request is not one of the lobby service's.
	 */
	static synchronized boolean answer(PGPokerBackend backend, ScheduledExecutorService thread, IPGPokerBackend.Domain domain, int peerId, Message request) {
		if (lobbies == null) {
			lobbies = PokerGameServer.readScenario(System.getProperty(LOBBIES_PROPERTY, DEFAULT_LOBBIES));
		}
		if (request instanceof RequestRingLobbyTables) {
			RequestRingLobbyTables ring = (RequestRingLobbyTables) request;
			if (ring.getSubscribed()) {
				backend.receive(domain, peerId, new ResponseRingLobbyTables(ring.getDomain(), ringTables(ring.getDomain()), new ArrayList<Integer>(), true));
			}
		} else if (request instanceof RequestSNGJPPlayNowUpdate) {
			byte serverDomain = ((RequestSNGJPPlayNowUpdate) request).getDomain();
			JSONObject spins = lobbies.optJSONObject("spins");
			backend.receive(domain, peerId, new ResponseSNGJPPlayNowUpdate(serverDomain, cards(backend, domain, peerId, spins.optJSONArray("cards")), new ArrayList<Integer>(), true));
			scheduleSpinsChanges(backend, thread, domain, peerId, serverDomain, spins.optJSONArray("changes"));
		} else if (request instanceof RequestLobbyActive) {
			if (!((RequestLobbyActive) request).getActive()) {
				for (ScheduledFuture<?> change : spinsChanges) {
					change.cancel(false);
				}
				spinsChanges.clear();
			}
		} else {
			return false;
		}
		return true;
	}

	private static List<RingLobbyTable> ringTables(byte serverDomain) {
		List<RingLobbyTable> tables = new ArrayList<RingLobbyTable>();
		JSONArray list = lobbies.optJSONArray("ring");
		for (int i = 0; i < list.length(); i++) {
			JSONObject t = list.optJSONObject(i);
			if (t.optInt("domain") == serverDomain) {
				tables.add(new RingLobbyTable(t.optInt("tableId"), t.optString("name"), t.optInt("gameSpeed"), t.optInt("gameType"), t.optInt("limitType"),
						t.optString("currency"), t.optLong("smallBlind"), t.optLong("bigBlind"), t.optLong("ante"), t.optLong("minBuyIn"), t.optLong("maxBuyIn"),
						t.optInt("seats"), t.optInt("players"), t.optInt("totalPlayers"), t.optInt("totalTables"), t.optInt("protectionLevel"),
						t.optBoolean("anonymous"), t.optInt("subLiquidityType")));
			}
		}
		return tables;
	}

	private static List<SNGJPCard> cards(PGPokerBackend backend, IPGPokerBackend.Domain domain, int peerId, JSONArray list) {
		List<SNGJPCard> cards = new ArrayList<SNGJPCard>();
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject c = list.optJSONObject(i);
			cards.add(new SNGJPCard(c.optInt("sngJPId"), c.optInt("cardPropertiesId"), c.optInt("cardType"), c.optLong("buyIn"), c.optLong("fee"),
					c.optLong("winUpTo"), c.optString("currency"), name(backend, domain, peerId, c.optInt("nameId"), c.optString("name"))));
		}
		return cards;
	}

	/**
	 * Sends the name's text and gives the StringEx that refers to it.
	 */
	private static StringEx name(PGPokerBackend backend, IPGPokerBackend.Domain domain, int peerId, int nameId, String text) {
		backend.receive(domain, peerId, new DynamicStringEx(nameId, text));
		return new StringEx(nameId, new Vector<Object>());
	}

	private static void scheduleSpinsChanges(final PGPokerBackend backend, ScheduledExecutorService thread, final IPGPokerBackend.Domain domain,
	                                         final int peerId, final byte serverDomain, JSONArray changes) {
		for (int i = 0; changes != null && i < changes.length(); i++) {
			final JSONObject change = changes.optJSONObject(i);
			spinsChanges.add(thread.schedule(new Runnable() {
				@Override
				public void run() {
					List<Object> events = new ArrayList<Object>(cards(backend, domain, peerId, change.optJSONArray("add")));
					JSONArray deleted = change.optJSONArray("delete");
					for (int j = 0; deleted != null && j < deleted.length(); j++) {
						events.add(new SNGJPCardDeleteEvent(deleted.optInt(j)));
					}
					backend.receive(domain, peerId, new ResponseSNGJPPlayNowDeltaChanges(serverDomain, events));
				}
			}, change.optLong("afterMs"), TimeUnit.MILLISECONDS));
		}
	}
}
