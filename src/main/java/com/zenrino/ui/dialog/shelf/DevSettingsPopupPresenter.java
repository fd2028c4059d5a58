/*
 * Logic of the developer settings dialog (opened from the drawer when the app config has isDebug):
 * its one switch turns the address line of the web screens on and off, kept in the app settings;
 * close dismisses the dialog.
 */
package com.zenrino.ui.dialog.shelf;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.AppSettings;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;

@DialogIdTag("DevSettingsPopup")
public class DevSettingsPopupPresenter extends DialogPresenter implements IDevSettingsPopupContainerEventListener {

    public DevSettingsPopupPresenter() {
        super(1, 0, "DevSettingsPopup");
    }

    private AppSettings appSettings() {
        return BaseApplicationController.instance().appContext().appSettings();
    }

    @Override
    protected void attachedToView() {
        final IDevSettingsPopupContainer container = (IDevSettingsPopupContainer) getContainer();
        container.setupShowUrl(ResourcesManager.getString(RR_basepokerapp.string.dev_settings_show_url), appSettings().isShowWebPageUrl());
        container.setListener(this);
    }

    @Override
    protected void detachedFromView() {
        ((IDevSettingsPopupContainer) getContainer()).setListener(null);
    }

    @Override
    public void onCloseButtonPressed() {
        dismiss();
    }

    @Override
    public void showUrlChanged(boolean showUrl) {
        appSettings().setShowWebPageUrl(showUrl);
    }
}
