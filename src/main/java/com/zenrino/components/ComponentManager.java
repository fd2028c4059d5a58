/*
 * The session's components by name. A component registered under a name already in use replaces
 * the earlier one. A notification goes to every component in the order they were registered.
 */
package com.zenrino.components;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComponentManager {

	private final Map<String, IComponent> components = new LinkedHashMap<String, IComponent>();

	public synchronized void registerComponent(String name, IComponent component) {
		components.put(name, component);
	}

	/**
	 * Null when no component is registered under the name.
	 */
	public synchronized IComponent getComponent(String name) {
		return components.get(name);
	}

	public void notifyComponents(IComponent.Notification notification) {
		List<IComponent> all;
		synchronized (this) {
			all = new ArrayList<IComponent>(components.values());
		}
		for (IComponent component : all) {
			component.onComponentNotification(notification);
		}
	}
}
