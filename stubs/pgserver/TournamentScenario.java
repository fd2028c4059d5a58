/*
 * Stands in for the tournament side of the poker game server (part of PokerGameServer's
 * stand-in). It keeps the tournaments of a scenario file with their registered players and plays
 * the server's part for them: after sign-in it sends the tournaments it offers, the user's
 * registrations and points; it answers lobby-details subscriptions with the details, the players
 * and tables grids (pages), the registered names and the heads-up sequence, and sends deltas to
 * the subscribers when players come and go; it registers and unregisters the user (checking the
 * table password, status and funds, taking and refunding cash, tickets or points), and starts a
 * tournament after the user registered when the scenario says so (late registration then open
 * while it has a "lateRegTillLevel"), seating the user at a table; the offered tournaments are
 * sent again whenever their players or status change.
 * A tournament with a "table" (set up like the tables of table-hand.json) plays it with the user
 * (TableScenario; chips in hundredths there, as the client formats them) and asks after each
 * hand: a user out of chips is offered a rebuy while the tournament's "rebuy" allows one (chips,
 * buyIn, fee, rebuys, untilHand), else is out with his place (MTCTPlayerRank; with "reEntry" the
 * user may register again and plays on with new chips); after the hand "addonAfterHand" the
 * add-on is offered. A buy (RequestMTCTRebuyAddon) is paid from the balance and adds the chips;
 * an offer not answered in "offerMs" is declined. At a progressive knockout tournament's table
 * (bountyType 2) every player starts with its "bounty"; a knockout pays "knockoutCashPercent" of
 * the busted player's bounty and adds the rest to the winner's (TableScenario).
 * The tournament's blind "levels" (one more every
 * "levelMs"), its "prizes" by place, prize pool and the players at other tables go to its table,
 * which tells them as each hand starts.
 * The file is named by the system property pgserver.tournaments (default
 * stubs/data/pgserver/tournaments.json).
 */
package pgserver;

import com.zenrino.pgbackend.IPGPokerBackend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import common.Message;
import messages.AddedFreeRoll;
import messages.LSHeadsUpTourenyPlayerSequence;
import messages.LSMTCTLobbyData;
import messages.LSMTCTPlayerInfo;
import messages.LSMTCTRegistration;
import messages.LSMTCTTableInfo;
import messages.LSTourneyLobbyData;
import messages.MTCTAnnouncements;
import messages.MTCTParticipantsChangeEvent;
import messages.MTCTPlayerRank;
import messages.MTCTRebuyAddonOffer;
import messages.MTCTStatusChangeEvent;
import messages.MTCTTableAssigned;
import messages.RemovedFreeRoll;
import messages.RequestMTCTRebuyAddon;
import messages.RequestMTCTRegister;
import messages.RequestMTCTUnRegister;
import messages.RequestTourenyLobbyPlayersGrid;
import messages.RequestTourenyLobbyTablesGrid;
import messages.RequestTourneyLobbyDetails;
import messages.ResponseLSHeadsUpTourenyPlayerSequence;
import messages.ResponseLSMTCTParticipantNames;
import messages.ResponseMTCTRebuyAddon;
import messages.ResponseMTCTRegister;
import messages.ResponseMTCTUnRegister;
import messages.ResponseTourenyLobbyPlayersGrid;
import messages.ResponseTourenyLobbyTablesGrid;
import messages.ResponseTourneyLobbyDeltaChanges;
import messages.ResponseTourneyLobbyDetails;
import messages.UserBalance;
import messages.UserFppBalance;
import messages.UserMTCTRegistrations;

class TournamentScenario {

	static final String TOURNAMENTS_PROPERTY = "pgserver.tournaments";
	static final String DEFAULT_TOURNAMENTS = "stubs/data/pgserver/tournaments.json";

	static final int OK = 0;
	static final int WRONG_PASSWORD = 1;
	static final int NO_FUNDS = 2;
	static final int CLOSED = 3;

