/*
 * The overview page of a multi-table tournament: the sit-and-go overview plus the start time and
 * the starting chips.
 */
package com.zenrino.lobby.mtct_details.state;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailCellVo;
import com.zenrino.utils.NumberFormatter;

import java.util.List;

public class LobbyDetailsMttOverviewState extends LobbyDetailsSngOverviewState {

    public LobbyDetailsMttOverviewState(AppContext appContext, NumberFormatter numberFormatter, Listener listener) {
        super(appContext, numberFormatter, listener);
    }

    @Override
    protected List<LobbyDetailsSngDetailCellVo> overviewCells(PGMtctLobbyEntry entry) {
        List<LobbyDetailsSngDetailCellVo> cells = super.overviewCells(entry);
        cells.add(LobbyDetailsCells.startCell(entry));
        cells.add(LobbyDetailsCells.chipsCell(entry));
        return cells;
    }
}
