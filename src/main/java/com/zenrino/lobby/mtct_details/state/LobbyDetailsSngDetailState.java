/*
 * Drives the detail page of a sit-and-go (landscape): the facts, the prize pool and the players.
 */
package com.zenrino.lobby.mtct_details.state;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct_details.container.ILobbyDetailsSngDetailContainer;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsPrizePoolCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailPlayersCellVo;
import com.zenrino.lobby.mtct_details.vo.PGMtctDetailsLobbyEntry;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class LobbyDetailsSngDetailState implements ILobbyDetailsSngDetailState {

    protected final AppContext appContext;
    protected final NumberFormatter numberFormatter;
    /**
     * Null until onAttachToContainer. onDataUpdate uses it without a check, so attachment must
     * come before any data.
     */
    protected ILobbyDetailsSngDetailContainer container;

    public LobbyDetailsSngDetailState(AppContext appContext, NumberFormatter numberFormatter) {
        this.appContext = appContext;
        this.numberFormatter = numberFormatter;
    }

    @Override
    public void onAttachToContainer(ILobbyDetailsSngDetailContainer container) {
        this.container = container;
    }

    /**
     * This state keeps no copy of the last data, so resuming redraws nothing until the next
     * onDataUpdate.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onDataUpdate(PGMtctDetailsLobbyEntry detailsLobbyEntry) {
        container.updateInfoSection(ResourcesManager.getString(RR_basepokerapp.string.lobby_details_info_title),
                LobbyDetailsCells.infoCells(detailsLobbyEntry.getLobbyEntry(), numberFormatter));
        // The prize pool section holds a single row: the prize pool label and the formatted total.
        // The same label is used as the section title.
        List<LobbyDetailsPrizePoolCellVo> prizePool = new ArrayList<LobbyDetailsPrizePoolCellVo>();
        prizePool.add(new LobbyDetailsPrizePoolCellVo(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_prize_pool),
                numberFormatter.format(detailsLobbyEntry.getLobbyEntry().getTotalPrizePool())));
        container.updatePrizePoolSection(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_prize_pool), prizePool);
        List<LobbyDetailsSngDetailPlayersCellVo> players = new ArrayList<LobbyDetailsSngDetailPlayersCellVo>();
        // Each row from LobbyDetailsCells.players must have at least three entries. This page
        // shows columns 1 and 2 and skips column 0, while the portrait view uses all three.
        for (String[] row : LobbyDetailsCells.players(detailsLobbyEntry)) {
            players.add(new LobbyDetailsSngDetailPlayersCellVo(row[1], row[2]));
        }
        container.updatePlayersSection(ResourcesManager.getString(RR_basepokerapp.string.lobby_details_players), players);
        // Called after all three sections are set. In the shown container this notifies the info,
        // prize pool and players adapters again, so the whole page refreshes once at the end.
        container.dataUpdated();
    }
}
