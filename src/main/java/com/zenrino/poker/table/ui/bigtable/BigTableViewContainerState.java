/*
 * Turns server-seat table events into calls on an IBigTableView: player plates, pot and round-bet
 * texts, community cards, bounties, boosters, deal-making screens, SngJp messages and
 * proposal-driven overlay layers. setupTable must run before any seat event, because it has the
 * view build the ITableRotation that every later call uses to map a server seat to a view
 * position. Position 5 is kept for the own player at the bottom. All handlers share the seats
 * snapshot, the own, dealer and active seat indices and the hand flag, and most of them replace
 * the snapshot and push it to the view first. Plates are cached per view position and mapped per
 * server seat.
 */
package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.settings.UserSettings;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.dynaimages.felts.DynamicTableFeltManager;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.animation.emoji.SmileyEmojiHelper;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.cashgame.proposals.cooked.TableActionTakeSeatSitHereProposal;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.proposals.cooked.PokerTableActionInfoOnTableProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoOnTableProposal;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.common.proposals.state.vo.InfoOnTableEntryVo;
import com.zenrino.poker.fastforward.manager.PoolGameTableEntry;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctBaseGameTableEntry;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingTourneyRankVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealPlayerDataVo;
import com.zenrino.poker.mtct.pg.vo.MtctRebuyAddonStatus;
import com.zenrino.poker.mtct.proposals.state.DMDiscussToDealProposal;
import com.zenrino.poker.mtct.proposals.state.DMDiscussToDealProposalState;
import com.zenrino.poker.mtct.proposals.state.DMPlayerSelectorProposal;
import com.zenrino.poker.mtct.proposals.state.DMPlayerSelectorProposalState;
import com.zenrino.poker.mtct.proposals.state.IDMPlayerSelectorView;
import com.zenrino.poker.mtct.proposals.state.IDMPostDealLeftToPlayView;
import com.zenrino.poker.pg.data.TableBooster;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.sngjp.pg.vo.PortSngJpPayoutInfoVo;
import com.zenrino.poker.sngjp.proposals.cooked.TableActionSngJpPayoutAnimationProposal;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.bigtable.plate.IPlayerPlateViewState;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateCoverAnimType;
import com.zenrino.poker.table.ui.bigtable.plate.PortOwnPlayerPlateListener;
import com.zenrino.poker.table.ui.dmbigtable.plate.IDMPlayerPlateViewState;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerAnimationListener;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.utils.ITableRotation;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.CasinoGameType;
import com.zenrino.poker.vo.PokerBettingRound;
import com.zenrino.poker.vo.PokerBlindType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.poker.vo.WebTableInfo;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import messages.BoosterWinners;

public class BigTableViewContainerState implements ITableViewContainer, IBigTableViewContainerState, SmileyEmojiHelper.Listener, PortOwnPlayerPlateListener {
    /**
     * View that every update is forwarded to. It is final and assigned by every constructor, so
     * most handlers use it without a null check.
     */
    private final IBigTableView tableView;
    /**
     * Recomputed from the game type right before each use: true only for OMAHA_HI and
     * OMAHA_HI_LOW, which gives plates four pocket-card slots. Both writers set it before reading
     * it, so an old value is never used.
     */
    private boolean isFourCards = false;
    /**
     * Plate views cached by rotated view position 0-9, created lazily by getSeatHolder and reused
     * across rotations and players. Index 5 is never filled here, because inflateSeatIfRequired
     * sends position 5 to ownPlayerSeatHolder.
     */
    private IPlayerPlateViewState[] playerSeatHolders = new IPlayerPlateViewState[10];
    /**
     * The single plate for view position 5. It is fetched once from the view and handed to
     * whatever seat rotates to the bottom, and it is released when the own player leaves.
     */
    private IPlayerPlateViewState ownPlayerSeatHolder;
    /**
     * Deal-making plates cached by rotated view position and filled by getDealMakingSeatHolder;
     * once a position is cached it is reused.
     */
    protected IDMPlayerPlateViewState[] dmPlayerSeatHolders = new IDMPlayerPlateViewState[10];
    /**
     * Plate currently shown for each server seat index. Entries point into playerSeatHolders or at
     * ownPlayerSeatHolder, and they are nulled when a seat is hidden. Handlers that index this
     * array without a null check need the seat to have been added first.
     */
    private IPlayerPlateViewState[] playerSeats = new IPlayerPlateViewState[10];
    /**
     * Deal-making plate per server seat index, keyed by the seat numbers carried in
     * DealMakingDetailsVo.
     */
    private IDMPlayerPlateViewState[] dmPlayerSeats = new IDMPlayerPlateViewState[10];
    /**
     * Stored by setupTable and handed to the SngJp animation layer each time a proposal is
     * handled.
     */
    private PokerSoundPlayer soundPlayer;
    /**
     * This table's flag for showing chip amounts in big blinds. It takes effect only together with
     * the user's display-big-blinds setting; see isValueToBeShownInBB.
     */
    private boolean showInBB;
    /**
     * Settings snapshot from setupTable, pushed back to the view by setGameSettings on every
     * bulkSetData.
     */
    private GameSettingsVo gameSettingsVo;
    /**
     * Set when deal-making details arrive or deal-making starts, and cleared by each closing
     * deal-making event. While it is true, proposeUserAction also routes proposals to the player
     * selector.
     */
    private boolean isDealMakingStarted;

    /**
     * Constructor for a table whose game entry is already known. It reads the big blind always and
     * antes only for SHORT_DECK, sends both to the view and registers the emoji helper. No rotator
     * exists until setupTable runs.
     */
    public BigTableViewContainerState(IBigTableView tableView, IGameTableEntry gameTableEntry, TableContainerHolderManager tableContainerHolderManager) {
        this.tableContainerHolderManager = tableContainerHolderManager;
        this.tableView = tableView;
        this.ownPlayerUserTimeProposalState = new TableOwnUserTimeToProposalState();
        config = BaseApplicationController.instance().appContext().appConfig();
        this.gameTableEntry = gameTableEntry;

        this.bigBlinds = gameTableEntry.getBigBlinds();
        // For every other game type antes stays 0, so the pot texts never take the ante format.
        if(gameTableEntry.getPokerGameType() == PokerGameType.SHORT_DECK){
            this.antes = gameTableEntry.getAntes();
        }

        tableView.updateBigBlinds(bigBlinds, antes);
        createSmileyObject();
        this.isTablet = NativeUtilityFactory.instance().isTablet();

    }


    /**
     * Lighter constructor: no blinds, antes or emoji helper are set, and gameTableEntry stays null
     * until bulkSetData supplies one. Calls that read the entry must come after that.
     */
    public BigTableViewContainerState(IBigTableView tableView, TableContainerHolderManager tableContainerHolderManager) {
        this.tableContainerHolderManager = tableContainerHolderManager;
        this.tableView = tableView;
        this.ownPlayerUserTimeProposalState = new TableOwnUserTimeToProposalState();
        config = BaseApplicationController.instance().appContext().appConfig();
        this.isTablet = NativeUtilityFactory.instance().isTablet();
    }

    public BigTableViewContainerState(IBigTableView tableView, TableContainerHolderManager tableContainerHolderManager, WebTableInfo webTableInfo) {
        this.tableContainerHolderManager = tableContainerHolderManager;
        this.tableView = tableView;
        this.ownPlayerUserTimeProposalState = new TableOwnUserTimeToProposalState();
        config = BaseApplicationController.instance().appContext().appConfig();
        this.isTablet = NativeUtilityFactory.instance().isTablet();
    }

    /**
     * Hides every plate and blanks the board through clearTable. It then empties and drops the
     * progressive bounty layer, so the next bounty update fetches it again from the view. The
     * layer is kept only when isNJBrand and the brand check both hold on a non-SngJp table.
     */
    @Override
    public void makeTableEmpty() {
        clearTable();

        if (!config.isNJBrand() || !config.isBrand("PARTYPOKER") || isSngJP) {
            if (progressiveBountyLayerView != null) {
                progressiveBountyLayerView.setBountyData(null, null, false, null);
                progressiveBountyLayerView = null;
            }
        }

    }

    /**
     * Has to precede seat events. It stores the size and rotation seat, makes the view build its
     * rotator and caches it, normalises the identifier, applies deck mode, felt and sound, and
     * re-applies the rotator to an existing sit-here layer. The config parameter shadows the app
     * config field, so tableContainerConfig receives the table-level config here.
     */
    @Override
    public void setupTable(int tableSize, int tableRotationSeat,
                           String emptySeatPlaceholder, TableContainerConfig config,
                           TableFeltConfig feltConfig, PokerSoundPlayer soundPlayer, GameSettingsVo settingsVo, String backGroundImage, String tablIdentifier, PokerGameType pokerGameType, int sngJpID) {
        this.tableSize = tableSize;
        this.tableRotationSeat = tableRotationSeat;
        this.emptySeatPlaceholder = emptySeatPlaceholder;
        this.tableContainerConfig = config;
        tableView.initTableRotator(tableSize, tableRotationSeat);
        rotator = tableView.getTableRotater();
        this.soundPlayer = soundPlayer;
        // The identifier is normalised once. The same value is shown on the view and later passed
        // with every SngJp prize update.
        tablIdentifier = StringUtils.getUpdatedEntryName(tablIdentifier);
        this.gameIdentifier = tablIdentifier;
        setTableIdentifier(tablIdentifier);
        this.sngJpId = sngJpID;
        this.gameSettingsVo = settingsVo;
        // settingsVo must not be null here; its four-colour-deck flag chooses the deck mode.
        updateTableSettings(gameSettingsVo.isFourColorDeck());

        if (sitHereProposalLayerState != null) {
            sitHereProposalLayerState.applyConfiguration(this.tableSize, rotator);
        }
        setTableFelt(feltConfig,pokerGameType);
        setSoundPlayer(this.soundPlayer);
    }

    /**
     * Returns early when the config is null or is the same object as last time, so a repeated call
     * with one config does not reload images. Identity is compared, not equality.
     */
    private void setTableFelt(TableFeltConfig feltConfig,PokerGameType pokerGameType) {
        if (this.feltConfig == feltConfig || feltConfig == null) {
            return;
        }
        this.feltConfig = feltConfig;

        // isSngJP is set only here: SNGJP and SPINS_ULTRA felt modes count as SngJp, and the
        // bounty branches throughout this class read this flag.
        if (feltConfig.getMode() == TableFeltGameMode.SNGJP || feltConfig.getMode() == TableFeltGameMode.SPINS_ULTRA) {
            isSngJP = true;
        } else {
            isSngJP = false;
        }
        // The felt manager is looked up by its registered name and cast. Background and felt
        // images depend on mode and tab id, and a null image leaves the current one in place.
        DynamicTableFeltManager tableFeltManager = (DynamicTableFeltManager) BaseApplicationController.instance().appContext().appState().getComponentManager().getComponent("DynamicTableFeltManager");

        Object tableBackgroundImage = tableFeltManager.getCustomTableBackground(feltConfig.getMode(), feltConfig.getTabId());

        if (tableBackgroundImage != null) {
            tableView.setBackgroundImage(tableBackgroundImage);
        }
        // SngJp entries also carry their own background image, which is applied after the custom
        // background.
        if (gameTableEntry != null && gameTableEntry instanceof SngJpGameTableEntry) {
            tableView.setBackgroundTableImage(gameTableEntry.getTableBackgroundImage());
        }
        Object feltImage = tableFeltManager.getCustomFelt(feltConfig.getMode(), feltConfig.getTabId());
        if (feltImage != null) {
            tableView.setFeltImage(feltImage, false);
        }

        // For short deck the felt is sent a second time with the short-deck flag, which happens
        // even when feltImage is null.
        if(pokerGameType == PokerGameType.SHORT_DECK){
            tableView.setFeltImage(feltImage, true);
        }
    }

