/*
 * A part of the session that lives as long as the session and is found by name through the
 * ComponentManager. Components hear about session-wide events through onComponentNotification.
 */
package com.zenrino.components;

public interface IComponent {

	enum Notification {
		BACKEND_DISCONNECTED
	}

	void onComponentNotification(Notification notification);
}
