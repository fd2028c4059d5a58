/*
 * Events of the developer settings dialog: the show-URL switch changed, close (or back) pressed.
 */
package com.zenrino.ui.dialog.shelf;

public interface IDevSettingsPopupContainerEventListener {
    void onCloseButtonPressed();

    void showUrlChanged(boolean showUrl);
}