	private static final int STATUS_REGISTERING = 1;
	private static final int STATUS_RUNNING = 3;
	private static final int BUY_IN_TICKET = 3;
	private static final int BUY_IN_POINTS = 4;
	private static final int REG_CASH = 0;
	private static final int REG_TICKET = 1;
	private static final int REG_POINTS = 2;
	private static final int BOUNTY_PROGRESSIVE = 2;

	private final PokerGameServer server;
	private final JSONObject session;
	private final JSONObject data;
	private final int userId;
	final String screenName;
	private final Map<Integer, JSONObject> tournaments = new LinkedHashMap<Integer, JSONObject>();
	private final Map<Integer, List<String>> players = new LinkedHashMap<Integer, List<String>>();
	/**
	 * How the user paid for each tournament the user is in.
	 */
	private final Map<Integer, Integer> registrations = new LinkedHashMap<Integer, Integer>();
	private final Set<Integer> subscribed = new HashSet<Integer>();
	/** The user's tournament tables: hands played, rebuys and add-ons bought, the open offer (add-on or not), out (may re-enter). */
	private final Map<Integer, Integer> handsPlayed = new HashMap<Integer, Integer>();
	private final Map<Integer, Integer> rebuysDone = new HashMap<Integer, Integer>();
	private final Map<Integer, Integer> addonsDone = new HashMap<Integer, Integer>();
	private final Map<Integer, Boolean> openOffers = new HashMap<Integer, Boolean>();
	private final Set<Integer> out = new HashSet<Integer>();
	private long fppBalance;
	private int msgNumber;

	TournamentScenario(PokerGameServer server, JSONObject session, int userId) {
		this.server = server;
		this.session = session;
		this.data = PokerGameServer.readScenario(System.getProperty(TOURNAMENTS_PROPERTY, DEFAULT_TOURNAMENTS));
		this.userId = userId;
		JSONObject names = data.optJSONObject("screenNames");
		this.screenName = names != null && names.has(String.valueOf(userId)) ? names.optString(String.valueOf(userId)) : "user" + userId;
		JSONObject fpp = data.optJSONObject("fppBalance");
		this.fppBalance = fpp == null ? 0 : fpp.optLong(String.valueOf(userId));
		JSONArray list = data.optJSONArray("tournaments");
		for (int i = 0; i < list.length(); i++) {
			JSONObject t = list.optJSONObject(i);
			tournaments.put(t.optInt("mtctId"), t);
			List<String> names2 = new ArrayList<String>();
			JSONArray p = t.optJSONArray("players");
			for (int j = 0; p != null && j < p.length(); j++) {
				names2.add(p.optString(j));
			}
			players.put(t.optInt("mtctId"), names2);
		}
		JSONObject regs = data.optJSONObject("registrations");
		JSONArray mine = regs == null ? null : regs.optJSONArray(String.valueOf(userId));
		for (int i = 0; mine != null && i < mine.length(); i++) {
			registrations.put(mine.optJSONObject(i).optInt("mtctId"), mine.optJSONObject(i).optInt("regType"));
		}
	}

	void sendSessionMessages() {
		announce();
		List<LSMTCTRegistration> mine = new ArrayList<LSMTCTRegistration>();
		for (Map.Entry<Integer, Integer> registration : registrations.entrySet()) {
			JSONObject t = tournaments.get(registration.getKey());
			mine.add(new LSMTCTRegistration(registration.getKey(), t.optString("name"), registration.getValue(), startTime(t)));
		}
		push(new UserMTCTRegistrations(++msgNumber, mine));
		push(new UserFppBalance(++msgNumber, fppBalance));
	}

	/**
	 * The tournaments offered, as they are now (status, players, prize pool): the lobby's rows.
	 */
	private void announce() {
		List<LSMTCTLobbyData> offered = new ArrayList<LSMTCTLobbyData>();
		for (Integer mtctId : tournaments.keySet()) {
			offered.add(lobbyData(mtctId));
		}
		push(new MTCTAnnouncements(++msgNumber, offered));
	}

