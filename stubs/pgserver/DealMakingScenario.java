/*
 * Part of the poker game server stand-in (see PokerGameServer): a tournament's final table that
 * comes to a deal. When the tournament seats the user and its entry in the tournaments file has
 * "dealMaking", the table's players sit down (AddPlayer per "players" row: seat, name, chips; the
 * user sits at "userSeat", with the chips of -Dpgserver.dealUserChips when set). After "delayMs"
 * the other players want to discuss a deal one by one, "stepMs" apart (DealMakingStatus with the
 * count); once the user wants it too (RequestDealMaking), the table gets DealMakingDetails: the
 * user's part (1 chip leader when he has the most chips, else 0 seated), the chip-count payout per
 * finishing position ("payouts", cents, best first), the pool left ("remainingPrizePool"), the chip
 * leader's seat and per player seat, name, chips and the payout the chip count gives him (the same
 * position's payout, by chips). The chip leader's offer: the user's submit, or when the user is
 * not the chip leader, the chip leader's own after "stepMs"; it is confirmed to the players. An
 * accept (the submit counts as the chip leader's) has the others accept after "stepMs" and the
 * tournament ends with the user's rank by chips; a reject or exit closes deal making (a reject is
 * told as a vetoed payout) and play goes on.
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

import common.Message;
import messages.AddPlayer;
import messages.DealMakingDetails;
import messages.DealMakingStatus;
import messages.RequestDealMaking;

final class DealMakingScenario {

	private final PokerGameServer server;
	private final int tableId;
	private final JSONObject deal;
	private final List<List<Object>> rows = new ArrayList<List<Object>>();
	private final List<Object> payouts = new ArrayList<Object>();
	private int userRank;
	private boolean userWants;
	private int msgNumber;

	private DealMakingScenario(PokerGameServer server, int tableId, JSONObject deal) {
		this.server = server;
		this.tableId = tableId;
		this.deal = deal;
	}

	static void start(final PokerGameServer server, final int tableId, final JSONObject deal) {
		if (deal == null) {
			return;
		}
		final DealMakingScenario scenario = new DealMakingScenario(server, tableId, deal);
		server.deal = scenario;
		final JSONArray players = deal.optJSONArray("players");
		for (int i = 0; i < players.length(); i++) {
			JSONArray p = players.optJSONArray(i);
			long chips = p.optInt(0) == deal.optInt("userSeat") ? Long.getLong("pgserver.dealUserChips", p.optLong(2)) : p.optLong(2);
			server.reply(IPGPokerBackend.Domain.Real, tableId, new AddPlayer(0, p.optString(1), p.optInt(0), chips, "", "", "", "", true, false, "", "", "", 0, p.optString(1), p.optString(1), "", false));
			scenario.rows.add(new ArrayList<Object>(Arrays.asList((Object) p.optInt(0), p.optString(1), chips)));
		}
		Collections.sort(scenario.rows, new Comparator<List<Object>>() {
			@Override
			public int compare(List<Object> a, List<Object> b) {
				return Long.compare((Long) b.get(2), (Long) a.get(2));
			}
		});
		for (int i = 0; i < deal.optJSONArray("payouts").length(); i++) {
			scenario.payouts.add(deal.optJSONArray("payouts").optLong(i));
			scenario.rows.get(i).add(deal.optJSONArray("payouts").optLong(i));
			if ((Integer) scenario.rows.get(i).get(0) == deal.optInt("userSeat")) {
				scenario.userRank = i + 1;
			}
		}
		for (int wanting = 1; wanting < scenario.rows.size(); wanting++) {
			final DealMakingStatus count = new DealMakingStatus(0, DealMakingStatus.DISCUSS_COUNT, wanting, false);
			server.thread.schedule(new Runnable() {
				@Override
				public void run() {
					if (!scenario.userWants) {
						server.reply(IPGPokerBackend.Domain.Real, tableId, count);
					}
				}
			}, deal.optLong("delayMs") + (wanting - 1) * deal.optLong("stepMs"), TimeUnit.MILLISECONDS);
		}
	}

	boolean answer(IPGPokerBackend.Domain domain, int peerId, Message request) {
		if (!(request instanceof RequestDealMaking) || peerId != tableId) {
			return false;
		}
		switch (((RequestDealMaking) request).getAction()) {
			case RequestDealMaking.DISCUSS:
				userWants = true;
				later(0, new DealMakingStatus(++msgNumber, DealMakingStatus.DISCUSS_COUNT, rows.size(), true));
				later(deal.optLong("stepMs"), new DealMakingDetails(++msgNumber, (byte) (userRank == 1 ? 1 : 0), payouts, deal.optLong("dealMakingTimeMs"),
						deal.optLong("remainingPrizePool"), 0, new ArrayList<Object>(rows), (byte) ((Integer) rows.get(0).get(0)).intValue()));
				if (userRank != 1) {
					later(2 * deal.optLong("stepMs"), new DealMakingStatus(++msgNumber, DealMakingStatus.CONFIRMED, 0, false));
				}
				break;
			case RequestDealMaking.SUBMIT:
				later(0, new DealMakingStatus(++msgNumber, DealMakingStatus.CONFIRMED, 0, true));
				later(deal.optLong("stepMs"), new DealMakingStatus(++msgNumber, DealMakingStatus.TOURNEY_RANK, userRank, false));
				break;
			case RequestDealMaking.ACCEPT:
				later(deal.optLong("stepMs"), new DealMakingStatus(++msgNumber, DealMakingStatus.TOURNEY_RANK, userRank, false));
				break;
			case RequestDealMaking.REJECT:
				later(0, new DealMakingStatus(++msgNumber, DealMakingStatus.CLOSE, 0, false));
				later(0, new DealMakingStatus(++msgNumber, DealMakingStatus.PAYOUT_VETOED, 0, false));
				break;
			case RequestDealMaking.EXIT:
				later(0, new DealMakingStatus(++msgNumber, DealMakingStatus.CLOSE, 0, false));
				break;
			default:
				break;
		}
		return true;
	}

	private void later(long delayMs, final Message message) {
		server.thread.schedule(new Runnable() {
			@Override
			public void run() {
				server.reply(IPGPokerBackend.Domain.Real, tableId, message);
			}
		}, delayMs, TimeUnit.MILLISECONDS);
	}
}
