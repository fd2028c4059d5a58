/*
 * Stands in for the game server's Spins games (not available; see PokerGameServer). From the
 * file named by the system property pgserver.spins (default stubs/data/pgserver/spins.json) it
 * registers the user for a Spins card (RequestSNGJPRegister: the card's game or the file's
 * default), fills the game with the file's other players after fillDelayMs and names the table
 * and the starting chips (SNGJPTableAssigned). The table is played by TableScenario with the
 * game's table from this file. When the user sits down it draws the prize pool: buy-in times the
 * players times the file's drawn multiplier, shared among the places by the file's percentages,
 * with the special bounty's part (SNGJPPayoutInfo); the table tells the pool and the places' prizes
 * with its blind levels. The hand that knocks the bounty player out
 * gives the special bounty to who took his last chips (SNGJPBountyWon); when the table's hands
 * are played it sends the user's place and prize (SNGJPGameOver).
 * A card it does not know is refused. Runs on the server's thread.
 */
package pgserver;

import com.zenrino.pgbackend.IPGPokerBackend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import common.Message;
import messages.RequestJoinTable;
import messages.RequestSNGJPRegister;
import messages.ResponseSNGJPRegister;
import messages.SNGJPBountyWon;
import messages.SNGJPGameOver;
import messages.SNGJPPayoutInfo;
import messages.SNGJPTableAssigned;

final class SpinsScenario {

	static final String SPINS_PROPERTY = "pgserver.spins";
	static final String DEFAULT_SPINS = "stubs/data/pgserver/spins.json";
	/** Registrations (the games' peer ids) count on from here. */
	static final int FIRST_REGISTRATION = 600000;

	private final PokerGameServer server;
	private final TableScenario tables;
	private JSONObject file;
	/** The user's Spins games by registration. */
	private final Map<Integer, Game> games = new HashMap<Integer, Game>();
	private int instances;
	private int msgNumber = 200000;

	SpinsScenario(PokerGameServer server, TableScenario tables) {
		this.server = server;
		this.tables = tables;
	}

	private JSONObject file() {
		if (file == null) {
			file = PokerGameServer.readScenario(System.getProperty(SPINS_PROPERTY, DEFAULT_SPINS));
		}
		return file;
	}

	/**
	 * Answers a Spins request; false when the request is not one (a seat request of a Spins
	 * game is noted and left to the tables).
	 */
	boolean answer(IPGPokerBackend.Domain domain, int peerId, Message request) {
		if (request instanceof RequestSNGJPRegister) {
			register(domain, peerId, (RequestSNGJPRegister) request);
			return true;
		}
		if (request instanceof RequestJoinTable && games.containsKey(peerId)) {
			games.get(peerId).seated();
		}
		return false;
	}

	private void register(IPGPokerBackend.Domain domain, int peerId, RequestSNGJPRegister request) {
		JSONObject cards = file().optJSONObject("cards");
		JSONObject card = cards.optJSONObject(String.valueOf(request.getSngJpId()));
		if (card == null) {
			card = cards.optJSONObject("default");
		}
		if (card == null) {
			server.reply(domain, peerId, new ResponseSNGJPRegister(++msgNumber, request.getSngJpId(), 0, -1, 1));
			return;
		}
		final Game game = new Game(domain, ++instances, FIRST_REGISTRATION + instances, card);
		games.put(game.registrationId, game);
		server.reply(domain, peerId, new ResponseSNGJPRegister(++msgNumber, request.getSngJpId(), game.instanceId, game.registrationId, 0));
		server.thread.schedule(new Runnable() {
			@Override
			public void run() {
				game.full();
			}
		}, file().optLong("fillDelayMs", 2000), TimeUnit.MILLISECONDS);
	}

	private final class Game {
		final IPGPokerBackend.Domain domain;
		final int instanceId;
		final int registrationId;
		final JSONObject card;
		final int tableId;
		long[] placePrizes;
		long bountyAmount;

		Game(IPGPokerBackend.Domain domain, int instanceId, int registrationId, JSONObject card) {
			this.domain = domain;
			this.instanceId = instanceId;
			this.registrationId = registrationId;
			this.card = card;
			this.tableId = file().optInt("firstTableId", 900) + instanceId;
		}

		void send(Message message) {
			server.reply(domain, registrationId, message);
		}

		void full() {
			tables.addTable(tableId, file().optJSONObject("table"), new Runnable() {
				@Override
				public void run() {
					handsPlayed();
				}
			});
			tables.onKnockout(tableId, (busted, by) -> {
				JSONObject bounty = file().optJSONObject("draw").optJSONObject("bounty");
				if (bounty != null && busted.equals(bounty.optString("player"))) {
					send(new SNGJPBountyWon(++msgNumber, instanceId, by, bountyAmount));
				}
			});
			send(new SNGJPTableAssigned(++msgNumber, instanceId, tableId, file().optLong("chips", 500)));
		}

		/**
		 * The prize pool is the players' buy-ins times the drawn multiplier; the special bounty
		 * takes its percentage first, the places share the rest.
		 */
		void seated() {
			JSONObject draw = file().optJSONObject("draw");
			int multiplier = draw.optInt("multiplier");
			int players = file().optJSONObject("table").optJSONArray("players").length() + 1;
			long prizePool = card.optLong("buyIn") * players * multiplier;
			JSONObject bounty = draw.optJSONObject("bounty");
			bountyAmount = bounty == null ? 0 : prizePool * bounty.optLong("percent") / 100;
			JSONArray shares = draw.optJSONArray("placePercents");
			placePrizes = new long[shares.length()];
			final List<Long> prizes = new ArrayList<Long>();
			for (int i = 0; i < shares.length(); i++) {
				placePrizes[i] = (prizePool - bountyAmount) * shares.optLong(i) / 100;
				prizes.add(placePrizes[i]);
			}
			try {
				file().optJSONObject("table").put("prizePool", prizePool).put("prizes", new JSONArray(prizes));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			final List<Integer> multipliers = new ArrayList<Integer>();
			for (int i = 0; i < draw.optJSONArray("multipliers").length(); i++) {
				multipliers.add(draw.optJSONArray("multipliers").optInt(i));
			}
			final SNGJPPayoutInfo payout = new SNGJPPayoutInfo(++msgNumber, instanceId, multipliers, multiplier, prizePool, prizes,
					bounty == null ? null : bounty.optString("player"), bountyAmount, bounty == null ? 0 : bountyAmount);
			server.thread.schedule(new Runnable() {
				@Override
				public void run() {
					send(payout);
				}
			}, draw.optLong("delayMs", 300), TimeUnit.MILLISECONDS);
		}

		void handsPlayed() {
			JSONObject result = file().optJSONObject("result");
			final int rank = result.optInt("rank", 1);
			final long prize = rank <= placePrizes.length ? placePrizes[rank - 1] : 0;
			server.thread.schedule(new Runnable() {
				@Override
				public void run() {
					games.remove(registrationId);
					send(new SNGJPGameOver(++msgNumber, instanceId, rank, prize));
				}
			}, result.optLong("delayMs", 3000), TimeUnit.MILLISECONDS);
		}
	}
}
