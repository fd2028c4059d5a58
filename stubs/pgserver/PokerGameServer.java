/*
 * Stands in for the poker game server and the network link to it (not available; the first
 * commit has no wire format). It runs in process on its own thread: it answers the client's
 * requests with messages built from them and pushes the session messages a server sends after
 * sign-in, with all values taken from a scenario file. The file is named by the system property
 * pgserver.scenario (default stubs/data/pgserver/session.json); see that file for its fields.
 */
package pgserver;

import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.PGPokerBackend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import common.Message;
import common.StringEx;
import common.messages.FXConversionFactor;
import common.messages.FXRateData;
import common.messages.FXRateSnapshot;
import messages.ClientConfig;
import messages.CurrencyDetails;
import messages.CurrencyDetailsList;
import messages.CurrencyDetailsRequest;
import messages.DomainMapping;
import messages.DynamicStringEx;
import messages.FRSessionTimer;
import messages.LobbyFont;
import messages.LobbyPlayerTableCounts;
import messages.PopUpInfo;
import messages.ReadLatestRandomSeatingFlag;
import messages.RequestBuyMoreChipsToPool;
import messages.RequestLSPlayerTableCounts;
import messages.ResponseBuyMoreChipsToPool;
import messages.RequestUserBalance;
import messages.ResponseUserClubDetails;
import messages.ShowPopup;
import messages.TableColorDetailsList;
import messages.TimeZoneDetails;
import messages.UCID;
import messages.UserBalance;
import messages.UserClubDetails;
import messages.UserFreeRollList;

public class PokerGameServer implements IPGPokerBackend.Connection {

	public static final String SCENARIO_PROPERTY = "pgserver.scenario";
	public static final String DEFAULT_SCENARIO = "stubs/data/pgserver/session.json";

