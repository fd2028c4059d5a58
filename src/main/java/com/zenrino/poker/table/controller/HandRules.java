/*
 * The betting rules the table controller applies: the main and side pots built from what each
 * player put in, and the limits of a bet or raise (no limit, pot limit, fixed limit) with the bet
 * panel's presets.
 */
package com.zenrino.poker.table.controller;

import com.zenrino.poker.vo.PokerBettingLimitType;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class HandRules {

    /** In fixed limit a round allows a bet and this many raises. */
    public static final int FIXED_LIMIT_BETS_PER_ROUND = 4;

    public static class Pot {
        public final long amount;
        /** The seats that can win it (still in the hand and in for its whole level). */
        public final List<Integer> eligibleSeats;

        Pot(long amount, List<Integer> eligibleSeats) {
            this.amount = amount;
            this.eligibleSeats = eligibleSeats;
        }
    }

    private HandRules() {
    }

    /**
     * contributions[i] is what seat i put in during the hand, live[i] whether it still plays for
     * the pot (not folded). Each level a live player is all in at closes a pot; chips of folded
     * players count up to each level. The first pot is the main pot. For example, contributions
     * 100 (all in), 300, 300 and 50 (folded) give a main pot of 350 for all three live seats and
     * a side pot of 400 for the two who put in 300.
     */
    public static List<Pot> buildPots(long[] contributions, boolean[] live) {
        TreeSet<Long> levels = new TreeSet<Long>();
        for (int i = 0; i < contributions.length; i++) {
            if (live[i] && contributions[i] > 0) {
                levels.add(contributions[i]);
            }
        }
        List<Pot> pots = new ArrayList<Pot>();
        long previous = 0;
        for (long level : levels) {
            long amount = 0;
            List<Integer> eligible = new ArrayList<Integer>();
            for (int i = 0; i < contributions.length; i++) {
                amount += Math.min(contributions[i], level) - Math.min(contributions[i], previous);
                if (live[i] && contributions[i] >= level) {
                    eligible.add(i);
                }
            }
            // A pot with the same players as the one before is the same pot.
            if (!pots.isEmpty() && pots.get(pots.size() - 1).eligibleSeats.equals(eligible)) {
                Pot last = pots.remove(pots.size() - 1);
                amount += last.amount;
            }
            pots.add(new Pot(amount, eligible));
            previous = level;
        }
        // Chips above the highest live level (a folded player's) go to the last pot.
        long rest = 0;
        for (long c : contributions) {
            rest += Math.max(0, c - previous);
        }
        if (rest > 0 && !pots.isEmpty()) {
            Pot last = pots.remove(pots.size() - 1);
            pots.add(new Pot(last.amount + rest, last.eligibleSeats));
        }
        return pots;
    }

    /**
     * The smallest total a bet or raise goes to: the big blind for a first bet, else the current
     * bet plus the last raise (at least a big blind). Fixed limit bets and raises by its fixed bet
     * size.
     */
    public static long minBetTo(PokerBettingLimitType limit, long currentBet, long lastRaise, long bigBlind, long fixedBetSize) {
        if (limit == PokerBettingLimitType.FIXED_LIMIT) {
            return currentBet + fixedBetSize;
        }
        if (currentBet == 0) {
            return bigBlind;
        }
        return currentBet + Math.max(lastRaise, bigBlind);
    }

    /**
     * The largest total: all the player has (his round bet plus stack) in no limit; in pot limit
     * the current bet plus the pot after his call (pot holds every chip in the middle, this
     * round's bets included); in fixed limit the minimum. Never more than he has.
     */
    public static long maxBetTo(PokerBettingLimitType limit, long currentBet, long roundBet, long stack, long pot, long fixedBetSize) {
        long allIn = roundBet + stack;
        long max;
        if (limit == PokerBettingLimitType.POT_LIMIT) {
            long call = currentBet - roundBet;
            max = currentBet + pot + call;
        } else if (limit == PokerBettingLimitType.FIXED_LIMIT) {
            max = currentBet + fixedBetSize;
        } else {
            max = allIn;
        }
        return Math.min(max, allIn);
    }

    /**
     * Whether the player may bet or raise at all: he has more than the call, and in fixed limit
     * the round's bets are not capped.
     */
    public static boolean canBet(PokerBettingLimitType limit, long currentBet, long roundBet, long stack, int betsThisRound) {
        if (limit == PokerBettingLimitType.FIXED_LIMIT && betsThisRound >= FIXED_LIMIT_BETS_PER_ROUND) {
            return false;
        }
        return roundBet + stack > currentBet;
    }

    /**
     * A bet-to total the user asked for, held to the limits: below the minimum it becomes the
     * minimum (or all in when he has less), above the maximum the maximum.
     */
    public static long clampBetTo(long betTo, long minBetTo, long maxBetTo) {
        if (maxBetTo <= minBetTo) {
            return maxBetTo;
        }
        return Math.max(minBetTo, Math.min(betTo, maxBetTo));
    }

    /**
     * The bet panel's presets as bet-to totals: the minimum, half the pot, the pot (each a raise of
     * that part of the pot after the call) and the maximum, each within the limits, without
     * repeats, in rising order.
     */
    public static long[] presets(long minBetTo, long maxBetTo, long currentBet, long roundBet, long pot) {
        long call = currentBet - roundBet;
        long potAfterCall = pot + call;
        long[] candidates = {minBetTo, currentBet + potAfterCall / 2, currentBet + potAfterCall, maxBetTo};
        TreeSet<Long> set = new TreeSet<Long>();
        for (long c : candidates) {
            set.add(clampBetTo(c, minBetTo, maxBetTo));
        }
        long[] result = new long[set.size()];
        int i = 0;
        for (long v : set) {
            result[i++] = v;
        }
        return result;
    }
}
