/*
 * The table as its game entry and controller drive it; the proposal center hands it the live
 * proposals (one slot per TableActionProposalType, null where none is live). Seat events carry the
 * whole seats snapshot indexed by server seat and the seat the event is about. One game is shown
 * by several containers at once through TableViewBridge (the big table, its mini table, a casino
 * web table), so every call here is a notification the container may ignore.
 */
package com.zenrino.poker.table.ui;

import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.pg.vo.MtctRebuyAddonStatus;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingTourneyRankVo;
import com.zenrino.poker.pg.data.TableBooster;
import com.zenrino.poker.sngjp.pg.vo.PortSngJpPayoutInfoVo;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.CasinoGameType;
import com.zenrino.poker.vo.PokerBettingRound;
import com.zenrino.poker.vo.PokerBlindType;
import com.zenrino.poker.vo.PokerGameType;

public interface ITableViewContainer {

    /**
     * How the table view changes over to another table (the fast-forward pool's next table); NONE
     * just shows the new one.
     */
    enum TransitionType {
        NONE,
        SLIDE,
        FLIP_X,
        FLIP_Y
    }

    // --- the table and its settings

    /** Has to come before any seat event: size, rotation, felt, sound and settings of the table. */
    void setupTable(int tableSize, int tableRotationSeat, String emptySeatPlaceholder, TableContainerConfig config,
                    TableFeltConfig feltConfig, PokerSoundPlayer soundPlayer, GameSettingsVo settingsVo,
                    String backGroundImage, String tablIdentifier, PokerGameType pokerGameType, int sngJpID);

    void makeTableEmpty();

    /** The four-colour deck setting (true: four colours). */
    void updateTableSettings(boolean isDeckChanged);

    void updatePoolAutoRebuyToMax(boolean autoRebuyMax);

    void updateGameSettings(TableGameSettingsDataChangeVo changedGameSettings, GameSettingsVo gameSettingsVo);

    void updateRaiseBarSettings(boolean isRaiseBarOption);

    void setEmptySeatPlaceholder(String placeholder);

    void setTableIdentifier(String tableIdentifier);

    void updateTableFelt(TableFeltConfig feltConfig, PokerGameType pokerGameType);

    /** Chip amounts in big blinds (together with the user's display-big-blinds setting). */
    void showChipsInBB(boolean showInBB);

    void animateTableTransition(TransitionType type);

    void checkDummyTableState();

    void refreshPlayerPlates();

    // --- the whole table at once (joining, coming back) and the seats

    void bulkSetData(SeatData[] seats, String handId, Card[] communityCards, Card[] extraCards, byte pokerBettingRound,
                     PokerLong roundPot, PokerLong totalPot, SidePotPokerLong[] sidePots, int ownSeat, int dealerSeat,
                     int activeSeat, HandStrength handStrength, ITableActionProposal[] actionProposals,
                     IGameTableEntry gameTableEntry, MtctRebuyAddonStatus mtctRebuyAddonStatus, boolean appRestarted,
                     TableBooster booster, boolean showInBB);

    void addPlayer(SeatData[] seats, int seatIndex, boolean ownPlayer);

    void removePlayer(SeatData[] seats, int seatIndex);

    void setPlayerState(SeatData[] seats, int seatIndex);

    void setSeatStack(SeatData[] seats, int seatIndex);

    void setSeatActionBet(SeatData[] seats, int seatIndex, ActionType action);

    void setTimeToAct(SeatData[] seats, int seatIndex);

    void setActiveSeat(SeatData[] seats, int seatIndex);

    void setPlayerKnockedOut(int seatIndex);

    void setPlayerBountyDataAndAnim(SeatData[] seats, PokerLong[] bountyWinnings);

    void setBlindType(PokerBlindType pokerBlindType, int currentBlindLevelCount, SeatData[] seats);

    void setSbBbSeats(int nextSbSeat, int nextBbSeat);

    // --- the hand

    void startHand(SeatData[] seats, String handId, int dealerSeat);

    void setPocketsCards(SeatData[] seats);

    void setOwnPlayerHandStrength(HandStrength handStrength);

    void setPokerRound(PokerBettingRound pokerBettingRound, int tableSpeed);

    void setCommunityCards(Card[] tableCards, byte pokerBettingRound, boolean hide, Card[] extraCards);

    void setCurrentBetValue(PokerLong currentBetValue);

    void endRound(SeatData[] seats, PokerLong pot, PokerLong roundPot, SidePotPokerLong[] sidePotPokers);

    void updatePot(PokerLong pot);

    /** Every player's cards at the showdown, indexed by server seat. */
    void exhibitCards(Card[][] cards, String bestHand, String matchCards);

    void setShowDownPercentage(SeatData[] seatsWithWinPercentage);

    void setHighlightWinCards(Card[] combinedWinCards, int key);

    /** The pots' winnings per server seat. */
    void showPotWinners(PokerLong[] potWinners, boolean animateImmediately);

    void endHand(SeatData[] seats, String handId);

    void showRabbit(int seatNo, long cardId);

    void broadcastShowRabbit(int seatNo, long cardId);

    void onPoolGameEndNotification();

    void onGameFinishedWithRankPopUp();

    // --- proposals

    void proposeUserAction(ITableActionProposal[] proposals);

    /** The info proposal (tournament, Spins) the table's information views show. */
    void updateActiveProposal(BaseTableInfoProposal updatedProposal);

    // --- tournaments, Spins and boosters

    void setRebuyAddOnStatus(MtctRebuyAddonStatus mtctRebuyAddonStatus);

    void showSngJpPrizePoolLabel(String totalPrize, String prizeText);

    void setSngJpPayoutInfo(PortSngJpPayoutInfoVo payoutInfo);

    void onBoosterTriggered(TableBooster booster);

    void onBoosterReceived(TableBooster booster);

    // --- deal making

    void dealMakingDetailsReceived(DealMakingDetailsVo detailsVo, ITableActionProposal[] actionProposals);

    void dealMakingStarted();

    void dealMakingVetoed();

    void dealMakingTourneyRank(DealMakingTourneyRankVo tourneyRank);

    void dealMakingClose();

    void dealMakingAllConfirmed();

    void dealMakingGameToContinue();

    void dealMakingPayoutVetoed(DealMakingDetailsVo detailsVo);

    void dealMakingSubmitFailure();

    void dealMakingTimeOut();

    void discussToDealCount(String count, boolean visibility);

    // --- the casino side game and web tables

    void setCasinoMiniTableMode(CasinoGameType casinoGameType);

    void getGameContainer();

    void removeWebView();

    void removeCasinoGame();

    /** The casino side game's entry changed (its game, active and alive flags). */
    void setUpdatedCasinoData(WebGameTableEntry updatedTable);

    /** The table's own message handlers (a web table's), or null. */
    BaseMessageHandlerList callback();
}
