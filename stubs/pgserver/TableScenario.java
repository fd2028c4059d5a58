/*
 * Stands in for the game server's cash tables (not available; see PokerGameServer). A user who
 * joins a table (RequestJoinTable) watches it with the other players of the table file named by
 * the system property pgserver.table (default stubs/data/pgserver/table-hand.json) or sits down
 * at once; once he sits (at a free seat he picked, or the file's user seat; the file's hands
 * treat the seat he picked as theirs) it plays the file's hands there: dealer, blinds, pocket cards (the user sees his own, the others face
 * down), turns in seat order after the big blind pre-flop and after the dealer later, the other
 * players' actions from the file (check or fold when the file runs out), the user's answers
 * (RequestPlayerAction; refused out of turn, held to the no-limit rules), the board street by
 * street, the pots with side pots (the rules of HandRules), the showdown with the file's hand ranking and the winners.
 * A hand ends early when one player is left. The user's seat options (RequestTableOption): seated
 * at a table in play (one with playWhileWatching plays its first hand while he watches, and until
 * he answers this offer) he is dealt in once he posts the big blind (paid at the next hand) or the
 * big blind comes to his seat; sitting out deals him out from the next hand (PlayerStatus SIT_OUT)
 * until he is back (SIT_IN); after a showdown he lost, or a hand he won uncalled, he is asked at a
 * table with showMs whether to show his cards (OfferShowCards; no answer within showMs: not
 * shown). A rebuy (RequestRebuy) is paid from his balance and joins his stack, refused (216) past
 * the table's maxBuyIn. With auto rebuy on (RequestAutoRebuyOn) the user's
 * stack is topped up to his buy-in before a hand. A hand with a "booster" triggers a table booster
 * as it starts and tells its winners before it ends. A player knocked out is reported to the
 * table's knockout listener (the Spins games'). At a progressive knockout tournament's table each
 * player starts with the tournament's bounty (PlayerBounty after his AddPlayer); who knocks a
 * player out is paid the tournament's cash percent of the busted player's bounty and his own
 * bounty grows by the rest (MTCTBountyWon). RequestLeaveTable stops the table. A
 * tournament's table (seatUser) asks its tournament after each hand whether to play on; a
 * fast-forward pool's table (seatUser) hands the user on to the pool as soon as he folds.
 * A table with "levels" (small blind, big blind, ante each) plays each hand at the level reached:
 * the first hand starts level 1, every "levelMs" raises it by one; as a hand starts it tells the
 * level, the next level and the time to it, and the standing (GameStatus): players left (those at
 * the table with chips and "playersElsewhere"), the user's place (counting the players elsewhere
 * above him while he has less than their "chipsElsewhere"), places paid and the place's prize (the
 * "prizes" by place), the "prizePool" (the tournament or Spins game puts these in the setup).
 */
package pgserver;

import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.table.controller.HandRules;
import com.zenrino.poker.table.vo.PlayerState;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import common.Message;
import messages.AddPlayer;
import messages.BoosterWinners;
import messages.DealCommunityCards;
import messages.DealPocketCards;
import messages.EndGame;
import messages.MTCTBountyWon;
import messages.GameStatus;
import messages.NewGame;
import messages.OfferShowCards;
import messages.PlayerAction;
import messages.PlayerBounty;
import messages.PlayerStatus;
import messages.PlayerTurn;
import messages.PotWinner;
import messages.RequestAutoRebuyOn;
import messages.RequestAutorebuyOff;
import messages.RequestJoinTable;
import messages.RequestLeaveTable;
import messages.RequestPlayerAction;
import messages.RequestRebuy;
import messages.RequestTableOption;
import messages.ResponseJoinTable;
import messages.ShowCards;
import messages.TableBoosterTriggered;
import messages.TableBoosterWinners;
import messages.TourneyLevelInfo;

final class TableScenario {

	static final String TABLE_PROPERTY = "pgserver.table";
	static final String DEFAULT_TABLE = "stubs/data/pgserver/table-hand.json";

	/** The client's ActionType ordinals. */
	static final int FOLD = 0, CHECK = 1, CALL = 2, BET = 3, BET_TO = 4, RAISE = 5, RAISE_TO = 6, ALL_IN = 8, POST_BLIND = 9;

	private static final String VALUES = "23456789TJQKA";
	private static final String SUITS = "cdhs";

