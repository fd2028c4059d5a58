/*
 * State of the main menu (MainMenuActivityId), the first screen after login. Its buttons come from
 * the app config's menu list of the current money mode (main_menu_list_real_money or
 * main_menu_list_play_money; cash games, fast forward and tournaments when the config lists none).
 * The real/play switcher keeps the mode in the user's settings and rebuilds the buttons. The top
 * panel shows the balance of that mode (TopPanelBalanceState); its deposit button and the
 * deposit/cashback panel under the buttons open the cashier's pages, its menu button opens the
 * drawer. The drawer holds the user's screen name, my tournaments, the config's pages (cashier, cashback,
 * promotions, transaction history, help, terms, the poker links), the developer settings when the
 * config has isDebug, and log out. While resumed the menu shows the players and tables online from
 * the server's counts. Home games and the panic button (German brands) open their pages in the
 * home-game web screen. The lobbies are opened through openLobby.
 */
package com.zenrino.ui.state;

import com.zenrino.components.PGCommonSessionMessagesHandlerComponent;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.drawermenu.BaseDrawerMenuItems;
import com.zenrino.drawermenu.DrawerMenuItem;
import com.zenrino.drawermenu.config.PokerLinkVo;
import com.zenrino.drawermenu.state.IDrawerMenuState;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.state.SessionState;
import com.zenrino.lobby.common.state.LobbyOpener;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.dialog.shelf.DevSettingsPopupPresenter;
import com.zenrino.ui.state.consts.MainMenuButtonTag;
import com.zenrino.ui.state.data.MainMenuButtonData;
import com.zenrino.ui.state.view.TopPanelBalanceState;
import com.zenrino.ui.view.ILastLoginTimeView;
import com.zenrino.ui.view.ITopPanelEventListener;
import com.zenrino.utils.NamedMessageFormat;
import com.zenrino.utils.ThreadUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * onAttached builds the buttons, drawer, last-login label and top panel from the config and the
 * session. onResume starts the balance and count updates, and onDetached clears container.
 * Callbacks that can arrive while detached check for a null container.
 */
@ActivityIdTag("MainMenuActivityId")
public class MainMenuActivityState extends PokerActivityState implements IMainMenuActivityState, IDrawerMenuState, ITopPanelEventListener, PGCommonSessionMessagesHandlerComponent.PlayerTableCountsListener {

    /**
     * These names go to resolveExternalUrl. A null result means the page is not available: the
     * drawer leaves its entry out, and tiles and buttons show the not-available dialog.
     */
    public static final String CASHBACK_URL_NAME = "cashback";
    public static final String HOME_GAMES_URL_NAME = "home_games";
    public static final String PANIC_BUTTON_URL_NAME = "panic_button";
    public static final String SPORTS_URL_NAME = "sports";
    public static final String CASINO_URL_NAME = "casino";
    /**
     * The additions panel type (cashback left, deposit right) shown when the config has a cashback
     * page; without one the plain deposit panel is shown.
     */
    private static final String ADDITIONS_TYPE_CASHBACK = "cashback";

    /**
     * One drawer row: its item, its text and, for a web page, the page's address.
     */
    private static class DrawerEntry {
        final BaseDrawerMenuItems item;
        final String title;
        /**
         * Null for my tournaments, developer settings and log out, which onItemClicked handles
         * without a page.
         */
        final String url;

        DrawerEntry(BaseDrawerMenuItems item, String title, String url) {
            this.item = item;
            this.title = title;
            this.url = url;
        }
    }

    /**
     * Also passes the real money balance to onUserBalance, whichever mode the top panel is
     * showing. The play money balance is not used by the deposit panel.
     */
    private final TopPanelBalanceState topPanelState = new TopPanelBalanceState(this, this) {
        @Override
        protected void updateUserBalance(long realMoneyBalance, long playMoneyBalance) {
            super.updateUserBalance(realMoneyBalance, playMoneyBalance);
            onUserBalance(realMoneyBalance);
        }
    };
    /**
     * Same order as the DrawerMenuItem list given to the drawer, so the index from onItemClicked
     * picks the matching entry.
     */
    private final List<DrawerEntry> drawerEntries = new ArrayList<>();
    private IMainMenuActivityContainer container;
    /**
     * Set in onAttached and by the switcher. It is false whenever the config disables play money.
     */
    private boolean playMoneyMode;
    /**
     * Set once a balance was asked for; the deposit panel waits for that balance.
     */
    private volatile boolean balanceRequested;
    /**
     * Only read and set inside the main-thread task of onUserBalance.
     */
    private boolean additionsShown;

