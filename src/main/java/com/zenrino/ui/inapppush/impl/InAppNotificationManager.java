/*
 * The app-wide in-app notifications. The newest one is on top and is shown by whichever state is
 * active; removing it brings back the one below.
 */
package com.zenrino.ui.inapppush.impl;

import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.core.ui.state.IActivityState;
import com.zenrino.ui.inapppush.IInAppNotificationPresenter;
import com.zenrino.ui.state.BaseActivityState;

import java.util.ArrayList;
import java.util.List;

public class InAppNotificationManager {

    private static final List<IInAppNotificationPresenter> notifications = new ArrayList<>();

    private InAppNotificationManager() {
    }

    public static IInAppNotificationPresenter getTopNotification() {
        return notifications.isEmpty() ? null : notifications.get(notifications.size() - 1);
    }

    public static void show(IInAppNotificationPresenter notification) {
        notifications.add(notification);
        refresh();
    }

    public static void remove(IInAppNotificationPresenter notification) {
        notifications.remove(notification);
        refresh();
    }

    private static void refresh() {
        final IActivityState top = ActivityStateStack.getLastState();
        if (top instanceof BaseActivityState) {
            ((BaseActivityState) top).showPendingInAppNotifications();
        }
    }
}