	private final PokerGameServer server;
	private JSONObject file;
	private final Map<Integer, Table> tables = new HashMap<Integer, Table>();
	/** Tables another stand-in adds (the Spins games' tables) by table id, and what runs when their hands are played. */
	private final Map<Integer, JSONObject> addedTables = new HashMap<Integer, JSONObject>();
	private final Map<Integer, Runnable> handsOver = new HashMap<Integer, Runnable>();
	/** Told (busted player, who took his last chips) when a hand of such a table knocks a player out. */
	private final Map<Integer, BiConsumer<String, String>> knockouts = new HashMap<Integer, BiConsumer<String, String>>();
	/** Tournament tables (TournamentScenario) by table id: what runs after each hand; false holds the table until playOn. */
	private final Map<Integer, HandEnded> handEnded = new HashMap<Integer, HandEnded>();
	/** Progressive knockout tables (TournamentScenario) by table id: the starting bounty and the percent of a bounty paid out. */
	private final Map<Integer, long[]> progressiveBounties = new HashMap<Integer, long[]>();

	interface HandEnded {
		boolean playOn(int tableId, long userStack);

		/** The user folded; true takes him away from the table (a pool's), which then stops. */
		default boolean foldedAway(int tableId, long userStack) {
			return false;
		}
	}
	private int msgNumber = 100000;

	TableScenario(PokerGameServer server) {
		this.server = server;
	}

	private JSONObject file() {
		if (file == null) {
			file = PokerGameServer.readScenario(System.getProperty(TABLE_PROPERTY, DEFAULT_TABLE));
		}
		return file;
	}

