/*
 * The developer settings dialog as its presenter sees it: the show-URL row and the listener for
 * the row and the close button.
 */
package com.zenrino.ui.dialog.shelf;

public interface IDevSettingsPopupContainer {
    void setListener(IDevSettingsPopupContainerEventListener listener);

    void setupShowUrl(String title, boolean checked);
}
