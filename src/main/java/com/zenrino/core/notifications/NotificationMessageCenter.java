/*
 * In-app notifications by message class: handlers register for a class, and a posted message
 * goes to every handler registered for its class, on the posting thread.
 */
package com.zenrino.core.notifications;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All state is one static map shared app-wide; its copy-on-write lists let a handler register or
 * unregister during a post, which still walks the list as it was when it began.
 */
public class NotificationMessageCenter {

	public interface MessageInterface {
	}

	public interface CommonHandlerInterface {
		void handleNotification(MessageInterface message);
	}

	private static final Map<Class<? extends MessageInterface>, List<CommonHandlerInterface>> handlers =
			new ConcurrentHashMap<Class<? extends MessageInterface>, List<CommonHandlerInterface>>();

	public static void register(Class<? extends MessageInterface> messageClass, CommonHandlerInterface handler) {
		List<CommonHandlerInterface> list = handlers.get(messageClass);
		if (list == null) {
			// putIfAbsent followed by a re-read means two threads racing here both end up adding
			// to the same list.
			handlers.putIfAbsent(messageClass, new CopyOnWriteArrayList<CommonHandlerInterface>());
			list = handlers.get(messageClass);
		}
		// A handler already in the list is not added a second time.
		if (!list.contains(handler)) {
			list.add(handler);
		}
	}

	public static void unregister(Class<? extends MessageInterface> messageClass, CommonHandlerInterface handler) {
		List<CommonHandlerInterface> list = handlers.get(messageClass);
		if (list != null) {
			list.remove(handler);
		}
	}

	public static void post(MessageInterface message) {
		// Lookup is by exact runtime class, so a handler registered for a superclass or interface
		// never hears a subclass's message.
		List<CommonHandlerInterface> list = handlers.get(message.getClass());
		if (list != null) {
			for (CommonHandlerInterface handler : list) {
				handler.handleNotification(message);
			}
		}
	}
}