    @Override
    public String activityTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.main_menu_title);
    }

    private SessionState session() {
        return appContext().sessionState();
    }

    @Override
    protected void onAttached() {
        container = getContainer();
        // Play mode only when play money is allowed and the saved setting is not real money mode.
        // Example: play money disabled gives false whatever is saved, while allowed with a saved
        // real-mode flag of false gives true.
        playMoneyMode = !appConfig().isPlayMoneyDisabled() && !session().userSettings().isMainMenuInRealMoneyMode();
        // menuButtons reads playMoneyMode, so the mode must be set before this call.
        container.attachToState(this, menuButtons(), !playMoneyMode);
        container.setMoneyTypeSwitchVisible(!appConfig().isPlayMoneyDisabled());
        // Hidden until onPlayersTablesCount delivers the first counts.
        container.showPlayerAndTableCounts(false);

        container.getDrawerContainer().attachToState(this);
        // Filled before the items are built, so the drawer rows and drawerEntries line up one to
        // one.
        fillDrawerEntries();
        final ArrayList<DrawerMenuItem> items = new ArrayList<>();
        for (DrawerEntry entry : drawerEntries) {
            items.add(new DrawerMenuItem(entry.title, entry.item));
        }
        container.getDrawerContainer().setItems(items);
        container.getDrawerContainer().setUserName(session().serverUserProfile().getScreenName());

        final long lastLogin = session().serverUserProfile().getLastLoginTime();
        // Treated as milliseconds since the epoch and formatted as a medium date with a short time
        // in the default locale. Zero or a negative value hides the label.
        if (lastLogin > 0) {
            container.showLastLogin(new ILastLoginTimeView.LastLoginTimeLabelData(
                    ResourcesManager.getString(RR_basepokerapp.string.main_menu_last_login) + " "
                            + DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(lastLogin))));
        } else {
            container.hideLastLogin();
        }

        // The top panel's money type follows the menu's mode, and the switcher keeps the two in
        // step.
        topPanelState.attachToContainer(container.getTopPanelContainer());
        topPanelState.showMenuButton(true);
        topPanelState.setGameMoneyType(playMoneyMode ? PokerGameMoneyType.PLAY : PokerGameMoneyType.REAL);
        topPanelState.showDepositButton(true);
    }

    @Override
    protected void onDetached() {
        // The top panel is detached before container is dropped. After this, balance, count and
        // switcher callbacks skip their view work.
        topPanelState.detachFromContainer();
        container = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the top panel resumes, so balance updates from then on pass onUserBalance's
        // check. Nothing sets it back to false.
        balanceRequested = true;
        topPanelState.onResume();
        // Paired with the unsubscribe in onPause.
        commonMessagesComponent().subscribeForPlayerTableCounts(this);
        // Without a tournaments manager the count is left as it was.
        if (session().tournamentsManager() != null) {
            container.updateMyTournamentsCount(String.valueOf(session().tournamentsManager().getRegistrations().size()));
        }
    }

    @Override
    protected void onPause() {
        // After log out the session is gone, and with it the subscription.
        if (session() != null) {
            commonMessagesComponent().unsubscribeForPlayerTableCounts();
        }
        // Mirrors onResume: the top panel pauses before super.onPause, just as it resumes after
        // super.onResume.
        topPanelState.onPause();
        super.onPause();
    }

    @Override
    protected void onBackPressed() {
        finish();
    }

    private PGCommonSessionMessagesHandlerComponent commonMessagesComponent() {
        // Looked up by name on each call, so a session must exist. onPause checks for it first.
        return (PGCommonSessionMessagesHandlerComponent) session().componentManager().getComponent(PGCommonSessionMessagesHandlerComponent.NAME);
    }

    @Override
    public void onPlayersTablesCount(PGCommonSessionMessagesHandlerComponent component, int players, int tables) {
        // Counts that arrive while detached are dropped. The first counts that reach a container
        // also make the panel visible.
        if (container != null) {
            container.getPlayerAndTableCountsContainer().updateCounts(players, tables);
            container.showPlayerAndTableCounts(true);
        }
    }

    /**
     * The deposit panel shows the real money balance the server sent after the menu asked for it
     * (any thread); it is set up once.
     */
    private void onUserBalance(final long realMoneyBalance) {
        // Balances that arrive before the first resume are ignored.
        if (!balanceRequested) {
            return;
        }
        // The balance may come from any thread, so the view work is posted to the main thread.
        // container is checked inside the task because the state can detach before it runs.
        ThreadUtils.performOnMainThread(() -> {
            if (container == null || additionsShown) {
                return;
            }
            additionsShown = true;
            // The cashback layout is used only when a cashback page resolves. An empty type gives
            // the plain deposit panel.
            container.setupAdditionsView(ToolBox.userCurrencyNumberFormatterWithType(appContext()).format(realMoneyBalance),
                    resolveExternalUrl(CASHBACK_URL_NAME) != null ? ADDITIONS_TYPE_CASHBACK : "");
            container.setDepositVisible(!playMoneyMode);
        });
    }

    /* ---------- menu buttons ---------- */

    private ArrayList<MainMenuButtonData> menuButtons() {
        // The list is chosen by the current mode, so this is called again when the switcher
        // changes.
        final ArrayList<PokerAppConfig.MainMenuItem> items = playMoneyMode ? appConfig().getMainMenuListForPlayMoney() : appConfig().getMainMenuListForRealMoney();
        final ArrayList<MainMenuButtonData> buttons = new ArrayList<>();
        // Only a null list falls back to the three default buttons. An empty list gives no buttons
        // at all.
        if (items == null) {
            buttons.add(new MainMenuButtonData(ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashgame_btn), null, MainMenuButtonTag.CASH_GAME.getValue()));
            buttons.add(new MainMenuButtonData(ResourcesManager.getString(RR_basepokerapp.string.main_menu_fastforward_btn), null, MainMenuButtonTag.FAST_FORWARD.getValue()));
            buttons.add(new MainMenuButtonData(ResourcesManager.getString(RR_basepokerapp.string.main_menu_tournaments_btn), null, MainMenuButtonTag.TOURNAMENTS.getValue()));
            return buttons;
        }
        // Config order is kept, and items with no tag or no title are skipped. Example: [CASH,
        // HOME_GAMES, SPINS] with home games disabled gives cash games and spins.
        for (PokerAppConfig.MainMenuItem item : items) {
            final MainMenuButtonTag tag = buttonTag(item.getTypeId());
            final String title = tag == null ? null : buttonTitle(tag);
            if (title != null) {
                buttons.add(new MainMenuButtonData(title, null, tag.getValue()));
            }
        }
        return buttons;
    }

    /**
     * A null type and any type not listed here give null, and such an item is not shown.
     */
    private static MainMenuButtonTag buttonTag(PokerAppConfig.GAME_TYPE_ID typeId) {
        if (typeId == null) {
            return null;
        }
        switch (typeId) {
            case CASH: return MainMenuButtonTag.CASH_GAME;
            case FF: return MainMenuButtonTag.FAST_FORWARD;
            case TOURNAMENT: return MainMenuButtonTag.TOURNAMENTS;
            case SIT_AND_GO: return MainMenuButtonTag.SIT_AND_GO;
            case SPINS: return MainMenuButtonTag.SPINS;
            case HOME_GAMES: return MainMenuButtonTag.HOME_GAMES;
            default: return null;
        }
    }

    /**
     * Null for a button this menu does not show: home games while the config disables them.
     */
    private String buttonTitle(MainMenuButtonTag tag) {
        switch (tag) {
            case CASH_GAME: return ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashgame_btn);
            case FAST_FORWARD: return ResourcesManager.getString(RR_basepokerapp.string.main_menu_fastforward_btn);
            case TOURNAMENTS: return ResourcesManager.getString(RR_basepokerapp.string.main_menu_tournaments_btn);
            case SIT_AND_GO: return ResourcesManager.getString(RR_basepokerapp.string.main_menu_sng_btn);
            case SPINS: return ResourcesManager.getString(RR_basepokerapp.string.main_menu_spins_btn);
            case HOME_GAMES: return isHomeGamesEnabled() ? ResourcesManager.getString(RR_basepokerapp.string.main_menu_home_games_btn) : null;
            default: return null;
        }
    }

    @Override
    public void onMenuButtonPressed(int buttonIndex) {
        // Home games go to their web page rather than to openLobby. Any other tag that openLobby
        // cannot open gets the not-available dialog.
        if (buttonIndex == MainMenuButtonTag.HOME_GAMES.getValue()) {
            onHomeGamesTileClicked();
        } else if (!openLobby(buttonIndex)) {
            showNotAvailable();
        }
    }

    @Override
    public void onMenuButtonPressed(PokerAppConfig.MainMenuItem menuIndexHomeGames) {
        // Uses the same type-to-tag mapping as the buttons, so an unmapped type shows the
        // not-available dialog.
        final MainMenuButtonTag tag = buttonTag(menuIndexHomeGames.getTypeId());
        if (tag == null) {
            showNotAvailable();
        } else {
            onMenuButtonPressed(tag.getValue());
        }
    }

    /**
     * Hook for the lobbies: opens the lobby a menu button names (by its MainMenuButtonTag value) in
     * the current money mode (LobbyOpener), and returns false for a tag with no lobby.
     */
    protected boolean openLobby(int buttonTag) {
        return LobbyOpener.openFromMainMenu(this, buttonTag, playMoneyMode);
    }

    private void showNotAvailable() {
        // A single-button OK dialog titled with the menu's title.
        showDialog(BasicMessagePopupPresenter.okDialog(activityTitle(), ResourcesManager.getString(RR_basepokerapp.string.main_menu_not_available)));
    }

    private void openWebPage(Class<? extends GeneralWebActivityState> stateClass, String url, String title) {
        // A null address comes from resolveExternalUrl for a page the config lacks. The
        // DataBundle's third argument is true only for the home-game web state.
        if (url == null) {
            showNotAvailable();
        } else {
            startActivityState(stateClass, new GeneralWebActivityState.DataBundle(url, title, stateClass == HomeGameRadiatorWebActivityState.class));
        }
    }

    /* ---------- switcher, deposit, cashback, panic, tiles ---------- */

    @Override
    public void onSwitcherChanged(boolean isPlayMoneyMode) {
        // The mode is updated before menuButtons runs, because it reads playMoneyMode. The setting
        // is saved even while detached, and the top panel follows in every case.
        playMoneyMode = isPlayMoneyMode;
        session().userSettings().setMainMenuInRealMoneyMode(!isPlayMoneyMode);
        if (container != null) {
            container.updateButtons(menuButtons(), isPlayMoneyMode);
            container.setDepositVisible(!isPlayMoneyMode);
        }
        topPanelState.setGameMoneyType(isPlayMoneyMode ? PokerGameMoneyType.PLAY : PokerGameMoneyType.REAL);
    }

    @Override
    public void onDepositButtonPressed() {
        // The deposit is opened through the top panel action delegate from the factory, with this
        // state passed in.
        appContext().factoryClub().primitiveFactory().getTopPanelActionDelegate().openDeposite(this);
    }

    @Override
    public void onCashbackButtonPressed() {
        openWebPage(GeneralWebActivityState.class, resolveExternalUrl(CASHBACK_URL_NAME), ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_cashback));
    }

    @Override
    public void onPanicButtonPressed() {
        // Opens in the home-game web state, as home games do, so the DataBundle flag is true.
        openWebPage(HomeGameRadiatorWebActivityState.class, resolveExternalUrl(PANIC_BUTTON_URL_NAME), ResourcesManager.getString(RR_basepokerapp.string.panic_button_text));
    }

    @Override
    public String getSportsURL() {
        return resolveExternalUrl(SPORTS_URL_NAME);
    }

    @Override
    public String getCasinoURL() {
        return resolveExternalUrl(CASINO_URL_NAME);
    }

    @Override
    public boolean isHomeGamesEnabled() {
        return appConfig().isHomeGamesEnabled();
    }

    @Override
    public void onSportsTileClicked() {
        // Opened with an empty title.
        openWebPage(GeneralWebActivityState.class, getSportsURL(), "");
    }

    @Override
    public void onHomeGamesTileClicked() {
        openWebPage(HomeGameRadiatorWebActivityState.class, resolveExternalUrl(HOME_GAMES_URL_NAME), ResourcesManager.getString(RR_basepokerapp.string.main_menu_home_games_btn));
    }

    /* ---------- top panel and drawer ---------- */

    @Override
    public boolean onTopPanelButtonPressed(TopPanelButtonId buttonId) {
        // Only the menu button is handled here, while the state is attached. It opens the drawer
        // and returns true. Every other button returns false.
        if (buttonId == TopPanelButtonId.MENU_BUTTON && container != null) {
            container.getDrawerContainer().showDrawerMenu(true);
            return true;
        }
        return false;
    }

    /**
     * The pages the config has, then the developer settings (isDebug) and log out.
     */
    private void fillDrawerEntries() {
        // Cleared so that a second attach does not duplicate the rows.
        drawerEntries.clear();
        // My tournaments is always the first row.
        drawerEntries.add(new DrawerEntry(BaseDrawerMenuItems.DRAWER_MENU_MY_TOURNAMENTS, ResourcesManager.getString(RR_basepokerapp.string.main_menu_my_tournaments_btn), null));
        // Each page row appears only when its address resolves, so later rows move up. Example:
        // with no cashier page, cashback becomes index 1.
        addPageEntry(BaseDrawerMenuItems.DRAWER_MENU_CASHIER, RR_basepokerapp.string.drawer_menu_cashier, "cashier");
        addPageEntry(BaseDrawerMenuItems.DRAWER_MENU_CASH_BACK, RR_basepokerapp.string.drawer_menu_cashback, CASHBACK_URL_NAME);
        addPageEntry(BaseDrawerMenuItems.DRAWER_MENU_PROMOTION, RR_basepokerapp.string.drawer_menu_promotions, "promotions");
        addPageEntry(BaseDrawerMenuItems.DRAWER_MENU_TRANSACTION_HISTORY, RR_basepokerapp.string.drawer_menu_transaction_history, "transaction_history");
        addPageEntry(BaseDrawerMenuItems.DRAWER_MENU_HELP, RR_basepokerapp.string.drawer_menu_help, "help");
        addPageEntry(BaseDrawerMenuItems.DRAWER_MENU_TERMS_AND_CONDITIONS, RR_basepokerapp.string.drawer_menu_terms, "terms");
        if (appConfig().getPokerLinks() != null) {
            // The title comes from the link itself, and the address is built by NamedMessageFormat
            // with the app state's variable resolver.
            for (PokerLinkVo link : appConfig().getPokerLinks()) {
                drawerEntries.add(new DrawerEntry(BaseDrawerMenuItems.DRAWER_MENU_EXTERNAL_LINK, link.getTitle(),
                        NamedMessageFormat.format(link.getUrl(), appContext().appState().getVariableResolver())));
            }
        }
        // The developer settings row appears only when the config has debug enabled.
        if (appConfig().isDebugEnabled()) {
            drawerEntries.add(new DrawerEntry(BaseDrawerMenuItems.DRAWER_MENU_DEV_SETTING, ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_dev_settings), null));
        }
        // Log out is always the last row.
        drawerEntries.add(new DrawerEntry(BaseDrawerMenuItems.DRAWER_MENU_LOG_OUT, ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_log_out), null));
    }

    private void addPageEntry(BaseDrawerMenuItems item, String titleKey, String urlName) {
        final String url = resolveExternalUrl(urlName);
        if (url != null) {
            drawerEntries.add(new DrawerEntry(item, ResourcesManager.getString(titleKey), url));
        }
    }

    @Override
    public void onItemClicked(int index) {
        // The index must be within drawerEntries; List.get throws otherwise.
        final DrawerEntry entry = drawerEntries.get(index);
        if (container != null) {
            // The drawer closes before any action runs.
            container.getDrawerContainer().showDrawerMenu(false);
        }
        switch (entry.item) {
            case DRAWER_MENU_LOG_OUT:
                // The session ends before the login state starts and this state finishes. onPause
                // then finds no session and skips the unsubscribe.
                appContext().endSession();
                startActivityState(WhiteLabelLoginActivityState.class);
                finish();
                break;
            case DRAWER_MENU_DEV_SETTING:
                showDialog(new DevSettingsPopupPresenter());
                break;
            case DRAWER_MENU_CASHIER:
                // The cashier opens through the top panel, not through the entry's resolved
                // address.
                topPanelState.openCashier();
                break;
            case DRAWER_MENU_MY_TOURNAMENTS:
                // openLobby's result is not checked here, so no not-available dialog is shown.
                openLobby(MainMenuButtonTag.MY_TOURNAMENTS.getValue());
                break;
            default:
                // Covers the remaining page rows and the config's links, each opened at its own
                // address with its row title.
                openWebPage(GeneralWebActivityState.class, entry.url, entry.title);
                break;
        }
    }
}
