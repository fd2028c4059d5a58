/*
 * Conversions between the client's poker types and the codes the game server uses.
 */
package com.zenrino.poker.pg.data;

import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameType;

public class PGPokerData {

	/**
	 * The server's code for a domain.
	 */
	public static int toServer(IPGPokerBackend.Domain domain) {
		return domain.getId();
	}

	/**
	 * The name a game is shown under: "Hold'em", "Omaha", "Omaha Hi-Lo", "Short Deck".
	 */
	public static String valueToString(PokerGameType type) {
		switch (type) {
			case OMAHA_HI:
				return "Omaha";
			case OMAHA_HI_LOW:
				return "Omaha Hi-Lo";
			case STUD:
				return "Stud";
			case STUD_HI_LOW:
				return "Stud Hi-Lo";
			case EASY_HOLDEM:
				return "Easy Hold'em";
			case DOUBLE_HOLDEM:
				return "Double Hold'em";
			case SHORT_DECK:
				return "Short Deck";
			case ALL:
				return "All";
			default:
				return "Hold'em";
		}
	}

	/**
	 * "No Limit", "Pot Limit" or "Fixed Limit".
	 */
	public static String valueToString(PokerBettingLimitType type) {
		switch (type) {
			case POT_LIMIT:
				return "Pot Limit";
			case FIXED_LIMIT:
				return "Fixed Limit";
			default:
				return "No Limit";
		}
	}

	/**
	 * The server's code for a tournament category.
	 */
	public static int toServer(MtctCategory category) {
		return category.getServerId();
	}
}
