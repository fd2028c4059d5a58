/*
 * The detail page of the details screen (landscape): sections for the tournament's facts, its
 * prize pool and its players. dataUpdated redraws the rows after the lists changed.
 */
package com.zenrino.lobby.mtct_details.container;

import com.zenrino.lobby.mtct_details.vo.LobbyDetailsPrizePoolCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailPlayersCellVo;

import java.util.List;

public interface ILobbyDetailsSngDetailContainer {

    void updateInfoSection(String title, List<LobbyDetailsSngDetailCellVo> cells);

    void updatePrizePoolSection(String title, List<LobbyDetailsPrizePoolCellVo> cells);

    void updatePlayersSection(String title, List<LobbyDetailsSngDetailPlayersCellVo> cells);

    void dataUpdated();
}
