/*
 * Describes a portrait lobby-details view that serves two roles at once, because it extends both
 * the MTT detail and the SNG overview container interfaces. Its methods fall into two groups. The
 * first group attaches a state and listeners, which carry the user's choice of a linked tournament
 * and player navigation back out. The second group is show and update calls, which take text,
 * value objects and lists that are already prepared for display.
 */
package com.zenrino.lobby.mtct_details.container;

import com.zenrino.lobby.mtct_details.state.IPortLobbyDetailsSngState;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsBlindsCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsLinkedTournamentsCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsPrizePoolCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailPlayersCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsTabConfigVo;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.poker.tableinfo.container.tabs.INavigationControlContainer;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuPlayersTabCellVo;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuTablesTabCellVo;
import com.zenrino.poker.vo.PokerGameSpeedType;

import java.util.List;

/**
 * LobbyDetailsBaseActivityContainer.getPortSngContainer casts its overview page view to this type,
 * so that view must implement it.
 */
public interface IPortLobbyDetailsSngContainer extends ILobbyDetailsMttDetailContainer, ILobbyDetailsSngOverviewContainer {
	
	/**
	 * Links this view to an IPortLobbyDetailsSngState, the only state type this interface names.
	 */
	public void attachToState(IPortLobbyDetailsSngState state);
	
	/**
	 * The listener gets the LobbyDetailsLinkedTournamentsCellVo of the chosen linked tournament,
	 * the same cell type that updateTargetEvents passes in.
	 */
	public void setTargetEventSelectedListener(IPortLobbyDetailsSngContainer.TargetEventSelectedListener listener);
	
	public void setPlayerNavigationListener(INavigationControlContainer.NavigationControlEventListener navigationControlListener);

	/**
	 * Each of the four table paging buttons is enabled separately, so a caller can turn off first
	 * and previous on page 1 of 3 while leaving next and last on.
	 */
	public void setTablesPrevButtonEnabled(	boolean isEnabled);

	public void setTablesFirstButtonEnabled(boolean isEnabled);

	public void setTablesNextButtonEnabled(	boolean isEnabled);

	public void setTablesLastButtonEnabled(	boolean isEnabled);

	/**
	 * The progress methods take text that is already formatted; only showSNGRegProgress also takes
	 * a float amount next to its label.
	 */
	public void showRunningProgress(String progress);
	
	public void showWaitingProgress(String progress);
	
	public void showBreakProgress(String progress);
	
	public void showGameProgressTime(String progress);
	
	public void showSNGRegProgress(float progress, String progressText);
	
	public void showSNGRegCloseStatus(String closeStatusText);
	
	public void showSNGRunningStatus(String status, String progressText);


	/**
	 * This is a single-method interface, so a lambda can serve as the listener.
	 */
	public interface TargetEventSelectedListener {
		public void onTargetEventSelected(LobbyDetailsLinkedTournamentsCellVo linkedTournamentsCellVo);
	}
	
	public void setFromTableActivity(boolean fromTablesActivity);

	public void setFinalTableToastMessage(final String message);

	public void updateCollectedPrizePoolData(LobbyDetailsSngDetailCellVo cellVo);
	
	public void updatePrizePoolData(LobbyDetailsSngDetailCellVo cellVo);
	
	public void updateRunningTime(LobbyDetailsSngDetailCellVo cellVo);
	
	public void updateStartTime(LobbyDetailsSngDetailCellVo cellVo);
	
	public void updatePlayersMinMax(LobbyDetailsSngDetailCellVo cellVo);
	
	/**
	 * Pairs the linked-tournament cells with an MtctStatus in one call.
	 */
	public void updateTargetEvents(List<LobbyDetailsLinkedTournamentsCellVo> cellsList, MtctStatus mtctStatus);

	public void updateBountyPrizePool(LobbyDetailsSngDetailCellVo cellVo);

	public void updateGuaranteedAmountPrizePool(LobbyDetailsSngDetailCellVo cellVo);

	public void updateRegisteredPlayers(LobbyDetailsSngDetailCellVo cellVo);
	
	public void updateBuyIn(LobbyDetailsSngDetailCellVo sngDetailCellVo);
	
	public void updateBountyTypeIcon(MtctBountyType bountyType);

	public void updateGameSpeedIcon(PokerGameSpeedType speedGameType);

	public void updateInfoMTTCurrentLevel(LobbyDetailsSngDetailCellVo cellVo);

	public void updateInfoMTTCurrentLevelBlind(LobbyDetailsBlindsCellVo cellVo);

	public void updateInfoMTTNextLevelBlind(LobbyDetailsBlindsCellVo cellVo); 

	public void updateRegularPrizePool(LobbyDetailsSngDetailCellVo cellVo);

	/**
	 * The section setters take a title and ready-made cells; updateLinkedTournamentsSection takes
	 * a raw List, so its element type is not checked at compile time.
	 */
	public void updatePrizePoolList(String title, String titleIcon, List<LobbyDetailsPrizePoolCellVo> cellVoList);

	public void updatePlayersSection(String title, List<LobbyDetailsSngDetailPlayersCellVo> itemsList, boolean showSpeakerIcon);

	public void updateLinkedTournamentsSection(String title, List linkedTournaments, boolean showSpeakerIcon, String titleIcon);
	
	public void updateInfoChips(LobbyDetailsSngDetailCellVo cellVo);
	
	public void updateMaxPlayersCount(LobbyDetailsSngDetailCellVo cellVo);
	
	public void updatePhasedFlighted(boolean hasFlights, List<LobbyDetailsSngDetailCellVo> cells);
	
	public void updateMTTLargestStack(LobbyDetailsSngDetailCellVo cellVo);
	
	public void updateMTTSmallestStack(LobbyDetailsSngDetailCellVo cellVo);
	
	public void updateMTTAverageStack(LobbyDetailsSngDetailCellVo cellVo);
	
	public void updateMTTFlightedStartingChips(LobbyDetailsSngDetailCellVo cellVo);
	
	public void updateLateRegEnd(String lateRegEnd);
	
	public void updateLateRegBreak(String lateRegBreak);
	
	public void updateMTTRealNameGameIcon(boolean isRealName);
	
	/**
	 * Both this and updateTablesCurrentPage take a current page and a max page, for example 2 and
	 * 5.
	 */
	public void updateCurrentPage(int current, int max);
	
	public void updateMaxSeats(final int maxSeats);

	/**
	 * The players list comes with the same MtctBountyType that updateBountyTypeIcon takes.
	 */
	public void updatePlayersDataList(final List<TableInfoMenuPlayersTabCellVo> playersCellData, final MtctBountyType bountyType);
	
	public void updateTablesDataList(final List<TableInfoMenuTablesTabCellVo> tableCellData);
	
	public void updateTablesCurrentPage(final int current, final int max);
	
	/**
	 * Picks a tab by its TabType; the tabs themselves come from the LobbyDetailsTabConfigVo list
	 * given to updateLobbyDetailsTabs.
	 */
	public void showDefaultTab(final LobbyDetailsTabConfigVo.TabType lobbyDetailsTabToShow, final boolean setPending);

	public void updateLobbyDetailsTabs(final List<LobbyDetailsTabConfigVo> tabsConfigList);
	
}
