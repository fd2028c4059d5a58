/*
 * What the top panel's deposit and balance buttons (and screens sending the user to pay in) open:
 * the cashier web page named "cashier" in the app config's external URLs, in the general web
 * screen. Without such a URL the user is told it is not available.
 */
package com.zenrino.core.factory;

import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.PokerActivityState;

public class TopPanelActionDelegate {

    public static final String CASHIER_URL_NAME = "cashier";

    public void openCashier(PokerActivityState source) {
        String url = source.appConfig().getExternalUrls() == null ? null : source.appConfig().getExternalUrlWithName(CASHIER_URL_NAME);
        if (url == null) {
            source.showDialog(BasicMessagePopupPresenter.okDialog(source.activityTitle(), ResourcesManager.getString(RR_basepokerapp.string.main_menu_not_available)));
            return;
        }
        source.startActivityState(GeneralWebActivityState.class, new GeneralWebActivityState.DataBundle(url));
    }

    public void openDeposite(PokerActivityState source) {
        openCashier(source);
    }
}
