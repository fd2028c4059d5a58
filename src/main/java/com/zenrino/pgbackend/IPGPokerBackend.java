/*
 * The client's link to the poker game server. Message handlers register here for a domain (real
 * or play money) and a peer id (0 for the session, a registration id for a table); every message
 * the server sends for that domain and peer is handed to them on the receiving thread. Handlers
 * send their requests through it, and it converts the local clock to the server's.
 */
package com.zenrino.pgbackend;

import com.zenrino.pgbackend.impl.BaseMessagesHandler;

import common.Message;

public interface IPGPokerBackend {

	/**
	 * The server keeps real-money and play-money games apart; the id is the code it uses for each.
	 */
	enum Domain {
		Real(0), Play(1);

		private final int id;

		Domain(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}

	/**
	 * What carries messages to the server. The server's replies come back through
	 * {@link #receive(Domain, int, Message)}.
	 */
	interface Connection {
		void send(Domain domain, int peerId, Message message);

		void close();
	}

	void registerMessageHandler(BaseMessagesHandler handler);

	void unregisterMessageHandler(BaseMessagesHandler handler);

	void send(Domain domain, int peerId, Message message);

	void receive(Domain domain, int peerId, Message message);

	long localTimeToServer(long localTime);
}
