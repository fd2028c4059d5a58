/*
 * The client's backend: keeps the registered message handlers, hands each message the server
 * sends to the handlers of its domain and peer id on the receiving thread, sends requests over
 * the connection, and keeps the difference between the server's clock and the local one
 * (TimerUtils.timeStamp). A
 * handler that fails is logged and the message still reaches the others. While there is no
 * connection, requests are dropped with a warning.
 */
package com.zenrino.pgbackend.impl;

import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.TimerUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import common.Message;

public class PGPokerBackend implements IPGPokerBackend {

	public interface Listener {
		void onConnectionLost(PGPokerBackend backend);

		void onConnectionRestored(PGPokerBackend backend);
	}

	private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
	private final List<BaseMessagesHandler> handlers = new CopyOnWriteArrayList<BaseMessagesHandler>();
	private volatile Connection connection;
	private volatile boolean wasConnected;
	private volatile long serverTimeOffset;
	private volatile Listener listener;

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Called by the connection once it is up, with the server's clock at that moment. A
	 * connection after a lost one is reported as restored.
	 */
	public void connected(Connection connection, long serverTime) {
		this.connection = connection;
		this.serverTimeOffset = serverTime - TimerUtils.timeStamp();
		if (wasConnected) {
			for (BaseMessagesHandler handler : handlers) {
				handler.connectionRestored();
			}
			Listener l = listener;
			if (l != null) {
				l.onConnectionRestored(this);
			}
		}
		wasConnected = true;
	}

	/**
	 * Closes the connection, for example when the user signs out; handlers and listeners hear of
	 * it as of a lost connection.
	 */
	public void disconnect() {
		Connection c = connection;
		if (c != null) {
			c.close();
			connectionLost();
		}
	}

	public void connectionLost() {
		connection = null;
		for (BaseMessagesHandler handler : handlers) {
			handler.connectionLost();
		}
		Listener l = listener;
		if (l != null) {
			l.onConnectionLost(this);
		}
	}

	@Override
	public void registerMessageHandler(BaseMessagesHandler handler) {
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
		handler.attachedToBackend(this);
	}

	@Override
	public void unregisterMessageHandler(BaseMessagesHandler handler) {
		handlers.remove(handler);
		handler.detachedFromBackend();
	}

	@Override
	public void send(Domain domain, int peerId, Message message) {
		Connection c = connection;
		if (c == null) {
			log.e("no connection, dropped " + message);
			return;
		}
		c.send(domain, peerId, message);
	}

	@Override
	public void receive(Domain domain, int peerId, Message message) {
		boolean handled = false;
		for (BaseMessagesHandler handler : handlers) {
			if (handler.getPeerDomain() != domain || handler.getPeerId() != peerId) {
				continue;
			}
			try {
				handled |= handler.handleMessage(message);
			} catch (RuntimeException e) {
				log.e("handler " + handler.getClass().getSimpleName() + " failed on " + message, e);
				handled = true;
			}
		}
		if (!handled && log.isLoggableD()) {
			log.d("no handler for " + message);
		}
	}

	@Override
	public long localTimeToServer(long localTime) {
		return localTime + serverTimeOffset;
	}
}
