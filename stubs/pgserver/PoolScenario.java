/*
 * Stands in for the game server's fast-forward pools (not available; see PokerGameServer). A
 * pool entry the client joins (RequestJoinPool with its buy-in) gets the pool notifications of
 * the lobby file's "poolNotifications" (system property pgserver.lobbies, default
 * stubs/data/pgserver/lobbies.json), each after its delay: waiting, a game started or ended at a
 * table, sit out, kick-out (a server text), a rebuy answer (status), shutdown, entry closed.
 */
package pgserver;

import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.PGPokerBackend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Vector;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import common.Message;
import common.StringEx;
import messages.ClosePoolEntry;
import messages.PoolEndGameNotification;
import messages.PoolKickoutNotification;
import messages.PoolRebuyResponse;
import messages.PoolShutdownNotification;
import messages.PoolSitOutNotification;
import messages.PoolStartGameNotification;
import messages.PoolWaitingNotification;
import messages.RequestJoinPool;

final class PoolScenario {

	private PoolScenario() {
	}

	/**
	 * Answers a pool request; false when the request is not one of the pools'.
	 */
	static boolean answer(final PGPokerBackend backend, ScheduledExecutorService thread, final IPGPokerBackend.Domain domain, final int peerId, Message request) {
		if (!(request instanceof RequestJoinPool)) {
			return false;
		}
		RequestJoinPool join = (RequestJoinPool) request;
		JSONArray notifications = PokerGameServer.readScenario(System.getProperty(LobbyScenario.LOBBIES_PROPERTY, LobbyScenario.DEFAULT_LOBBIES))
				.optJSONArray("poolNotifications");
		for (int i = 0; notifications != null && i < notifications.length(); i++) {
			JSONObject n = notifications.optJSONObject(i);
			final Message message = notification(n, join.getEntryId(), join.getPoolId());
			thread.schedule(new Runnable() {
				@Override
				public void run() {
					backend.receive(domain, peerId, message);
				}
			}, n.optLong("afterMs"), TimeUnit.MILLISECONDS);
		}
		return true;
	}

	private static Message notification(JSONObject n, long entryId, int poolId) {
		String type = n.optString("type");
		if (type.equals("waiting")) {
			return new PoolWaitingNotification(0, entryId);
		} else if (type.equals("start")) {
			return new PoolStartGameNotification(0, entryId, n.optInt("tableId"));
		} else if (type.equals("end")) {
			return new PoolEndGameNotification(0, entryId, n.optInt("tableId"));
		} else if (type.equals("sitout")) {
			return new PoolSitOutNotification(0, entryId);
		} else if (type.equals("kickout")) {
			return new PoolKickoutNotification(0, entryId, new StringEx(n.optInt("templateId"), new Vector<Object>()));
		} else if (type.equals("rebuy")) {
			return new PoolRebuyResponse(0, entryId, n.optInt("status"), null, null);
		} else if (type.equals("shutdown")) {
			return new PoolShutdownNotification(0, entryId);
		}
		return new ClosePoolEntry(0, entryId, poolId);
	}
}
