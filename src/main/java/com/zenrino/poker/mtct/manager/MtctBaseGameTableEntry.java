/*
 * The game of a tournament the user plays (its kinds: MtctMttGameTableEntry for a multi-table
 * tournament, MtctSngGameTableEntry for a sit-and-go): the tournament (its lobby entry as the
 * server announced it, null when it was not announced) and the table the server seated the user
 * at. Before the server seats the user the table is a dummy table (table id 0). The table views
 * the holders connect share one TableViewBridge, which the game's proposal center proposes to.
 * A tournament seats its players itself, so it offers no seat and has no casino side game. A
 * progressive knockout tournament's table shows the players' bounties (progressive bounty mode). The
 * user's turn answers go to the table controller; the rank, rebuy and add-on offers are
 * PGMtctTableProposalsHandler's; the tournament's info (blind level, standing) is
 * TableActionInfoOnTableTournamentsProposalState's, and the hands are played at its blinds.
 */
package com.zenrino.poker.mtct.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.common.proposals.state.TableActionInfoOnTableTournamentsProposalState;
import com.zenrino.poker.common.proposals.state.TableActionToTableControllerProposalState;
import com.zenrino.poker.mtct.pg.PGMtctTableProposalsHandler;
import com.zenrino.poker.mtct.pg.dealmaking.PGMtctDealMakingMessageHandler;
import com.zenrino.poker.pg.handlers.cashtable.PGTableMessageHandler;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.TableViewBridge;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.NumberFormatter;

public abstract class MtctBaseGameTableEntry implements IGameTableEntry {

    private final AppContext appContext;
    private final int mtctId;
    private final int tableId;
    private final PGMtctLobbyEntry lobbyEntry;
    private final Object grandLock = new Object();
    private final TableViewBridge viewBridge = new TableViewBridge();
    private final TableActionProposalCenter center = new TableActionProposalCenter(grandLock, this, viewBridge.getTableViewContainer());
    private String previousHandId;
    private boolean isLocked;
    private boolean showInBB;
    private BaseMessageHandlerList compositeHandler;
    private BaseTableController tableController;

    protected MtctBaseGameTableEntry(AppContext appContext, int mtctId, int tableId, PGMtctLobbyEntry lobbyEntry) {
        this.appContext = appContext;
        this.mtctId = mtctId;
        this.tableId = tableId;
        this.lobbyEntry = lobbyEntry;
        if (tableId > 0) {
            compositeHandler = new BaseMessageHandlerList(ToolBox.toDomain(getGameMoneyType()), tableId);
            appContext.sessionState().backend().registerMessageHandler(compositeHandler);
            String screenName = appContext.sessionState().serverUserProfile().getScreenName();
            BaseTableSpec spec = new BaseTableSpec(getPokerGameType(), PokerBettingLimitType.NO_LIMIT, getGameMoneyType(), getTableSeatCount(), 0, 0, 0);
            tableController = BaseTableController.create(viewBridge.getTableViewContainer(), center, spec, screenName,
                    new TableContainerConfig(lobbyEntry != null && lobbyEntry.getMtctBountyType() == MtctBountyType.PROGRESSIVE),
                    new TableFeltConfig(TableFeltGameMode.MTT, null), new PokerSoundPlayer(appContext), appContext.sessionState().userSettings().gameSettings(), getEntryName(), "", 0, false);
            PGTableMessageHandler.create(compositeHandler, appContext, tableController, spec, getFormatter(), NumberFormatter.EMPTY, screenName, false, 0);
            new PGMtctDealMakingMessageHandler(compositeHandler, viewBridge.getTableViewContainer(), center, getFormatter());
            center.addProposalState(new TableActionToTableControllerProposalState(tableController));
            center.addProposalState(new PGMtctTableProposalsHandler(compositeHandler, appContext, this, center, getFormatter()));
            TableActionInfoOnTableTournamentsProposalState infoState = new TableActionInfoOnTableTournamentsProposalState(appContext, grandLock, mtctId,
                    getFormatter(), screenName, lobbyEntry == null ? MtctCategory.MTCT : lobbyEntry.getMtctCategory(), center, spec,
                    lobbyEntry == null ? "" : getFormatter().format(lobbyEntry.getBuyIn()), getEntryName());
            infoState.registerHandlers(compositeHandler);
            center.addProposalState(infoState);
        }
    }

    @Override
    public String getUniqueId() {
        return GamesManager.buildUniqueMtctGameId(mtctId);
    }

