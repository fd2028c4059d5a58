/*
 * A group of handlers that share one domain and peer id, for example everything that belongs to
 * one table. The list is registered with the backend as one handler; handlers built on it join
 * it and send through it, and each incoming message goes to every handler in the list. A
 * listener hears when the connection to the server is lost and when it comes back.
 */
package com.zenrino.pgbackend.impl;

import com.zenrino.pgbackend.IPGPokerBackend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import common.Message;

public class BaseMessageHandlerList extends BaseMessagesHandler {

	public interface Listener {
		void connectionLost(BaseMessageHandlerList messageHandlerList);

		void connectionRestored(BaseMessageHandlerList messageHandlerList);
	}

	private final List<BaseMessagesHandler> handlers = new CopyOnWriteArrayList<BaseMessagesHandler>();
	private volatile Listener listener;

	public BaseMessageHandlerList(IPGPokerBackend.Domain domain, int registrationId) {
		super(domain, registrationId);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void addHandler(BaseMessagesHandler handler) {
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public void removeHandler(BaseMessagesHandler handler) {
		handlers.remove(handler);
	}

	@Override
	public boolean handleMessage(Message message) {
		boolean handled = super.handleMessage(message);
		for (BaseMessagesHandler handler : handlers) {
			handled |= handler.handleMessage(message);
		}
		return handled;
	}

	@Override
	void connectionLost() {
		Listener l = listener;
		if (l != null) {
			l.connectionLost(this);
		}
	}

	@Override
	void connectionRestored() {
		Listener l = listener;
		if (l != null) {
			l.connectionRestored(this);
		}
	}
}
