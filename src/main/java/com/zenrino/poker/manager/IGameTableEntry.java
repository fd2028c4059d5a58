/*
 * One open game (a table the user plays) as the games manager keeps it; the unique id tells
 * games apart across kinds (see GamesManager.buildUniqueMtctGameId). The table screen's holders
 * connect their table views to it, and the screen reads what it shows about the game (name, kind,
 * money, blinds, seats, casino side game) from it.
 */
package com.zenrino.poker.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.NumberFormatter;

public interface IGameTableEntry {
    String getUniqueId();

    /**
     * The instance id is the id of the holder the view lives in.
     */
    void connectToUiTableContainer(String instanceId, ITableViewContainer uiTableContainer);

    void disconnectFromUiTableContainer(ITableViewContainer uiTableContainer);

    /**
     * The live proposal that runs the user's action timer, or null.
     */
    ITableActionProposal.ITimerData getActiveProposalWithTimer();

    void quitEntry();

    PokerGameType getPokerGameType();

    long getGameTableId();

    /**
     * The handlers of the game's server messages, or null while the game has none.
     */
    BaseMessageHandlerList getBaseMessageHandlerList();

    PokerGameMoneyType getGameMoneyType();

    String getEntryName();

    PokerGameEntryType getTableEntryType();

    String getShortDescription();

    void setPreviousHandID(String handId);

    String getPreviousHandId();

    AppConsts.GameMode getGameMode();

    int getTableSeatCount();

    boolean isLocked();

    void setIsLocked(boolean isLocked);

    String getTableBackgroundImage();

    NumberFormatter getFormatter();

    long getBigBlinds();

    long getAntes();

    void showChipsInBB(boolean showChipsInBB);

    boolean isShowInBB();

    Object getCasinoWebView();

    int getGameType();

    boolean getIsCasinoActive();

    boolean getIsCasinoGameAlive();

    boolean isTableInSeatOfferState();

    /**
     * Offers the user a seat where the game allows one; false when it offered none.
     */
    boolean offerSeatIfAllowed();
}
