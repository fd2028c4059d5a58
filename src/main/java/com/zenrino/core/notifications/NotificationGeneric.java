/*
 * A plain notification that something of an object changed; the listener reads the object itself.
 * CHANGED is the one the user's settings send.
 */
package com.zenrino.core.notifications;

public class NotificationGeneric {

	public static final NotificationGeneric CHANGED = new NotificationGeneric("changed");

	private final String name;

	public NotificationGeneric(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