	/**
	 * True when the request was a tournament request (answered here).
	 */
	boolean answer(IPGPokerBackend.Domain domain, int peerId, Message request) {
		if (request instanceof RequestTourneyLobbyDetails) {
			RequestTourneyLobbyDetails r = (RequestTourneyLobbyDetails) request;
			if (!tournaments.containsKey(r.getMtctId())) {
				return true;
			}
			if (r.isSubscribe()) {
				subscribed.add(r.getMtctId());
				sendDetails(r.getMtctId());
			} else {
				subscribed.remove(r.getMtctId());
			}
		} else if (request instanceof RequestTourenyLobbyPlayersGrid) {
			RequestTourenyLobbyPlayersGrid r = (RequestTourenyLobbyPlayersGrid) request;
			push(playersGrid(r.getMtctId(), r.getPageNumber()));
		} else if (request instanceof RequestTourenyLobbyTablesGrid) {
			RequestTourenyLobbyTablesGrid r = (RequestTourenyLobbyTablesGrid) request;
			push(tablesGrid(r.getMtctId(), r.getPageNumber()));
		} else if (request instanceof RequestMTCTRegister && out.contains(((RequestMTCTRegister) request).getMtctId())) {
			reEnter(domain, peerId, ((RequestMTCTRegister) request).getMtctId());
		} else if (request instanceof RequestMTCTRebuyAddon) {
			buy(domain, peerId, (RequestMTCTRebuyAddon) request);
		} else if (request instanceof RequestMTCTRegister) {
			RequestMTCTRegister r = (RequestMTCTRegister) request;
			int error = register(domain, peerId, r);
			server.reply(domain, peerId, new ResponseMTCTRegister(++msgNumber, r.getMtctId(), error));
			if (error == OK) {
				playersChanged(r.getMtctId());
				scheduleStart(r.getMtctId());
			}
		} else if (request instanceof RequestMTCTUnRegister) {
			RequestMTCTUnRegister r = (RequestMTCTUnRegister) request;
			int error = unRegister(domain, peerId, r.getMtctId());
			server.reply(domain, peerId, new ResponseMTCTUnRegister(++msgNumber, r.getMtctId(), error));
			if (error == OK) {
				playersChanged(r.getMtctId());
			}
		} else {
			return false;
		}
		return true;
	}

	private int register(IPGPokerBackend.Domain domain, int peerId, RequestMTCTRegister r) {
		JSONObject t = tournaments.get(r.getMtctId());
		if (t == null || t.optInt("status") != STATUS_REGISTERING && !t.optBoolean("lateRegistration") || registrations.containsKey(r.getMtctId())) {
			return CLOSED;
		}
		if (t.has("password") && !t.optString("password").equals(r.getTablePassword())) {
			return WRONG_PASSWORD;
		}
		int regType;
		if (r.getBuyInType() == BUY_IN_TICKET) {
			if (tickets(r.getMtctId()) == 0) {
				return NO_FUNDS;
			}
			takeTicket(r.getMtctId());
			server.reply(domain, peerId, new RemovedFreeRoll(++msgNumber, r.getMtctId()));
			regType = REG_TICKET;
		} else if (r.getBuyInType() == BUY_IN_POINTS) {
			if (t.optLong("fppBuyIn") <= 0 || fppBalance < t.optLong("fppBuyIn")) {
				return NO_FUNDS;
			}
			fppBalance -= t.optLong("fppBuyIn");
			push(new UserFppBalance(++msgNumber, fppBalance));
			regType = REG_POINTS;
		} else {
			if (!addToBalance(domain, peerId, -cost(t))) {
				return NO_FUNDS;
			}
			regType = REG_CASH;
		}
		registrations.put(r.getMtctId(), regType);
		players.get(r.getMtctId()).add(screenName);
		return OK;
	}

	private int unRegister(IPGPokerBackend.Domain domain, int peerId, int mtctId) {
		JSONObject t = tournaments.get(mtctId);
		Integer regType = registrations.get(mtctId);
		if (t == null || regType == null || t.optInt("status") != STATUS_REGISTERING) {
			return CLOSED;
		}
		registrations.remove(mtctId);
		players.get(mtctId).remove(screenName);
		if (regType == REG_TICKET) {
			addTicket(mtctId);
			server.reply(domain, peerId, new AddedFreeRoll(++msgNumber, mtctId));
		} else if (regType == REG_POINTS) {
			fppBalance += t.optLong("fppBuyIn");
			push(new UserFppBalance(++msgNumber, fppBalance));
		} else {
			addToBalance(domain, peerId, cost(t));
		}
		return OK;
	}