	/**
	 * Answers a table request; false when the request is not one of a table's. Runs on the
	 * server's thread.
	 */
	boolean answer(IPGPokerBackend.Domain domain, int peerId, Message request) {
		if (request instanceof RequestJoinTable) {
			join(domain, peerId, (RequestJoinTable) request);
		} else if (request instanceof RequestAutoRebuyOn || request instanceof RequestAutorebuyOff) {
			Table table = tables.get(peerId);
			if (table != null) {
				table.autoRebuy = request instanceof RequestAutoRebuyOn;
			}
		} else if (request instanceof RequestLeaveTable) {
			removeTable(peerId);
		} else if (request instanceof RequestPlayerAction) {
			Table table = tables.get(peerId);
			if (table != null) {
				table.userAction((RequestPlayerAction) request);
			}
		} else if (request instanceof RequestTableOption) {
			Table table = tables.get(peerId);
			if (table != null) {
				table.option((RequestTableOption) request);
			}
		} else if (request instanceof RequestRebuy) {
			Table table = tables.get(peerId);
			if (table != null) {
				table.rebuy(((RequestRebuy) request).getAmount());
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * A table set up like the file's tables; whenHandsOver runs on the server's thread once its
	 * hands are played.
	 */
	void addTable(int tableId, JSONObject setup, Runnable whenHandsOver) {
		addedTables.put(tableId, setup);
		handsOver.put(tableId, whenHandsOver);
	}

	void onKnockout(int tableId, BiConsumer<String, String> knockout) {
		knockouts.put(tableId, knockout);
	}

	/** Makes the table (before it is seated) a progressive knockout table. */
	void progressiveKnockout(int tableId, long bounty, long cashPercent) {
		progressiveBounties.put(tableId, new long[] {bounty, cashPercent});
	}

	/**
	 * A tournament seats the user itself (no join request): the table (peer tableId) plays its
	 * hands with the user at the setup's user seat with chips.
	 */
	void seatUser(IPGPokerBackend.Domain domain, int tableId, JSONObject setup, String screenName, long chips, HandEnded whenHandEnded) {
		handEnded.put(tableId, whenHandEnded);
		RequestJoinTable seat = new RequestJoinTable(tableId, chips, screenName, RequestJoinTable.ANY_SEAT);
		tables.put(tableId, new Table(domain, tableId, setup, seat));
		tables.get(tableId).sit(seat);
	}

	/**
	 * Stops the table (peer tableId); returns the user's stack there (0 without the table).
	 */
	long removeTable(int tableId) {
		Table table = tables.remove(tableId);
		if (table == null) {
			return 0;
		}
		table.stop();
		return table.userSeat < 0 ? 0 : table.stacks[table.userSeat];
	}

	/** Chips a tournament adds to the user's stack (rebuy, add-on, re-entry); playOn deals the next hand of a held table. */
	void addChips(int tableId, long chips) {
		Table table = tables.get(tableId);
		table.stacks[table.userSeat] += chips;
		table.addPlayer(table.userSeat);
	}

	/** The user's place at a table by chips: one more than the players with more chips than he has. */
	int place(int tableId) {
		Table table = tables.get(tableId);
		int place = 1;
		for (long stack : table.stacks) {
			if (stack > table.stacks[table.userSeat]) {
				place++;
			}
		}
		return place;
	}

	void playOn(int tableId) {
		final Table table = tables.get(tableId);
		table.schedule(table.setup.optLong("nextHandDelayMs", 3000), new Runnable() {
			@Override
			public void run() {
				table.startHand();
			}
		});
	}

	private void join(IPGPokerBackend.Domain domain, int peerId, RequestJoinTable request) {
		JSONObject tablesOfFile = file().optJSONObject("tables");
		JSONObject setup = addedTables.containsKey(request.getTableId()) ? addedTables.get(request.getTableId())
				: tablesOfFile.optJSONObject(String.valueOf(request.getTableId()));
		if (setup == null) {
			setup = tablesOfFile.optJSONObject("default");
		}
		Table table = tables.get(peerId);
		if (setup == null || (table != null && request.getSeatNo() == RequestJoinTable.WATCH)) {
			server.reply(domain, peerId, new ResponseJoinTable(++msgNumber, request.getTableId(), -1, 1));
			return;
		}
		if (table == null) {
			table = new Table(domain, peerId, setup, request);
			tables.put(peerId, table);
		}
		if (request.getSeatNo() == RequestJoinTable.WATCH) {
			table.watch();
		} else {
			table.sit(request);
		}
	}

	static int cardCode(String card) {
		return VALUES.indexOf(card.charAt(0)) + 13 * SUITS.indexOf(card.charAt(1));
	}

	static List<Integer> cardCodes(JSONArray cards) {
		List<Integer> codes = new ArrayList<Integer>();
		for (int i = 0; cards != null && i < cards.length(); i++) {
			codes.add(cardCode(cards.optString(i)));
		}
		return codes;
	}

	private final class Table {
		final IPGPokerBackend.Domain domain;
		final int peerId;
		final JSONObject setup;
		final int tableId;
		/** The seat the file's hands give the user; -1 until he sits (at that or another seat). */
		final int scenarioUserSeat;
		int userSeat = -1;
		long buyIn;
		boolean autoRebuy;
		boolean started;
		/**
		 * The user's seat options: asked to post the blind (no answer yet), waiting for the big
		 * blind, posting it at the next hand, sitting out (reported), out of this hand, asked to show.
		 */
		boolean blindAsked;
		boolean waitingBlind;
		boolean postBlind;
		boolean sittingOut;
		boolean reportedOut;
		boolean userOut;
		boolean showOffered;
		final String[] names;
		final long[] stacks;
		/** The players' bounties at a progressive knockout table, else null. */
		final long[] bounties;
		final long cashPercent;
		long smallBlind;
		long bigBlind;
		/** When level 1 started (the first hand), for a table with levels. */
		long levelsStart;
		final long actionDelayMs;
		final long turnMs;
		ScheduledFuture<?> next;
		int handIndex;
		int dealt;
		long gameId;
		// the hand
		JSONObject hand;
		long[] roundBets;
		long[] putIn;
		boolean[] folded;
		boolean[] actedSinceRaise;
		long currentBet;
		long lastRaise;
		int round;
		int turnSeat = -1;
		Map<String, Integer> scriptPos = new HashMap<String, Integer>();

		Table(IPGPokerBackend.Domain domain, int peerId, JSONObject setup, RequestJoinTable request) {
			this.domain = domain;
			this.peerId = peerId;
			this.setup = setup;
			this.tableId = request.getTableId();
			int seats = setup.optInt("seats", 6);
			names = new String[seats];
			stacks = new long[seats];
			JSONArray players = setup.optJSONArray("players");
			for (int i = 0; i < players.length(); i++) {
				JSONObject p = players.optJSONObject(i);
				names[p.optInt("seat")] = p.optString("name");
				stacks[p.optInt("seat")] = p.optLong("stack");
			}
			scenarioUserSeat = setup.optInt("userSeat");
			long[] knockout = progressiveBounties.get(tableId);
			bounties = knockout == null ? null : new long[seats];
			cashPercent = knockout == null ? 0 : knockout[1];
			for (int seat = 0; bounties != null && seat < seats; seat++) {
				bounties[seat] = knockout[0];
			}
			smallBlind = setup.optLong("smallBlind");
			bigBlind = setup.optLong("bigBlind");
			actionDelayMs = setup.optLong("actionDelayMs", 700);
			turnMs = setup.optLong("turnMs", 20000);
		}

		void send(Message message) {
			server.reply(domain, peerId, message);
		}

		void schedule(long delayMs, Runnable step) {
			next = server.thread.schedule(step, delayMs, TimeUnit.MILLISECONDS);
		}

		void stop() {
			if (next != null) {
				next.cancel(false);
			}
		}

		/**
		 * The file's seat for a seat of the table: when the user sits elsewhere than the file's
		 * user seat, the two swap (both are free seats in the file).
		 */
		int fileSeat(int seat) {
			if (userSeat < 0 || userSeat == scenarioUserSeat) {
				return seat;
			}
			return seat == userSeat ? scenarioUserSeat : seat == scenarioUserSeat ? userSeat : seat;
		}

		String fileKey(int seat) {
			return String.valueOf(fileSeat(seat));
		}

		void addPlayer(int seat) {
			send(new AddPlayer(++msgNumber, names[seat], seat, stacks[seat], "", "", "", "", true, false, "", "", "", 0, names[seat], names[seat], "", false));
			if (bounties != null) {
				send(new PlayerBounty(++msgNumber, (byte) seat, bounties[seat]));
			}
		}

		void watch() {
			send(new ResponseJoinTable(++msgNumber, tableId, -1, 0));
			for (int seat = 0; seat < names.length; seat++) {
				if (names[seat] != null) {
					addPlayer(seat);
				}
			}
			if (setup.optBoolean("playWhileWatching") && !started) {
				// Hand 0 is played again and again while he watches (and, seated, until he answers the
				// blind offer); then the table plays from hand 1.
				started = true;
				handIndex = 1;
				schedule(setup.optLong("startDelayMs", 1500), new Runnable() {
					@Override
					public void run() {
						startHand();
					}
				});
			}
		}

		void sendStatus(PlayerState state) {
			send(new PlayerStatus(++msgNumber, names[userSeat], userSeat, "", "", 0, stacks[userSeat], state.ordinal(), null, "", "", null, true, false, false,
					"", (byte) 0, "", "", "", (byte) 0, 0, names[userSeat], names[userSeat], "", false));
		}

		/**
		 * Post the blind (or wait for it), sit out (or be back), show the cards (or not).
		 */
		void option(RequestTableOption request) {
			boolean yes = request.getYes();
			if (request.getOption() == RequestTableOption.POST_BLIND && blindAsked) {
				blindAsked = false;
				postBlind = yes;
				waitingBlind = !yes;
			} else if (request.getOption() == RequestTableOption.SIT_OUT) {
				sittingOut = yes;
				if (!yes && reportedOut) {
					reportedOut = false;
					sendStatus(PlayerState.SIT_IN);
				}
			} else if (request.getOption() == RequestTableOption.SHOW_CARDS && showOffered) {
				stop();
				award(yes);
			}
		}

		/**
		 * More chips for the user's stack, paid from his balance; not past the table's maximum.
		 */
		void rebuy(long amount) {
			if (userSeat < 0 || stacks[userSeat] + amount > setup.optLong("maxBuyIn", Long.MAX_VALUE)) {
				send(new ResponseJoinTable(++msgNumber, tableId, -1, 216));
				return;
			}
			if (!server.tournaments.addToBalance(domain, 0, -amount)) {
				send(new ResponseJoinTable(++msgNumber, tableId, -1, 137));
				return;
			}
			stacks[userSeat] += amount;
			send(new ResponseJoinTable(++msgNumber, tableId, userSeat, 0));
			addPlayer(userSeat);
		}

		/**
		 * The user sits down (at the seat asked for, or the file's user seat) with his buy-in; the
		 * file's hands start. A taken seat (209) or a buy-in above the file's maxBuyIn (216) is refused.
		 */
		void sit(RequestJoinTable request) {
			int seat = request.getSeatNo() >= 0 ? request.getSeatNo() : scenarioUserSeat;
			if (userSeat >= 0 || seat >= names.length || names[seat] != null) {
				send(new ResponseJoinTable(++msgNumber, tableId, -1, 209));
				return;
			}
			if (request.getBuyIn() > setup.optLong("maxBuyIn", Long.MAX_VALUE)) {
				send(new ResponseJoinTable(++msgNumber, tableId, -1, 216));
				return;
			}
			userSeat = seat;
			waitingBlind = blindAsked = dealt > 0;
			buyIn = request.getBuyIn();
			names[seat] = request.getScreenName();
			stacks[seat] = request.getBuyIn();
			send(new ResponseJoinTable(++msgNumber, tableId, seat, 0));
			for (int s = 0; s < names.length; s++) {
				if (names[s] != null && (s == seat || request.getSeatNo() == RequestJoinTable.ANY_SEAT)) {
					addPlayer(s);
				}
			}
			if (started) {
				return;
			}
			started = true;
			schedule(setup.optLong("startDelayMs", 1500), new Runnable() {
				@Override
				public void run() {
					startHand();
				}
			});
		}

		int nextSeat(int from) {
			for (int i = 1; i <= names.length; i++) {
				int seat = (from + i) % names.length;
				if (names[seat] != null && !(seat == userSeat && userOut) && stacks[seat] + (putIn == null ? 0 : putIn[seat]) > 0) {
					return seat;
				}
			}
			return from;
		}

		void startHand() {
			JSONArray hands = setup.optJSONArray("hands");
			if (userSeat >= 0 && handIndex >= hands.length()) {
				if (handsOver.containsKey(tableId)) {
					handsOver.get(tableId).run();
				}
				return;
			}
			hand = hands.optJSONObject(userSeat < 0 || blindAsked ? 0 : handIndex++);
			gameId = setup.optLong("firstGameId", 1000) + (++dealt);
			int n = names.length;
			roundBets = new long[n];
			putIn = new long[n];
			folded = new boolean[n];
			actedSinceRaise = new boolean[n];
			scriptPos.clear();
			currentBet = 0;
			lastRaise = bigBlind;
			round = 0;
			int dealer = fileSeat(hand.optInt("dealer"));
			// The user waiting for the big blind is dealt in when it comes to his seat.
			userOut = false;
			waitingBlind &= blindAsked || nextSeat(nextSeat(dealer)) != userSeat;
			userOut = userSeat >= 0 && (sittingOut || waitingBlind);
			for (int seat = 0; seat < n; seat++) {
				folded[seat] = names[seat] == null || stacks[seat] == 0 || (seat == userSeat && userOut);
			}
			if (autoRebuy && stacks[userSeat] < buyIn) {
				stacks[userSeat] = buyIn;
				addPlayer(userSeat);
			}
			send(new NewGame(++msgNumber, gameId, (byte) dealer, String.valueOf(gameId), false));
			if (sittingOut && !reportedOut) {
				reportedOut = true;
				sendStatus(PlayerState.SIT_OUT);
			}
			if (setup.has("levels")) {
				blindLevel(dealer);
			}
			JSONObject booster = hand.optJSONObject("booster");
			if (booster != null) {
				send(new TableBoosterTriggered(++msgNumber, booster.optInt("type"), booster.optInt("fromBB"), booster.optInt("toBB"), gameId,
						booster.optLong("winnerPerc"), booster.optLong("looserPerc")));
			}
			int sb = nextSeat(dealer);
			int bb = nextSeat(sb);
			put(sb, POST_BLIND, Math.min(smallBlind, stacks[sb]));
			put(bb, POST_BLIND, Math.min(bigBlind, stacks[bb]));
			if (postBlind && !userOut && userSeat != sb && userSeat != bb) {
				put(userSeat, POST_BLIND, Math.min(bigBlind, stacks[userSeat]));
			}
			postBlind = false;
			currentBet = bigBlind;
			JSONObject cards = hand.optJSONObject("cards");
			for (int seat = 0; seat < n; seat++) {
				if (!folded[seat]) {
					List<Integer> codes = cardCodes(cards.optJSONArray(fileKey(seat)));
					if (seat != userSeat) {
						for (int i = 0; i < codes.size(); i++) {
							codes.set(i, -1);
						}
					}
					send(new DealPocketCards(++msgNumber, (byte) seat, codes));
				}
			}
			turn(nextSeat(bb));
		}

		/**
		 * The level reached sets the hand's blinds; the client is told it with the standing.
		 */
		void blindLevel(int dealer) {
			JSONArray levels = setup.optJSONArray("levels");
			long levelMs = setup.optLong("levelMs", 60000);
			long now = System.currentTimeMillis();
			if (levelsStart == 0) {
				levelsStart = now;
			}
			int index = (int) Math.min(levels.length() - 1, (now - levelsStart) / levelMs);
			JSONArray level = levels.optJSONArray(index);
			JSONArray next = index + 1 < levels.length() ? levels.optJSONArray(index + 1) : new JSONArray();
			smallBlind = level.optLong(0);
			bigBlind = level.optLong(1);
			lastRaise = bigBlind;
			int left = setup.optInt("playersElsewhere");
			int place = 1 + (stacks[userSeat] < setup.optLong("chipsElsewhere") ? left : 0);
			for (int seat = 0; seat < names.length; seat++) {
				left += stacks[seat] > 0 ? 1 : 0;
				place += stacks[seat] > stacks[userSeat] ? 1 : 0;
			}
			JSONArray prizes = setup.has("prizes") ? setup.optJSONArray("prizes") : new JSONArray();
			TourneyLevelInfo info = new TourneyLevelInfo(index + 1, smallBlind, bigBlind, level.optLong(2), next.length() == 0 ? 0 : index + 2,
					next.optLong(0), next.optLong(1), next.optLong(2), next.length() == 0 ? 0 : levelsStart + (index + 1) * levelMs - now,
					left, place, prizes.length(), prizes.optLong(place - 1), setup.optLong("prizePool"));
			send(new GameStatus(++msgNumber, new ArrayList<Object>(), new ArrayList<Object>(), new ArrayList<Object>(), gameId, dealer, (byte) userSeat,
					0, (int) bigBlind, 0, new ArrayList<Object>(), 0, 0, 0, 0, info, 0, levelsStart, new ArrayList<Object>(), 0, 0, 0, 0, 0,
					new ArrayList<Object>()));
		}

		/**
		 * Chips a seat puts in (blind, call, bet, raise); returns the chips added.
		 */
		long put(int seat, int action, long added) {
			added = Math.min(added, stacks[seat]);
			stacks[seat] -= added;
			roundBets[seat] += added;
			putIn[seat] += added;
			send(new PlayerAction(++msgNumber, (byte) seat, stacks[seat] == 0 && added > 0 ? ALL_IN : action, added, stacks[seat]));
			return added;
		}

		int liveCount() {
			int live = 0;
			for (boolean f : folded) {
				if (!f) {
					live++;
				}
			}
			return live;
		}

		boolean roundComplete() {
			for (int seat = 0; seat < names.length; seat++) {
				if (!folded[seat] && stacks[seat] > 0 && (!actedSinceRaise[seat] || roundBets[seat] < currentBet)) {
					return false;
				}
			}
			return true;
		}

		int canActCount() {
			int count = 0;
			for (int seat = 0; seat < names.length; seat++) {
				if (!folded[seat] && stacks[seat] > 0) {
					count++;
				}
			}
			return count;
		}

		void turn(final int seat) {
			if (liveCount() <= 1) {
				finishHand();
				return;
			}
			if (roundComplete() || (canActCount() <= 1 && (stacks[seat] == 0 || roundBets[seat] >= currentBet))) {
				nextRound();
				return;
			}
			if (folded[seat] || stacks[seat] == 0) {
				turn(nextSeat(seat));
				return;
			}
			turnSeat = seat;
			long now = System.currentTimeMillis();
			send(new PlayerTurn(++msgNumber, (byte) seat, now, now + turnMs));
			if (seat == userSeat) {
				schedule(turnMs, new Runnable() {
					@Override
					public void run() {
						act(seat, roundBets[seat] >= currentBet ? CHECK : FOLD, 0);
					}
				});
			} else {
				schedule(actionDelayMs, new Runnable() {
					@Override
					public void run() {
						scriptedAction(seat);
					}
				});
			}
		}

		void scriptedAction(int seat) {
			String key = round + ":" + seat;
			JSONObject streets = hand.optJSONObject("actions");
			JSONArray script = streets == null || streets.optJSONObject(String.valueOf(round)) == null ? null
					: streets.optJSONObject(String.valueOf(round)).optJSONArray(fileKey(seat));
			int pos = scriptPos.containsKey(key) ? scriptPos.get(key) : 0;
			String step = script != null && pos < script.length() ? script.optString(pos) : (roundBets[seat] >= currentBet ? "check" : "fold");
			scriptPos.put(key, pos + 1);
			String[] parts = step.split(":");
			long amount = parts.length > 1 ? Long.parseLong(parts[1]) : 0;
			if (parts[0].equals("fold")) {
				act(seat, FOLD, 0);
			} else if (parts[0].equals("check")) {
				act(seat, CHECK, 0);
			} else if (parts[0].equals("call")) {
				act(seat, roundBets[seat] >= currentBet ? CHECK : CALL, currentBet - roundBets[seat]);
			} else if (parts[0].equals("allin")) {
				act(seat, RAISE_TO, roundBets[seat] + stacks[seat]);
			} else {
				act(seat, RAISE_TO, amount);
			}
		}

		/**
		 * The user's action: only in his turn, for the hand running.
		 */
		void userAction(RequestPlayerAction request) {
			if (turnSeat != userSeat || request.getGameId() != gameId) {
				return;
			}
			stop();
			act(userSeat, request.getActionType(), request.getAmount());
		}

		/**
		 * A bet or raise goes to at least the minimum raise (or all in), check facing a bet is a
		 * fold.
		 */
		void act(int seat, int action, long amount) {
			turnSeat = -1;
			actedSinceRaise[seat] = true;
			if (action == FOLD || (action == CHECK && roundBets[seat] < currentBet)) {
				folded[seat] = true;
				send(new PlayerAction(++msgNumber, (byte) seat, FOLD, 0, stacks[seat]));
				if (seat == userSeat && handEnded.containsKey(tableId) && handEnded.get(tableId).foldedAway(tableId, stacks[seat])) {
					return;
				}
			} else if (action == CHECK) {
				send(new PlayerAction(++msgNumber, (byte) seat, CHECK, 0, stacks[seat]));
			} else if (action == CALL) {
				put(seat, CALL, currentBet - roundBets[seat]);
			} else {
				long allIn = roundBets[seat] + stacks[seat];
				long to = Math.min(Math.max(amount, currentBet + lastRaise), allIn);
				if (to <= currentBet) {
					put(seat, CALL, currentBet - roundBets[seat]);
				} else {
					put(seat, currentBet == 0 ? BET_TO : RAISE_TO, to - roundBets[seat]);
					if (to - currentBet >= lastRaise) {
						lastRaise = to - currentBet;
					}
					currentBet = to;
					for (int s = 0; s < names.length; s++) {
						actedSinceRaise[s] = s == seat;
					}
				}
			}
			final int from = seat;
			server.thread.execute(new Runnable() {
				@Override
				public void run() {
					turn(nextSeat(from));
				}
			});
		}

		void nextRound() {
			roundBets = new long[names.length];
			actedSinceRaise = new boolean[names.length];
			currentBet = 0;
			lastRaise = bigBlind;
			round++;
			if (round > 3) {
				finishHand();
				return;
			}
			JSONArray board = hand.optJSONArray("board");
			List<Integer> codes = cardCodes(board);
			send(new DealCommunityCards(++msgNumber, (byte) round, new ArrayList<Integer>(codes.subList(0, Math.min(codes.size(), round + 2)))));
			schedule(actionDelayMs, new Runnable() {
				@Override
				public void run() {
					turn(nextSeat(fileSeat(hand.optInt("dealer"))));
				}
			});
		}

		/**
		 * One player left wins everything; else the live players show and each pot goes to the
		 * best ranked seat that can win it. At a table with showMs the user shows only when he wins
		 * a pot: having lost the showdown or won uncalled he is asked first.
		 */
		void finishHand() {
			boolean asks = setup.has("showMs");
			boolean showdown = liveCount() > 1;
			boolean userWins = false;
			for (HandRules.Pot pot : pots()) {
				userWins |= potWinner(pot, showdown) == userSeat;
			}
			for (int seat = 0; showdown && seat < names.length; seat++) {
				if (!folded[seat] && (seat != userSeat || userWins || !asks)) {
					showCards(seat);
				}
			}
			if (asks && userSeat >= 0 && !folded[userSeat] && showdown != userWins) {
				showOffered = true;
				send(new OfferShowCards(++msgNumber, (byte) userSeat, userWins));
				schedule(setup.optLong("showMs"), new Runnable() {
					@Override
					public void run() {
						award(false);
					}
				});
				return;
			}
			award(false);
		}

		void showCards(int seat) {
			send(new ShowCards(++msgNumber, (byte) seat, cardCodes(hand.optJSONObject("cards").optJSONArray(fileKey(seat))),
					hand.optJSONObject("handNames").optString(fileKey(seat))));
		}

		List<HandRules.Pot> pots() {
			boolean[] live = new boolean[names.length];
			for (int seat = 0; seat < names.length; seat++) {
				live[seat] = !folded[seat];
			}
			return HandRules.buildPots(putIn, live);
		}

		int potWinner(HandRules.Pot pot, boolean showdown) {
			JSONArray ranking = hand.optJSONArray("ranking");
			for (int r = 0; showdown && r < ranking.length(); r++) {
				if (pot.eligibleSeats.contains(fileSeat(ranking.optInt(r)))) {
					return fileSeat(ranking.optInt(r));
				}
			}
			return pot.eligibleSeats.get(0);
		}

		/**
		 * The pots go to their winners (the user's cards shown first when he chose so) and the
		 * hand ends.
		 */
		void award(boolean userShows) {
			showOffered = false;
			if (userShows) {
				showCards(userSeat);
			}
			boolean showdown = liveCount() > 1;
			List<HandRules.Pot> pots = pots();
			JSONObject handNames = hand.optJSONObject("handNames");
			JSONObject cards = hand.optJSONObject("cards");
			int mainWinner = -1;
			Map<Integer, Integer> lostTo = new HashMap<Integer, Integer>();
			for (int p = 0; p < pots.size(); p++) {
				int winner = potWinner(pots.get(p), showdown);
				stacks[winner] += pots.get(p).amount;
				for (int seat : pots.get(p).eligibleSeats) {
					lostTo.put(seat, winner);
				}
				mainWinner = p == 0 ? winner : mainWinner;
				send(new PotWinner(++msgNumber, p, (byte) winner, pots.get(p).amount, showdown ? handNames.optString(fileKey(winner)) : ""));
			}
			if (hand.optJSONObject("booster") != null) {
				boosterWinners(hand.optJSONObject("booster"), mainWinner, cards);
			}
			for (Map.Entry<Integer, Integer> lost : lostTo.entrySet()) {
				if (stacks[lost.getKey()] == 0 && knockouts.containsKey(tableId)) {
					knockouts.get(tableId).accept(names[lost.getKey()], names[lost.getValue()]);
				}
				if (stacks[lost.getKey()] == 0 && bounties != null && bounties[lost.getKey()] > 0) {
					bountyWon(lost.getKey(), lost.getValue());
				}
			}
			send(new EndGame(++msgNumber, gameId));
			if (handEnded.containsKey(tableId) && !handEnded.get(tableId).playOn(tableId, stacks[userSeat])) {
				return;
			}
			schedule(setup.optLong("nextHandDelayMs", 3000), new Runnable() {
				@Override
				public void run() {
					startHand();
				}
			});
		}

		/**
		 * The winner is paid cashPercent of the busted player's bounty, the rest goes onto his own.
		 */
		void bountyWon(int busted, int winner) {
			long paid = bounties[busted] * cashPercent / 100;
			bounties[winner] += bounties[busted] - paid;
			bounties[busted] = 0;
			send(new MTCTBountyWon(++msgNumber, (byte) winner, (byte) busted, paid, bounties[winner]));
		}

		/**
		 * The booster's prize is its multiplier in big blinds: the main pot's winner takes
		 * winnerPerc of it, the others dealt in share looserPerc (hundredths of a percent); the
		 * values the reveal runs through are in big blinds too.
		 */
		void boosterWinners(JSONObject booster, int winner, JSONObject cards) {
			long prize = booster.optLong("multiplier") * bigBlind;
			List<Integer> others = new ArrayList<Integer>();
			for (int seat = 0; seat < names.length; seat++) {
				if (seat != winner && cards.has(fileKey(seat))) {
					others.add(seat);
				}
			}
			List<BoosterWinners> winners = new ArrayList<BoosterWinners>();
			winners.add(new BoosterWinners(names[winner], prize * booster.optLong("winnerPerc") / 10000, true, (byte) winner));
			long share = others.isEmpty() ? 0 : prize * booster.optLong("looserPerc") / 10000 / others.size();
			for (int seat : others) {
				if (share > 0) {
					winners.add(new BoosterWinners(names[seat], share, false, (byte) seat));
				}
			}
			List<Long> reveal = new ArrayList<Long>();
			JSONArray values = booster.optJSONArray("reveal");
			for (int i = 0; values != null && i < values.length(); i++) {
				reveal.add(values.optLong(i) * bigBlind);
			}
			send(new TableBoosterWinners(++msgNumber, gameId, booster.optInt("type"), booster.optLong("multiplier"), prize, winners, reveal));
		}
	}
}
