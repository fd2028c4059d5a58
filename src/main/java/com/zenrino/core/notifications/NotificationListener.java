/*
 * Hears the notifications of an object it listens to (for example the user's settings): the
 * notification and the object that changed.
 */
package com.zenrino.core.notifications;

public interface NotificationListener<N> {
	void onNotification(N notification, Object changedObject);
}
