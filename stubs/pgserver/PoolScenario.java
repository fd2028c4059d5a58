/*
 * Stands in for the game server's fast-forward pools (not available; see PokerGameServer). A
 * pool entry the client joins (RequestJoinPool) pays its buy-in from the user's balance (the
 * balance goes back as PoolUserBalance) and waits; then it plays one game after another, each at
 * the next table of the pool file (system property pgserver.pool, default
 * stubs/data/pgserver/pool.json) with that table's players, played by TableScenario with the
 * user's stack: the game starts (PoolStartGameNotification and the user's table list,
 * PlayerTableList), and as soon as his hand is over (he folds, or the hand ends) it ends
 * (PoolEndGameNotification) and the next game starts at the next table. With auto rebuy
 * (RequestAutoRebuyOn/Off on the pool) the stack is topped up to the buy-in from the balance
 * before a game (PoolRebuyResponse with the balance; status 4 when the money is short); a user
 * left without chips is sat out (PoolSitOutNotification). Closing the entry (ClosePoolEntry)
 * stops its game, pays the stack back to the balance and confirms.
 */
package pgserver;

import com.zenrino.pgbackend.IPGPokerBackend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import common.Message;
import messages.ClosePoolEntry;
import messages.PlayerTableList;
import messages.PoolEndGameNotification;
import messages.PoolRebuyResponse;
import messages.PoolSitOutNotification;
import messages.PoolStartGameNotification;
import messages.PoolUserBalance;
import messages.PoolWaitingNotification;
import messages.RequestAutoRebuyOn;
import messages.RequestAutorebuyOff;
import messages.RequestJoinPool;
import messages.UserBalance;

final class PoolScenario {

	static final String POOL_PROPERTY = "pgserver.pool";
	static final String DEFAULT_POOL = "stubs/data/pgserver/pool.json";

	private final PokerGameServer server;
	private JSONObject file;
	/** The user's entries by pool id (the pool's peer). */
	private final Map<Integer, Entry> entries = new HashMap<Integer, Entry>();
	private int nextTable;

	private static final class Entry {
		final IPGPokerBackend.Domain domain;
		final int poolId;
		final long entryId;
		final long buyIn;
		long stack;
		boolean autoRebuy;
		/** The table of the game running, 0 between games. */
		int tableId;
		ScheduledFuture<?> next;

		Entry(IPGPokerBackend.Domain domain, RequestJoinPool join) {
			this.domain = domain;
			this.poolId = join.getPoolId();
			this.entryId = join.getEntryId();
			this.buyIn = join.getBuyIn();
			this.stack = join.getBuyIn();
		}
	}

	PoolScenario(PokerGameServer server) {
		this.server = server;
	}

	private JSONObject file() {
		if (file == null) {
			file = PokerGameServer.readScenario(System.getProperty(POOL_PROPERTY, DEFAULT_POOL));
		}
		return file;
	}

	/**
	 * Answers a pool request; false when the request is not one of the pools'. Runs on the
	 * server's thread.
	 */
	boolean answer(IPGPokerBackend.Domain domain, int peerId, Message request) {
		Entry entry = entries.get(peerId);
		if (request instanceof RequestJoinPool) {
			join(new Entry(domain, (RequestJoinPool) request));
		} else if (entry != null && (request instanceof RequestAutoRebuyOn || request instanceof RequestAutorebuyOff)) {
			entry.autoRebuy = request instanceof RequestAutoRebuyOn;
		} else if (entry != null && request instanceof ClosePoolEntry) {
			close(entries.remove(peerId));
		} else {
			return false;
		}
		return true;
	}

	private void send(Entry entry, Message message) {
		server.reply(entry.domain, entry.poolId, message);
	}

	private void sendBalance(Entry entry) {
		JSONObject balance = server.balance();
		send(entry, new PoolUserBalance(entry.entryId, balance.optLong("real"), balance.optLong("realGC"), balance.optLong("play")));
	}

	private void sendTableList(Entry entry) {
		send(entry, new PlayerTableList(entry.tableId == 0 ? new ArrayList<Integer>() : Collections.singletonList(entry.tableId),
				entries.containsKey(entry.poolId) ? Collections.singletonList(entry.entryId) : new ArrayList<Long>(), 0));
	}

	/**
	 * The buy-in is paid (an entry the balance can't pay is closed at once) and the entry waits
	 * for its first game.
	 */
	private void join(final Entry entry) {
		if (entries.containsKey(entry.poolId) || !server.addToBalance(entry.domain, -entry.buyIn)) {
			send(entry, new ClosePoolEntry(entry.entryId, entry.poolId));
			return;
		}
		entries.put(entry.poolId, entry);
		sendBalance(entry);
		send(entry, new PoolWaitingNotification(entry.entryId));
		nextGame(entry, file().optLong("seatDelayMs", 1500));
	}

	private void nextGame(final Entry entry, long delayMs) {
		entry.next = server.thread.schedule(new Runnable() {
			@Override
			public void run() {
				startGame(entry);
			}
		}, delayMs, TimeUnit.MILLISECONDS);
	}

	/**
	 * The user (rebought when he asked for it) is seated with his stack at the next table.
	 */
	private void startGame(final Entry entry) {
		if (entry.autoRebuy && entry.stack < entry.buyIn) {
			boolean paid = server.addToBalance(entry.domain, entry.stack - entry.buyIn);
			entry.stack = paid ? entry.buyIn : entry.stack;
			JSONObject balance = server.balance();
			send(entry, new PoolRebuyResponse(entry.entryId, paid ? 0 : 4, null,
					new UserBalance(balance.optLong("real"), balance.optLong("realGC"), balance.optLong("play"))));
		}
		if (entry.stack == 0) {
			send(entry, new PoolSitOutNotification(entry.entryId));
			return;
		}
		JSONArray tables = file().optJSONArray("tables");
		JSONObject setup = tables.optJSONObject(nextTable++ % tables.length());
		entry.tableId = setup.optInt("tableId");
		send(entry, new PoolStartGameNotification(entry.entryId, entry.tableId));
		sendTableList(entry);
		server.tables.seatUser(entry.domain, entry.tableId, setup, server.tournaments.screenName, entry.stack, new TableScenario.HandEnded() {
			@Override
			public boolean playOn(int tableId, long userStack) {
				endGame(entry, userStack, file().optLong("afterHandMs", 3000));
				return false;
			}

			@Override
			public boolean foldedAway(int tableId, long userStack) {
				endGame(entry, userStack, file().optLong("afterFoldMs", 300));
				return true;
			}
		});
	}

	/**
	 * The user's hand is over: he leaves the table with his stack for the next game, which starts
	 * after delayMs.
	 */
	private void endGame(Entry entry, long userStack, long delayMs) {
		server.tables.removeTable(entry.tableId);
		entry.stack = userStack;
		send(entry, new PoolEndGameNotification(entry.entryId, entry.tableId));
		entry.tableId = 0;
		sendTableList(entry);
		nextGame(entry, delayMs);
	}

	private void close(Entry entry) {
		if (entry.next != null) {
			entry.next.cancel(false);
		}
		if (entry.tableId != 0) {
			entry.stack = server.tables.removeTable(entry.tableId);
			entry.tableId = 0;
		}
		server.addToBalance(entry.domain, entry.stack);
		sendBalance(entry);
		sendTableList(entry);
		send(entry, new ClosePoolEntry(entry.entryId, entry.poolId));
	}
}