    /**
     * setupTable passes the four-colour-deck setting here; the view picks card images for that
     * mode.
     */
    @Override
    public void updateTableSettings(boolean isDeckChanged) {
        getTableView().setCardsForDeckMode(isDeckChanged);
    }

    /**
     * Only pool and cash entries have an auto-rebuy menu option; for any other entry type the call
     * does nothing.
     */
    @Override
    public void updatePoolAutoRebuyToMax(boolean autoRebuyMax) {
        if (gameTableEntry instanceof PoolGameTableEntry) {
            ((PoolGameTableEntry) gameTableEntry).setAutoRebuyEnabledOnMenu(autoRebuyMax);
        } else if (gameTableEntry instanceof CashGameTableEntry) {
            ((CashGameTableEntry) gameTableEntry).setAutoRebuyEnabledOnMenu(autoRebuyMax);
        }
    }

    /**
     * Applies the one setting named by gameSettingsId, while setGameSettings pushes all of them. A
     * null change is ignored.
     */
    @Override
    public void updateGameSettings(TableGameSettingsDataChangeVo changedGameSettings, GameSettingsVo gameSettingsVo) {
        if (changedGameSettings == null) {
            return;
        }
        switch (changedGameSettings.gameSettingsId) {

            case CARD_BACK_ID:
                getTableView().setCardBackUserSelected(changedGameSettings.gameOptions);
                break;
            case CARD_FRONT_ID:
                getTableView().setCardFrontUserSelected(changedGameSettings.gameOptions);
                break;
            case TABLE_BACKGROUND_ID:
                // Background changes are limited to pool, cash and tournament entries, matching
                // setGameSettings; other entries keep the background set from the felt.
                if ((gameTableEntry instanceof PoolGameTableEntry) || (gameTableEntry instanceof CashGameTableEntry) || (gameTableEntry instanceof MtctBaseGameTableEntry)) {
                    getTableView().setChangedTableBackgroundImage(changedGameSettings.gameOptions);
                }
                break;
            case TABLE_ZOOM_ID:
                getTableView().setChangedTableZoomStyle(changedGameSettings.gameOptions);
                break;
            case THROW_ANIMATION:
                getTableView().throwAnimationToggleChanged(changedGameSettings.toggleValue);
                break;
            case RABBIT_FEATURE:
                getTableView().rabbitToggleChanged(changedGameSettings.toggleValue);
                break;
            // The two reward-surfacing flags always go to the view as a pair: the changed one
            // comes from the change record and the other one from gameSettingsVo.
            case REWARD_SURFACING_FEATURE:
                getTableView().rewardSurfacingToggleChanged(changedGameSettings.toggleValue);
                getTableView().rewardSurfacingNudgeToggleChanged(gameSettingsVo.isRewardSurfacingNudgeFeatureEnabled());
                break;
            case REWARD_SURFACING_NUDGE_FEATURE:
                getTableView().rewardSurfacingToggleChanged(gameSettingsVo.isRewardSurfacingFeatureEnabled());
                getTableView().rewardSurfacingNudgeToggleChanged(changedGameSettings.toggleValue);
                break;
            case DISPLAY_BIG_BLINDS:
                gameTableEntry.showChipsInBB(false);
                break;
            default:
                break;
        }
    }

    /**
     * Re-renders every amount whose format depends on the BB flag: the view's chip mode, the round
     * and total pot texts, and each visible plate. Runs after the flag or the blind level changes.
     */
    private void updateBigBlindsinUI() {
        getTableView().showChipsInBB(isValueToBeShownInBB());
        updateRoundPotinUI();
        updateTotalPotinUI();
        for (IPlayerPlateViewState state : playerSeats) {
            if (state != null) {
                state.updateBBDisplayInUI(isValueToBeShownInBB());
            }
        }
    }

    @Override
    public void updateRaiseBarSettings(boolean isRaiseBarOption) {
        tableView.updateRaiseBarStatus(isRaiseBarOption);
    }

    /**
     * Pushes the whole settings snapshot to the view. It is skipped when the view or the snapshot
     * is null, and the snapshot is null until setupTable has run.
     */
    private void setGameSettings(GameSettingsVo gameSettingsVo) {
        if ((getTableView() == null) || (gameSettingsVo == null)) {
            return;
        }
        if ((gameTableEntry instanceof PoolGameTableEntry) || (gameTableEntry instanceof CashGameTableEntry) || (gameTableEntry instanceof MtctBaseGameTableEntry)) {
            getTableView().setChangedTableBackgroundImage(gameSettingsVo.getTableBckgrndStyle());
        }
        getTableView().setChangedTableZoomStyle(gameSettingsVo.getTableZoomStyle());
        getTableView().throwAnimationToggleChanged(gameSettingsVo.isThrowAnimEnabled());
        getTableView().rabbitToggleChanged(gameSettingsVo.isRabbitFeatureEnabled());
        getTableView().rewardSurfacingToggleChanged(gameSettingsVo.isRewardSurfacingFeatureEnabled());
        getTableView().rewardSurfacingNudgeToggleChanged(gameSettingsVo.isRewardSurfacingNudgeFeatureEnabled());
        getTableView().showChipsInBB(isValueToBeShownInBB());
    }

