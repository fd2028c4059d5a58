/*
 * An ITableViewContainer that ignores every call: the table's calls are notifications a container
 * may ignore, so a container that follows only a few of them (the action area, the status strip,
 * a mini table) overrides just those. callback() has no message handlers to give.
 */
package com.zenrino.poker.table.ui;

import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.sngjp.pg.vo.PortSngJpPayoutInfoVo;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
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

public abstract class TableViewContainerAdapter implements ITableViewContainer {

    @Override
    public void setupTable(int tableSize, int tableRotationSeat, String emptySeatPlaceholder, TableContainerConfig config, TableFeltConfig feltConfig, PokerSoundPlayer soundPlayer, GameSettingsVo settingsVo, String backGroundImage, String tablIdentifier, PokerGameType pokerGameType, int sngJpID) {
    }

    @Override
    public void makeTableEmpty() {
    }

    @Override
    public void updateTableSettings(boolean isDeckChanged) {
    }

    @Override
    public void updatePoolAutoRebuyToMax(boolean autoRebuyMax) {
    }

    @Override
    public void updateGameSettings(TableGameSettingsDataChangeVo changedGameSettings, GameSettingsVo gameSettingsVo) {
    }

    @Override
    public void updateRaiseBarSettings(boolean isRaiseBarOption) {
    }

    @Override
    public void setEmptySeatPlaceholder(String placeholder) {
    }

    @Override
    public void setTableIdentifier(String tableIdentifier) {
    }

    @Override
    public void updateTableFelt(TableFeltConfig feltConfig, PokerGameType pokerGameType) {
    }

    @Override
    public void showChipsInBB(boolean showInBB) {
    }

    @Override
    public void animateTableTransition(TransitionType type) {
    }

    @Override
    public void checkDummyTableState() {
    }

    @Override
    public void refreshPlayerPlates() {
    }

    @Override
    public void bulkSetData(SeatData[] seats, String handId, Card[] communityCards, Card[] extraCards, byte pokerBettingRound, PokerLong roundPot, PokerLong totalPot, SidePotPokerLong[] sidePots, int ownSeat, int dealerSeat, int activeSeat, HandStrength handStrength, ITableActionProposal[] actionProposals, IGameTableEntry gameTableEntry, MtctRebuyAddonStatus mtctRebuyAddonStatus, boolean appRestarted, TableBooster booster, boolean showInBB) {
    }

    @Override
    public void addPlayer(SeatData[] seats, int seatIndex, boolean ownPlayer) {
    }

    @Override
    public void removePlayer(SeatData[] seats, int seatIndex) {
    }

    @Override
    public void setPlayerState(SeatData[] seats, int seatIndex) {
    }

    @Override
    public void setSeatStack(SeatData[] seats, int seatIndex) {
    }

    @Override
    public void setSeatActionBet(SeatData[] seats, int seatIndex, ActionType action) {
    }

    @Override
    public void setTimeToAct(SeatData[] seats, int seatIndex) {
    }

    @Override
    public void setActiveSeat(SeatData[] seats, int seatIndex) {
    }

    @Override
    public void setPlayerKnockedOut(int seatIndex) {
    }

    @Override
    public void setPlayerBountyDataAndAnim(SeatData[] seats, PokerLong[] bountyWinnings) {
    }

    @Override
    public void setBlindType(PokerBlindType pokerBlindType, int currentBlindLevelCount, SeatData[] seats) {
    }

    @Override
    public void setSbBbSeats(int nextSbSeat, int nextBbSeat) {
    }

    @Override
    public void startHand(SeatData[] seats, String handId, int dealerSeat) {
    }

    @Override
    public void setPocketsCards(SeatData[] seats) {
    }

    @Override
    public void setOwnPlayerHandStrength(HandStrength handStrength) {
    }

    @Override
    public void setPokerRound(PokerBettingRound pokerBettingRound, int tableSpeed) {
    }

    @Override
    public void setCommunityCards(Card[] tableCards, byte pokerBettingRound, boolean hide, Card[] extraCards) {
    }

    @Override
    public void setCurrentBetValue(PokerLong currentBetValue) {
    }

    @Override
    public void endRound(SeatData[] seats, PokerLong pot, PokerLong roundPot, SidePotPokerLong[] sidePotPokers) {
    }

    @Override
    public void updatePot(PokerLong pot) {
    }

    @Override
    public void exhibitCards(Card[][] cards, String bestHand, String matchCards) {
    }

    @Override
    public void setShowDownPercentage(SeatData[] seatsWithWinPercentage) {
    }

    @Override
    public void setHighlightWinCards(Card[] combinedWinCards, int key) {
    }

    @Override
    public void showPotWinners(PokerLong[] potWinners, boolean animateImmediately) {
    }

    @Override
    public void endHand(SeatData[] seats, String handId) {
    }

    @Override
    public void showRabbit(int seatNo, long cardId) {
    }

    @Override
    public void broadcastShowRabbit(int seatNo, long cardId) {
    }

    @Override
    public void onPoolGameEndNotification() {
    }

    @Override
    public void onGameFinishedWithRankPopUp() {
    }

    @Override
    public void proposeUserAction(ITableActionProposal[] proposals) {
    }

    @Override
    public void updateActiveProposal(BaseTableInfoProposal updatedProposal) {
    }

    @Override
    public void setRebuyAddOnStatus(MtctRebuyAddonStatus mtctRebuyAddonStatus) {
    }

    @Override
    public void showSngJpPrizePoolLabel(String totalPrize, String prizeText) {
    }

    @Override
    public void onBoosterTriggered(TableBooster booster) {
    }

    @Override
    public void onBoosterReceived(TableBooster booster) {
    }

    @Override
    public void dealMakingDetailsReceived(DealMakingDetailsVo detailsVo, ITableActionProposal[] actionProposals) {
    }

    @Override
    public void dealMakingStarted() {
    }

    @Override
    public void dealMakingVetoed() {
    }

    @Override
    public void dealMakingTourneyRank(DealMakingTourneyRankVo tourneyRank) {
    }

    @Override
    public void dealMakingClose() {
    }

    @Override
    public void dealMakingAllConfirmed() {
    }

    @Override
    public void dealMakingGameToContinue() {
    }

    @Override
    public void dealMakingPayoutVetoed(DealMakingDetailsVo detailsVo) {
    }

    @Override
    public void dealMakingSubmitFailure() {
    }

    @Override
    public void dealMakingTimeOut() {
    }

    @Override
    public void discussToDealCount(String count, boolean visibility) {
    }

    @Override
    public void setCasinoMiniTableMode(CasinoGameType casinoGameType) {
    }

    @Override
    public void getGameContainer() {
    }

    @Override
    public void removeWebView() {
    }

    @Override
    public void setSngJpPayoutInfo(PortSngJpPayoutInfoVo payoutInfo) {
    }

    @Override
    public void setUpdatedCasinoData(WebGameTableEntry updatedTable) {
    }

    @Override
    public void removeCasinoGame() {
    }

    @Override
    public BaseMessageHandlerList callback() {
        return null;
    }
}
