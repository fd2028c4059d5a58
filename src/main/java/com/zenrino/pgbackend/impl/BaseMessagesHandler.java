/*
 * Base of every handler of server messages. A handler belongs to one domain and one peer id, the
 * session (0) or a table registration. It is either registered with the backend itself or built
 * on a BaseMessageHandlerList, which it then joins and through which it sends and receives.
 * Incoming messages go to the handler's methods marked with MessageHandlerTag whose single
 * parameter accepts the message's class; a class and its superclasses are searched once and the
 * result is kept, and a tagged method overridden in a subclass is called once, in its
 * overriding form.
 */
package com.zenrino.pgbackend.impl;

import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.utils.LoggerD;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import common.Message;

public class BaseMessagesHandler {

	private static final Map<Class<?>, List<Method>> handlerMethodsByClass = new ConcurrentHashMap<Class<?>, List<Method>>();

	private final IPGPokerBackend.Domain peerDomain;
	private final int peerId;
	/**
	 * Set when the handler was built on a list; the list then carries its messages both ways.
	 */
	private final BaseMessageHandlerList handlerList;
	private volatile IPGPokerBackend backend;

	public BaseMessagesHandler(IPGPokerBackend.Domain peerDomain, int peerId) {
		this.peerDomain = peerDomain;
		this.peerId = peerId;
		this.handlerList = null;
	}

	public BaseMessagesHandler(BaseMessageHandlerList handlerList) {
		this.peerDomain = handlerList.getPeerDomain();
		this.peerId = handlerList.getPeerId();
		this.handlerList = handlerList;
		handlerList.addHandler(this);
	}

	public IPGPokerBackend.Domain getPeerDomain() {
		return peerDomain;
	}

	public int getPeerId() {
		return peerId;
	}

	void attachedToBackend(IPGPokerBackend backend) {
		this.backend = backend;
	}

	void detachedFromBackend() {
		this.backend = null;
	}

	/**
	 * The backend this handler reaches, through its list when it has one; null while neither
	 * the handler nor its list is registered.
	 */
	IPGPokerBackend backend() {
		return handlerList != null ? handlerList.backend() : backend;
	}

	/**
	 * A message sent while the handler is not registered is dropped with a warning.
	 */
	public void send(Message message) {
		IPGPokerBackend pokerBackend = backend();
		if (pokerBackend == null) {
			LoggerD.getLogger(getClass().getSimpleName()).e("not registered, dropped " + message);
			return;
		}
		pokerBackend.send(peerDomain, peerId, message);
	}

	/**
	 * Converts a local time stamp to the server's clock; without a backend the two are taken as
	 * equal.
	 */
	public long localTimeToServer(long localTime) {
		IPGPokerBackend pokerBackend = backend();
		return pokerBackend != null ? pokerBackend.localTimeToServer(localTime) : localTime;
	}

	/**
	 * Calls every tagged method that takes this message. Returns whether there was one.
	 */
	public boolean handleMessage(Message message) {
		boolean handled = false;
		for (Method method : handlerMethods(getClass())) {
			if (method.getParameterTypes()[0].isInstance(message)) {
				invoke(method, message);
				handled = true;
			}
		}
		return handled;
	}

	void connectionLost() {
	}

	void connectionRestored() {
	}

	private void invoke(Method method, Message message) {
		try {
			method.invoke(this, message);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new IllegalStateException(cause);
		}
	}

	private static List<Method> handlerMethods(Class<?> handlerClass) {
		List<Method> methods = handlerMethodsByClass.get(handlerClass);
		if (methods != null) {
			return methods;
		}
		methods = new ArrayList<Method>();
		Set<String> seen = new HashSet<String>();
		for (Class<?> c = handlerClass; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Method method : c.getDeclaredMethods()) {
				Class<?>[] params = method.getParameterTypes();
				if (!method.isAnnotationPresent(MessageHandlerTag.class) || params.length != 1
						|| !Message.class.isAssignableFrom(params[0])) {
					continue;
				}
				// The subclass is searched first, so its override is kept and the one it hides
				// is skipped.
				if (seen.add(method.getName() + "(" + params[0].getName() + ")")) {
					method.setAccessible(true);
					methods.add(method);
				}
			}
		}
		methods = Collections.unmodifiableList(methods);
		handlerMethodsByClass.put(handlerClass, methods);
		return methods;
	}
}
