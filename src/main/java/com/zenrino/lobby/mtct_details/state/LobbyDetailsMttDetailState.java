/*
 * The detail page of a multi-table tournament: the sit-and-go sections plus the multi-table ones.
 * The server's details carry no rebuys, stages or mix-max levels, so those sections stay hidden;
 * a linked tournament picked in its section goes to the listener.
 */
package com.zenrino.lobby.mtct_details.state;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.container.ILobbyDetailsMttDetailContainer;
import com.zenrino.lobby.mtct_details.container.ILobbyDetailsSngDetailContainer;
import com.zenrino.lobby.mtct_details.view.LinkedTournamentRowSelectedListener;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsLinkedTournamentsCellVo;
import com.zenrino.lobby.mtct_details.vo.PGMtctDetailsLobbyEntry;
import com.zenrino.utils.NumberFormatter;

public class LobbyDetailsMttDetailState extends LobbyDetailsSngDetailState implements LinkedTournamentRowSelectedListener {

    public interface LinkedTournamentsSelectListener {
        void selectedItem(PGMtctLobbyEntry selected);
    }

    private final LinkedTournamentsSelectListener listener;

    public LobbyDetailsMttDetailState(AppContext appContext, NumberFormatter numberFormatter, LinkedTournamentsSelectListener listener) {
        super(appContext, numberFormatter);
        this.listener = listener;
    }

    @Override
    public void onAttachToContainer(ILobbyDetailsSngDetailContainer container) {
        // Runs first so the inherited container field is set. The container passed must also
        // implement ILobbyDetailsMttDetailContainer, because the cast below depends on it, and
        // this state then hears linked tournament picks through rowSelected.
        super.onAttachToContainer(container);
        ((ILobbyDetailsMttDetailContainer) container).setLinkedTournamentRowSelectedListener(this);
    }

    @Override
    public void onDataUpdate(PGMtctDetailsLobbyEntry detailsLobbyEntry) {
        // Reads the container stored by onAttachToContainer, so an update must not arrive before
        // attachment.
        ILobbyDetailsMttDetailContainer mttContainer = (ILobbyDetailsMttDetailContainer) container;
        // Every multi-table section gets nulls on each update. The inherited update runs last
        // because it ends with dataUpdated, so the cleared sections are in place before that final
        // refresh.
        mttContainer.updateRebuyAddonSection(null, null, null);
        mttContainer.updateMultiDaySection(null, null);
        mttContainer.updateLinkedTournamentsSection(null, null);
        mttContainer.updateMixMaxSection(null, null, null, false);
        super.onDataUpdate(detailsLobbyEntry);
    }

    @Override
    public void rowSelected(LobbyDetailsLinkedTournamentsCellVo cell) {
        // Passes on only the lobby entry carried by the picked cell. The listener given to the
        // constructor is called without a null check.
        listener.selectedItem(cell.lobbyEntry);
    }
}