	private static long cost(JSONObject t) {
		return t.optLong("buyIn") + t.optLong("fee") + t.optLong("bounty");
	}

	/**
	 * Changes the user's real money by amount (negative takes) when the balance allows it, and
	 * sends the new balance.
	 */
	boolean addToBalance(IPGPokerBackend.Domain domain, int peerId, long amount) {
		if (!server.addToBalance(IPGPokerBackend.Domain.Real, amount)) {
			return false;
		}
		JSONObject balance = server.balance();
		server.reply(domain, peerId, new UserBalance(++msgNumber, balance.optLong("real"), balance.optLong("realGC"), balance.optLong("play")));
		return true;
	}

	private int tickets(int mtctId) {
		int count = 0;
		JSONArray ids = session.optJSONObject("freerolls").optJSONArray("ids");
		for (int i = 0; i < ids.length(); i++) {
			if (ids.optInt(i) == mtctId) count++;
		}
		return count;
	}

	private void takeTicket(int mtctId) {
		JSONArray ids = session.optJSONObject("freerolls").optJSONArray("ids");
		for (int i = 0; i < ids.length(); i++) {
			if (ids.optInt(i) == mtctId) {
				ids.remove(i);
				return;
			}
		}
	}

	private void addTicket(int mtctId) {
		session.optJSONObject("freerolls").optJSONArray("ids").put(mtctId);
	}

