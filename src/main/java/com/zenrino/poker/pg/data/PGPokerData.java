/*
 * Conversions between the client's poker types and the codes the game server uses.
 */
package com.zenrino.poker.pg.data;

import com.zenrino.pgbackend.IPGPokerBackend;

public class PGPokerData {

	/**
	 * The server's code for a domain.
	 */
	public static int toServer(IPGPokerBackend.Domain domain) {
		return domain.getId();
	}
}
