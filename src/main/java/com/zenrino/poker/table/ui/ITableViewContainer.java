/*
 * The table as its game entry and controller drive it; the proposal center hands it the live
 * proposals (one slot per TableActionProposalType, null where none is live). Seat events carry the
 * whole seats snapshot indexed by server seat and the seat the event is about. One game is shown
 * by several containers at once through TableViewBridge (the big table, its mini table, a casino
 * web table), so every call here is a notification: a container takes those it shows and ignores
 * the others (the default).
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
    default void setupTable(int tableSize, int tableRotationSeat, String emptySeatPlaceholder, TableContainerConfig config,
                            TableFeltConfig feltConfig, PokerSoundPlayer soundPlayer, GameSettingsVo settingsVo,
                            String backGroundImage, String tablIdentifier, PokerGameType pokerGameType, int sngJpID) {
    }

    default void makeTableEmpty() {
    }

    /** The four-colour deck setting (true: four colours). */
    default void updateTableSettings(boolean isDeckChanged) {
    }

    default void updatePoolAutoRebuyToMax(boolean autoRebuyMax) {
    }

    default void updateGameSettings(TableGameSettingsDataChangeVo changedGameSettings, GameSettingsVo gameSettingsVo) {
    }

    default void updateRaiseBarSettings(boolean isRaiseBarOption) {
    }

    default void setEmptySeatPlaceholder(String placeholder) {
    }

    default void setTableIdentifier(String tableIdentifier) {
    }

    default void updateTableFelt(TableFeltConfig feltConfig, PokerGameType pokerGameType) {
    }

    /** Chip amounts in big blinds (together with the user's display-big-blinds setting). */
    default void showChipsInBB(boolean showInBB) {
    }

    default void animateTableTransition(TransitionType type) {
    }

    default void checkDummyTableState() {
    }

    default void refreshPlayerPlates() {
    }

    // --- the whole table at once (joining, coming back) and the seats

    default void bulkSetData(SeatData[] seats, String handId, Card[] communityCards, Card[] extraCards, byte pokerBettingRound,
                             PokerLong roundPot, PokerLong totalPot, SidePotPokerLong[] sidePots, int ownSeat, int dealerSeat,
                             int activeSeat, HandStrength handStrength, ITableActionProposal[] actionProposals,
                             IGameTableEntry gameTableEntry, MtctRebuyAddonStatus mtctRebuyAddonStatus, boolean appRestarted,
                             TableBooster booster, boolean showInBB) {
    }

    default void addPlayer(SeatData[] seats, int seatIndex, boolean ownPlayer) {
    }

    default void removePlayer(SeatData[] seats, int seatIndex) {
    }

    default void setPlayerState(SeatData[] seats, int seatIndex) {
    }

    default void setSeatStack(SeatData[] seats, int seatIndex) {
    }

    default void setSeatActionBet(SeatData[] seats, int seatIndex, ActionType action) {
    }

    default void setTimeToAct(SeatData[] seats, int seatIndex) {
    }

    default void setActiveSeat(SeatData[] seats, int seatIndex) {
    }

    default void setPlayerKnockedOut(int seatIndex) {
    }

    default void setPlayerBountyDataAndAnim(SeatData[] seats, PokerLong[] bountyWinnings) {
    }

    default void setBlindType(PokerBlindType pokerBlindType, int currentBlindLevelCount, SeatData[] seats) {
    }

    default void setSbBbSeats(int nextSbSeat, int nextBbSeat) {
    }

    // --- the hand

    default void startHand(SeatData[] seats, String handId, int dealerSeat) {
    }

    default void setPocketsCards(SeatData[] seats) {
    }

    default void setOwnPlayerHandStrength(HandStrength handStrength) {
    }

    default void setPokerRound(PokerBettingRound pokerBettingRound, int tableSpeed) {
    }

    default void setCommunityCards(Card[] tableCards, byte pokerBettingRound, boolean hide, Card[] extraCards) {
    }

    default void setCurrentBetValue(PokerLong currentBetValue) {
    }

    default void endRound(SeatData[] seats, PokerLong pot, PokerLong roundPot, SidePotPokerLong[] sidePotPokers) {
    }

    default void updatePot(PokerLong pot) {
    }

    /** Every player's cards at the showdown, indexed by server seat. */
    default void exhibitCards(Card[][] cards, String bestHand, String matchCards) {
    }

    default void setShowDownPercentage(SeatData[] seatsWithWinPercentage) {
    }

    default void setHighlightWinCards(Card[] combinedWinCards, int key) {
    }

    /** The pots' winnings per server seat. */
    default void showPotWinners(PokerLong[] potWinners, boolean animateImmediately) {
    }

    default void endHand(SeatData[] seats, String handId) {
    }

    default void showRabbit(int seatNo, long cardId) {
    }

    default void broadcastShowRabbit(int seatNo, long cardId) {
    }

    default void onPoolGameEndNotification() {
    }

    default void onGameFinishedWithRankPopUp() {
    }

    // --- proposals

    default void proposeUserAction(ITableActionProposal[] proposals) {
    }

    /** The info proposal (tournament, Spins) the table's information views show. */
    default void updateActiveProposal(BaseTableInfoProposal updatedProposal) {
    }

    // --- tournaments, Spins and boosters

    default void setRebuyAddOnStatus(MtctRebuyAddonStatus mtctRebuyAddonStatus) {
    }

    default void showSngJpPrizePoolLabel(String totalPrize, String prizeText) {
    }

    default void setSngJpPayoutInfo(PortSngJpPayoutInfoVo payoutInfo) {
    }

    default void onBoosterTriggered(TableBooster booster) {
    }

    default void onBoosterReceived(TableBooster booster) {
    }

    // --- deal making

    default void dealMakingDetailsReceived(DealMakingDetailsVo detailsVo, ITableActionProposal[] actionProposals) {
    }

    default void dealMakingStarted() {
    }

    default void dealMakingVetoed() {
    }

    default void dealMakingTourneyRank(DealMakingTourneyRankVo tourneyRank) {
    }

    default void dealMakingClose() {
    }

    default void dealMakingAllConfirmed() {
    }

    default void dealMakingGameToContinue() {
    }

    default void dealMakingPayoutVetoed(DealMakingDetailsVo detailsVo) {
    }

    default void dealMakingSubmitFailure() {
    }

    default void dealMakingTimeOut() {
    }

    default void discussToDealCount(String count, boolean visibility) {
    }

    // --- the casino side game and web tables

    default void setCasinoMiniTableMode(CasinoGameType casinoGameType) {
    }

    default void getGameContainer() {
    }

    default void removeWebView() {
    }

    default void removeCasinoGame() {
    }

    /** The casino side game's entry changed (its game, active and alive flags). */
    default void setUpdatedCasinoData(WebGameTableEntry updatedTable) {
    }

    /** The table's own message handlers (a web table's), or null. */
    default BaseMessageHandlerList callback() {
        return null;
    }
}
