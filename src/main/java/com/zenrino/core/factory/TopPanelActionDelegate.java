/*
 * What the top panel's deposit and balance buttons (and screens sending the user to pay in) open:
 * the cashier web page named "cashier" in the app config's external URLs, in the general web
 * screen; deposit opens the page named "deposit" when the config has one, else the cashier. The
 * pages belong to the cashier service, which the web screen shows; the app itself moves no money.
 * Without such a URL the user is told it is not available.
 */
package com.zenrino.core.factory;

import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.PokerActivityState;

public class TopPanelActionDelegate {

    public static final String CASHIER_URL_NAME = "cashier";
    public static final String DEPOSIT_URL_NAME = "deposit";

    public void openCashier(PokerActivityState source) {
        openPage(source, source.resolveExternalUrl(CASHIER_URL_NAME), ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_cashier));
    }

    public void openDeposite(PokerActivityState source) {
        final String url = source.resolveExternalUrl(DEPOSIT_URL_NAME);
        openPage(source, url != null ? url : source.resolveExternalUrl(CASHIER_URL_NAME), ResourcesManager.getString(RR_basepokerapp.string.main_menu_deposit_btn));
    }

    private void openPage(PokerActivityState source, String url, String title) {
        if (url == null) {
            source.showDialog(BasicMessagePopupPresenter.okDialog(source.activityTitle(), ResourcesManager.getString(RR_basepokerapp.string.main_menu_not_available)));
            return;
        }
        source.startActivityState(GeneralWebActivityState.class, new GeneralWebActivityState.DataBundle(url, title));
    }
}
