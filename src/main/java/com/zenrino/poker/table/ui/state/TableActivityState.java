/*
 * The table screen (landscape). It is opened with the unique id of the game to show. Once its
 * container is attached it listens to it, takes its table holders (with the radiator and the
 * sliding mini tables) and builds the TableContainerHolderManager over them, which gives every
 * open game a view in each holder; the game it was opened for is made the active one. The open
 * games follow the games manager: a game added or removed there is added to or removed from the
 * holders, and when the last one is gone the screen closes. While it is attached it also runs the
 * actions game entries post through the games manager. Back, the back-to-lobby button and the
 * menu's lobby item return to the screen below (the games go on and the radiator there shows
 * them); the lobby buttons of the table's menu open the lobby of that kind of game.
 */
package com.zenrino.poker.table.ui.state;

import androidx.core.content.ContextCompat;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplication;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.common.state.LobbyOpener;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.GameManagerNotification;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctSngGameTableEntry;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.vo.CasinoGameType;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.WebTableInfo;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.state.consts.MainMenuButtonTag;

import java.util.List;

@ActivityIdTag("TableActivityId")
public class TableActivityState extends PokerActivityState implements GamesManager.Listener, ITableActivityState,
        TableContainerHolderManager.Listener, IRewardSurfacingState {

    public static class OpeningData {
        public final String uniqueId;

        public OpeningData(String uniqueId) {
            this.uniqueId = uniqueId;
        }
    }

    /**
     * A heads-up table (two seats) gets the heads-up info button.
     */
    private static final int HEADS_UP_SEATS = 2;

    protected ITableActivityContainer container;
    protected TableContainerHolderManager tableContainerHolderManager;
    /**
     * The game shown on the big table; starts as the game the screen was opened for.
     */
    private IGameTableEntry activeEntry;
    private boolean tileViewSelected;
    private String tableBackgroundImage;

    /**
     * The game the screen was opened for, or null when the games manager no longer has it.
     */
    public IGameTableEntry gameEntry() {
        OpeningData data = getOpeningData();
        return data == null || appContext().sessionState() == null ? null : appContext().sessionState().gameManager().getGameEntry(data.uniqueId);
    }

    /**
     * The game shown on the big table, or null before the screen showed one.
     */
    public IGameTableEntry activeGameEntry() {
        return activeEntry;
    }

    @Override
    protected void onAttached() {
        super.onAttached();
        if (appContext().sessionState() == null) {
            return;
        }
        GamesManager gamesManager = appContext().sessionState().gameManager();
        if (gamesManager.getGameEntries().isEmpty()) {
            // The last game ended before the screen came up.
            finish();
            return;
        }
        container = getContainer();
        container.setListener(this);
        container.setRewardSurfacingListener(this);
        tableContainerHolderManager = new TableContainerHolderManager(container.getHolders(false), this);
        container.tableContainerHolderManager(tableContainerHolderManager);
        container.showBackToLobby();
        container.onRewardSurfacingEnabled(appContext().sessionState().displayRewardSurfacing());
        if (activeEntry == null || gamesManager.getGameEntry(activeEntry.getUniqueId()) == null) {
            activeEntry = gameEntry();
        }
        gamesManager.addNotificationListener(this);
        tableContainerHolderManager.tableListWasUpdate(gamesManager.getGameEntries(), activeEntry, gamesManager.isCasinoTableActive(), true);
    }

    @Override
    protected void onDetached() {
        if (appContext().sessionState() != null) {
            appContext().sessionState().gameManager().removeNotificationListener(this);
        }
        if (tableContainerHolderManager != null) {
            // The games go on without the screen: their views are given back to the holders.
            tableContainerHolderManager.shutdown();
            tableContainerHolderManager = null;
        }
        container = null;
        super.onDetached();
    }

    @Override
    public void onNotification(GameManagerNotification notification, Object data) {
        if (notification == GameManagerNotification.TABLE_STATE_ACTION) {
            ((ITableActivityStateAction) data).performAction(this);
        } else if (notification == GameManagerNotification.GAME_LIST_CHANGED && tableContainerHolderManager != null) {
            GamesManager gamesManager = appContext().sessionState().gameManager();
            List<IGameTableEntry> entries = gamesManager.getGameEntries();
            if (entries.isEmpty()) {
                finish();
                return;
            }
            GamesManager.UpdateNotification update = (GamesManager.UpdateNotification) data;
            // A game just added (a tournament that started, a table joined from a lobby) comes to
            // the big table; otherwise the active one stays where it can.
            IGameTableEntry active = update != null && update.addedEntries != null && !update.addedEntries.isEmpty()
                    ? update.addedEntries.get(0) : (entries.contains(activeEntry) ? activeEntry : null);
            tableContainerHolderManager.tableListWasUpdate(entries, active, gamesManager.isCasinoTableActive(), false);
        }
    }

    @Override
    protected void onBackPressed() {
        finish();
    }

    /**
     * The game's table background as the screen shows it (null: the felt of the table views).
     */
    public String tableBackgroundImage() {
        return tableBackgroundImage;
    }

    /**
     * A game entry changed its table background: the screen takes the shown game's current one
     * (a Spins table's multiplier).
     */
    public void refreshTableBackgroundImage() {
        IGameTableEntry entry = activeEntry != null ? activeEntry : gameEntry();
        tableBackgroundImage = entry == null ? null : entry.getTableBackgroundImage();
        if (container != null) {
            container.setBackgroundColor(tableBackgroundImage, ContextCompat.getColor(BaseApplication.instance(), R.color.t_activity_floor), true);
        }
    }

    // ITableActivityState --------------------------------------------

    @Override
    public void onBackToLobby(ITableActivityContainer container) {
        finish();
    }

    @Override
    public void onHUTableInfoClick(ITableActivityContainer container) {
        container.openMenuButton();
    }

    // IRewardSurfacingState: the game server's messages (first commit) carry no reward service,
    // so opt-in and claim requests have nowhere to go and no reward data reaches the screen.

    @Override
    public void optInChallenge(String bindingName) {
    }

    @Override
    public void claimReward(String bindingName) {
    }

    // TableContainerHolderManager.Listener -----------------------------

    @Override
    public void onActiveTableChanged(TableContainerHolderManager sender, IGameTableEntry newActiveGameTableEntry, boolean delayAddSameTable) {
        activeEntry = newActiveGameTableEntry;
        if (container == null || newActiveGameTableEntry == null) {
            return;
        }
        if (newActiveGameTableEntry.getTableSeatCount() == HEADS_UP_SEATS) {
            container.showHUInfoIcon();
        } else {
            container.hideHUInfoIcon();
        }
        refreshTableBackgroundImage();
    }

    @Override
    public void closeExtraWebGAme() {
    }

    @Override
    public void changeCasinoGameActive(TableContainerHolderManager sender, IGameTableEntry entry, boolean casinoGameStatus) {
        sender.tableListWasUpdate(appContext().sessionState().gameManager().getGameEntries(), entry, casinoGameStatus, true);
    }

    /**
     * A casino side game closed by the user leaves the games.
     */
    @Override
    public void onRemoveWebTable(TableContainerHolderManager sender, IGameTableEntry entry, boolean closeWebTable) {
        if (closeWebTable && entry != null) {
            entry.quitEntry();
            appContext().sessionState().gameManager().removeGameEntry(entry);
        }
    }

    /**
     * Another table of the same kind of game is chosen in that game's lobby.
     */
    @Override
    public void onAddSameTableRequested(TableContainerHolderManager sender, IGameTableEntry newEntry, IGameTableEntry oldTableActivePokerTable) {
        if (newEntry == null) {
            return;
        }
        if (newEntry instanceof MtctSngGameTableEntry) {
            openLobby(MainMenuButtonTag.SIT_AND_GO, newEntry);
        } else if (newEntry.getTableEntryType() == PokerGameEntryType.MTCT) {
            openLobby(MainMenuButtonTag.TOURNAMENTS, newEntry);
        } else if (newEntry.getTableEntryType() == PokerGameEntryType.SNG_JP) {
            openLobby(MainMenuButtonTag.SPINS, newEntry);
        } else if (newEntry.getGameMode() == AppConsts.GameMode.FF) {
            openLobby(MainMenuButtonTag.FAST_FORWARD, newEntry);
        } else {
            openLobby(MainMenuButtonTag.CASH_GAME, newEntry);
        }
    }

    @Override
    public void openCashGameLobby(TableContainerHolderManager sender, IGameTableEntry entry) {
        openLobby(MainMenuButtonTag.CASH_GAME, entry);
    }

    @Override
    public void openFastForwardLobby(TableContainerHolderManager sender, IGameTableEntry entry) {
        openLobby(MainMenuButtonTag.FAST_FORWARD, entry);
    }

    /**
     * The manager keeps the casino side game's state; the screen shows nothing of it itself.
     */
    @Override
    public void updateWebTableInfo(WebTableInfo info) {
    }

    @Override
    public void loadCasinoGame(int fileId, CasinoGameType gameType) {
        if (container != null) {
            container.onPortBjClicked(fileId, gameType);
        }
    }

    @Override
    public void updateCasinoTableEntry(TableContainerHolderManager sender, IGameTableEntry entry, WebTableInfo info) {
    }

    @Override
    public void onBJcliked(int gameType, CasinoGameType gameFile) {
        loadCasinoGame(gameType, gameFile);
    }

    @Override
    public void openTournamentLobby(TableContainerHolderManager sender, IGameTableEntry entry) {
        openLobby(MainMenuButtonTag.TOURNAMENTS, entry);
    }

    @Override
    public void updateWebObjectEntry(TableContainerHolderManager sender, IGameTableEntry entry, Object object) {
    }

    @Override
    public void onTableMenuButttonClicked() {
        if (container != null) {
            container.openMenuButton();
        }
    }

    @Override
    public void onTableMenuButttonClicked(int menuId) {
        if (container != null) {
            container.openMenuButton(menuId);
        }
    }

    @Override
    public void onRewardSurfacingEnabled(boolean isEnable) {
        if (container != null) {
            container.onRewardSurfacingEnabled(isEnable);
        }
    }

    @Override
    public void onSitInOutButtonClicked(int menuId, int index) {
        if (container != null) {
            container.sitOutInButton(menuId, index);
        }
    }

    @Override
    public void onRewardSurfacingNudgeEnabled(boolean isEnable) {
        if (container != null) {
            container.onRewardSurfacingNudgeEnabled(isEnable);
        }
    }

    /**
     * "Other game": the screen shows its tables as tiles at once (the holders learn it from the
     * manager's refresh).
     */
    @Override
    public void addGridSelectionView(TableContainerHolderManager sender, IGameTableEntry entry) {
        tileViewSelected = true;
        GamesManager gamesManager = appContext().sessionState().gameManager();
        if (container != null) {
            container.setTileViewState(true, gamesManager.getGameEntries().indexOf(entry));
        }
        sender.tableListWasUpdate(gamesManager.getGameEntries(), entry, gamesManager.isCasinoTableActive(), false);
    }

    @Override
    public void portraitBackToLobbyFromMenu() {
        finish();
    }

    @Override
    public void openCashierFromMenu() {
        appContext().factoryClub().primitiveFactory().getTopPanelActionDelegate().openDeposite(this);
    }

    @Override
    public void panicButtonClick() {
        if (container != null) {
            container.panicButtonClick();
        }
    }

    @Override
    public void openSngLobby(TableContainerHolderManager sender, IGameTableEntry entry) {
        openLobby(MainMenuButtonTag.SIT_AND_GO, entry);
    }

    @Override
    public void openSngJpLobby(TableContainerHolderManager sender, IGameTableEntry entry) {
        openLobby(MainMenuButtonTag.SPINS, entry);
    }

    @Override
    public void changeMainTableBackground(GameOptions gameOptions) {
        if (container != null) {
            container.setBackground(gameOptions);
        }
    }

    @Override
    public void onTIleCLicked(int i) {
        tileViewSelected = false;
        if (container != null) {
            container.setTileViewState(false, i);
        }
    }

    @Override
    public boolean isTileViewSelected() {
        return tileViewSelected;
    }

    /**
     * Opens the lobby of a kind of game in the money (real or play) of the given game.
     */
    private void openLobby(MainMenuButtonTag lobby, IGameTableEntry entry) {
        boolean playMoney = entry != null && entry.getGameMoneyType() == PokerGameMoneyType.PLAY;
        LobbyOpener.openFromMainMenu(this, lobby.getValue(), playMoney);
    }
}
