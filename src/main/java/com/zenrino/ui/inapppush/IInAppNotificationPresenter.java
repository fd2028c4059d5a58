/*
 * An in-app notification (a banner over the current screen): its text and what a tap does.
 */
package com.zenrino.ui.inapppush;

public interface IInAppNotificationPresenter {
    String getText();

    void onClicked();
}
