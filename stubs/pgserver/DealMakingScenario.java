/*
 * Part of the poker game server stand-in (see PokerGameServer): a tournament's final table that
 * comes to a deal. When the tournament seats the user and its entry in the tournaments file has
 * "dealMaking", the table's players sit down (AddPlayer per "players" row: seat, name, chips) and
 * after "delayMs" the table gets DealMakingDetails: the user's part ("playerType" 0 seated, 1 chip
 * leader), the chip-count payout per finishing position ("payouts", cents, best first), the pool
 * left ("remainingPrizePool"), the chip leader's seat and per player seat, name, chips and the
 * payout the chip count gives him (the same position's payout, by chips).
 */
package pgserver;

import com.zenrino.pgbackend.IPGPokerBackend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import messages.AddPlayer;
import messages.DealMakingDetails;

final class DealMakingScenario {

	private DealMakingScenario() {
	}

	static void start(final PokerGameServer server, final int tableId, final JSONObject deal) {
		if (deal == null) {
			return;
		}
		final JSONArray players = deal.optJSONArray("players");
		final List<List<Object>> rows = new ArrayList<List<Object>>();
		for (int i = 0; i < players.length(); i++) {
			JSONArray p = players.optJSONArray(i);
			server.reply(IPGPokerBackend.Domain.Real, tableId, new AddPlayer(0, p.optString(1), p.optInt(0), p.optLong(2), "", "", "", "", true, false, "", "", "", 0, p.optString(1), p.optString(1), "", false));
			rows.add(new ArrayList<Object>(Arrays.asList((Object) p.optInt(0), p.optString(1), p.optLong(2))));
		}
		Collections.sort(rows, new Comparator<List<Object>>() {
			@Override
			public int compare(List<Object> a, List<Object> b) {
				return Long.compare((Long) b.get(2), (Long) a.get(2));
			}
		});
		final List<Object> payouts = new ArrayList<Object>();
		for (int i = 0; i < deal.optJSONArray("payouts").length(); i++) {
			payouts.add(deal.optJSONArray("payouts").optLong(i));
			rows.get(i).add(deal.optJSONArray("payouts").optLong(i));
		}
		server.thread.schedule(new Runnable() {
			@Override
			public void run() {
				server.reply(IPGPokerBackend.Domain.Real, tableId, new DealMakingDetails(0, (byte) deal.optInt("playerType"), payouts, deal.optLong("dealMakingTimeMs"),
						deal.optLong("remainingPrizePool"), 0, new ArrayList<Object>(rows), (byte) ((Integer) rows.get(0).get(0)).intValue()));
			}
		}, deal.optLong("delayMs"), TimeUnit.MILLISECONDS);
	}
}