	private void scheduleStart(final int mtctId) {
		final JSONObject t = tournaments.get(mtctId);
		if (!t.has("startAfterRegistrationMs")) {
			return;
		}
		server.thread.schedule(new Runnable() {
			@Override
			public void run() {
				try {
					t.put("status", STATUS_RUNNING);
					// running, late registration is open until its level
					t.put("lateRegistration", t.optInt("lateRegTillLevel") > 0);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				announce();
				if (subscribed.contains(mtctId)) {
					push(new ResponseTourneyLobbyDeltaChanges(++msgNumber, mtctId, Collections.singletonList(new MTCTStatusChangeEvent(STATUS_RUNNING))));
					push(tablesGrid(mtctId, 0));
				}
				if (registrations.containsKey(mtctId)) {
					push(new MTCTTableAssigned(++msgNumber, mtctId, t.optInt("tableId")));
					DealMakingScenario.start(server, t.optInt("tableId"), t.optJSONObject("dealMaking"));
					if (t.has("table")) {
						if (t.optInt("bountyType") == BOUNTY_PROGRESSIVE) {
							server.tables.progressiveKnockout(t.optInt("tableId"), t.optLong("bounty"), t.optLong("knockoutCashPercent"));
						}
						standing(t);
						server.tables.seatUser(IPGPokerBackend.Domain.Real, t.optInt("tableId"), t.optJSONObject("table"), screenName, t.optLong("chips") * 100, new TableScenario.HandEnded() {
							@Override
							public boolean playOn(int tableId, long userStack) {
								return handEnded(mtctId, userStack);
							}
						});
					}
				}
			}
		}, t.optLong("startAfterRegistrationMs"), TimeUnit.MILLISECONDS);
	}

	/**
	 * After a hand at the user's table: a broke user gets a rebuy offer while rebuys last, else is
	 * out; the add-on comes after its hand. False holds the table until the answer.
	 */
	private boolean handEnded(int mtctId, long userStack) {
		JSONObject rebuy = tournaments.get(mtctId).optJSONObject("rebuy");
		int hands = count(handsPlayed, mtctId, 1);
		if (userStack == 0) {
			if (rebuy != null && hands <= rebuy.optInt("untilHand") && rebuysLeft(mtctId) != 0) {
				offer(mtctId, false, true);
			} else {
				userOut(mtctId);
			}
			return false;
		}
		if (rebuy != null && hands == rebuy.optInt("addonAfterHand") && count(addonsDone, mtctId, 0) < rebuy.optInt("addons")) {
			offer(mtctId, true, false);
			return false;
		}
		return true;
	}

	private static int count(Map<Integer, Integer> counts, int mtctId, int add) {
		int value = (counts.containsKey(mtctId) ? counts.get(mtctId) : 0) + add;
		counts.put(mtctId, value);
		return value;
	}

	/** -1: no limit. */
	private int rebuysLeft(int mtctId) {
		int rebuys = tournaments.get(mtctId).optJSONObject("rebuy").optInt("rebuys");
		return rebuys < 0 ? -1 : rebuys - count(rebuysDone, mtctId, 0);
	}

	private void offer(final int mtctId, final boolean addon, boolean broke) {
		JSONObject t = tournaments.get(mtctId);
		JSONObject rebuy = t.optJSONObject("rebuy");
		long offerMs = rebuy.optLong("offerMs", 20000);
		openOffers.put(mtctId, addon);
		int left = addon ? rebuy.optInt("addons") - count(addonsDone, mtctId, 0) : rebuysLeft(mtctId);
		server.reply(IPGPokerBackend.Domain.Real, t.optInt("tableId"), new MTCTRebuyAddonOffer(++msgNumber, mtctId, addon, broke, rebuy.optLong("chips"),
				rebuy.optLong("buyIn"), rebuy.optLong("fee"), left, 0, false, 2, rebuy.optInt("untilLevel"), realBalance(), System.currentTimeMillis() + offerMs));
		server.thread.schedule(new Runnable() {
			@Override
			public void run() {
				if (openOffers.containsKey(mtctId) && openOffers.get(mtctId) == addon) {
					buy(IPGPokerBackend.Domain.Real, tournaments.get(mtctId).optInt("tableId"), new RequestMTCTRebuyAddon(mtctId, addon, 0));
				}
			}
		}, offerMs, TimeUnit.MILLISECONDS);
	}

	/**
	 * The user's answer to the open offer (a rebuy is offered to a broke user only): 0 buys
	 * declines (after a rebuy offer the user is then out); a buy is one (two for the double
	 * rebuy), within what is left, paid from the balance.
	 */
	private void buy(IPGPokerBackend.Domain domain, int peerId, RequestMTCTRebuyAddon r) {
		int mtctId = r.getMtctId();
		if (!openOffers.containsKey(mtctId) || openOffers.get(mtctId) != r.isAddon()) {
			server.reply(domain, peerId, new ResponseMTCTRebuyAddon(++msgNumber, mtctId, r.isAddon(), 0, CLOSED));
			return;
		}
		openOffers.remove(mtctId);
		JSONObject t = tournaments.get(mtctId);
		JSONObject rebuy = t.optJSONObject("rebuy");
		int tableId = t.optInt("tableId");
		int left = r.isAddon() ? rebuy.optInt("addons") - count(addonsDone, mtctId, 0) : rebuysLeft(mtctId);
		int most = r.isAddon() ? 1 : 2;
		int error = OK;
		if (r.getBuyCount() > 0) {
			if (r.getBuyCount() > most || (left >= 0 && r.getBuyCount() > left)) {
				error = CLOSED;
			} else if (!addToBalance(IPGPokerBackend.Domain.Real, 0, -r.getBuyCount() * (rebuy.optLong("buyIn") + rebuy.optLong("fee")))) {
				error = NO_FUNDS;
			}
			long chips = error == OK ? r.getBuyCount() * rebuy.optLong("chips") : 0;
			if (error == OK) {
				count(r.isAddon() ? addonsDone : rebuysDone, mtctId, r.getBuyCount());
				server.tables.addChips(tableId, chips);
			}
			server.reply(domain, peerId, new ResponseMTCTRebuyAddon(++msgNumber, mtctId, r.isAddon(), chips, error));
		}
		if (!r.isAddon() && (r.getBuyCount() <= 0 || error != OK)) {
			userOut(mtctId);
		} else {
			server.tables.playOn(tableId);
		}
	}

	/**
	 * The user is out: his place is the number of players still in (the others play on), his
	 * prize the file's "prizes" for it. What may follow is the file's "rankType" (1 re-entry, 2 a
	 * rematch against "rematchOpponent", 3 a replay; default 1 with "reEntry"): accepted, the user
	 * pays again and plays on at the table.
	 */
	private void userOut(int mtctId) {
		JSONObject t = tournaments.get(mtctId);
		int rankType = t.optInt("rankType", t.optBoolean("reEntry") ? 1 : 0);
		if (rankType != 0) {
			out.add(mtctId);
		}
		int place = players.get(mtctId).size();
		JSONArray prizes = t.optJSONArray("prizes");
		server.reply(IPGPokerBackend.Domain.Real, t.optInt("tableId"), new MTCTPlayerRank(++msgNumber, mtctId, place, prizes == null ? 0 : prizes.optLong(place - 1),
				rankType, t.optString("rematchOpponent", null), t.optLong("buyIn"), t.optLong("fee"), t.optInt("buyInType"), false,
				System.currentTimeMillis() + t.optLong("rankMs", 30000)));
	}

	/**
	 * Re-entry (or rematch, replay) of a user who is out: paid like the first entry, then he plays
	 * on with the starting chips.
	 */
	private void reEnter(IPGPokerBackend.Domain domain, int peerId, int mtctId) {
		JSONObject t = tournaments.get(mtctId);
		if (!addToBalance(IPGPokerBackend.Domain.Real, 0, -cost(t))) {
			server.reply(domain, peerId, new ResponseMTCTRegister(++msgNumber, mtctId, NO_FUNDS));
			return;
		}
		out.remove(mtctId);
		server.reply(domain, peerId, new ResponseMTCTRegister(++msgNumber, mtctId, OK));
		server.tables.addChips(t.optInt("tableId"), t.optLong("chips") * 100);
		server.tables.playOn(t.optInt("tableId"));
	}

	private long realBalance() {
		return session.optJSONObject("userBalances").optJSONObject(String.valueOf(userId)).optLong("real");
	}

	/**
	 * What the tournament's table tells of the tournament as its hands start: the blind levels,
	 * the players at other tables (with the starting chips), the prizes by place, the prize pool.
	 */
	private void standing(JSONObject t) {
		JSONObject table = t.optJSONObject("table");
		int count = players.get(t.optInt("mtctId")).size();
		try {
			table.put("levels", t.optJSONArray("levels"));
			table.put("levelMs", t.optLong("levelMs"));
			table.put("playersElsewhere", count - table.optJSONArray("players").length() - 1);
			table.put("chipsElsewhere", t.optLong("chips") * 100);
			table.put("prizes", t.optJSONArray("prizes"));
			table.put("prizePool", prizePool(t, count));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private void playersChanged(int mtctId) {
		announce();
		if (!subscribed.contains(mtctId)) {
			return;
		}
		JSONObject t = tournaments.get(mtctId);
		List<Object> events = new ArrayList<Object>();
		events.add(new MTCTParticipantsChangeEvent(players.get(mtctId).size(), prizePool(t, players.get(mtctId).size())));
		push(new ResponseTourneyLobbyDeltaChanges(++msgNumber, mtctId, events));
		push(playersGrid(mtctId, 0));
		push(new ResponseLSMTCTParticipantNames(++msgNumber, mtctId, new ArrayList<String>(players.get(mtctId))));
		if (t.optInt("maxSeats") == 2) {
			push(headsUpSequence(mtctId));
		}
	}

	private void sendDetails(int mtctId) {
		JSONObject t = tournaments.get(mtctId);
		push(new ResponseTourneyLobbyDetails(++msgNumber, new LSTourneyLobbyData(mtctId, false, t.optLong("chips"), null, false, 0, 0, false,
				(short) 0, 0, 0, lobbyData(mtctId), null, null, null, null, null, null, null, null, 0, 0, 0, 0)));
		push(playersGrid(mtctId, 0));
		push(tablesGrid(mtctId, 0));
		push(new ResponseLSMTCTParticipantNames(++msgNumber, mtctId, new ArrayList<String>(players.get(mtctId))));
		if (t.optInt("maxSeats") == 2) {
			push(headsUpSequence(mtctId));
		}
	}

	private static long prizePool(JSONObject t, int playerCount) {
		return (t.optLong("buyIn") + t.optLong("bounty")) * playerCount;
	}

	private long startTime(JSONObject t) {
		return server.startedAt() + t.optLong("startInMs");
	}

	private LSMTCTLobbyData lobbyData(int mtctId) {
		JSONObject t = tournaments.get(mtctId);
		int count = players.get(mtctId).size();
		List<Integer> linked = new ArrayList<Integer>();
		JSONArray l = t.optJSONArray("linked");
		for (int i = 0; l != null && i < l.length(); i++) {
			linked.add(l.optInt(i));
		}
		return new LSMTCTLobbyData(++msgNumber, mtctId, t.optString("name"), t.optInt("category"), t.optInt("status"), false,
				t.optString("currency"), t.optString("gameType"), t.optLong("buyIn"), t.optLong("fee"), t.optLong("bounty"),
				t.optInt("fppBuyIn"), t.optInt("buyInType"), t.has("password"), false, t.optInt("maxSeats"), t.optInt("minPlayers"),
				t.optInt("maxPlayers"), count, prizePool(t, count), startTime(t), t.optInt("gameSpeed"), t.optInt("bountyType"),
				t.optBoolean("lateRegistration"), t.optInt("lateRegTillLevel"), linked);
	}

	private int pageSize() {
		return data.optInt("pageSize", 10);
	}

	private ResponseTourenyLobbyPlayersGrid playersGrid(int mtctId, int page) {
		List<String> names = players.get(mtctId);
		long chips = tournaments.get(mtctId).optLong("chips");
		int pages = Math.max(1, (names.size() + pageSize() - 1) / pageSize());
		page = Math.max(0, Math.min(page, pages - 1));
		List<LSMTCTPlayerInfo> rows = new ArrayList<LSMTCTPlayerInfo>();
		for (int i = page * pageSize(); i < Math.min(names.size(), (page + 1) * pageSize()); i++) {
			rows.add(new LSMTCTPlayerInfo(names.get(i), chips, i + 1, tableOf(mtctId, i)));
		}
		return new ResponseTourenyLobbyPlayersGrid(++msgNumber, mtctId, page, pages, rows);
	}

	/**
	 * Once the tournament runs its players sit in turn at tables of its seat count.
	 */
	private int tableOf(int mtctId, int playerIndex) {
		JSONObject t = tournaments.get(mtctId);
		return t.optInt("status") == STATUS_RUNNING ? t.optInt("tableId", mtctId * 100) + playerIndex / Math.max(1, t.optInt("maxSeats")) : 0;
	}

	private ResponseTourenyLobbyTablesGrid tablesGrid(int mtctId, int page) {
		JSONObject t = tournaments.get(mtctId);
		List<LSMTCTTableInfo> all = new ArrayList<LSMTCTTableInfo>();
		if (t.optInt("status") == STATUS_RUNNING) {
			int seats = Math.max(1, t.optInt("maxSeats"));
			int count = players.get(mtctId).size();
			for (int first = 0; first < count; first += seats) {
				all.add(new LSMTCTTableInfo(tableOf(mtctId, first), Math.min(seats, count - first), t.optLong("chips"), t.optLong("chips")));
			}
		}
		int pages = Math.max(1, (all.size() + pageSize() - 1) / pageSize());
		page = Math.max(0, Math.min(page, pages - 1));
		return new ResponseTourenyLobbyTablesGrid(++msgNumber, mtctId, page, pages,
				new ArrayList<LSMTCTTableInfo>(all.subList(Math.min(all.size(), page * pageSize()), Math.min(all.size(), (page + 1) * pageSize()))));
	}

	/**
	 * Heads-up pairs in registration order: first against second, third against fourth.
	 */
	private ResponseLSHeadsUpTourenyPlayerSequence headsUpSequence(int mtctId) {
		return new ResponseLSHeadsUpTourenyPlayerSequence(++msgNumber, new LSHeadsUpTourenyPlayerSequence(++msgNumber, mtctId, new ArrayList<String>(players.get(mtctId))));
	}

	private void push(Message message) {
		server.reply(IPGPokerBackend.Domain.Real, 0, message);
	}
}
