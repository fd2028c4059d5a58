/*
 * State of the main menu (MainMenuActivityId), the first screen after login. It fills the menu
 * buttons (cash game, fast forward, tournaments, sit-and-go, Spins, my tournaments), the
 * real/play switcher, the drawer (with the user's screen name and a log-out entry) and the top
 * panel, whose menu button opens the drawer.
 * A button opens its lobby (LobbyOpener); what has no lobby says so in a message popup. Log out
 * ends the session and returns to the login screen.
 */
package com.zenrino.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.drawermenu.BaseDrawerMenuItems;
import com.zenrino.drawermenu.DrawerMenuItem;
import com.zenrino.drawermenu.state.IDrawerMenuState;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.state.SessionState;
import com.zenrino.lobby.common.state.LobbyOpener;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.consts.MainMenuButtonTag;
import com.zenrino.ui.state.data.MainMenuButtonData;
import com.zenrino.ui.state.view.TopPanelState;
import com.zenrino.ui.view.ILastLoginTimeView;
import com.zenrino.ui.view.ITopPanelEventListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@ActivityIdTag("MainMenuActivityId")
public class MainMenuActivityState extends PokerActivityState implements IMainMenuActivityState, IDrawerMenuState, ITopPanelEventListener {

    private final TopPanelState topPanelState = new TopPanelState(this, this);
    private final List<BaseDrawerMenuItems> drawerItems = Collections.singletonList(BaseDrawerMenuItems.DRAWER_MENU_LOG_OUT);
    private IMainMenuActivityContainer container;
    private boolean playMoneyMode;

    @Override
    public String activityTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.main_menu_title);
    }

    @Override
    protected void onAttached() {
        container = getContainer();
        container.attachToState(this, menuButtons(), playMoneyMode);
        container.setMoneyTypeSwitchVisible(!appConfig().isPlayMoneyDisabled());
        container.showPlayerAndTableCounts(false);

        container.getDrawerContainer().attachToState(this);
        final ArrayList<DrawerMenuItem> items = new ArrayList<>();
        items.add(new DrawerMenuItem(ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_log_out), BaseDrawerMenuItems.DRAWER_MENU_LOG_OUT));
        container.getDrawerContainer().setItems(items);

        final SessionState session = appContext().sessionState();
        if (session != null) {
            container.getDrawerContainer().setUserName(session.serverUserProfile().getScreenName());
            final long lastLogin = session.serverUserProfile().getLastLoginTime();
            if (lastLogin > 0) {
                container.showLastLogin(new ILastLoginTimeView.LastLoginTimeLabelData(
                        ResourcesManager.getString(RR_basepokerapp.string.main_menu_last_login) + " "
                                + DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(lastLogin))));
            } else {
                container.hideLastLogin();
            }
        }

        topPanelState.attachToContainer(container.getTopPanelContainer());
        topPanelState.showMenuButton(true);
    }

    @Override
    protected void onDetached() {
        topPanelState.detachFromContainer();
        container = null;
    }

    @Override
    protected void onBackPressed() {
        finish();
    }

    private ArrayList<MainMenuButtonData> menuButtons() {
        final ArrayList<MainMenuButtonData> buttons = new ArrayList<>();
        buttons.add(new MainMenuButtonData(ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashgame_btn), null, MainMenuButtonTag.CASH_GAME.getValue()));
        buttons.add(new MainMenuButtonData(ResourcesManager.getString(RR_basepokerapp.string.main_menu_fastforward_btn), null, MainMenuButtonTag.FAST_FORWARD.getValue()));
        buttons.add(new MainMenuButtonData(ResourcesManager.getString(RR_basepokerapp.string.main_menu_tournaments_btn), null, MainMenuButtonTag.TOURNAMENTS.getValue()));
        buttons.add(new MainMenuButtonData(ResourcesManager.getString(RR_basepokerapp.string.main_menu_sng_btn), null, MainMenuButtonTag.SIT_AND_GO.getValue()));
        buttons.add(new MainMenuButtonData(ResourcesManager.getString(RR_basepokerapp.string.main_menu_spins_btn), null, MainMenuButtonTag.SPINS.getValue()));
        buttons.add(new MainMenuButtonData(ResourcesManager.getString(RR_basepokerapp.string.main_menu_my_tournaments_btn), null, MainMenuButtonTag.MY_TOURNAMENTS.getValue()));
        return buttons;
    }

    private void showNotAvailable() {
        showDialog(BasicMessagePopupPresenter.okDialog(activityTitle(), ResourcesManager.getString(RR_basepokerapp.string.main_menu_not_available)));
    }

    @Override
    public boolean onTopPanelButtonPressed(TopPanelButtonId buttonId) {
        if (buttonId == TopPanelButtonId.MENU_BUTTON && container != null) {
            container.getDrawerContainer().showDrawerMenu(true);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClicked(int index) {
        if (drawerItems.get(index) == BaseDrawerMenuItems.DRAWER_MENU_LOG_OUT) {
            appContext().endSession();
            startActivityState(WhiteLabelLoginActivityState.class);
            finish();
        }
    }

    @Override
    public void onSwitcherChanged(boolean isRealMoneyMode) {
        playMoneyMode = !isRealMoneyMode;
    }

    @Override
    public void onMenuButtonPressed(int buttonIndex) {
        if (!LobbyOpener.openFromMainMenu(this, buttonIndex, playMoneyMode)) {
            showNotAvailable();
        }
    }

    @Override
    public void onMenuButtonPressed(PokerAppConfig.MainMenuItem menuIndexHomeGames) {
        showNotAvailable();
    }

    @Override
    public void onDepositButtonPressed() {
        showNotAvailable();
    }

    @Override
    public void onCashbackButtonPressed() {
        showNotAvailable();
    }

    @Override
    public void onPanicButtonPressed() {
        showNotAvailable();
    }

    @Override
    public String getSportsURL() {
        return null;
    }

    @Override
    public String getCasinoURL() {
        return null;
    }

    @Override
    public boolean isHomeGamesEnabled() {
        return appConfig().isHomeGamesEnabled();
    }

    @Override
    public void onSportsTileClicked() {
        showNotAvailable();
    }

    @Override
    public void onHomeGamesTileClicked() {
        showNotAvailable();
    }
}