    /**
     * Stores the placeholder text and, once seats exist, refreshes every empty seat: non-null text
     * shows a placeholder plate, and null hides any plate still mapped to that seat.
     */
    @Override
    public void setEmptySeatPlaceholder(String placeholder) {
        this.emptySeatPlaceholder = placeholder;
        if (seats == null) {
            // we have not set up seats yet, so go away
            return;
        }
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == null) {
                if (emptySeatPlaceholder != null) {
                    displayPlaceholder(i);
                } else {
                    if (playerSeats[i] != null) {
                        playerSeats[i].setSeatVisible(false);
                    }
                }
            }
        }
    }


    /**
     * Applies a full table snapshot. Seat indices are stored before the rotator may be rebuilt for
     * the own seat. Plates are attached before pots, bounties and proposals. The round pot is the
     * incoming total plus all seat bets.
     */
    @Override
    public void bulkSetData(SeatData[] seats, String handId,
                            Card[] communityCards, Card[] extraCards,
                            byte pokerBettingRound, PokerLong roundPot, PokerLong totalPot, SidePotPokerLong[] sidePots,
                            int ownSeat, int dealerSeat, int activeSeat, HandStrength handStrength,
                            ITableActionProposal[] actionProposals, IGameTableEntry gameTableEntry,
                            MtctRebuyAddonStatus mtctRebuyAddonStatus, boolean appRestarted, TableBooster booster,
                            boolean showInBB
    ) {
        // After an app restart every seat is reset and the view's plates are removed first, so the
        // snapshot rebuilds them instead of reusing old ones.
        if (appRestarted) {
            for (int i = 0; i < seats.length; i++) {
                internalRemovePlayer(i);
            }
            removePlayerPlatesFromTable();
        }
        this.seats = seats;
        tableView.setSeatData(this.seats);

        this.ownSeat = ownSeat;
        this.dealerSeat = dealerSeat;
        this.activeSeat = activeSeat;
        this.gameTableEntry = gameTableEntry;
        this.handID = handId;
        this.showInBB = showInBB;
        tableView.setRebuyAddOnStatus(mtctRebuyAddonStatus);
        tableView.setNumberFormatter(this.gameTableEntry.getFormatter());
        // The booster widget needs more than two seats, the config switch and a cash or pool
        // entry; a heads-up table never shows it.
        tableView.setWidgetVisibility(tableSize > 2
                && config.isBoosterWidgetEnabled()
                && (gameTableEntry instanceof CashGameTableEntry || gameTableEntry instanceof PoolGameTableEntry));
        tableView.setBigBlind(getBigBlind());

        if(booster != null){
            LoggerD.d("BOOSTER MESSAGE : " + handId + " & Booster Id : "+booster.getGameId());
            tableView.setTableBooster(booster);
        }

        tableView.showChipsInBB(showInBB);
        // A non-null hand id means a hand is running. It controls the emoji button and the view's
        // in-progress flag, and later the all-in check in setSeatStack.
        handStarted = handId != null;
        if (handStarted) {
            tableView.enableEmojiButton(true);
            tableView.isGameInProgress(true);
        } else {
            tableView.enableEmojiButton(false);
            tableView.isGameInProgress(false);
        }

        // When the user sits somewhere other than the current rotation seat, the rotator is
        // rebuilt around that seat so it lands at position 5. Passing false only hides old plates,
        // because the loop below attaches every seat again.
        if (ownSeat != -1 && tableRotationSeat != ownSeat) {
            tableRotationSeat = ownSeat;
            internalReplaceRotator(false);
        }

        // The round pot starts from the total pot (or zero) and adds every seated bet. For
        // example, a total of 1000 with bets of 200 and 50 gives 1250.
        PokerLong localTotalRoundPot = totalPot == null ? new PokerLong(0, NumberFormatter.EMPTY) : totalPot;
        for (int i = 0; i < this.seats.length; i++) {
            SeatData seatData = this.seats[i];
            if (seatData == null) {
                // On cash, pool and tournament tables an empty seat gets a placeholder plate even
                // without placeholder text. Any empty seat away from position 5 is then reset by
                // internalRemovePlayer, which also clears an active, dealer or own index pointing
                // at it.
                if (gameTableEntry instanceof PoolGameTableEntry || gameTableEntry instanceof CashGameTableEntry || gameTableEntry instanceof MtctBaseGameTableEntry) {
                    addDummySeat(i);
                }
                if(rotator.getViewPlaceHolder(i) != 5) {
                    internalRemovePlayer(i);
                }
            } else {
                internalAddPlayer(i, seatData, i == ownSeat, i == activeSeat, i == dealerSeat);
                if (seatData.bet != null) {
                    localTotalRoundPot = localTotalRoundPot.add(seatData.bet);
                }
            }
        }
        // The settings snapshot is applied again here, so background, zoom and toggles survive a
        // full refresh.
        setGameSettings(gameSettingsVo);
        setCommunityCards(communityCards, pokerBettingRound, false, extraCards);
        setPot(roundPot, totalPot, sidePots);
        setRoundPot(localTotalRoundPot);
        // Hand strength only has meaning for a seated user; spectators get null, which clears any
        // earlier value.
        if (this.ownSeat != -1) {
            tableView.setHandStrength(handStrength);
        } else {
            tableView.setHandStrength(null);
        }
        proposeUserAction(actionProposals);
        // Bounties take one of two paths. When isNJBrand is false and either the brand check fails
        // or the table is SngJp, plates and the progressive bounty layer show them. Otherwise the
        // view shows them per position, and only in progressive bounty mode.
        if (!config.isNJBrand() && !(config.isBrand("PARTYPOKER") && !isSngJP)) {
            setPlayerBountyDataAndAnim(this.seats, null);
        } else if (tableContainerConfig != null && tableContainerConfig.isProgressiveBountyMode()) {
            setPlayerBountyDataAndAnim(this.seats, null);
        }

        showSngJpMessageSequence();


        // In FF mode the entry is cast to a pool entry and its pool id goes into hand history;
        // every other mode passes pool id 0.
        if (this.gameTableEntry.getGameMode() == AppConsts.GameMode.FF) {
            PoolGameTableEntry entry = (PoolGameTableEntry) this.gameTableEntry;
            if (entry != null && entry.getPoolInfo() != null) {
                tableView.updateHandHistoryData(this.gameTableEntry.getPreviousHandId(), this.gameTableEntry.getGameType(), this.gameTableEntry.getGameTableId(), ((PoolGameTableEntry) this.gameTableEntry).getPoolInfo().poolId);
            }
        } else {
            tableView.updateHandHistoryData(this.gameTableEntry.getPreviousHandId(), this.gameTableEntry.getGameType(), this.gameTableEntry.getGameTableId(), 0);
        }
        // A running hand replaces the SngJp ready, let's-go and register messages.
        if (handId != null) {
            hideSngjpReadyMessage();
        }
        // SngJp prizes are reset to empty on every snapshot; setSngJpPayoutInfo fills them when
        // payout data arrives.
        if (this.gameTableEntry instanceof SngJpGameTableEntry) {
            tableView.setSngJpPrizes(null, null, gameIdentifier, sngJpId);
        }

    }

    /**
     * Cash games take the big blind from table info and pool games from pool info. Every other
     * entry type yields null, which is then what the view receives.
     */
    private Long getBigBlind() {
        Long bigBlinds = null;
        if (gameTableEntry instanceof CashGameTableEntry) {
            CashGameTableEntry cashTableEntry = (CashGameTableEntry) gameTableEntry;
            bigBlinds = cashTableEntry.getTableInfo().getBigBlind();
        } else if (gameTableEntry instanceof PoolGameTableEntry) {
            PoolGameTableEntry poolGameTableEntry = (PoolGameTableEntry) gameTableEntry;
            bigBlinds = poolGameTableEntry.getPoolInfo().getBigBlind();
        }
        return bigBlinds;
    }

    /**
     * Skips view position 5 so the bottom plate, which belongs to the own player, is never
     * overwritten by a placeholder.
     */
    private void addDummySeat(int index) {
        if (rotator.getViewPlaceHolder(index) != 5) {
            displayPlaceholder(index);
        }
    }

    /**
     * Only before a hand on SngJp tables: shows the felt, then either the ready and portrait spins
     * messages when all seats are taken, or the register message. For example, 2 of 3 seats taken
     * shows register.
     */
    private void showSngJpMessageSequence() {
        if (!handStarted) {
            if (gameTableEntry != null && gameTableEntry instanceof SngJpGameTableEntry) {
                tableView.showFeltImage(true);
                boolean isSeatFull = isTableSeatsFull();
                if (isSeatFull) {
                    tableView.showSngjpRegisterMessage(false);
                    tableView.showSngjpReadyMessage(true);
                    tableView.showPortraitSpinsMessage(true);
                } else {
                    tableView.showSngjpRegisterMessage(true);
                    tableView.showSngjpReadyMessage(false);
                    tableView.showPortraitSpinsMessage(false);
                }
            }
        }
    }

    /**
     * Switches to the ready messages once the last seat fills. Unlike showSngJpMessageSequence it
     * never switches back to register.
     */
    private void playerAdded() {
        if (gameTableEntry != null && gameTableEntry instanceof SngJpGameTableEntry) {
            boolean isSeatFull = isTableSeatsFull();
            if (isSeatFull) {
                tableView.showSngjpRegisterMessage(false);
                tableView.showSngjpReadyMessage(true);
                tableView.showPortraitSpinsMessage(true);
            }
        }
    }

    /**
     * When the joining player is the user and sits away from the rotation seat, the rotator is
     * rebuilt first, with plates re-laid, so the new seat already maps to position 5 when it is
     * attached below.
     */
    @Override
    public void addPlayer(SeatData[] seats, int seatIndex, boolean ownPlayer) {
        if (ownPlayer && tableRotationSeat != seatIndex) {
            tableRotationSeat = seatIndex;
            internalReplaceRotator(true);
        }
        this.seats = seats;
        tableView.setSeatData(this.seats);
        internalAddPlayer(seatIndex, this.seats[seatIndex], ownPlayer, seatIndex == activeSeat, seatIndex == dealerSeat);
        playerAdded();
    }

    private void setSoundPlayer(PokerSoundPlayer soundPlayer) {
        if (tableView != null) {
            tableView.setSoundPlayer(soundPlayer);
        }
    }


    /**
     * The big blind is always refreshed, but the trigger animation runs only when the booster's
     * game id, as a string, matches the current hand id ignoring case.
     */
    @Override
    public void onBoosterTriggered(TableBooster booster) {
        tableView.setBigBlind(getBigBlind());
        if (String.valueOf(booster.getGameId()).equalsIgnoreCase(handID)) {
            tableView.boosterTriggered(booster);
        }
    }

    @Override
    public void onBoosterReceived(TableBooster booster) {
        tableView.setBigBlind(getBigBlind());
        // Results that belong to another hand are dropped after the big blind is refreshed.
        if (!String.valueOf(booster.getGameId()).equalsIgnoreCase(handID)) {
            return;
        }
        // Winner seat numbers are rewritten in place from server seats to view positions before
        // the view receives them, so the same booster object must not pass through here twice.
        for (BoosterWinners winners : booster.getBoosterWinners()) {
            int rotatedSeat = rotator.getViewPlaceHolder(winners.getSeatNo());
            winners.setSeatNo((byte) rotatedSeat);
        }
        tableView.boosterReceived(booster);
    }

    /**
     * Builds the deal-making screen: one plate per listed player, each player's rotated seat
     * stored on its data, and a new selector state wired as both selector and reset listener. Then
     * come the chip leader, onboarding and individual views. Proposals are handled last, so the
     * selector handler finds what was built here.
     */
    @Override
    public void dealMakingDetailsReceived(DealMakingDetailsVo detailsVo, ITableActionProposal[] actionProposals) {

        if (detailsVo != null) {
            isDealMakingStarted = true;
            List<DealPlayerDataVo> playerDataList = detailsVo.getPlayerDataVo();
            for (int i = 0; i < playerDataList.size(); i++) {
                // i is the player's position in the details list, so each plate binds to its own
                // entry; for example, seat 7 listed second gets index 1.
                displayDealMakingPlaceholder(playerDataList.get(i).getSeatNo(), false, detailsVo, i);
                playerDataList.get(i).setRotatedSeatNumber(rotator.getViewPlaceHolder(playerDataList.get(i).getSeatNo()));
            }
            idmPlayerSelectorView = tableView.getDMPLayerSelectorObject();
            idmPostDealLeftToPlayView = tableView.getDMPostdealLeftTOPlayView();
            dmPlayerSelectorProposalState = new DMPlayerSelectorProposalState(idmPlayerSelectorView, idmPostDealLeftToPlayView);
            idmPlayerSelectorView.setListener(dmPlayerSelectorProposalState);
            detailsVo.setPlayerDataVo(playerDataList);
            tableView.showChipLeaderView((byte) detailsVo.getPlayerType().ordinal(), rotator.getViewPlaceHolder(detailsVo.getChipLeaderSeatNo()),detailsVo);
            updateResetDealView(detailsVo);

            tableView.inVisibleDealMaking();
            tableView.displayOnBoardingScreen(detailsVo);
            tableView.getDealMakingPlayerIndividualView().attachToData(detailsVo, 0);
            detailsVo.notifyObservers();
        }
        proposeUserAction(actionProposals);
    }


    /**
     * Only the chip leader gets a reset view that can act, and only while the deal is not yet
     * confirmed; every other player type gets it with false.
     */
    private void updateResetDealView(DealMakingDetailsVo detailsVo){
        if (detailsVo.getPlayerType() == DealMakingDetailsVo.PlayerType.PLAYER_CHIP_LEADER) {
            idmResetDealView = tableView.getDMDiscussToDealView();
            idmResetDealView.setResetListener(dmPlayerSelectorProposalState);
            idmResetDealView.createResetView(!(detailsVo.isDealMakingConfirmedData()));
        } else {
            idmResetDealView = tableView.getDMDiscussToDealView();
            idmResetDealView.setResetListener(dmPlayerSelectorProposalState);
            idmResetDealView.createResetView(false);
        }
    }

    /**
     * Setting the flag makes proposeUserAction route player-selector proposals from now on.
     */
    @Override
    public void dealMakingStarted() {
        isDealMakingStarted = true;
        tableView.viewDealMaking();
    }

    @Override
    public void dealMakingVetoed() {
        tableView.dealMakingRejected();
        isDealMakingStarted = false;
    }

    @Override
    public void dealMakingTourneyRank(DealMakingTourneyRankVo tourneyRank) {
        tableView.dealMakingTourneyRank(tourneyRank);
        isDealMakingStarted = false;
    }

    @Override
    public void dealMakingClose() {
        tableView.backToGamePlay();
        isDealMakingStarted = false;
    }

    @Override
    public void dealMakingAllConfirmed() {
        tableView.dealMakingAllConfirmed();
        isDealMakingStarted = false;
    }

    @Override
    public void dealMakingGameToContinue() {
        tableView.dealMakingGameToContinue();
        isDealMakingStarted = false;
    }

    /**
     * The details are marked rejected and their observers notified, so every view bound to them
     * through attachToData reflects the veto.
     */
    @Override
    public void dealMakingPayoutVetoed(DealMakingDetailsVo detailsVo) {
        tableView.dealMakingPayoutVeoted();
        detailsVo.setDealMakingRejected(true);
        detailsVo.notifyObservers();
        isDealMakingStarted = false;
    }

    @Override
    public void dealMakingSubmitFailure() {
        tableView.dealMakingSubmitFailure();
        isDealMakingStarted = false;
    }

    /**
     * Unlike the other deal-making outcomes, a timeout leaves isDealMakingStarted unchanged.
     */
    @Override
    public void dealMakingTimeOut() {
        tableView.dealMakingTimeOut();
    }

    /**
     * The count view may be absent; the onboarding screen is requested either way.
     */
    @Override
    public void discussToDealCount(String count, boolean visibility) {
        if (tableView.getBTDiscussToDealView() != null) {
            tableView.getBTDiscussToDealView().updateView(count, visibility);
        }
        tableView.displayDiscussToDealOnBoardingScreen();
    }

    /**
     * Rebuilds the rotator around tableRotationSeat. With false it only hides and forgets all
     * plates and leaves re-attachment to the caller. With true it lays every seat out again at its
     * new position, then refreshes the sit-here layer and the bounties for the new positions.
     */
    private void internalReplaceRotator(boolean animateNewJoins) {
        tableView.initTableRotator(tableSize, tableRotationSeat);
        rotator = tableView.getTableRotater();
        if (!animateNewJoins) {
            // just some cleanup of the not disposed of player plates
            for (int i = 0; i < seats.length; i++) {
                if (playerSeats[i] != null) {
                    playerSeats[i].setSeatVisible(false);
                    playerSeats[i] = null;
                }
            }
            return;
        }
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == null) {
                if (emptySeatPlaceholder != null) {
                    displayPlaceholder(i);
                } else {
                    // Without placeholder text, the plate cached for this seat's new view position
                    // is hidden, since that slot may still show someone from the old rotation.
                    final int seatNo = rotator.getViewPlaceHolder(i);
                    if (playerSeatHolders[seatNo] != null) {
                        playerSeatHolders[seatNo].setSeatVisible(false);
                    }
                    playerSeats[i] = null;
                }
                continue;
            }
            internalAddPlayer(i, seats[i], i == ownSeat, i == activeSeat, i == dealerSeat);
        }
        if (sitHereProposalLayerState != null) {
            sitHereProposalLayerState.applyConfiguration(tableSize, rotator);
        }
        if (!config.isNJBrand() && !(config.isBrand("PARTYPOKER") && !isSngJP)) {
            if (progressiveBountyLayerView != null) {
                setPlayerBountyDataAndAnim(this.seats, null);
            }
        } else {
            if (tableContainerConfig != null && tableContainerConfig.isProgressiveBountyMode()) {
                setPlayerBountyDataAndAnim(this.seats, null);
            }
        }
    }

    /**
     * The leaving plate runs its removal step before the seat is reset. For the own seat that
     * plate is ownPlayerSeatHolder.
     */
    @Override
    public void removePlayer(SeatData[] seats, int seatIndex) {
        this.seats = seats;
        tableView.setSeatData(this.seats);
        if (seatIndex == ownSeat) {
            if (ownPlayerSeatHolder != null) {
                ownPlayerSeatHolder.aboutToRemovePlayer();
            }
        } else {
            if (playerSeats[seatIndex] != null) {
                playerSeats[seatIndex].aboutToRemovePlayer();
            }
        }
        internalRemovePlayer(seatIndex);
        // The bounty display is then refreshed: on the layer path only if the layer already
        // exists, on the view path by updating the removed seat's view position in progressive
        // bounty mode.
        if (!config.isNJBrand() && !(config.isBrand("PARTYPOKER") && !isSngJP)) {
            if (progressiveBountyLayerView != null) {
                setPlayerBountyDataAndAnim(this.seats, null);
            }
        } else {
            if (tableContainerConfig != null && tableContainerConfig.isProgressiveBountyMode()) {
                if (rotator != null) {
                    tableView.bountyVisibility(rotator.getViewPlaceHolder(seatIndex));
                }
            }
        }
    }

    /**
     * Binds seat data to a plate. It hides a placeholder the user may be sitting on, picks the
     * plate for the seat's view position, shows it, and attaches data, blinds and BB mode. The own
     * seat replays any pending own timer; other seats start their countdown from the seat data.
     */
    private void internalAddPlayer(int seatIndex, SeatData seatData, boolean ownSeat, boolean active, boolean dealer) {
        if (ownSeat && emptySeatPlaceholder != null) {
            if (playerSeats[seatIndex] != null) {
                // if we're logged in and there's a placeholder there as displayed
                playerSeats[seatIndex].setSeatVisible(false);
            }
        }

        inflateSeatIfRequired(seatIndex, ownSeat);
        LoggerD.d("Player Plate Visibility (" + seatIndex + ") - VISIBLE");
        showPlayerPlate(seatIndex);
        playerSeats[seatIndex].attachToData(
                seatIndex, seatData,
                active,
                dealer, handStarted, ownSeat,gameTableEntry.getPokerGameType(),this);
        playerSeats[seatIndex].setBigBlinds(bigBlinds,antes);
        playerSeats[seatIndex].updateBBDisplayInUI(showInBB);
        if (ownSeat) {
            this.ownSeat = seatIndex;
            ownPlayerUserTimeProposalState.ownPlayerHasBeenAdded();
        } else {
            SeatData seat = seats[seatIndex];
            // A countdown runs only with a non-zero timeout type and a positive window. For
            // example, generated 1000 and expired 16000 give 15000 and true, while equal
            // timestamps give false.
            boolean countDownTimerRunning = seat.timeOutType != 0 && seat.actionExpiredTs - seat.actionGeneratedTs > 0;
            playerSeats[seatIndex].setSeatTimeToAct(seat.actionGeneratedTs, seat.actionExpiredTs, seat.timeOutType, countDownTimerRunning);
        }
    }

    private void showPlayerPlate(int seatIndex) {
        playerSeats[seatIndex].setSeatVisible(true);
        tableView.showPlayerPlate(seatIndex);
    }

    public void removePlayerPlatesFromTable() {
        if (tableView != null) {
            tableView.removePlayerPlatesFromTable();
        }
    }

    /**
     * Turns a seat into an empty one: a placeholder when text exists, otherwise the plate is
     * hidden and forgotten. Active, dealer or own indices pointing at the seat drop to -1. Leaving
     * the own seat also releases the bottom holder, so the next own player fetches it again.
     */
    private void internalRemovePlayer(int seatIndex) {
        if (emptySeatPlaceholder != null) {
            displayPlaceholder(seatIndex);
        } else {
            if (playerSeats[seatIndex] != null) {
                playerSeats[seatIndex].setSeatVisible(false);
                playerSeats[seatIndex] = null;
            }
        }
        if (activeSeat == seatIndex) {
            activeSeat = -1;
        }
        if (dealerSeat == seatIndex) {
            dealerSeat = -1;
        }
        if (this.ownSeat == seatIndex) {
            ownSeat = -1;

            if (ownPlayerSeatHolder != null) {
                ownPlayerSeatHolder.setSeatVisible(false);
                ownPlayerSeatHolder = null;
            }
        }
    }

    /**
     * Placeholder plates are attached with seat -1 and a NOT_IN_GAME seat carrying the placeholder
     * text, and are never active, dealer or own.
     */
    private void displayPlaceholder(int seatIndex) {
        inflateSeatIfRequired(seatIndex, false);
        showPlayerPlate(seatIndex);
        playerSeats[seatIndex].attachToData(
                -1, new SeatData(this.emptySeatPlaceholder, null, PlayerState.NOT_IN_GAME),
                false, false, false, false, gameTableEntry.getPokerGameType(),this);
        playerSeats[seatIndex].setBigBlinds(bigBlinds,antes);
    }

    /**
     * Binds the deal-making plate for a seat to the index-th player of the details; for a chip
     * leader the view also returns to the deal-making screen.
     */
    private void displayDealMakingPlaceholder(int seatIndex, boolean ownSeat, DealMakingDetailsVo detailsVo, int index) {
        inflateDealMakingSeatIfRequired(seatIndex, false, index);
        dmPlayerSeats[seatIndex].setDMSeatVisible(true);
        dmPlayerSeats[seatIndex].attachToData(detailsVo, index);
        if (detailsVo.getPlayerType() == DealMakingDetailsVo.PlayerType.PLAYER_CHIP_LEADER) {
            tableView.backToDealMaking();
        }
    }

    /**
     * The seat must already have a plate; playerSeats is indexed by server seat.
     */
    @Override
    public void setPlayerState(SeatData[] seats, int seatIndex) {
        this.seats = seats;
        tableView.setSeatData(this.seats);
        playerSeats[seatIndex].setSeatState(this.seats[seatIndex].playerState);
    }

    @Override
    public void setSeatStack(SeatData[] seats, int seatIndex) {
        this.seats = seats;
        tableView.setSeatData(this.seats);
        SeatData seat = this.seats[seatIndex];
        // All-in means a zero stack during a running hand by a player who is not sitting out or
        // out of the game. A zero stack in SIT_OUT, for example, does not start the all-in
        // animation.
        boolean isAllIn = seat.stack != null && seat.stack.value == 0 && handStarted && !(seat.playerState == PlayerState.SIT_OUT || seat.playerState == PlayerState.SIT_OUT_WITHOUT_BACK || seat.playerState == PlayerState.NOT_IN_GAME);
        playerSeats[seatIndex].setSeatStack(seat.stack, isAllIn);
        if (isAllIn) {
            playerSeats[seatIndex].startAllInAnimation(seatIndex);
        }
    }

    /**
     * SngJp tables pass their portrait flag so the plate can place the bet for that layout; all
     * others pass false.
     */
    @Override
    public void setSeatActionBet(SeatData[] seats, int seatIndex, ActionType action) {
        this.seats = seats;
        tableView.setSeatData(this.seats);
        if (gameTableEntry != null && gameTableEntry instanceof SngJpGameTableEntry) {
            SngJpGameTableEntry tableEntry = (SngJpGameTableEntry) gameTableEntry;
            playerSeats[seatIndex].setSeatActionBet(this.seats[seatIndex].bet, action, tableEntry.isTablePortrait());
        } else {
            playerSeats[seatIndex].setSeatActionBet(this.seats[seatIndex].bet, action, false);
        }

        if (action == ActionType.FOLD) {
            tableView.animateFoldCards(rotator.getViewPlaceHolder(seatIndex));
        }
        // At view position 5 the pocket cards drop to half opacity on a fold and return to full
        // opacity on any other action.
        if (rotator.getViewPlaceHolder(seatIndex) == 5) {
            tableView.pocketCardAlpha(action == ActionType.FOLD ? 0.5f : 1.0f);
        }
    }

    /**
     * Returns before storing the snapshot when the seat is the own seat, whose timer
     * TableOwnUserTimeToProposalState drives instead.
     */
    @Override
    public void setTimeToAct(SeatData[] seats, int seatIndex) {
        if (seatIndex == ownSeat) {
            return;
        }
        this.seats = seats;
        tableView.setSeatData(this.seats);
        SeatData seat = this.seats[seatIndex];
        boolean countDownTimerRunning = seat.timeOutType != 0 && seat.actionExpiredTs - seat.actionGeneratedTs > 0;
        playerSeats[seatIndex].setSeatTimeToAct(seat.actionGeneratedTs, seat.actionExpiredTs, seat.timeOutType, countDownTimerRunning);

    }

    /**
     * Does nothing until the user has a seat with a plate; ownPlayerHasBeenAdded replays the timer
     * once that happens.
     */
    private void setTimeToActOwnSeat(long generatedAt, long expiredAt, int timeOutType, boolean hasActionTimeBank) {
        if (ownSeat == -1 || playerSeats[ownSeat] == null) {
            return;
        }
        playerSeats[ownSeat].setSeatTimeToAct(generatedAt, expiredAt, timeOutType, hasActionTimeBank);
    }

    @Override
    public void setOwnPlayerHandStrength(HandStrength handStrength) {
        if (ownSeat != -1) {
            tableView.setHandStrength(handStrength);
        }
    }

    @Override
    public void refreshPlayerPlates() {
        tableView.refreshPlayerPlates();
    }

    @Override
    public void onPoolGameEndNotification() {
        tableView.resetPlatesOnTable();
    }


    /**
     * Prepares a new hand. The dealer move is animated while this.dealerSeat still holds the old
     * dealer, so it must run before that field is updated below.
     */
    @Override
    public void startHand(SeatData[] seats, String handId, int dealerSeat) {
        this.seats = seats;
        tableView.setSeatData(this.seats);
        tableView.clearBountyAwardAnimation(seats);
        tableView.startOfHand();

        this.handID = handId;
        handStarted = true;

        tableView.animateDealerChange(
                rotator.getViewPlaceHolder(this.dealerSeat),
                rotator.getViewPlaceHolder(dealerSeat),
                rotator.getViewPlaceHolder(ownSeat)
        );

        // removeGameplayFromTable clears cards, pots and bets, and marks the dealer from the old
        // dealerSeat; the block below then moves the dealer flag.
        removeGameplayFromTable();

        if (this.dealerSeat != dealerSeat) {
            if (this.dealerSeat != -1) {
                playerSeats[this.dealerSeat].setDealerVisible(false);
            }
            this.dealerSeat = dealerSeat;
            playerSeats[dealerSeat].setDealerVisible(true);
        }

        if (this.handID != null) {
            hideSngjpReadyMessage();
        }
        tableView.enableEmojiButton(true);

        // Every occupied seat starts its hand and shows its bounty string, or nothing when the
        // seat has no bounty.
        for (int i = 0; i < seats.length; i++) {
            SeatData seatData = seats[i];
            if (seatData != null) {
                playerSeats[i].startOfHand();
                playerSeats[i].setPlayerBounty(seatData.bountyValue != null ? seatData.bountyValue.asBountyString() : null);
            }
        }
    }

    /**
     * Collects the view positions of all seated players so one deal animation covers them all.
     * Plates get four card slots for Omaha variants, and opponents show card backs.
     */
    @Override
    public void setPocketsCards(SeatData[] seats) {
        List<Integer> seatsToAnimatePocketCards = new ArrayList<Integer>();
        this.seats = seats;
        tableView.setSeatData(this.seats);
        for (int i = 0; i < seats.length; i++) {
            SeatData seatData = seats[i];
            if (seatData != null) {
                if (gameTableEntry.getPokerGameType() == PokerGameType.OMAHA_HI || gameTableEntry.getPokerGameType() == PokerGameType.OMAHA_HI_LOW) {
                    isFourCards = true;
                } else {
                    isFourCards = false;
                }
                playerSeats[i].setPocketCards(seatData.pocketCards, isFourCards);
                seatsToAnimatePocketCards.add(rotator.getViewPlaceHolder(i));
                playerSeats[i].setOpponentBackCardVisible(true);
            }
        }

        tableView.animatePocketCards(seatsToAnimatePocketCards);
    }

    /**
     * Walks only the indices present in both arrays; for example, 10 plates and 6 card rows cover
     * seats 0-5. Seats without a plate or cards are skipped.
     */
    @Override
    public void exhibitCards(Card[][] cards, String bestHand, String matchCards) {
        int maxPlates = Math.min(playerSeats.length, cards.length);
        for (int i = 0; i < maxPlates; i++) {
            Card[] cardsForSeat = cards[i];
            if (playerSeats[i] == null || cardsForSeat == null) {
                continue;
            }
            playerSeats[i].exhibitCards(cardsForSeat, bestHand, matchCards);
            playerSeats[i].setOpponentBackCardVisible(false);
            playerSeats[i].onShowCardsDealt();
        }
    }

    /**
     * Winnings are moved from server seats to view positions in a 10-slot array for the animation,
     * and the view also gets the own player's position. The pot texts are cleared afterwards.
     */
    @Override
    public void showPotWinners(PokerLong[] potWinners, boolean animateImmediately) {
        PokerLong[] viewWinners = new PokerLong[10];
        for (int i = 0; i < seats.length; i++) {
            final PokerLong pokerLong = potWinners[i];
            // Only winners with both a plate and a seat entry are animated.
            if (pokerLong != null && playerSeats[i] != null && seats[i] != null) {
                viewWinners[rotator.getViewPlaceHolder(i)] = pokerLong;
            }
        }
        tableView.animateChipsFromPot(viewWinners, rotator.getViewPlaceHolder(ownSeat), animateImmediately);
        setPot(null, null, null);
        setRoundPot(null);
    }

    /**
     * Animates the closing round's bets into the pot from the previous snapshot, then stores the
     * new snapshot and redraws bets from it, and finally clears the active seat. Reversing these
     * steps would animate the new snapshot's bets.
     */
    @Override
    public void endRound(SeatData[] seats, PokerLong pot, PokerLong roundPot, SidePotPokerLong[] sidePotPokers) {
        setPot(pot, roundPot, sidePotPokers);
        PokerLong[] roundBets = new PokerLong[10];
        for (int i = 0; i < this.seats.length; i++) {
            if (playerSeats[i] == null || this.seats[i] == null) {
                continue;
            }
            roundBets[rotator.getViewPlaceHolder(i)] = this.seats[i].bet;
        }
        tableView.animateChipsToPot(roundBets, rotator.getViewPlaceHolder(ownSeat));
        this.seats = seats;
        tableView.setSeatData(this.seats);
        for (int i = 0; i < this.seats.length; i++) {
            if (playerSeats[i] != null && seats[i] != null) {
                playerSeats[i].setSeatActionBet(seats[i].bet, null, false);
            }
        }
        setActiveSeat(seats, -1);
    }

    @Override
    public void updatePot(PokerLong pot) {
        this.totalPot = pot;
        updateTotalPotinUI();
    }

    /**
     * Picks the pot format. In BB mode with a known level, antes take precedence: antes 100 uses
     * the ante format, while antes 0 with big blind 200 uses asBBString(200). Otherwise portrait
     * or plain chip format is used. A null or zero pot blanks the text.
     */
    private void updateTotalPotinUI() {
        boolean showInBB = isValueToBeShownInBB();
        if (showInBB && (bigBlinds > 0 || antes > 0)) {
            if (antes > 0) {
                tableView.setPotText(totalPot == null || totalPot.value == 0 ? null : totalPot.asAnteString(antes));
            } else {
                tableView.setPotText(totalPot == null || totalPot.value == 0 ? null : totalPot.asBBString(bigBlinds));
            }
        } else {
            if (config.isPortraitEnabled()) {
                tableView.setPotText(totalPot == null || totalPot.value == 0 ? null : totalPot.portTableFormat());
            } else {
                tableView.setPotText(totalPot == null || totalPot.value == 0 ? null : totalPot.asString());
            }
        }
    }

    private void setPot(PokerLong pot, PokerLong roundPot, SidePotPokerLong[] sidePotPokers) {
        this.totalPot = roundPot;
        updateTotalPotinUI();
    }

    private void setRoundPot(PokerLong roundTableBet) {
        roundPot = roundTableBet;
        updateRoundPotinUI();
    }

    /**
     * Same format choice as updateTotalPotinUI, applied to the round bet total.
     */
    private void updateRoundPotinUI() {
        boolean showInBB = isValueToBeShownInBB();
        if (showInBB && (bigBlinds > 0 || antes > 0)) {
            if (antes > 0) {
                tableView.setRoundText(roundPot == null || roundPot.value == 0 ? null : roundPot.asAnteString(antes));
            } else {
                tableView.setRoundText(roundPot == null || roundPot.value == 0 ? null : roundPot.asBBString(bigBlinds));
            }
        } else {
            if (config.isPortraitEnabled()) {
                tableView.setRoundText(roundPot == null || roundPot.value == 0 ? null : roundPot.portTableFormat());
            } else {
                tableView.setRoundText(roundPot == null || roundPot.value == 0 ? null : roundPot.asString());
            }
        }
    }

    /**
     * BB display needs both the user's global display-big-blinds setting and this table's showInBB
     * flag; if either is false, chip amounts are shown.
     */
    private boolean isValueToBeShownInBB() {
        UserSettings userSettings = (UserSettings) BaseApplicationController.instance().appContext().sessionState().userSettings();
        return userSettings.gameSettings().isDisplayBigBlindsEnabled() && showInBB;
    }

    /**
     * Closes the hand. A table with at most one seated player loses its dealer, then the board is
     * cleared, hand history gets the finished hand id, and each seated plate ends its hand.
     */
    @Override
    public void endHand(SeatData[] seats, String handId) {
        tableView.endOfHand();
        handStarted = false;
        if (hasNoOtherPlayersJoinedGameYet(seats)) {
            dealerSeat = -1;
        }
        this.seats = seats;
        tableView.setSeatData(this.seats);
        removeGameplayFromTable();
        if (this.gameTableEntry.getGameMode() == AppConsts.GameMode.FF) {
            PoolGameTableEntry entry = (PoolGameTableEntry) this.gameTableEntry;
            if (entry != null && entry.getPoolInfo() != null) {
                tableView.updateHandHistoryData(handId, this.gameTableEntry.getGameType(), this.gameTableEntry.getGameTableId(), ((PoolGameTableEntry) this.gameTableEntry).getPoolInfo().poolId);

            }
        } else {
            tableView.updateHandHistoryData(handId, this.gameTableEntry.getGameType(), this.gameTableEntry.getGameTableId(), 0);
        }
        for (int i = 0; i < seats.length; i++) {
            SeatData seatData = seats[i];
            if (seatData == null) {
                continue;
            }
            playerSeats[i].endOfHand();
        }
    }

    /**
     * Counts occupied seats. For example, one player alone gives 1 and true, and a fully empty
     * array gives 0 and true.
     */
    private boolean hasNoOtherPlayersJoinedGameYet(SeatData[] seats) {
        int players = 0;
        for (SeatData seat : seats) {
            if (seat != null) {
                players++;
            }
        }
        return players <= 1;

    }

    /**
     * Every existing plate gets onPlayerKnockedOut, whichever seat was named.
     */
    @Override
    public void setPlayerKnockedOut(int seatIndex) {
        for (IPlayerPlateViewState state : playerSeats) {
            if (state != null) {
                state.onPlayerKnockedOut();
            }
        }
    }


    /**
     * Stores the snapshot, writes each seated plate's bounty text, then runs the animation for the
     * layout in use: the view animates portrait tables, while plates and the bounty layer handle
     * landscape ones. bountyWinnings is indexed by server seat; null means values only.
     */
    @Override
    public void setPlayerBountyDataAndAnim(SeatData[] seats, PokerLong[] bountyWinnings) {
        this.seats = seats;//update the seats for later use
        tableView.setSeatData(this.seats);
        if (seats != null) {
            setPlayerBounties(seats);
        }

        if (config.isPortraitEnabled()) {
            setBountyAnimationForPortraitTable(bountyWinnings);
        } else {
            setBountyAnimationForLandscapeTable(bountyWinnings);
        }
    }

    @Override
    public void checkDummyTableState() {
        tableView.checkDummyTableState();
    }

    /**
     * Every non-null seat must already have a plate.
     */
    private void setPlayerBounties(SeatData[] seats) {
        for (int i = 0; i < seats.length; i++) {
            SeatData seatData = seats[i];
            if (seatData != null) {
                String bountyValue = seatData.bountyValue != null ? seatData.bountyValue.asBountyString() : null;
                playerSeats[i].setPlayerBounty(bountyValue);
            }

        }
    }

    /**
     * In progressive bounty mode the largest bounty on the table is found first, so each seat can
     * be shown against it. Outside that mode highestBounty stays null, which also skips the win
     * and bust animations below.
     */
    private void setBountyAnimationForLandscapeTable(PokerLong[] bountyWinnings) {
        //get highest player bounty
        PokerLong highestBounty = null;
        if (tableContainerConfig.isProgressiveBountyMode()) {
            for (SeatData seatData : seats) {
                if (seatData != null && seatData.bountyValue != null) {
                    // Only a strictly greater value replaces the current top, so of 500, 800 and
                    // 800 the earlier 800 is kept.
                    if (highestBounty == null) {
                        highestBounty = seatData.bountyValue;
                    } else if (seatData.bountyValue.value > highestBounty.value) {
                        highestBounty = seatData.bountyValue;
                    }
                }
            }
        }
        for (int i = 0; i < seats.length; i++) {
            SeatData seatData = seats[i];
            if (seatData != null) {
                // Same path choice as in bulkSetData: plate values on the layer path, per-position
                // view values otherwise.
                if (!config.isNJBrand() && !(config.isBrand("PARTYPOKER") && !isSngJP)) {
                    playerSeats[i].setBountyValues(seatData.bountyValue, highestBounty);
                } else {
                    tableView.setBountyValues(rotator.getViewPlaceHolder(i), seatData.bountyValue, highestBounty);
                }

                if (highestBounty != null && bountyWinnings != null && bountyWinnings[i] != null) {
                    PokerLong bountyWinning = bountyWinnings[i];
                    // A negative winning marks an eliminated player and plays the busted cover;
                    // zero or more shows the winner text with the formatted amount.
                    if (bountyWinning.value < 0) { // FINISHED
                        String playerEmoji = ResourcesManager.getString(RR_basepokerapp.string.table_pb_anim_eliminated_message);
                        playerSeats[i].startPlateCoverAnimation(PlayerPlateCoverAnimType.ANIM_BOUNTY_BUSTED, playerEmoji, false);

                        if (config.isNJBrand() || config.isBrand("PARTYPOKER") && !isSngJP) {
                            tableView.bountyVisibility(rotator.getViewPlaceHolder(i));
                        }
                    } else {
                        String winningFmt = ResourcesManager.getString(RR_basepokerapp.string.table_pb_bounty_winner) + "\n" + MessageFormat.format(ResourcesManager.getString(RR_basepokerapp.string.table_pb_bounty_awarded_fmt), bountyWinning.asString());
                        playerSeats[i].startPlateCoverAnimation(PlayerPlateCoverAnimType.ANIM_BOUNTY_WIN, winningFmt, true);
                    }
                }
            }
        }

        // The progressive layer is used unless the table is non-SngJp and isNJBrand or the brand
        // check holds. It is fetched lazily and given the rotator, seats, whether the user is
        // seated and the top bounty, or it is emptied when nobody holds one.
        if (!config.isNJBrand() && !config.isBrand("PARTYPOKER") || isSngJP) {
            if (highestBounty != null) {
                if (progressiveBountyLayerView == null) {
                    progressiveBountyLayerView = getTableView().getProgressiveBountyLayerView();
                }
                progressiveBountyLayerView.setBountyData(rotator, seats, (ownSeat != -1), highestBounty);
            } else { // no one holds a progressive bounty
                if (progressiveBountyLayerView != null) {
                    progressiveBountyLayerView.setBountyData(null, null, false, null);
                }
            }
        }
    }

    /**
     * Portrait tables animate only when winnings are given. Knocked-out seats (negative value) and
     * winners animate at their view positions, then one centre splash reports the knockout count;
     * two busted players give 2, and 0 is still sent.
     */
    private void setBountyAnimationForPortraitTable(PokerLong[] bountyWinnings) {
        if (bountyWinnings == null) return;
        int knockoutCount = 0;
        for (int i = 0; i < seats.length; i++) {
            SeatData seatData = seats[i];
            if (seatData != null) {
                PokerLong bountyWinning = bountyWinnings[i];
                if (bountyWinning != null) {
                    int rotatedSeat = rotator.getViewPlaceHolder(i);
                    if (bountyWinning.value < 0) { //Eliminated
                        tableView.triggerBountyKnockOutAnimation(rotatedSeat);
                        knockoutCount++;
                    } else {
                        tableView.triggerBountyWinnerAnimation(rotatedSeat, bountyWinning.asBountyString(), seatData.playerRealName);
                    }
                }
            }
        }

        tableView.triggerBountyCenterSplashAnimation(knockoutCount);
    }

    /**
     * Clears the hand but keeps the seat plates: board, pots, hand strength and register message,
     * and per plate the bet, pocket and shown cards, the stack without all-in, and the dealer
     * flag. The active seat is switched off and reset to -1.
     */
    private void removeGameplayFromTable() {
        setCommunityCards(null, (byte) 0, false, null);
        setPot(PokerLong.ZERO, PokerLong.ZERO, null);
        setRoundPot(null);
        tableView.setHandStrength(null);
        tableView.showSngjpRegisterMessage(false);
        for (int i = 0; i < seats.length; i++) {
            if (playerSeats[i] == null || seats[i] == null) {
                continue;
            }
            playerSeats[i].setSeatActionBet(seats[i].bet, null, false);
            playerSeats[i].setPocketCards(null, false);
            playerSeats[i].exhibitCards(null, null, null);
            playerSeats[i].setSeatStack(this.seats[i].stack, false);
            playerSeats[i].setDealerVisible(i == dealerSeat);
            // The shared static STACK_BALANCE is overwritten on each pass, so it ends up with the
            // stack of the highest-indexed seated player.
            BaseTableController.STACK_BALANCE = this.seats[i].stack;
        }
        if (activeSeat != -1) {
            playerSeats[activeSeat].setSeatActive(false);
            activeSeat = -1;
        }
    }

    /**
     * A repeated seat only stores the snapshot. Otherwise the old active plate is switched off and
     * the new one on, and -1 leaves nobody active.
     */
    @Override
    public void setActiveSeat(SeatData[] seats, int seatIndex) {
        this.seats = seats;
        tableView.setSeatData(this.seats);
        if (activeSeat == seatIndex) {
            return;
        }
        if (activeSeat != -1) {
            playerSeats[activeSeat].setSeatActive(false);
        }
        activeSeat = seatIndex;
        if (activeSeat != -1) {
            playerSeats[activeSeat].setSeatActive(true);
        }
    }

    @Override
    public void setCommunityCards(Card[] tableCards, byte pokerBettingRound, boolean hide, Card[] extraCards) {
        LoggerD.d("RABBIT BigTableViewContainerState addCommunityCards");
        tableView.setCommunityCards(tableCards, pokerBettingRound, hide, extraCards);
    }

    @Override
    public void showRabbit(int seatNo, long cardId) {
        tableView.showRabbit(seatNo, cardId);
    }

    /**
     * Broadcast rabbit cards arrive with a server seat and are rotated here, while showRabbit
     * passes its seat through as given.
     */
    @Override
    public void broadcastShowRabbit(int seatNo, long cardId) {
        tableView.broadcastShowRabbit(rotator.getViewPlaceHolder(seatNo), cardId);
    }

    /**
     * Highlights the winning cards on the board and then on every seated plate.
     */
    @Override
    public void setHighlightWinCards(Card[] combinedWinCards , int key){

        tableView.setHighlightWinCards(combinedWinCards);
        updatedData(combinedWinCards);
    }

    private void updatedData(Card[] combinedWinCards) {
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == null || playerSeats[i] == null) {
                continue;
            }
            playerSeats[i].setHighLightCards((combinedWinCards));
        }
    }

    @Override
    public void animateTableTransition(TransitionType type) {
        tableView.animateTableTransition(type);
    }

    /**
     * Hands the proposal array to each layer handler in a fixed order; the player selector is
     * consulted only during deal-making. The own timer state runs last, and while it holds an own
     * timer for a seated user the progressive bounty overlay is force-hidden.
     */
    @Override
    public void proposeUserAction(ITableActionProposal[] proposals) {
        handleSitHereProposal(proposals);
        handleInfoOnTableProposals(proposals);
        handleSngJpAnimationProposal(proposals);
        handleDiscussToDealProposal(proposals);
        handlePokerActionInfoOnTableProposal(proposals);
        if (isDealMakingStarted) {
            handleDMPlayerSelector(proposals);
        }
        ownPlayerUserTimeProposalState.handleProposal(proposals);

        if (ownSeat >= 0 && ownPlayerUserTimeProposalState.isActive()) {
            if (progressiveBountyLayerView != null) {
                progressiveBountyLayerView.forceHideOverlay();
            }
        }
    }

    @Override
    public void setTableIdentifier(String tableIdentifier) {
        tableView.setTableIdentifier(tableIdentifier);
    }

    /**
     * The current bet value becomes the round pot text.
     */
    @Override
    public void setCurrentBetValue(PokerLong currentBetValue) {
        setRoundPot(currentBetValue);
    }

    @Override
    public void showSngJpPrizePoolLabel(String totalPrize, String prizeText) {
        if (gameTableEntry != null && gameTableEntry instanceof SngJpGameTableEntry) {
            if (tableView != null) {
                tableView.showSngjpPrizePoolMessage(totalPrize, prizeText);
            }
        }
    }

    /**
     * With payout data, the prizes and id from the payload are shown and emojis enabled; without
     * it, the prize list is cleared using the id from setupTable.
     */
    @Override
    public void setSngJpPayoutInfo(PortSngJpPayoutInfoVo payoutInfo) {
        if (payoutInfo != null) {
            tableView.setSngJpPrizes(payoutInfo.totalPrize, payoutInfo.prizesInfo, gameIdentifier, payoutInfo.sngJpID);
            tableView.enableEmojiButton(true);
        } else {
            tableView.setSngJpPrizes(null, null, gameIdentifier, sngJpId);
        }

    }

    /**
     * The layer states below are created on the first matching proposal and then kept, so later
     * calls with a null proposal still reach them.
     */
    private DMDiscussToDealProposalState discussToDealProposalState;
    private BigTableSitHereLayerState sitHereProposalLayerState;
    private BigTableInfoOnTableLayerState infoOnTableProposalLayerState;
    private BigTableSngJpAnimationLayerState sngJpPayoutAnimationLayerState;
    private DMPlayerSelectorProposalState dmPlayerSelectorProposalState;
    private TableContainerHolderManager tableContainerHolderManager;
    /**
     * Deal-making views, set by dealMakingDetailsReceived or lazily by handleDMPlayerSelector.
     */
    IDMPlayerSelectorView idmPlayerSelectorView;
    IDMPostDealLeftToPlayView idmPostDealLeftToPlayView;
    IBigTableDiscussToDealView idmResetDealView;
    /**
     * Text for empty seats; null means empty seats are hidden instead of showing a placeholder.
     */
    private String emptySeatPlaceholder;

    private TableOwnUserTimeToProposalState ownPlayerUserTimeProposalState;
    private PokerAppConfig config;
    private int tableSize;
    private String gameIdentifier;
    /**
     * Server seat that rotates to view position 5; it follows the own seat when the user sits
     * down.
     */
    private int tableRotationSeat;
    /**
     * Server seat indices, where -1 means none. They index playerSeats, so any non-negative value
     * must be below 10.
     */
    private int ownSeat;
    private int dealerSeat;
    private int activeSeat;
    private String handID;
    private boolean handStarted;
    private int sngJpId;

    /**
     * Finds the info proposal by searching the list instead of by ordinal. Nothing happens before
     * the first such proposal; after that the layer state exists and also receives null.
     */
    private void handleInfoOnTableProposals(ITableActionProposal[] actionProposals) {

        TableActionInfoOnTableProposal proposal = (TableActionInfoOnTableProposal) TableProposalUtils.findProposalFromList(
                TableProposalUtils.PROPOSAL_INFO_ON_TABLE, actionProposals
        );
        if (proposal == null && infoOnTableProposalLayerState == null) {
            return;
        }
        if (infoOnTableProposalLayerState == null) {
            BigTableInfoOnTableLayerState.IInfoOnTableView view = tableView.getInfoOnTableLayerView();
            infoOnTableProposalLayerState = new BigTableInfoOnTableLayerState(view);
        }
        infoOnTableProposalLayerState.handleProposal(proposal);
    }

    private void handleDiscussToDealProposal(ITableActionProposal[] actionProposals) {
        // Proposals are read by their type ordinal, so the array needs a slot for every
        // TableActionProposalType. Nothing is created before setupTable sets a size, and the state
        // is created only if the view offers a discuss-to-deal view.
        DMDiscussToDealProposal proposal = (DMDiscussToDealProposal) actionProposals[TableActionProposalType.DM_DISCUSS_TO_DEAL.ordinal()];
        if (tableSize == 0) {
            return;
        }
        if (proposal == null && discussToDealProposalState == null) {
            return;
        }
        if (discussToDealProposalState == null) {
            IBigTableDiscussToDealView view = tableView.getBTDiscussToDealView();
            if (view != null) {
                discussToDealProposalState = new DMDiscussToDealProposalState(view);
            }
        }

        if (discussToDealProposalState != null) {
            discussToDealProposalState.handleProposal(proposal);
        }
    }

    private void handleSitHereProposal(ITableActionProposal[] actionProposals) {
        // The sit-here layer gets size and rotator when created; setupTable and
        // internalReplaceRotator update them later.
        TableActionTakeSeatSitHereProposal takeSeatProposal = (TableActionTakeSeatSitHereProposal) actionProposals[TableActionProposalType.TAKE_SEAT.ordinal()];
        if (tableSize == 0) {
            return;
        }
        if (takeSeatProposal == null && sitHereProposalLayerState == null) {
            return;
        }
        if (sitHereProposalLayerState == null) {
            IBigTableSitHereLayerView sitHereLayerView = tableView.getSitHereLayerView();
            sitHereProposalLayerState = new BigTableSitHereLayerState(sitHereLayerView, tableSize, rotator);
        }
        sitHereProposalLayerState.handleProposal(takeSeatProposal);
    }

    private void handleDMPlayerSelector(ITableActionProposal[] actionProposals) {
        // Runs only during deal-making. If dealMakingDetailsReceived has not built the selector
        // yet, it is built here with the reset view taken from the proposal's details.
        DMPlayerSelectorProposal playerSelector = (DMPlayerSelectorProposal) actionProposals[TableActionProposalType.DMPLAYER_SELECTOR.ordinal()];
        if (tableSize == 0) {
            return;
        }
        if (playerSelector == null && idmPlayerSelectorView == null) {
            return;
        }
        if (idmPlayerSelectorView == null) {
            idmPlayerSelectorView = tableView.getDMPLayerSelectorObject();
            dmPlayerSelectorProposalState = new DMPlayerSelectorProposalState(idmPlayerSelectorView, idmPostDealLeftToPlayView);
            idmPlayerSelectorView.setListener(dmPlayerSelectorProposalState);
            updateResetDealView(playerSelector.getDealMakingDetailsVo());
        }
        dmPlayerSelectorProposalState.handleProposal(playerSelector);
    }

    private void handleSngJpAnimationProposal(ITableActionProposal[] actionProposals) {
        // On creation, SngJp tables tell the layer whether ultra was clicked in the lobby entry.
        // Every call then re-applies size, rotator and sound player before handling, so a new
        // rotation is picked up.
        TableActionSngJpPayoutAnimationProposal sngJpPayoutAnimProposal = (TableActionSngJpPayoutAnimationProposal) actionProposals[TableActionProposalType.SNG_JP_PAYOUT_ANIM.ordinal()];
        if (tableSize == 0) {
            return;
        }
        if (sngJpPayoutAnimProposal == null && sngJpPayoutAnimationLayerState == null) {
            return;
        }
        if (sngJpPayoutAnimationLayerState == null) {
            IBigTableSngJpAnimationLayerView sngJpAnimationLayerView = tableView.getSngJpAnimationLayerView();
            sngJpPayoutAnimationLayerState = new BigTableSngJpAnimationLayerState(sngJpAnimationLayerView, tableSize, this);
            if (gameTableEntry instanceof SngJpGameTableEntry) {
                SngJpGameTableEntry sngJpGameTableEntry = (SngJpGameTableEntry) gameTableEntry;
                sngJpPayoutAnimationLayerState.playUltraAnimation(sngJpGameTableEntry.getLobbyEntry().getUltraClicked());
            }
        }
        sngJpPayoutAnimationLayerState.setup(tableSize, rotator, soundPlayer);
        sngJpPayoutAnimationLayerState.handleProposal(sngJpPayoutAnimProposal, ownSeat, this.gameTableEntry.getPokerGameType());
    }

    /**
     * Maps a server seat to its plate. Position 5 always gets the own-player holder, even for a
     * placeholder seat; other positions get the cached holder for that position.
     */
    private IPlayerPlateViewState inflateSeatIfRequired(int seatIndex, boolean ownPlayer) {
        int rotatedSeat = rotator.getViewPlaceHolder(seatIndex);
        playerSeats[seatIndex] = getSeatHolder(rotatedSeat, ownPlayer || (rotatedSeat == 5));
        return playerSeats[seatIndex];
    }

    private IDMPlayerPlateViewState inflateDealMakingSeatIfRequired(int seatIndex, boolean ownPlayer, int index) {
        int rotatedSeat = rotator.getViewPlaceHolder(seatIndex);
        dmPlayerSeats[seatIndex] = getDealMakingSeatHolder(rotatedSeat, ownPlayer, seatIndex, index);
        return dmPlayerSeats[seatIndex];
    }

    /**
     * Throws if an own plate is requested for any position but 5. Other holders are created once
     * per position, with four card slots for Omaha variants; a holder keeps the slot count it was
     * created with.
     */
    private IPlayerPlateViewState getSeatHolder(int rotatedSeat, boolean ownPlayer) {

        if (ownPlayer) {
            if (rotatedSeat != 5) { // always own sit display at bottom
                throw new RuntimeException("Wrong seat is picked as own " + rotatedSeat);
            }
            if (ownPlayerSeatHolder == null) {
                ownPlayerSeatHolder = tableView.getOwnSeatViewHolder();
            }
            return ownPlayerSeatHolder;
        } else {
            if (playerSeatHolders[rotatedSeat] == null) {
                if (gameTableEntry.getPokerGameType() == PokerGameType.OMAHA_HI || gameTableEntry.getPokerGameType() == PokerGameType.OMAHA_HI_LOW) {
                    isFourCards = true;
                } else {
                    isFourCards = false;
                }
                playerSeatHolders[rotatedSeat] = tableView.getPlayerSeatViewHolder(rotatedSeat, isFourCards);
            }
            return playerSeatHolders[rotatedSeat];
        }
    }

    /**
     * Creates a deal-making plate only on the first request for a position. A cached plate is
     * returned after asking the view to go back to the deal-making screen.
     */
    private IDMPlayerPlateViewState getDealMakingSeatHolder(int rotatedSeat, boolean ownPlayer, int seatIndex, int index) {
        if (ownPlayer && rotatedSeat != 5) { // always own sit display at bottom
            throw new RuntimeException("Wrong seat is picked as own " + rotatedSeat);
        }

        if (dmPlayerSeatHolders[rotatedSeat] == null) {

            dmPlayerSeatHolders[rotatedSeat] = tableView.getDealMakingPlayerSeatViewHolder(rotatedSeat, seatIndex, index);

        } else {
            tableView.backToDealMaking();
        }
        return dmPlayerSeatHolders[rotatedSeat];
    }

    /**
     * Hides and forgets every seat's plate, clears view-side bounties on the view path, and blanks
     * the board, SngJp texts and discuss-to-deal views. Cached holders stay for reuse.
     */
    private void clearTable() {
        for (int i = 0; i < playerSeats.length; i++) {
            if (playerSeats[i] != null) {
                playerSeats[i].setSeatVisible(false);
                playerSeats[i] = null;
            }
        }

        if (config.isNJBrand() || config.isBrand("PARTYPOKER") && !isSngJP) {
            if (tableContainerConfig != null && tableContainerConfig.isProgressiveBountyMode() && (rotator != null)) {
                // Walks the last stored snapshot, so seats must already be set when this path
                // runs.
                for (int i = 0; i < seats.length; i++) {
                    tableView.bountyVisibility(rotator.getViewPlaceHolder(i));
                }
            }
        }

        tableView.setPotText(null);
        tableView.setRoundText(null);
        tableView.setCommunityCards(null, (byte) 0, false, null);
        tableView.setHandStrength(null);
        tableView.showSngjpPrizePoolMessage(null, null);
        tableView.showSngjpRegisterMessage(false);
        tableView.hideReadyMessage();
        tableView.showFeltImage(true);
        tableView.showSngjpLetsGoMessage(false);
        tableView.showPortraitSpinsMessage(false);
        tableView.backToGamePlay();
        if (tableView.getBTDiscussToDealView() != null) {
            tableView.getBTDiscussToDealView().clearViews();
        }
    }

    /**
     * Written only by setTableFelt; false until a felt config is applied.
     */
    private boolean isSngJP = false;
    private TableFeltConfig feltConfig;
    private TableContainerConfig tableContainerConfig;
    /**
     * Latest seats snapshot, indexed by server seat. It is null before the first seat event and is
     * replaced whole by each handler.
     */
    private SeatData[] seats;
    /**
     * Fetched lazily from the view on the layer bounty path and dropped by makeTableEmpty.
     */
    private IBigTableProgressiveBountyLayerView progressiveBountyLayerView;
    /**
     * Maps server seats to view positions and is replaced whenever the rotation seat changes;
     * every plate lookup depends on it.
     */
    private ITableRotation rotator;

    /**
     * Last amounts shown as round and total pot texts, kept so that a change of BB mode or blind
     * level can render them again.
     */
    private PokerLong roundPot;
    private PokerLong totalPot;
    private IGameTableEntry gameTableEntry;
    private SmileyEmojiHelper smileyEmojiHelper;

    /**
     * Package-private hooks reachable from the SngJp animation layer state, which receives this
     * object when it is created.
     */
    void hideTableForAnimationLayer(boolean isHide) {
        tableView.hideTableForAnimationLayer(isHide);
    }

    void portBigTableSpinsAnimationCompleted() {
        tableView.portBigTableSpinsAnimationCompleted();
    }

    /**
     * Clears all three pre-game SngJp messages; called once a hand id is known.
     */
    void hideSngjpReadyMessage() {
        if (tableView != null) {
            tableView.showSngjpLetsGoMessage(false);
            tableView.hideReadyMessage();
            tableView.showSngjpRegisterMessage(false);
        }
    }

    void hideSpinsPortraitMssg() {
        if (tableView != null) {
            tableView.hideReadyMessage();
        }
    }

    void sngJpAnimationCompleted() {
        tableView.animationCompleted();
    }

    @Override
    public IBigTableView getTableView() {
        return tableView;
    }

    /**
     * Returns nothing; it asks the view to save its game container.
     */
    @Override
    public void getGameContainer() {
        tableView.saveGameContainer();
    }

    /**
     * Full means every seat is taken and none is in SNGJP_NOT_IN_GAME. Three seated players with
     * one still in that state are not full, and a null snapshot is not full.
     */
    private boolean isTableSeatsFull() {
        if (seats == null) {
            return false;
        }
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == null) {
                return false;
            }
            if (seats[i] != null && seats[i].playerState.equals(PlayerState.SNGJP_NOT_IN_GAME)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Emoji and throw animations arrive with server seats and are rotated to view positions before
     * they reach the view.
     */
    @Override
    public void showEmojiOnPlayer(int emojiId, int seat) {
        int rotatedSeat = rotator.getViewPlaceHolder(seat);
        tableView.showEmojiOnPlayer(emojiId, rotatedSeat);
    }

    @Override
    public void showThrowAnimation(int throwId, int fromSeat, int toSeat) {
        int rotatedFromSeat = rotator.getViewPlaceHolder(fromSeat);
        int rotatedToSeat = rotator.getViewPlaceHolder(toSeat);
        tableView.showThrowAnimation(throwId, rotatedFromSeat, rotatedToSeat);
    }


    /**
     * These interface callbacks have empty bodies in this container.
     */
    @Override
    public void setBlindType(PokerBlindType pokerBlindType, int currentBlindLevelCount, SeatData[] seats) {

    }

    @Override
    public void setCasinoMiniTableMode(CasinoGameType casinoGameType) {

    }


    @Override
    public void setSbBbSeats(int nextSbSeat, int nextBbSeat) {

    }

    @Override
    public void onGameFinishedWithRankPopUp() {

    }


    @Override
    public void removeWebView() {

    }


    @Override
    public void setPokerRound(PokerBettingRound pokerBettingRound, int tableSpeed) {

    }


    @Override
    public void updateActiveProposal(BaseTableInfoProposal updatedProposal) {
        tableView.updateActiveProposal(updatedProposal);
    }

    private void createSmileyObject() {
        smileyEmojiHelper = new SmileyEmojiHelper(this);
        tableView.EmojiHelper(smileyEmojiHelper);
    }


    /**
     * Sends the whole array to the view and each seat's percentage to its plate; the array is
     * indexed by server seat and must be at least as long as seats.
     */
    @Override
    public void setShowDownPercentage(SeatData[] seatsWithWinPercentage) {
        tableView.setShowDownPercentage(seatsWithWinPercentage);
        for (int index = 0; index < seats.length; index++) {
            if (playerSeats[index] != null && seatsWithWinPercentage[index] != null) {
                playerSeats[index].setShowDownPercentage(seatsWithWinPercentage[index].showDownPercentage);
            }
        }
    }

    @Override
    public void updateTableFelt(TableFeltConfig feltConfig,PokerGameType pokerGameType) {
        setTableFelt(feltConfig,pokerGameType);
    }

    @Override
    public void setRebuyAddOnStatus(MtctRebuyAddonStatus mtctRebuyAddonStatus) {
        tableView.setRebuyAddOnStatus(mtctRebuyAddonStatus);
    }

    /**
     * Portrait layout applies only to SngJp entries with portrait enabled in config.
     */
    public boolean isPortrait() {
        return gameTableEntry != null && gameTableEntry instanceof SngJpGameTableEntry && config.isPortraitEnabled();
    }

    /**
     * Returns the entry's message handler list, so a game entry must be set.
     */
    @Override
    public BaseMessageHandlerList callback() {
        return this.gameTableEntry.getBaseMessageHandlerList();
    }


    /**
     * Stores the flag and re-renders pots and plates in the matching format.
     */
    @Override
    public void showChipsInBB(boolean showInBB) {
        this.showInBB = showInBB;
        updateBigBlindsinUI();
    }

    /**
     * Current big blind and, for short deck only, ante. A value of 0 keeps the pots out of the BB
     * or ante format.
     */
    private long bigBlinds;
    private long antes;
    private boolean isTablet;

    /**
     * Flips the flag locally and hands the new value to the entry; re-rendering happens in
     * showChipsInBB, not here.
     */
    @Override
    public void onOwnPlayerBalanceClicked() {
        showInBB = !showInBB;
        gameTableEntry.showChipsInBB(showInBB);
    }


    /**
     * Takes the blind level from the info-on-table proposal: the ante only for short deck and the
     * big blind from the level's high stake. The values go to the view, every plate and the bottom
     * holder, then all amounts are rendered again. A level with high stake 400, for example, sets
     * bigBlinds to 400 everywhere.
     */
    private void handlePokerActionInfoOnTableProposal(ITableActionProposal[] actionProposals) {
        PokerTableActionInfoOnTableProposal pokerTableActionProposal = (PokerTableActionInfoOnTableProposal) actionProposals[TableActionProposalType.INFO_ON_TABLE.ordinal()];

        if (tableSize == 0) {
            return;
        }
        if (pokerTableActionProposal == null) {
            return;
        }

        InfoOnTableEntryVo entryVo = pokerTableActionProposal.getEntry();
        if (entryVo == null || entryVo.getLevelVo() == null) {
            return;
        }
        if(gameTableEntry.getPokerGameType() == PokerGameType.SHORT_DECK){
            antes = entryVo.getLevelVo().getAnte();
        }
        bigBlinds = entryVo.getLevelVo().getHighStake();
        if (tableView != null) {
            tableView.updateBigBlinds(bigBlinds, antes);
        }
        for (IPlayerPlateViewState state : playerSeats) {
            if (state != null) {
                state.setBigBlinds(bigBlinds, antes);
            }
        }

        // The bottom holder is updated as well, even when no playerSeats entry points to it.
        if (ownPlayerSeatHolder != null) {
            ownPlayerSeatHolder.setBigBlinds(bigBlinds, antes);
        }

        updateBigBlindsinUI();
    }


    /**
     * Disconnects the casino game shown inside the view, if a view exists.
     */
    @Override
    public void removeCasinoGame() {
        System.out.println("tester removeCasinoGame this.tableView " + this.tableView);
        System.out.println("tester removeCasinoGame " + tableView);
        if (tableView != null) {
            System.out.println("tester removeCasinoGame");
            tableView.disconnectCasinoGame();
        }
    }

    private void getDeaqlMakingIndividualView() {
    }

    @Override
    public void setUpdatedCasinoData(WebGameTableEntry updatedTable) {

    }

    @Override
    public void disableCasinoGrids(boolean isDisable) {

    }

    @Override
    public void disableSimilarTable(boolean isCasinoMode) {

    }

    /**
     * Tracks the proposal that carries the user's own action timer and mirrors it onto the own
     * plate. Proposals are compared by identity, so the same object leaves the countdown alone. A
     * timer that arrives before the own plate is replayed once the plate is added.
     */
    private class TableOwnUserTimeToProposalState {
        private ITableActionProposal.ITimerData activeProposalWithTimeData;

        /**
         * Called from internalAddPlayer for the own seat, so a timer that arrived earlier is shown
         * on the new plate.
         */
        private void ownPlayerHasBeenAdded() {
            if (activeProposalWithTimeData == null) {
                return;
            }
            setTimeToActOwnSeat(activeProposalWithTimeData.getGeneratedAt(),
                    activeProposalWithTimeData.getExpiredAt(),
                    activeProposalWithTimeData.getTimeOutType(), activeProposalWithTimeData.hasTimeBank());
        }

        private void handleProposal(ITableActionProposal[] actionProposals) {
            ITableActionProposal.ITimerData timerData = (ITableActionProposal.ITimerData) TableProposalUtils.findProposalFromList(
                    TableProposalUtils.PROPOSAL_WITH_TIMER, actionProposals
            );
            // The same proposal object as before means nothing changed, and a running countdown is
            // not restarted.
            if (timerData == this.activeProposalWithTimeData) {
                return;
            }
            this.activeProposalWithTimeData = timerData;
            if (timerData == null) {
                // A missing timer proposal clears the own countdown by sending -1 timestamps, type
                // 0 and no time bank.
                setTimeToActOwnSeat(-1, -1, 0, false);
            } else {
                setTimeToActOwnSeat(timerData.getGeneratedAt(),
                        activeProposalWithTimeData.getExpiredAt(),
                        activeProposalWithTimeData.getTimeOutType(),
                        activeProposalWithTimeData.hasTimeBank());
            }
        }

        /**
         * True while a timer proposal is held; proposeUserAction uses it to hide the bounty
         * overlay.
         */
        boolean isActive() {
            return activeProposalWithTimeData != null;
        }
    }


    /**
     * Contract the table view fulfils for this class. Most seat arguments this class passes are
     * view positions taken from the rotator, and getTableRotater must return the rotator built by
     * the last initTableRotator call.
     */
    public interface IBigTableView {
        void updateBigBlinds(long bigBlinds, long antes);

        void setSoundPlayer(PokerSoundPlayer soundPlayer);

        void setTableIdentifier(String tablIdentifier);

        void setTableBooster(TableBooster booster);

        void isGameInProgress(boolean isGameInProgress);

        void addAnimationListener(IPokerAnimationListener listener);

        void setNumberFormatter(NumberFormatter formatter);

        void setWidgetVisibility(boolean visibility);

        void setBigBlind(Long bigBlind);

        void boosterTriggered(TableBooster boosterTriggered);

        void boosterReceived(TableBooster boosterTriggered);

        void updateHandHistoryData(String handID, int gameType, long tableId, long poolId);

        void showChipLeaderView(byte playerType, int seatNo, DealMakingDetailsVo detailsVo);

        void dismissChipLeaderView();

        void dealMakingRejected();

        void dealMakingTourneyRank(DealMakingTourneyRankVo vo);

        void dealMakingAllConfirmed();

        void dealMakingGameToContinue();

        void dealMakingSubmitFailure();

        void dealMakingPayoutVeoted();

        void backToGamePlay();

        void backToDealMaking();

        void viewDealMaking();

        void clearBountyAwardAnimation(SeatData[] seats);

        void endOfHand();

        void startOfHand();

        void setSeatData(SeatData[] seatData);

        void bountyVisibility(int i);

        void setCardsForDeckMode(boolean isDeckChanged);

        void showDiamondVew(boolean show);

        void pocketCardAlpha(float f);

        /**
         * This class calls getTableRotater right after this to pick up the new mapping.
         */
        void initTableRotator(int tableSize, int tableRotationSeat);

        void dealMakingTimeOut();

        void updateRaiseBarStatus(boolean isRaiseBarOption);

        void checkDummyTableState();

        void removePlayerPlatesFromTable();

        void setChangedTableZoomStyle(GameOptions option);

        void throwAnimationToggleChanged(boolean selection);

        void rabbitToggleChanged(boolean selection);

        void rewardSurfacingToggleChanged(boolean selection);

        void rewardSurfacingNudgeToggleChanged(boolean selection);

        void setFeltImage(Object feltImage, boolean shortDeck);

        void setChangedTableBackgroundImage(GameOptions tableBackGrndOption);

        void showRabbit(int seatNo, long cardId);

        void broadcastShowRabbit(int seatNo, long cardId);

        void refreshPlayerPlates();

        void showPlayerPlate(int seat);

        void showSngjpLetsGoMessage(boolean show);

        void showPortraitSpinsMessage(boolean show);

        void setBackgroundImage(Object tableBackgroundImage);

        void setBackgroundTableImage(String tableBackgroundImage);

        void setCardBackUserSelected(GameOptions cardId);

        void setCardFrontUserSelected(GameOptions cardId);

        void enableEmojiButton(boolean show);

        void EmojiHelper(SmileyEmojiHelper smileyEmojiHelper);

        void setShowDownPercentage(SeatData[] seatsWithWinPercentage);

        void animateFoldCards(int animatingSeat);

        void animatePocketCards(List<Integer> seatsToAnimatePocketCards);

        void resetPlatesOnTable();

        void setHandStrength(HandStrength handStrength);

        void updateActiveProposal(BaseTableInfoProposal updatedProposal);

        /**
         * Receives the old dealer, new dealer and own player view positions, in that order.
         */
        void animateDealerChange(int viewPlaceHolder, int viewPlaceHolder1, int viewPlaceHolder2);

        void setCommunityCards(Card[] tableCards, byte pokerBettingRound, boolean hide, Card[] extraCards);

        /**
         * viewWinners has 10 slots indexed by view position; the int is the own player's position.
         */
        void animateChipsFromPot(PokerLong[] viewWinners, int viewPlaceHolder, boolean animateImmediately);

        void animateChipsToPot(PokerLong[] roundBets, int viewPlaceHolder);

        void setPotText(String format);

        void setRoundText(String format);

        /**
         * getSeatHolder calls this at most once per view position; the boolean carries the
         * four-card flag.
         */
        IPlayerPlateViewState getPlayerSeatViewHolder(int seatNo, boolean isDeck);

        IPlayerPlateViewState getOwnSeatViewHolder();

        IBigTableSitHereLayerView getSitHereLayerView();

        IBigTableSngJpAnimationLayerView getSngJpAnimationLayerView();

        void triggerBountyWinnerAnimation(int playerPosition, String bountyValue, String playerName);

        void triggerBountyKnockOutAnimation(int playerPosition);

        void triggerBountyCenterSplashAnimation(int knockOutCount);

        /**
         * Used on the view bounty path with a seat's view position and the table's top progressive
         * bounty, which may be null.
         */
        void setBountyValues(int playerPosition, PokerLong bountyValue, PokerLong progressiveBounty);

        void animationCompleted();

        void showSngjpPrizePoolMessage(String totalPrize, String prizeMessage);

        void showSngjpReadyMessage(boolean show);

        void saveGameContainer();

        void hideReadyMessage();

        void showSngjpRegisterMessage(boolean show);

        void hideTableForAnimationLayer(boolean isHide);

        void portBigTableSpinsAnimationCompleted();

        void setSngJpAnimationChanges(boolean show);

        void inVisibleDealMaking();

        void displayOnBoardingScreen(DealMakingDetailsVo detailsVo);


        void displayDiscussToDealOnBoardingScreen();

        void setSngJpPrizes(String totalPrize, List<String> prizesList, String gameName, int portSngJpId);

        void setRebuyAddOnStatus(MtctRebuyAddonStatus mtctRebuyAddonStatus);

        IDMPlayerPlateViewState getDealMakingPlayerSeatViewHolder(int seatNo, int seatIndex, int index);

        IDMPlayerPlateViewState getDealMakingPlayerIndividualView();


        IDMPostDealLeftToPlayView getDMPostdealLeftTOPlayView();

        IDMPlayerSelectorView getDMPLayerSelectorObject();

        void showEmojiOnPlayer(int emoji, int seat);

        void showThrowAnimation(int throwId, int fromSeat, int toSeat);

        void showChipsInBB(boolean showInBB);

        void showFeltImage(boolean show);

        void disconnectCasinoGame();

        ITableRotation getTableRotater();

        void setHighlightWinCards(Card[] highlightCards);

        void animateTableTransition(TransitionType transitionType);

        BigTableInfoOnTableLayerState.IInfoOnTableView getInfoOnTableLayerView();

        IBigTableDiscussToDealView getBTDiscussToDealView();

        IBigTableDiscussToDealView getDMDiscussToDealView();

        IBigTableProgressiveBountyLayerView getProgressiveBountyLayerView();
    }
}
