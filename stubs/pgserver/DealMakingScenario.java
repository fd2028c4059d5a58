/*
 * Part of the poker game server stand-in (see PokerGameServer): a tournament's final table that
 * comes to a deal. When the tournament seats the user and its entry in the tournaments file has
 * "dealMaking", the table's players sit down (AddPlayer per "players" row: seat, name, chips; the
 * user sits at "userSeat", with the chips of -Dpgserver.dealUserChips when set). After "delayMs"
 * the other players want to discuss a deal one by one, "stepMs" apart (DealMakingStatus with the
 * count); once the user wants it too (RequestDealMaking), deal making starts and the table gets
 * DealMakingDetails: the user's part (1 chip leader when he has the most chips, else 0 seated),
 * the chip-count payout per finishing position ("payouts", cents, best first), the pool left
 * ("remainingPrizePool"), the chip leader's seat and per player seat, name, chips and the payout
 * the chip count gives him (the same position's payout, by chips), then, once the chip leader has
 * changed the offer, the payout the offer gives him. The chip leader's offer: the user's update
 * or submit, or when the user is not the chip leader, the chip leader's own after "stepMs"; a
 * submit is confirmed to the players. A changed offer (update) comes back as new details, and the
 * others answer it after "stepMs" as "othersAnswer" says (-Dpgserver.dealOthersAnswer): "confirm"
 * (all confirm it) or "veto" (one vetoes it); without it they wait for the submit. A submit must
 * pay the pool: one payout per player, none above the one before, all of the pool (a post deal,
 * payout type 3: the offer in force plus the post-deal payouts of what is left to play for), else
 * it fails; the others accept it (or veto it with "veto"), and so does an accept. A confirmed deal
 * that pays all of the pool ends the tournament with the user's rank by chips; one that leaves
 * money to play for goes on at the table ("postDealTable", set up like the tables of
 * table-hand.json), and once its hands are played the tournament ends with the user's place by
 * chips. A reject or exit closes deal making (a reject is told as a vetoed payout) and play goes
 * on; a deal not made within "dealMakingTimeMs" (-Dpgserver.dealTimeMs) times out.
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
	private final long pool;
	private final long dealTimeMs;
	private final String othersAnswer;
	private int userRank;
	private String userName;
	private long userChips;
	private boolean userWants;
	private boolean ended;
	private int msgNumber;
	/** The offer in force (cents by finishing position) and the post-deal payouts of what is left to play for. */
	private List<Object> offer;
	private List<Object> postDeal = new ArrayList<Object>();

	private DealMakingScenario(PokerGameServer server, int tableId, JSONObject deal) {
		this.server = server;
		this.tableId = tableId;
		this.deal = deal;
		this.pool = deal.optLong("remainingPrizePool");
		this.dealTimeMs = Long.getLong("pgserver.dealTimeMs", deal.optLong("dealMakingTimeMs"));
		this.othersAnswer = System.getProperty("pgserver.dealOthersAnswer", deal.optString("othersAnswer"));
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
				scenario.userName = (String) scenario.rows.get(i).get(1);
				scenario.userChips = (Long) scenario.rows.get(i).get(2);
			}
		}
		scenario.offer = scenario.payouts;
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
		RequestDealMaking offered = (RequestDealMaking) request;
		switch (offered.getAction()) {
			case RequestDealMaking.DISCUSS:
				userWants = true;
				later(0, new DealMakingStatus(++msgNumber, DealMakingStatus.DISCUSS_COUNT, rows.size(), true));
				later(0, new DealMakingStatus(++msgNumber, DealMakingStatus.STARTED, 0, false));
				later(deal.optLong("stepMs"), details());
				if (userRank != 1) {
					later(2 * deal.optLong("stepMs"), new DealMakingStatus(++msgNumber, DealMakingStatus.CONFIRMED, 0, false));
				}
				end(deal.optLong("stepMs") + dealTimeMs, false, new DealMakingStatus(++msgNumber, DealMakingStatus.TIME_OUT, 0, false));
				break;
			case RequestDealMaking.UPDATE:
				List<Object> changed = offered.getPayoutType() == 3 ? postDeal : offer;
				if (ended || changed.equals(offered.getPayouts())) {
					break;
				}
				if (offered.getPayoutType() == 3) {
					postDeal = offered.getPayouts();
				} else {
					offer = offered.getPayouts();
				}
				later(0, details());
				if (othersAnswer.length() > 0) {
					othersAnswer();
				}
				break;
			case RequestDealMaking.SUBMIT:
				if (offered.getPayoutType() == 3) {
					postDeal = offered.getPayouts();
				} else {
					offer = offered.getPayouts();
				}
				if (!pays(offered.getPayoutType() == 3 ? sum(postDeal) : 0)) {
					end(0, false, new DealMakingStatus(++msgNumber, DealMakingStatus.SUBMIT_FAILURE, 0, false));
					break;
				}
				later(0, new DealMakingStatus(++msgNumber, DealMakingStatus.CONFIRMED, 0, true));
				othersAnswer();
				break;
			case RequestDealMaking.ACCEPT:
				confirmed();
				break;
			case RequestDealMaking.REJECT:
				end(0, false, new DealMakingStatus(++msgNumber, DealMakingStatus.CLOSE, 0, false), new DealMakingStatus(++msgNumber, DealMakingStatus.PAYOUT_VETOED, 0, false));
				break;
			case RequestDealMaking.EXIT:
				end(0, false, new DealMakingStatus(++msgNumber, DealMakingStatus.CLOSE, 0, false));
				break;
			default:
				break;
		}
		return true;
	}

	/** The others' answer to the offer put to them, after "stepMs": one vetoes it, or all confirm it. */
	private void othersAnswer() {
		if (othersAnswer.equals("veto")) {
			end(deal.optLong("stepMs"), false, new DealMakingStatus(++msgNumber, DealMakingStatus.VETOED, 0, false));
		} else {
			confirmed();
		}
	}

	/**
	 * All have confirmed the offer in force: a deal that pays all of the pool ends the tournament
	 * with the user's rank, one that leaves money to play for goes on at the table.
	 */
	private void confirmed() {
		DealMakingStatus confirmed = new DealMakingStatus(++msgNumber, DealMakingStatus.ALL_CONFIRMED, 0, false);
		if (sum(offer) < pool) {
			end(deal.optLong("stepMs"), true, confirmed, new DealMakingStatus(++msgNumber, DealMakingStatus.GAME_TO_CONTINUE, 0, false));
		} else {
			end(deal.optLong("stepMs"), false, confirmed, new DealMakingStatus(++msgNumber, DealMakingStatus.TOURNEY_RANK, userRank, false));
		}
	}

	/** Whether the offer in force, with the post-deal payouts' sum, pays the pool: one payout per player, none above the one before. */
	private boolean pays(long postDealSum) {
		for (int i = 1; i < offer.size(); i++) {
			if (((Number) offer.get(i)).longValue() > ((Number) offer.get(i - 1)).longValue()) {
				return false;
			}
		}
		return offer.size() == rows.size() && sum(offer) + postDealSum == pool;
	}

	private static long sum(List<Object> cents) {
		long sum = 0;
		for (Object c : cents) {
			sum += ((Number) c).longValue();
		}
		return sum;
	}

	/** The deal as it stands: per player his chip-count payout and, once the offer was changed, the offer's payout for his position. */
	private DealMakingDetails details() {
		List<Object> players = new ArrayList<Object>();
		for (int i = 0; i < rows.size(); i++) {
			List<Object> row = new ArrayList<Object>(rows.get(i));
			if (!offer.equals(payouts)) {
				row.add(offer.get(i));
			}
			players.add(row);
		}
		return new DealMakingDetails(++msgNumber, (byte) (userRank == 1 ? 1 : 0), payouts, dealTimeMs, pool, 0, players, (byte) ((Integer) rows.get(0).get(0)).intValue());
	}

	/**
	 * Ends the deal after delayMs with these messages unless it has ended meanwhile; with playOn
	 * the table then plays the post-deal hands, and the tournament ends with the user's place.
	 */
	private void end(long delayMs, final boolean playOn, final Message... messages) {
		server.thread.schedule(new Runnable() {
			@Override
			public void run() {
				if (ended) {
					return;
				}
				ended = true;
				for (Message message : messages) {
					server.reply(IPGPokerBackend.Domain.Real, tableId, message);
				}
				if (playOn) {
					final int hands = deal.optJSONObject("postDealTable").optJSONArray("hands").length();
					server.tables.seatUser(IPGPokerBackend.Domain.Real, tableId, deal.optJSONObject("postDealTable"), userName, userChips, new TableScenario.HandEnded() {
						private int played;

						@Override
						public boolean playOn(int table, long userStack) {
							if (++played < hands) {
								return true;
							}
							server.reply(IPGPokerBackend.Domain.Real, tableId, new DealMakingStatus(++msgNumber, DealMakingStatus.TOURNEY_RANK, server.tables.place(tableId), false));
							return false;
						}
					});
				}
			}
		}, delayMs, TimeUnit.MILLISECONDS);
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