    public int getMtctId() {
        return mtctId;
    }

    public int getTableId() {
        return tableId;
    }

    /**
     * The tournament as the lobby announced it, or null.
     */
    public PGMtctLobbyEntry getLobbyEntry() {
        return lobbyEntry;
    }

    /**
     * True while the server has not seated the user at a table of the tournament.
     */
    public boolean isDummyTable() {
        return tableId <= 0;
    }

    @Override
    public void connectToUiTableContainer(String instanceId, ITableViewContainer uiTableContainer) {
        viewBridge.attachTableView(instanceId, uiTableContainer);
    }

    @Override
    public void disconnectFromUiTableContainer(ITableViewContainer uiTableContainer) {
        viewBridge.removeTableView(uiTableContainer);
    }

    @Override
    public ITableActionProposal.ITimerData getActiveProposalWithTimer() {
        return (ITableActionProposal.ITimerData) TableProposalUtils.findProposalFromList(TableProposalUtils.PROPOSAL_WITH_TIMER, center.getAllCookedProposal());
    }

    @Override
    public void quitEntry() {
        appContext.sessionState().gameManager().removeGameEntry(this);
    }

    /**
     * From the tournament's game code, the limit code first (FL, NL, PL) and then the variant: H
     * hold'em, O Omaha, 7H stud.
     */
    @Override
    public PokerGameType getPokerGameType() {
        String code = lobbyEntry == null || lobbyEntry.getTemplate().gameType == null ? "" : lobbyEntry.getTemplate().gameType;
        String variant = code.length() > 2 ? code.substring(2) : code;
        if (variant.equals("H")) {
            return PokerGameType.TEXAS_HOLDEM;
        } else if (variant.equals("O")) {
            return PokerGameType.OMAHA_HI;
        } else if (variant.equals("7H")) {
            return PokerGameType.STUD;
        }
        return PokerGameType.ALL;
    }

    @Override
    public long getGameTableId() {
        return tableId;
    }

    @Override
    public BaseMessageHandlerList getBaseMessageHandlerList() {
        return compositeHandler;
    }

    @Override
    public PokerGameMoneyType getGameMoneyType() {
        return lobbyEntry == null ? PokerGameMoneyType.REAL : lobbyEntry.getMoneyType();
    }

    @Override
    public String getEntryName() {
        return lobbyEntry == null ? "" : lobbyEntry.getEntryName();
    }

    @Override
    public PokerGameEntryType getTableEntryType() {
        return PokerGameEntryType.MTCT;
    }

    @Override
    public String getShortDescription() {
        return getEntryName();
    }

    @Override
    public void setPreviousHandID(String handId) {
        previousHandId = handId;
    }

    @Override
    public String getPreviousHandId() {
        return previousHandId;
    }

    @Override
    public AppConsts.GameMode getGameMode() {
        return AppConsts.GameMode.TOURNAMENTS;
    }

    @Override
    public int getTableSeatCount() {
        return lobbyEntry == null ? 0 : lobbyEntry.getMaxSeats();
    }

    @Override
    public boolean isLocked() {
        return isLocked;
    }

    @Override
    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    /**
     * The table keeps the felt of its game type.
     */
    @Override
    public String getTableBackgroundImage() {
        return null;
    }

    @Override
    public NumberFormatter getFormatter() {
        return ToolBox.gameCurrencyNumberFormatter(appContext, getGameMoneyType(), lobbyEntry == null ? null : lobbyEntry.getGameCurrencyCode());
    }

    /**
     * The blind level of the hand the table plays (0 on the dummy table).
     */
    @Override
    public long getBigBlinds() {
        return tableController == null ? 0 : tableController.getBigBlind();
    }

    @Override
    public long getAntes() {
        return tableController == null ? 0 : tableController.getAnte();
    }

    @Override
    public void showChipsInBB(boolean showChipsInBB) {
        showInBB = showChipsInBB;
    }

    @Override
    public boolean isShowInBB() {
        return showInBB;
    }

    @Override
    public Object getCasinoWebView() {
        return null;
    }

    @Override
    public int getGameType() {
        return 0;
    }

    @Override
    public boolean getIsCasinoActive() {
        return false;
    }

    @Override
    public boolean getIsCasinoGameAlive() {
        return false;
    }

    @Override
    public boolean isTableInSeatOfferState() {
        return false;
    }

    @Override
    public boolean offerSeatIfAllowed() {
        return false;
    }
}
