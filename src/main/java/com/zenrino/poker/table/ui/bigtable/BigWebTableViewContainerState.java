/*
 * The container of a casino side game shown as a table in the big table holder (a web page with a
 * grid of games). It has no seats, cards or pots: of the table's calls it takes those about the web
 * page and the grid.
 */
package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.vo.WebTableInfo;

public class BigWebTableViewContainerState implements ITableViewContainer, IBigTableViewContainerState {

    /**
     * What the web table's view (GameTableViewContainer) does for its state.
     */
    public interface IBigWebTableView {
        /**
         * True dims the "add similar table" tile and ignores taps on it.
         */
        void navigateToUrl(boolean isSimilarTableEnabled);

        /**
         * Takes the casino flags of the info and drops the tiles of games the app does not offer.
         */
        void disableCasinoView(WebTableInfo webTableInfo);

        /**
         * True dims the casino tiles and ignores taps on them.
         */
        void disableCasinoGrids(boolean isDisabled);

        /**
         * Hands the view to the holder's listener to keep while a game page is showing.
         */
        void saveGameContainer();

        /**
         * Stops the game page.
         */
        void removeWebView();
    }

    private final IBigWebTableView view;
    private final WebTableInfo webTableInfo;

    /**
     * Spins are offered only with real money.
     */
    public BigWebTableViewContainerState(IBigWebTableView view, WebTableInfo webTableInfo, boolean isRealMoneyGames) {
        this.view = view;
        this.webTableInfo = webTableInfo;
        webTableInfo.isSngJpAllowed = isRealMoneyGames;
        view.disableCasinoView(webTableInfo);
    }

    @Override
    public Object getTableView() {
        return view;
    }

    @Override
    public void disableSimilarTable(boolean isCasinoMode) {
        view.navigateToUrl(isCasinoMode);
    }

    @Override
    public void disableCasinoGrids(boolean isDisable) {
        webTableInfo.isCasinoGameActive = isDisable;
        view.disableCasinoGrids(isDisable);
    }

    @Override
    public void getGameContainer() {
        view.saveGameContainer();
    }

    @Override
    public void removeWebView() {
        view.removeWebView();
    }

    @Override
    public void removeCasinoGame() {
        view.removeWebView();
    }

    @Override
    public void setUpdatedCasinoData(WebGameTableEntry updatedTable) {
        webTableInfo.isCasinoGameActive = updatedTable.getIsCasinoActive();
        webTableInfo.gameType = updatedTable.getGameType();
        webTableInfo.isGameAlive = updatedTable.getIsCasinoGameAlive();
        webTableInfo.webview = updatedTable.getCasinoWebView();
        view.disableCasinoView(webTableInfo);
    }
}
