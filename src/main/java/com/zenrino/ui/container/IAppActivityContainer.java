/*
 * What a state asks of its container beyond the stack's needs: show or dismiss the top dialog, an
 * in-app notification and the wait (progress) view.
 */
package com.zenrino.ui.container;

import com.zenrino.core.ui.state.IActivityContainer;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.inapppush.IInAppNotificationPresenter;

public interface IAppActivityContainer extends IActivityContainer {
    void showDialog(IDialogPresenter presenter);

    void dismissDialog();

    void showInAppNotification(IInAppNotificationPresenter presenter);

    void hideInAppNotification();

    void showWaitView(String title, String message);

    void hideWaitView();
}
