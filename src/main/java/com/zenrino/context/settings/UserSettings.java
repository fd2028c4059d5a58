/*
 * The signed-in user's settings with listeners: the open tables listen, and when a game setting
 * changes (from a table's menu) each hears of it with the change itself, which
 * getDeltaGameSettingsChanges keeps until the next one.
 */
package com.zenrino.context.settings;

import android.content.Context;

import com.zenrino.core.notifications.NotificationGeneric;
import com.zenrino.core.notifications.NotificationListener;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserSettings extends BaseUserSettings {

    private final List<NotificationListener<NotificationGeneric>> listeners = new CopyOnWriteArrayList<NotificationListener<NotificationGeneric>>();
    private volatile TableGameSettingsDataChangeVo deltaGameSettingsChanges;

    public UserSettings(Context context, int userId) {
        super(context, userId);
    }

    public void addListener(NotificationListener<NotificationGeneric> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NotificationListener<NotificationGeneric> listener) {
        listeners.remove(listener);
    }

    /**
     * The latest change, or null before the first.
     */
    public TableGameSettingsDataChangeVo getDeltaGameSettingsChanges() {
        return deltaGameSettingsChanges;
    }

    /**
     * The game settings already hold the new value; every listener hears of the change on the
     * calling thread.
     */
    public void gameSettingsChanged(TableGameSettingsDataChangeVo change) {
        deltaGameSettingsChanges = change;
        for (NotificationListener<NotificationGeneric> listener : listeners) {
            listener.onNotification(NotificationGeneric.CHANGED, this);
        }
    }
}
