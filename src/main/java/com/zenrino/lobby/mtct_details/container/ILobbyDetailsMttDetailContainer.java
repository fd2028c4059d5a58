/*
 * The sections only multi-table tournaments have: rebuys and add-ons, multi-day stages, linked
 * tournaments (clicks go to the row listener) and mix-max stages. A null list hides a section.
 */
package com.zenrino.lobby.mtct_details.container;

import com.zenrino.lobby.mtct_details.view.LinkedTournamentRowSelectedListener;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailCellVo;
import com.zenrino.lobby.mtct_details.vo.PGPokerTourneyMixMaxEntry;

import java.util.List;

public interface ILobbyDetailsMttDetailContainer {

    void dataUpdated();

    void updateRebuyAddonSection(String title, String subTitle, List<LobbyDetailsSngDetailCellVo> cellVoList);

    void updateMultiDaySection(String sectionTitle, List<LobbyDetailsSngDetailCellVo> cellVoList, LobbyDetailsSngDetailCellVo startTimeRow,
                               LobbyDetailsSngDetailCellVo durationRow, LobbyDetailsSngDetailCellVo tournamentEndTimeRow);

    void updateMultiDaySection(String title, List<LobbyDetailsSngDetailCellVo> cellVoList);

    void updateLinkedTournamentsSection(String title, List cellVoList);

    void updateMixMaxSection(String title, String subTitle, List<PGPokerTourneyMixMaxEntry> dataList, boolean forceShow);

    void setLinkedTournamentRowSelectedListener(LinkedTournamentRowSelectedListener linkedTournamentRowSelectedListener);
}