	private final PGPokerBackend backend;
	private final JSONObject scenario;
	final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread t = new Thread(runnable, "pgserver");
			t.setDaemon(true);
			return t;
		}
	});
	private final long startedAt = System.currentTimeMillis();
	private int msgNumber;
	private ScheduledFuture<?> countsSubscription;
	TournamentScenario tournaments;
	TableScenario tables;
	private SpinsScenario spins;
	private PoolScenario pools;
	private final int userId;
	DealMakingScenario deal;

	private PokerGameServer(PGPokerBackend backend, JSONObject scenario, int userId) {
		this.backend = backend;
		this.scenario = scenario;
		this.userId = userId;
	}

	/**
	 * Connects the backend to a server playing the named scenario and sends the session
	 * messages for the signed-in user.
	 */
	public static PokerGameServer connect(PGPokerBackend backend, int userId) {
		PokerGameServer server = new PokerGameServer(backend, readScenario(System.getProperty(SCENARIO_PROPERTY, DEFAULT_SCENARIO)), userId);
		server.tournaments = new TournamentScenario(server, server.scenario, userId);
		server.tables = new TableScenario(server);
		server.spins = new SpinsScenario(server, server.tables);
		server.pools = new PoolScenario(server);
		backend.connected(server, System.currentTimeMillis());
		server.thread.execute(new Runnable() {
			@Override
			public void run() {
				server.sendSessionMessages();
				server.tournaments.sendSessionMessages();
			}
		});
		return server;
	}

	@Override
	public void close() {
		thread.shutdownNow();
	}

	static JSONObject readScenario(String path) {
		try {
			return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("game server scenario " + path + " unreadable", e);
		}
	}

	@Override
	public void send(final IPGPokerBackend.Domain domain, final int peerId, final Message message) {
		thread.execute(new Runnable() {
			@Override
			public void run() {
				answer(domain, peerId, message);
			}
		});
	}

	void reply(IPGPokerBackend.Domain domain, int peerId, Message message) {
		backend.receive(domain, peerId, message);
	}

	private void push(Message message) {
		reply(IPGPokerBackend.Domain.Real, 0, message);
	}

	long startedAt() {
		return startedAt;
	}

	/**
	 * The signed-in user's balances (cents: real, realGC, play), as he pays and is paid.
	 */
	JSONObject balance() {
		return scenario.optJSONObject("userBalances").optJSONObject(String.valueOf(userId));
	}

	/**
	 * Changes the user's real money (play money in the play domain) by amount (negative takes)
	 * when the balance allows it.
	 */
	boolean addToBalance(IPGPokerBackend.Domain domain, long amount) {
		JSONObject balance = balance();
		String[] keys = domain == IPGPokerBackend.Domain.Real ? new String[] {"real", "realGC"} : new String[] {"play"};
		if (balance == null || balance.optLong(keys[0]) + amount < 0) {
			return false;
		}
		try {
			for (String key : keys) {
				balance.put(key, balance.optLong(key) + amount);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return true;
	}

	private void answer(final IPGPokerBackend.Domain domain, final int peerId, Message request) {
		if (LobbyScenario.answer(backend, thread, domain, peerId, request)) {
			return;
		}
		if (pools.answer(domain, peerId, request)) {
			return;
		}
		if (tournaments.answer(domain, peerId, request)) {
			return;
		}
		if (spins.answer(domain, peerId, request)) {
			return;
		}
		if (tables.answer(domain, peerId, request)) {
			return;
		}
		if (deal != null && deal.answer(domain, peerId, request)) {
			return;
		}
		if (request instanceof CurrencyDetailsRequest) {
			reply(domain, peerId, currencies(((CurrencyDetailsRequest) request).getCurrencyCodes()));
		} else if (request instanceof RequestUserBalance) {
			JSONObject balance = scenario.optJSONObject("userBalances").optJSONObject(String.valueOf(((RequestUserBalance) request).getUserId()));
			if (balance != null) {
				reply(domain, peerId, new UserBalance(++msgNumber, balance.optLong("real"), balance.optLong("realGC"), balance.optLong("play")));
			}
		} else if (request instanceof RequestBuyMoreChipsToPool) {
			reply(domain, peerId, new ResponseBuyMoreChipsToPool(++msgNumber, ((RequestBuyMoreChipsToPool) request).getPoolId(), 0, null,
					scenario.optLong("playMoneyRefill", 100000000L)));
		} else if (request instanceof RequestLSPlayerTableCounts) {
			if (countsSubscription != null) {
				countsSubscription.cancel(false);
				countsSubscription = null;
			}
			if (((RequestLSPlayerTableCounts) request).getSubscribed()) {
				final JSONObject counts = scenario.optJSONObject("playerTableCounts");
				countsSubscription = thread.scheduleWithFixedDelay(new Runnable() {
					@Override
					public void run() {
						reply(domain, peerId, new LobbyPlayerTableCounts(++msgNumber, counts.optInt("players"), counts.optInt("tables")));
					}
				}, 0, counts.optLong("intervalMs", 30000), TimeUnit.MILLISECONDS);
			}
		}
	}

	private void sendSessionMessages() {
		push(new UCID(++msgNumber, scenario.optString("ucid")));

		JSONObject clientConfig = scenario.optJSONObject("clientConfig");
		StringBuilder ini = new StringBuilder();
		JSONObject settings = clientConfig.optJSONObject("settings");
		for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
			String key = keys.next();
			ini.append(key).append('=').append(settings.optString(key)).append('\n');
		}
		push(new ClientConfig(++msgNumber, ini.toString(), clientConfig.optInt("iniFileType")));

		push(currencies(null));
		push(fxRates());

		JSONObject strings = scenario.optJSONObject("strings");
		for (Iterator<String> ids = strings.keys(); ids.hasNext(); ) {
			String id = ids.next();
			push(new DynamicStringEx(++msgNumber, Integer.parseInt(id), strings.optString(id)));
		}

		push(new TimeZoneDetails(++msgNumber, scenario.optString("timeZone")));
		push(new DomainMapping(++msgNumber, toStringMap(scenario.optJSONObject("domainMapping"))));
		push(new TableColorDetailsList(++msgNumber, lobbyColours(), IPGPokerBackend.Domain.Real.getId()));

		JSONObject freerolls = scenario.optJSONObject("freerolls");
		push(new UserFreeRollList(++msgNumber, (byte) freerolls.optInt("domain"), toIntList(freerolls.optJSONArray("ids"))));
		push(new ResponseUserClubDetails(++msgNumber, clubs()));
		push(new ReadLatestRandomSeatingFlag(++msgNumber));

		JSONArray popups = scenario.optJSONArray("popups");
		for (int i = 0; i < popups.length(); i++) {
			JSONObject popup = popups.optJSONObject(i);
			if (popup.has("popupId")) {
				push(new ShowPopup(++msgNumber, popup.optInt("popupId")));
			} else {
				push(new PopUpInfo(++msgNumber, new StringEx(popup.optInt("templateId"), new Vector<Object>(toList(popup.optJSONArray("params"))))));
			}
		}

		final JSONObject timer = scenario.optJSONObject("sessionTimer");
		thread.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				long remaining = Math.max(0, timer.optLong("remainingMs") - (System.currentTimeMillis() - startedAt));
				push(new FRSessionTimer(++msgNumber, remaining));
			}
		}, 0, timer.optLong("intervalMs", 60000), TimeUnit.MILLISECONDS);
	}

	/**
	 * The scenario's currencies, or those among them with the given codes.
	 */
	private CurrencyDetailsList currencies(List codes) {
		Vector<CurrencyDetails> list = new Vector<CurrencyDetails>();
		JSONObject currencies = scenario.optJSONObject("currencies");
		for (Iterator<String> it = currencies.keys(); it.hasNext(); ) {
			String code = it.next();
			if (codes == null || codes.contains(code)) {
				list.add(new CurrencyDetails(code, currencies.optString(code)));
			}
		}
		return new CurrencyDetailsList(++msgNumber, list);
	}

	private FXRateSnapshot fxRates() {
		Vector<FXRateData> rates = new Vector<FXRateData>();
		JSONArray pairs = scenario.optJSONArray("fxRates");
		for (int i = 0; i < pairs.length(); i++) {
			JSONObject pair = pairs.optJSONObject(i);
			Vector<FXConversionFactor> factors = new Vector<FXConversionFactor>();
			JSONArray list = pair.optJSONArray("factors");
			for (int j = 0; j < list.length(); j++) {
				JSONObject f = list.optJSONObject(j);
				factors.add(new FXConversionFactor(f.optString("markupType"), f.optDouble("factor"), f.optDouble("reverseFactor")));
			}
			rates.add(new FXRateData(pair.optString("from"), pair.optString("to"), factors));
		}
		return new FXRateSnapshot(++msgNumber, rates);
	}

	private List<LobbyFont> lobbyColours() {
		List<LobbyFont> fonts = new ArrayList<LobbyFont>();
		JSONArray colours = scenario.optJSONArray("lobbyColours");
		for (int i = 0; i < colours.length(); i++) {
			JSONObject c = colours.optJSONObject(i);
			fonts.add(new LobbyFont(c.optLong("colorId"), c.optInt("red"), c.optInt("green"), c.optInt("blue")));
		}
		return fonts;
	}

	private List<UserClubDetails> clubs() {
		List<UserClubDetails> clubs = new ArrayList<UserClubDetails>();
		JSONArray list = scenario.optJSONArray("clubs");
		for (int i = 0; i < list.length(); i++) {
			JSONObject c = list.optJSONObject(i);
			clubs.add(new UserClubDetails(c.optInt("clubId"), c.optString("name"), c.optInt("membershipStatus"), c.optInt("userType")));
		}
		return clubs;
	}

	private static Map<String, String> toStringMap(JSONObject object) {
		Map<String, String> map = new HashMap<String, String>();
		for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
			String key = keys.next();
			map.put(key, object.optString(key));
		}
		return map;
	}

	private static List<Integer> toIntList(JSONArray array) {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.optInt(i));
		}
		return list;
	}

	private static List<Object> toList(JSONArray array) {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.opt(i));
		}
		return list;
	}
}
